/*
 * Checks the screens of MainActivity in Robolectric while no server can be reached. It covers the
 * drawer, the toolbar and the three tabs of launchable apps, and the home-key and Wi-Fi
 * broadcasts. It also covers locking rows into the three app databases, device admin,
 * accessibility, themes, the screen timeout and the about pages. setUp registers two fake launcher
 * apps with the shadow PackageManager before it builds the activity, so each tab lists exactly
 * those two. idle advances the main looper by 500 ms so that delayed posts run. tabList switches
 * the ViewPager and finds the page fragment by the tag that FragmentPagerAdapter gives it.
 */
package info.androidhive.materialdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;
import com.soldaro.applock.mainlibs.SampleDeviceAdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context, shared by the databases, preferences and broadcasts.
     */
    Context ctx;
    /**
     * Built anew for each test in setUp.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        LocalHosts.useNone();
        ctx = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        PackageManager pm = ctx.getPackageManager();
        // Two packages, each with a MAIN/LAUNCHER filter; the filter is what makes a query for
        // launchable apps return them.
        for (String p : new String[]{"com.example.mail", "com.example.camera"}) {
            ComponentName c = new ComponentName(p, p + ".Main");
            shadowOf(pm).addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(c, f);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // idleFor runs every task due within the next 500 ms, not only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    ListView tabList(int tab) {
        // TabFragment.viewPager is static and is set while the activity is built.
        TabFragment.viewPager.setCurrentItem(tab);
        idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment for the given tab.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.container_body)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // The first tab uses its own R.id.list, and the other two use the ListFragment id
        // android.R.id.list.
        return (ListView) f.getView().findViewById(tab == 0 ? R.id.list : android.R.id.list);
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    void drainStarted() {
        // The body is empty because each call pops one intent; this empties the queue, so a later
        // read sees only the starts that follow.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
    }

    @Test
    public void showsDrawerToolbarAndTabsOfLaunchableApps() {
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawerList);
        String[] labels = ctx.getResources().getStringArray(R.array.nav_drawer_labels);
        // Eleven rows, which the loop below checks one by one.
        assertEquals(11, drawer.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            // Each position is bound into a fresh holder instead of being read from laid-out rows,
            // so rows off screen are checked too.
            RecyclerView.ViewHolder vh = drawer.getAdapter().createViewHolder(drawer, 0);
            drawer.getAdapter().bindViewHolder(vh, i);
            assertEquals(labels[i], ((TextView) vh.itemView.findViewById(R.id.nav_row_title)).getText().toString());
            assertTrue(((ImageView) vh.itemView.findViewById(R.id.nav_row_image)).getDrawable() != null);
            ImageView check = (ImageView) vh.itemView.findViewById(R.id.nav_row_check);
            // Rows 4 and 5 must start with the wrong mark; the check image of the other rows is
            // not asserted.
            if (i == 4 || i == 5) {
                assertEquals(R.drawable.wrong, shadowOf(check.getDrawable()).getCreatedFromResId());
            }
        }
        // With no email stored, the header reads "Add Email".
        assertEquals("Add Email", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Rate", toolbar.getMenu().findItem(R.id.action_rate).getTitle().toString());
        assertEquals("Share", toolbar.getMenu().findItem(R.id.action_share).getTitle().toString());

        String[] titles = {"AppLock", "Screen Light", "Rotation"};
        for (int t = 0; t < 3; t++) {
            assertEquals(titles[t], TabFragment.tabLayout.getTabAt(t).getText().toString());
            ListView list = tabList(t);
            // Each tab holds the two fake apps, camera first and mail second.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("com.example.camera", packageOf(list.getAdapter().getItem(0)));
            assertEquals("com.example.mail", packageOf(list.getAdapter().getItem(1)));
        }
    }

    /**
     * Each tab's adapter holds a different item type; an item of any other type fails the cast to
     * RotationApplications with ClassCastException.
     */
    static String packageOf(Object item) {
        if (item instanceof Applications) return ((Applications) item).getPackageName();
        if (item instanceof ScreenApplications) return ((ScreenApplications) item).getPackageName();
        return ((RotationApplications) item).getPackageName();
    }

    @Test
    public void homeKeyClosesTheMainScreen() {
        // The "homekey" reason on ACTION_CLOSE_SYSTEM_DIALOGS must make the main screen finish.
        ctx.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabRowsLockAndUnlockOnceAccessibilityIsOn() {
        ListView list = tabList(0);
        // While accessibility is off, a tap shows a dialog and stores nothing.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(dialog().isShowing());
        dialog().dismiss();
        assertTrue(new DataBaseAdapter(ctx).getAllappsPack().isEmpty());

        // Once accessibility is on, in each tab the first tap on row 0 (camera) stores its package
        // and a second tap removes it.
        AppLockLockService.setAccessibility("Accessibility", "ON", ctx);
        for (int t = 0; t < 3; t++) {
            list = tabList(t);
            list.getChildAt(0).performClick();
            idle();
            assertEquals("[com.example.camera]", stored(t).toString());
            list.getChildAt(0).performClick();
            idle();
            assertTrue(stored(t).isEmpty());
        }
    }

    /**
     * Each tab keeps its apps in its own database class.
     */
    List<String> stored(int tab) {
        if (tab == 0) return new DataBaseAdapter(ctx).getAllappsPack();
        if (tab == 1) return new DataBaseScreen(ctx).getAllappsPack();
        return new DataBaseRotation(ctx).getAllappsPack();
    }

    @Test
    public void rotationSelectorStoresTheTappedApp() {
        new DataBaseAdapter(ctx).updateCheck("Camera"); // no stored row: nothing to flip
        // Puts Mail in the rotation database with a last argument of 0 before any tap.
        new DataBaseRotation(ctx).insertApp("Mail", "com.example.mail", 0);
        // Builds the adapter directly with one item; getView with a null convertView and parent
        // inflates a new row.
        View row = new RotationAppSelectorAdapter(ctx, Collections.singletonList(
                new RotationApplications1(null, "Mail", false))).getView(0, null, null);
        // A tap on the checkbox must list the package, and a tap on the row itself must remove it
        // again, so both act on the same stored row.
        row.findViewById(R.id.checkBox1).performClick();
        assertEquals("[com.example.mail]", new DataBaseRotation(ctx).getAllappsPack().toString());
        row.performClick();
        assertTrue(new DataBaseRotation(ctx).getAllappsPack().isEmpty());
    }

    @Test
    public void destroyedMainScreenUnregistersItsReceivers() {
        // The two broadcasts whose receivers MainActivity registers.
        Intent[] intents = {new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mail"))};
        for (Intent i : intents) {
            // The count includes the receivers of the activity from setUp; once a second activity
            // is built and destroyed, the count must be back to the same number.
            int before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(i).size();
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(i).size());
        }
    }

    /** Wi-Fi on before the list of configured networks is ready. */
    @Implements(WifiManager.class)
    public static class NoNetworksYet extends ShadowWifiManager {
        @Implementation
        protected List<WifiConfiguration> getConfiguredNetworks() {
            // Stands for a Wi-Fi service that has no list of configured networks yet.
            return null;
        }
    }

    @Test
    @Config(shadows = NoNetworksYet.class)
    public void wifiOnWithNoNetworkListKeepsTheMainScreen() {
        // Sent while getConfiguredNetworks returns null, as the shadow makes it do.
        ctx.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        // Wi-Fi state "ON" must still be stored.
        assertEquals("ON", MainActivity.getPrefs("WifiState", ctx));
    }

    @Test
    public void preventUninstallTurnsDeviceAdminOnAndOff() {
        DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(ctx, SampleDeviceAdminReceiver.class);
        // Row 4 is the prevent-uninstall page; the queue is emptied so that the next read sees
        // only the admin request.
        activity.displayView(4);
        idle();
        drainStarted();
        activity.findViewById(R.id.button_prevent).performClick();
        // The button must ask for ACTION_ADD_DEVICE_ADMIN for SampleDeviceAdminReceiver, and it
        // does so with startActivityForResult.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // the user accepts: the system makes the receiver an active admin and tells it
        shadowOf(dpm).setActiveAdmin(admin);
        // onReceive is called directly with the ENABLED action, and it must store "Enable" under
        // Status.
        new SampleDeviceAdminReceiver().onReceive(ctx, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals("Enable", SampleDeviceAdminReceiver.getDeviceAdmin("Status", ctx));

        // Opening the page again while the admin is active must show the allow button.
        activity.displayView(4);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_allow).getVisibility());
        activity.findViewById(R.id.button_allow).performClick();
        // Allow must remove the active admin; the DISABLED broadcast then stores "Disable".
        assertTrue(!dpm.isAdminActive(admin));
        new SampleDeviceAdminReceiver().onReceive(ctx, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals("Disable", SampleDeviceAdminReceiver.getDeviceAdmin("Status", ctx));
    }

    @Test
    public void accessibilityRowOpensSettings() {
        drainStarted();
        // Since the newest start is read first, the settings intent was started before
        // AccessibilityActivity.
        activity.displayView(5);
        // Robolectric hands back the latest start first
        assertEquals(AccessibilityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void themesRowStoresTheChosenTheme() {
        activity.displayView(6);
        idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Twelve themes in the grid.
        assertEquals(12, grid.getAdapter().getCount());
        // Taps position 1 with id 1, then empties the queue, so that only the start caused by OK
        // is read later.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        drainStarted();
        // The positive button must store "Classic" and start MainActivity again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Classic", MainActivity.getPrefs("Theme", ctx));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenSettingRowStoresTheTimeout() {
        activity.displayView(7);
        idle();
        ((Spinner) dialog().findViewById(R.id.testSpinner)).setSelection(2);
        // The spinner entry at index 2 must be stored both as its text, "10 Minute", and as its
        // index, "2".
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("10 Minute", ScreenLockFragment.getSelectedItem("Selected Value", ctx));
        assertEquals("2", ScreenLockFragment.getSelectedItem("Selected Item", ctx));
    }

    @Test
    public void aboutAndDisclaimerRowsOpenTheirPages() {
        // Row 9 shows the about page and row 10 shows the disclaimer inside a FriendsFragment.
        activity.displayView(9);
        idle();
        assertEquals(ctx.getString(R.string.about_page_heading),
                ((TextView) activity.findViewById(R.id.messages_heading)).getText().toString());
        activity.displayView(10);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FriendsFragment);
        assertEquals(ctx.getString(R.string.disclaimer_page_heading),
                ((TextView) activity.findViewById(R.id.friends_heading)).getText().toString());
    }
}
