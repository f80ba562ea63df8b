/*
 * Runs the app's main screen. onCreate stores device identifiers in default shared preferences,
 * builds the launcher package list once per process, starts or restarts LockService, registers a
 * Wi-Fi state receiver and a package-install receiver, wires up the navigation drawer and shows
 * drawer entry 0. Drawer taps reach displayView through onDrawerItemSelected, which either swaps a
 * fragment into container_body or opens a dialog, the uninstall screen or a system settings page.
 * Most state lives in static fields and in default preferences read through getPrefs, whose "No
 * One" default is the missing-value marker that many checks compare against. onResume refreshes
 * the drawer's email and accessibility icon, onPause may finish the screen when another app is in
 * front, and onDestroy unregisters both receivers.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolix.appinstall.ApListDataBase;
import com.zennolix.passwordset.FragmentThree;
import com.zennolix.passwordset.PasswordSetting;
import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;
import com.soldaro.applock.mainlibs.HomeWatcher;
import com.soldaro.applock.mainlibs.LockService;
import com.soldaro.applock.mainlibs.PolicyManager;

import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the drawer listener so that FragmentDrawer can route item taps to displayView.
 */
public class MainActivity extends AppCompatActivity implements
        FragmentDrawer.FragmentDrawerListener {
    /**
     * Set to the newly created instance in onCreate, so static code elsewhere reaches the current
     * screen through it.
     */
    public static MainActivity mainActivity;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    ImageView rem_ads;
    /**
     * Package seen in front when the activity pauses; onPause fills it from the lock service on
     * Lollipop and later, and from the running-task list before that.
     */
    public String cApp = "";
    /**
     * Filled in onCreate from Settings.Secure and also stored under "Referral AndroidId", where
     * the share link builders read it back.
     */
    public static String android_id = "";
    public static int ad_free_points = 100;
    public static int remain_points = 0;
    public static int total_installed_points = 0;
    public static String json = "";
    public static String json1 = "";
    /**
     * Launcher package names ordered by their display label; it is null until onCreate first
     * builds it in this process.
     */
    public static List<String> first_time_packages;
    public static List<String> installed_points;
    /**
     * Set to 1 in onCreate once the drawer has been set up.
     */
    public static int boot = 0;
    public static String model = "";
    public static String manufacture = "";
    WifiManager wifiManager;
    List<WifiConfiguration> wifiConfig;
    DataBaseAdapter db;
    DataBaseScreen screenDb;
    DataBaseRotation rotationDb;
    DataBaseDialog dialogDb;
    public static ExpandableListView ExpandList;
    public static ArrayList<Group> ExpListItems;
    public static LayoutInflater inflater;
    public static ExpandListAdapter ExpAdapter;
    /**
     * SetStandardGroups reads these three lists together: desc_list and head_list must hold three
     * entries for every name in grp_name.
     */
    public static ArrayList<String> head_list;
    public static ArrayList<String> desc_list;
    public static ArrayList<String> grp_name;
    public static ListView list;
    /**
     * All three progress dialogs are created in onCreate, and none of them closes when the user
     * touches outside it.
     */
    public static ProgressDialog dialog;
    public static ProgressDialog statusDialog;
    public static ProgressDialog install_dialog;
    public static View vg;
    View view, view1;
    public static ImageView dialog_cross, dialog_pay, dialog_share,
            dialog_status_next, dialog_share_next, dialog_cross_next;
    public static ImageView status_cross, status_share;
    public static Button button_change_mail;
    public static EditText changed_email;
    public static ImageView cross1;
    /**
     * Set to 1 just before a share chooser opens and reset to 0 when back is pressed.
     */
    public static int homeclick = 0;
    public static TextView congrats, below_congrats;
    CheckBox hide_check;
    public static ComponentName topActivity;
    /**
     * str receives the label chosen in the screen dialog; PACKAGE_NAME is set in onCreate and
     * compared with the front package in onPause.
     */
    public static String str = "AnimeshScreen", PACKAGE_NAME;
    /**
     * selItem holds the spinner position shown and saved by showScreenDialog.
     */
    static int selItem, i = 0;
    ImageView imageView;
    PolicyManager policyManager;
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Receives every configured Wi-Fi network when the Wi-Fi state receiver sees Wi-Fi turn on.
     */
    LocationDataBase ldb;
    int checked = 0;
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        rem_ads = (ImageView) findViewById(R.id.fab);
        // The floating button opens the same referral dialog as drawer entry 1.
        rem_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdsFreeDialog();
            }
        });
        manufacture = android.os.Build.MANUFACTURER;
        model = android.os.Build.MODEL;
        // If the ID lookup or the pref write throws, a toast is shown and android_id keeps its
        // previous value, which is "" on a fresh process.
        try {
            android_id = Settings.Secure.getString(getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            setPrefs("Referral AndroidId", "" + android_id,
                    getApplicationContext());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to Register",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The button is hidden when any one of three prefs matches: AdFreeList "5", TotalPoints
        // "100" or HideCheck "Checked". The matches ignore case, and a missing key reads "No One",
        // which never matches.
        if (getPrefs("AdFreeList", getApplicationContext()).equalsIgnoreCase(
                "5")
                || getPrefs("TotalPoints", getApplicationContext())
                .equalsIgnoreCase("100")
                || getPrefs("HideCheck", getApplicationContext())
                .equalsIgnoreCase("Checked")) {
            rem_ads.setVisibility(View.GONE);
        }
        LockService.mainopen = true;
        // The launcher package list is not kept across processes: it is built whenever it is
        // missing, on the first launch and after every restart of the app.
        if (first_time_packages == null) {
            first_time_packages = new ArrayList<String>();
            PackageManager pm = getApplicationContext().getPackageManager();

            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Only activities that handle MAIN with the LAUNCHER category are listed, and they are
            // sorted by display label. A package with several launcher activities is added once
            // per activity, so a package name can appear more than once.
            List<ResolveInfo> apps1 = pm.queryIntentActivities(intent,
                    PackageManager.GET_META_DATA);
            System.out.println("AsynchTaskStarted");
            Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));

            for (int i = 0; i < apps1.size(); i++) {
                ResolveInfo PackInfo = apps1.get(i);
                String PackageName = PackInfo.activityInfo.packageName;
                first_time_packages.add(PackageName);
            }
            // Written each time the list is rebuilt, which means once per process.
            setPrefs("LauncherOr", "InsertedDown", getApplicationContext());
        }
        // Both a home press and a long home press finish this activity, so the next launch goes
        // through onCreate again.
        HomeWatcher mHomeWatcher = new HomeWatcher(getApplicationContext());
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                Log.e("Home Button", "Home Pressed");
                finish();
            }

            @Override
            public void onHomeLongPressed() {
                finish();
            }
        });
        mHomeWatcher.startWatch();
        // The email task runs unless Registration reads "200". A missing key reads "No One", so
        // the task runs on a first launch.
        if (!getPrefs("Registration", getApplicationContext())
                .equalsIgnoreCase("200")) {
            new updateEmail(getApplicationContext()).execute();
        }
        dialog = new ProgressDialog(MainActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        statusDialog = new ProgressDialog(MainActivity.this);
        install_dialog = new ProgressDialog(MainActivity.this);
        statusDialog.setCanceledOnTouchOutside(false);
        install_dialog.setCanceledOnTouchOutside(false);
        ldb = new LocationDataBase(getApplicationContext());
        // Starts as an empty list so the field is not null before the first Wi-Fi broadcast
        // arrives.
        wifiConfig = new ArrayList<WifiConfiguration>();
        // This receiver stays registered until onDestroy. Each Wi-Fi state broadcast updates the
        // WifiState pref.
        registerReceiver(WifiStateChangedReceiver, new IntentFilter(
                WifiManager.WIFI_STATE_CHANGED_ACTION));
        // An offered app installed from the install list counts toward TotalPoints. Registered
        // here: a manifest receiver gets no PACKAGE_ADDED once the app targets API 26 or later.
        IntentFilter packageAdded = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageAdded.addDataScheme("package");
        registerReceiver(PackageAddedReceiver, packageAdded);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = new DataBaseAdapter(getApplicationContext());
        screenDb = new DataBaseScreen(getApplicationContext());
        rotationDb = new DataBaseRotation(getApplicationContext());
        dialogDb = new DataBaseDialog(getApplicationContext());

        // A running LockService is stopped and then started again, so it restarts on every
        // creation of this screen; otherwise it is just started. Each path ends with exactly one
        // startService call.
        if (isMyServiceRunning(LockService.class)) {

            Intent intent1 = new Intent(MainActivity.this, LockService.class);

            stopService(intent1);

            startService(intent1);
        } else {
            Intent intent1 = new Intent(MainActivity.this, LockService.class);

            startService(intent1);

        }

        // Kept for displayView entry 2, which turns off device administration before it asks for
        // the uninstall.
        policyManager = new PolicyManager(getApplicationContext());
        PACKAGE_NAME = getApplicationContext().getPackageName();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // setUp must run before setDrawerListener and before displayView(0), because drawer taps
        // are routed back through this activity.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        boot = 1;
        drawerFragment.setDrawerListener(this);
        dialogDb.insertOk_1();
        dialogDb.insertOk_2();
        dialogDb.insertOk_3();

        Log.e("Length", "" + (db.getLength()));
        // Display the first navigation drawer view on app launch
        displayView(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean rating = false;
        boolean share = false;
        String referLink1;
        byte[] data = null;

        if (id == R.id.action_rate) {

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                rating = true;
            }
            rating = true;
        } else if (id == R.id.action_share) {
            String referral_id = getPrefs("Referral Id",
                    getApplicationContext());
            String referral_mail = getPrefs("Referral Mail",
                    getApplicationContext());
            String referral_android_id = getPrefs("Referral AndroidId",
                    getApplicationContext());
            // Three prefs are joined as key=value pairs separated by commas; any missing pref
            // appears as "No One", e.g. "referralId=No One,referral_mail=...".
            referLink1 = "referralId=" + referral_id + ",referral_mail="
                    + referral_mail + ",referral_android_id="
                    + referral_android_id;
            try {
                // UTF-8 is a charset that every Java platform must support, so in practice this
                // catch is never reached.
                data = referLink1.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // NO_WRAP keeps the Base64 text on one line so it can be placed inside the referrer
            // query parameter. The standard Base64 alphabet can still produce '+', '/' and '=',
            // so the value is URL-escaped in the link.
            String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
            String currentText = getResources().getString(R.string.share_text)
                    + " "
                    + "http://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName() + "&referrer="
                    + Uri.encode(base64);
            // homeclick is raised before the chooser opens, so other code can tell that the screen
            // is leaving for a share.
            homeclick = 1;
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, currentText);
            startActivity(Intent.createChooser(i,
                    getResources().getString(R.string.app_name)));
            share = true;
        } else {

            return super.onOptionsItemSelected(item);
        }

        // Both handled items return true; any other item is passed to the superclass above.
        return rating || share;
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    @SuppressLint("NewApi")
    public void displayView(int position) {
        // fragment stays null unless a case assigns it, and only a non-null fragment replaces
        // container_body. Entries 1, 2, 5, 7, 8 and any unknown position leave the current
        // fragment on screen.
        Fragment fragment = null;
        String title;
        switch (position) {
            case 0:
                fragment = new TabFragment();
                break;

            case 1:
                showAdsFreeDialog();
                break;

            case 2:
                // An active device administrator cannot be uninstalled, so admin rights are
                // dropped before the uninstall request is sent.
                if (policyManager.isAdminActive())

                    policyManager.disableAdmin();

                // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt
                // for that package.
                Intent intent = new Intent(Intent.ACTION_DELETE);
                intent.setData(Uri.parse("package:com.rentania.applock"));
                startActivity(intent);

                break;

            case 3:
                fragment = new PasswordFragment();
                title = getString(R.string.title_passwordsett);
                // A full-screen ad is shown unless AdFreeList is "5" or TotalPoints is "100".
                // HideCheck is not part of this test, so hiding the floating button does not stop
                // these ads. The same test repeats in entries 4, 6, 9 and 10.
                if (!(getPrefs("AdFreeList", getApplicationContext())
                        .equalsIgnoreCase("5") || getPrefs("TotalPoints",
                        getApplicationContext()).equalsIgnoreCase("100"))) {
                    PasswordSetting.showFullScreenAds(MainActivity.this);
                }

                break;

            case 4:
                fragment = new PreventUninstallFragment();
                title = getString(R.string.title_prevent_uninstall);
                if (!(getPrefs("AdFreeList", getApplicationContext())
                        .equalsIgnoreCase("5") || getPrefs("TotalPoints",
                        getApplicationContext()).equalsIgnoreCase("100"))) {
                    PasswordSetting.showFullScreenAds(MainActivity.this);
                }

                break;

            case 5:
                // The "Clicked" flag is read back by the next onResume, which then resets it to
                // "NotClick".
                setPrefs("BatteryKey", "Clicked", getApplicationContext());
                // On Marshmallow and later, accessibility settings open only once this app may
                // write system settings; until then the write-settings page for this package opens
                // instead, and the user has to tap the entry again afterwards. The guide activity
                // is started right after the settings page, so it lands on top of it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(getApplicationContext())) {
                        setPrefs("Setting", "Permitted",
                                getApplicationContext());
                        Intent accessibilitySettings = new Intent(
                                Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(accessibilitySettings);
                        Intent accessibilityGuide = new Intent(getApplicationContext(),
                                AccessibilityActivity.class);
                        accessibilityGuide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(accessibilityGuide);
                    } else {
                        Intent writeSettings = new Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        writeSettings.setData(Uri.parse("package:"
                                + getApplicationContext().getPackageName()));
                        writeSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(writeSettings);
                    }
                }

                // Below Marshmallow no write-settings grant is needed, so accessibility settings
                // and the guide open straight away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent accessibilitySettings = new Intent(
                            Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    startActivity(accessibilitySettings);
                    Intent accessibilityGuide = new Intent(getApplicationContext(),
                            AccessibilityActivity.class);
                    accessibilityGuide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(accessibilityGuide);

                }
                title = getString(R.string.title_about);
                break;

            case 6:
                fragment = new ThemesFragment();
                title = getString(R.string.title_themes);
                if (!(getPrefs("AdFreeList", getApplicationContext())
                        .equalsIgnoreCase("5") || getPrefs("TotalPoints",
                        getApplicationContext()).equalsIgnoreCase("100"))) {
                    PasswordSetting.showFullScreenAds(MainActivity.this);
                }
                break;

            case 7:
                showScreenDialog();

                break;

            case 8:
                showChangeMail();
                break;

            case 9:
                fragment = new MessagesFragment();
                title = getString(R.string.title_about);
                if (!(getPrefs("AdFreeList", getApplicationContext())
                        .equalsIgnoreCase("5") || getPrefs("TotalPoints",
                        getApplicationContext()).equalsIgnoreCase("100"))) {
                    PasswordSetting.showFullScreenAds(MainActivity.this);
                }
                break;

            case 10:
                fragment = new FriendsFragment();
                title = getString(R.string.title_disclaimer);
                if (!(getPrefs("AdFreeList", getApplicationContext())
                        .equalsIgnoreCase("5") || getPrefs("TotalPoints",
                        getApplicationContext()).equalsIgnoreCase("100"))) {
                    PasswordSetting.showFullScreenAds(MainActivity.this);
                }
                break;

            default:
                break;
        }

        // commit schedules the replacement asynchronously; the new fragment appears once the
        // fragment manager runs its pending transactions.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onResume() {
        // The drawer's email text and its adapter are rebuilt on every resume, so changes made in
        // other screens show up on return.
        FragmentDrawer.TextEmail.setText(
                FragmentThree.getPrefs("Email", getApplicationContext()));
        FragmentDrawer.adapter = new NavigationDrawerAdapter(
                getApplicationContext(), FragmentDrawer.getData());
        FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);

        // This fires only on the first resume after drawer entry 5 was tapped, on a device below
        // Marshmallow, when accessibility is still not "ON". BatteryKey is reset at the end of
        // this method, so later resumes skip it.
        if (getPrefs("BatteryKey", getApplicationContext())
                .equalsIgnoreCase("Clicked")
                && !(AppLockLockService.getAccessibility("Accessibility",
                getApplicationContext()).equalsIgnoreCase("ON"))
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent intent = new Intent(getApplicationContext(),
                    AccessibilityStatus.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        if (AppLockLockService.getAccessibility("Accessibility", getApplicationContext())
                .equalsIgnoreCase("ON")) {
            // Slot 5 of checks is the icon for drawer entry 5. It shows a tick when accessibility
            // reads "ON" and a cross otherwise. The adapter is rebuilt after the change so that
            // getData picks up the new icon.
            FragmentDrawer.checks[5] = getApplicationContext().getResources()
                    .getDrawable(R.drawable.right);
            FragmentDrawer.adapter = new NavigationDrawerAdapter(
                    getApplicationContext(), FragmentDrawer.getData());
            FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);
            FragmentDrawer.adapter.notifyDataSetChanged();
        } else {
            FragmentDrawer.checks[5] = getApplicationContext().getResources()
                    .getDrawable(R.drawable.wrong);
            FragmentDrawer.adapter = new NavigationDrawerAdapter(
                    getApplicationContext(), FragmentDrawer.getData());
            FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);
            FragmentDrawer.adapter.notifyDataSetChanged();
        }

        setPrefs("BatteryKey", "NotClick", getApplicationContext());

        super.onResume();
    }

    protected void onPause() {

        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // From Lollipop on, getRunningTasks no longer reports other apps' tasks, so the front
        // package comes from the lock service's cAppL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cApp = AppLockLockService.cAppL;
        } else {
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfo = am
                    .getRunningTasks(1);
            // Before Lollipop, the top task is read directly. If it belongs neither to this app
            // nor to system settings, the screen finishes. For example, switching to a browser
            // closes it, while the settings pages opened by entry 5 keep it alive.
            topActivity = taskInfo.get(0).topActivity;
            cApp = topActivity.getPackageName();
            if (!(cApp.equalsIgnoreCase(PACKAGE_NAME)) && !(cApp.equalsIgnoreCase("com.android.settings"))) {
                finish();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate, so each one must be unregistered here
        // exactly once.
        unregisterReceiver(WifiStateChangedReceiver);
        unregisterReceiver(PackageAddedReceiver);
        super.onDestroy();
    }

    /**
     * Writes ACCELEROMETER_ROTATION as 1 or 0. The platform requires the write-settings permission
     * for this, which is the grant that entry 5 requests on Marshmallow and later.
     */
    public static void setAutoOrientationEnabled(Context context,
                                                 boolean enabled) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }

    /**
     * commit writes synchronously, so the value can be read back as soon as this returns, at the
     * cost of a disk write on the calling thread.
     */
    public static void setPrefs(String key, String value, Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key yields "No One", and callers compare against that string to detect an unset
     * value.
     */
    public static String getPrefs(String key, Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        return preferences.getString(key, "No One");
    }

    @Override
    public void onBackPressed() {
        // Yes launches the home screen instead of finishing this activity; No just closes the
        // dialog.
        homeclick = 0;
        new AlertDialog.Builder(MainActivity.this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Exit")
                .setMessage("Do you want to Exit?")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton("No", null).show();

    }

    public void showScreenDialog() {

        // The stored position indexes this array, e.g. a stored "2" selects "10 Minute".
        String[] items = {"1 Minute", "5 Minute", "10 Minute", "15 Minute",
                "30 Minute"};

        final LayoutInflater inflater = getLayoutInflater();
        final View alertLayout = inflater.inflate(R.layout.screen_setting,
                null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        final Spinner spinner = (Spinner) alertLayout.findViewById(R.id.testSpinner);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getApplicationContext(), android.R.layout.simple_spinner_item,
                items);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        // The stored position must be a numeric string between 0 and 4, because parseInt and
        // setSelection take it as an index into items.
        String selectItem = ScreenLockFragment.getSelectedItem("Selected Item",
                getApplicationContext());
        selItem = Integer.parseInt(selectItem);
        spinner.setSelection(selItem);
        alert.setTitle("Screen Setting");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK saves both the position and its label, and it also puts the label in str.
                selItem = spinner.getSelectedItemPosition();
                ScreenLockFragment.setSelectedItem("Selected Item", "" + selItem,
                        getApplicationContext());
                ScreenLockFragment.setSelectedItem("Selected Value", spinner
                        .getSelectedItem().toString(), getApplicationContext());

                str = spinner.getSelectedItem().toString();
                dialog.dismiss();

            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void showAdminGuideDialog() {
        final LayoutInflater inflater = getLayoutInflater();
        final View alertLayout = inflater.inflate(R.layout.admin_guide, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setTitle("Disadvantages:-");

        alert.setPositiveButton("Activate", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Activate opens drawer entry 3, the password settings fragment.
                displayView(3);
                dialog.dismiss();

            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void showAdsFreeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Uses the static inflater assigned in onCreate, so this dialog can only be built after
        // onCreate has run.
        final View alertView = inflater.inflate(R.layout.referral, null);
        builder.setView(alertView);
        final AlertDialog alert = builder.create();

        dialog_cross = (ImageView) alertView.findViewById(R.id.cross);
        dialog_pay = (ImageView) alertView.findViewById(R.id.pay);
        LinearLayout line_check = (LinearLayout) alertView
                .findViewById(R.id.line_check);
        hide_check = (CheckBox) alertView.findViewById(R.id.hide_check);
        dialog_share = (ImageView) alertView.findViewById(R.id.share_install);
        // The checkbox starts from the saved HideCheck pref, so it agrees with the floating button
        // that onCreate hid or kept.
        if (getPrefs("HideCheck", getApplicationContext()).equalsIgnoreCase(
                "Checked")) {

            hide_check.setChecked(true);
        } else {
            hide_check.setChecked(false);
        }
        line_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row flips three things together: the checkbox, the floating button's
                // visibility and the HideCheck pref.
                if (hide_check.isChecked()) {
                    hide_check.setChecked(false);
                    rem_ads.setVisibility(View.VISIBLE);
                    setPrefs("HideCheck", "UnChecked", getApplicationContext());
                } else {
                    hide_check.setChecked(true);
                    rem_ads.setVisibility(View.GONE);
                    setPrefs("HideCheck", "Checked", getApplicationContext());
                }
            }
        });
        dialog_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        dialog_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InstallList starts only when a connection is available. The dialog closes
                // whether or not it starts.
                if (ForgotPassword.isInternetConnection(getApplicationContext())) {
                    new InstallList(getApplicationContext()).execute();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please Check your Internet Connection!",
                            Toast.LENGTH_SHORT).show();
                }
                alert.dismiss();

            }
        });
        dialog_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the follow-up dialog opens, so only one is on screen at
                // a time.
                alert.dismiss();
                nextShareDialog();
            }
        });
        alert.show();

    }

    public void nextShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        final View alertView = inflater.inflate(R.layout.referral_next, null);
        builder.setView(alertView);
        final AlertDialog alert = builder.create();

        dialog_cross_next = (ImageView) alertView.findViewById(R.id.cross_next);
        dialog_share_next = (ImageView) alertView.findViewById(R.id.share_next);
        dialog_status_next = (ImageView) alertView
                .findViewById(R.id.status_next);
        dialog_cross_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        dialog_share_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String referral_id = getPrefs("Referral Id",
                        getApplicationContext());
                String referral_mail = getPrefs("Referral Mail",
                        getApplicationContext());
                String referral_android_id = getPrefs("Referral AndroidId",
                        getApplicationContext());

                // Builds the same Base64 referral link as the share item in the options menu.
                String referLink = "referralId=" + referral_id
                        + ",referral_mail=" + referral_mail
                        + ",referral_android_id=" + referral_android_id;
                byte[] data = null;
                try {
                    data = referLink.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                String currentText = getResources().getString(
                        R.string.share_text)
                        + " "
                        + "http://play.google.com/store/apps/details?id="
                        + getApplicationContext().getPackageName()
                        + "&referrer=" + Uri.encode(base64);
                homeclick = 1;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, currentText);
                startActivity(Intent.createChooser(i,
                        getResources().getString(R.string.app_name)));

                alert.dismiss();
            }
        });
        dialog_status_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status check needs a registered email, meaning any Email value other than "No
                // One". With no connection this dialog stays open so the user can retry, while a
                // missing email closes it.
                if (!FragmentThree.getPrefs("Email", getApplicationContext())
                        .equalsIgnoreCase("No One")) {
                    if (ForgotPassword.isInternetConnection(getApplicationContext())) {
                        new StatusFor(getApplicationContext()).execute();
                        alert.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Please Check your Internet Connection!",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Email is not registered.Please Change Your Mail",
                            Toast.LENGTH_SHORT).show();
                    alert.dismiss();
                }
            }
        });
        alert.show();
    }

    public void showChangeMail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        final View alertView = inflater.inflate(R.layout.change_email, null);
        builder.setView(alertView);
        final AlertDialog alert = builder.create();

        changed_email = (EditText) alertView.findViewById(R.id.changed_email);
        button_change_mail = (Button) alertView
                .findViewById(R.id.button_change_mail);
        cross1 = (ImageView) alertView.findViewById(R.id.cross1);
        button_change_mail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The address is checked first and the connection second. On either failure a
                // toast is shown and the dialog stays open, and the task runs only when both
                // checks pass.
                if (FragmentThree.isEmailValid(changed_email.getText()
                        .toString())) {
                    if (ForgotPassword.isInternetConnection(getApplicationContext())) {
                        new ChangeMail(getApplicationContext()).execute();
                        alert.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Please Check your Internet Connection!",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Enter Valid E-Mail", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cross1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    public static ArrayList<Group> SetStandardGroups() {
        ArrayList<Group> list = new ArrayList<Group>();
        int size = 3;
        // j carries on from one group to the next: group 0 takes entries 0 to 2 and group 1 takes
        // 3 to 5. Lists shorter than three times the number of group names make get throw
        // IndexOutOfBoundsException. An empty grp_name gives an empty result.
        int j = 0;

        // each group takes the next three heading/description pairs
        for (String group_name : grp_name) {
            Group gru = new Group();
            gru.setName(group_name);
            ArrayList<Child> ch_list = new ArrayList<Child>();
            for (; j < size; j++) {
                Child ch = new Child();
                ch.setDescription(desc_list.get(j));
                ch.setHeading(head_list.get(j));
                ch_list.add(ch);
            }
            gru.setItems(ch_list);
            list.add(gru);
            size += 3;
        }

        return list;
    }

    public void disclaimerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Disclaimer");
        // With cancelable false, the dialog can only be closed with one of its buttons. Yes closes
        // it and does nothing else.
        builder.setCancelable(false);
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // AlertDialog creates its buttons only when it is shown, so the colors must be set after
        // show; before that, getButton returns null.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(
                Color.BLUE);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(
                Color.MAGENTA);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Matches the service by class name among the running services. From Oreo on,
        // getRunningServices lists only the caller's own services, which still covers this app's
        // LockService.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private BroadcastReceiver WifiStateChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without the extra is treated as WIFI_STATE_UNKNOWN. Only the fully off
            // and fully on states change anything; the transitional and unknown states are
            // ignored.
            int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);

            switch (extraWifiState) {

                case WifiManager.WIFI_STATE_DISABLED:
                    setPrefs("WifiState", "OFF", getApplicationContext());
                    break;

                case WifiManager.WIFI_STATE_DISABLING:

                    break;

                // When Wi-Fi is enabled, every configured network is recorded in the location
                // database with a flag of 0. getConfiguredNetworks can return null, for example
                // when Wi-Fi is off; then nothing is recorded.
                case WifiManager.WIFI_STATE_ENABLED:
                    setPrefs("WifiState", "ON", getApplicationContext());
                    wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    wifiConfig = wifiManager.getConfiguredNetworks();
                    if (wifiConfig != null)
                    for (int i = 0; i < wifiConfig.size(); i++) {
                        // Each network is stored with its system network ID, its SSID as the
                        // system reports it and the flag 0.
                        ldb.insertLocationLock(wifiConfig.get(i).networkId,
                                wifiConfig.get(i).SSID, 0);
                    }
                    break;

                case WifiManager.WIFI_STATE_ENABLING:

                    break;

                case WifiManager.WIFI_STATE_UNKNOWN:

                    break;

            }
        }
    };

    private BroadcastReceiver PackageAddedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An update of a package already on the phone is no new install.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // getSchemeSpecificPart strips the scheme from the package: URI, e.g.
                // "package:com.example.app" gives "com.example.app", which is then marked
                // "Installed". A new database helper is created for each broadcast.
                new ApListDataBase(context).updateStatus(
                        intent.getData().getSchemeSpecificPart(), "Installed");
            }
        }
    };

    /**
     * Returns the first line of the response body. Any failure gives "0", and an empty body gives
     * null because readLine returns null. This opens a network connection, so it must not be
     * called on the main thread.
     */
    public static String getTextFromServer(String iURL) {
        String text1 = "0";
        URLConnection urlc;
        try {
            System.out.println("ads_v2 getVesrionOnServer iURL" + iURL);

            urlc = new URL(iURL).openConnection();
            // A connect timeout of 25 seconds plus a read timeout of 10 seconds bounds how long a
            // call can block while it connects and waits for data.
            urlc.setConnectTimeout(25000);
            urlc.setReadTimeout(10000);

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    urlc.getInputStream()));

            try {
                text1 = in.readLine();
            } finally {
                // The reader is closed in finally, so the connection's stream is released even
                // when readLine throws.
                in.close();
            }
        } catch (SocketTimeoutException e) {
            // A timeout also yields "0", so callers cannot tell it apart from a server that
            // replied "0".
            text1 = "0";
            System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
        } catch (MalformedURLException e) {
            System.out.println("ads_v2 getVesrionOnServer MalformedURLException");

        } catch (IOException e) {
            System.out.println("ads_v2 getVesrionOnServer IOException");
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("ads_v2 getVesrionOnServer Exception");
            e.printStackTrace();
        }

        return text1;
    }

}
