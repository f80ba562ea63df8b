/*
 * Accessibility service that reacts to window changes of the foreground app and applies three
 * per-app settings read from three database helpers: it starts a password or pattern lock screen
 * for locked apps, sets the screen-off timeout, and turns auto-rotation off while a
 * rotation-locked app is shown. Locking is gated by static flags of LockService and by
 * mPackageName, the last package recorded, so a locked app is locked once per visit rather than on
 * every window. State lives in static fields shared with other screens. Connecting and unbinding
 * record the accessibility state in default preferences, show a status screen and restart
 * LockService if it is running.
 */
package com.soldaro.applock.mainlibs;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import com.zennolix.passwordset.LockLoginScreen;
import com.rentania.applock.R;

import info.androidhive.materialdesign.activity.AccessibilityStatus;
import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.DataBaseRotation;
import info.androidhive.materialdesign.activity.DataBaseScreen;
import info.androidhive.materialdesign.activity.FragmentDrawer;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.activity.PasswordFragment;
import info.androidhive.materialdesign.activity.ScreenLockFragment;
import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppLockLockService extends AccessibilityService {


    /**
     * Set only when this service turned rotation off; being static, it outlives single events and
     * is reset on each connection.
     */
    static boolean rotationTurnedOff;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        if(event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {

            // The package of each handled event is published in the static cAppL.
            cAppL = event.getPackageName().toString();

            // The three helpers are created anew on every handled event, and each is asked for its
            // rows matching the running package.
            appLockDb = new DataBaseAdapter(getApplicationContext());
            screenDb = new DataBaseScreen(getApplicationContext());
            rotationDb = new DataBaseRotation(getApplicationContext());
            // Sampled on each event, so it reflects any change this service made on the previous
            // one; 1 means auto-rotation on, and a missing value counts as off.
            if (Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                rotationWasOn = true;
            } else {
                rotationWasOn = false;
            }


            String runningApp = event.getPackageName().toString();
            List<String> app_lock = new ArrayList<>(appLockDb.getSelectPackageApp(runningApp));
            List<String> screen_lock = new ArrayList<>(screenDb.getSelectPackageApp(runningApp));
            List<String> app_rotation_lock = new ArrayList<>(rotationDb.getSelectPackageApp(runningApp));


            System.out.println("Bertil Accessibility Event");


            // Locks only when the package is in the lock list, none of LockService's
            // isAuthenticated, locLock and timeLock flags is set, and the package differs from
            // mPackageName. Example: moving from launcher L to locked app X with mPackageName L
            // starts the screen and sets mPackageName to X, so further events from X start
            // nothing.
            if ((app_lock.contains(runningApp)) && (LockService.isAuthenticated == false) && (LockService.locLock == false) && (LockService.timeLock == false) && !(runningApp.equalsIgnoreCase(mPackageName))) {

                try {

                    lock_screen_icon = getPackageManager().getApplicationIcon(runningApp);

                    ApplicationInfo app = getApplicationContext().getPackageManager().getApplicationInfo(runningApp, 0);

                    lock_app_name = getPackageManager().getApplicationLabel(app) + "";

                    lock_app_icon = iconBitmap(lock_screen_icon);

                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package ends handling of the whole event, so the timeout and
                    // rotation steps below are skipped too.
                    return;
                }


                startLockScreen(getApplicationContext(), lock_app_icon, lock_app_name);


                // Recorded after the launch so later windows of the same app do not start the lock
                // screen again; openscreen marks that one was started.
                mPackageName = event.getPackageName().toString();
                openscreen = true;
            }

            // Any package outside the lock list stores 'Yes' under 'Authentication'. The app's own
            // package sets isAuthenticated and keeps mPackageName, so going back to the last
            // locked app does not lock it again. Any other package becomes mPackageName and clears
            // isAuthenticated, so a locked app entered after it locks again.
            if (!app_lock.contains(runningApp)) {
                setAuthentication("Authentication", "Yes", getApplicationContext());
                if (event.getPackageName().toString().equalsIgnoreCase("com.rentania.applock")) {
                    LockService.isAuthenticated = true;
                } else {
                    mPackageName = event.getPackageName().toString();

                    LockService.isAuthenticated = false;
                }
                openscreen = false;
            }


            // Times are in milliseconds, for example '5 Minute' gives 60*1000*5 = 300000. The
            // stored choice is matched case-insensitively against five labels, and any other value
            // leaves the timeout as it was.
            if (screen_lock.contains(runningApp)) {
                Log.w("Bertil10", event.getPackageName().toString() + "");
                if (ScreenLockFragment.getSelectedItem("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("1 Minute")) {
                    Log.e("1", "1");

                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000 * 1);

                } else if (ScreenLockFragment.getSelectedItem("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("5 Minute")) {

                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000 * 5);
                    Log.e("5", "5");
                } else if (ScreenLockFragment.getSelectedItem("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("10 Minute")) {
                    Log.e("10", "10");
                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000 * 10);
                } else if (ScreenLockFragment.getSelectedItem("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("15 Minute")) {

                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000 * 15);
                    Log.e("15", "15");
                } else if (ScreenLockFragment.getSelectedItem("Selected Value", getApplicationContext()).toString().equalsIgnoreCase("30 Minute")) {

                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000 * 30);
                    Log.e("30", "30");
                }

            }
            // Every event from an app outside the screen list writes this value, replacing
            // whatever timeout was set before, including one the user chose in system settings.
            if (!(screen_lock.contains(runningApp))) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT, 90000); // 90 second timeout
            }


            // Rotation is turned off only if it was on, and rotationTurnedOff records that this service
            // did so; a later window of the same app keeps that mark.
            if (app_rotation_lock.contains(runningApp)) {
                if (rotationWasOn) {
                    MainActivity.setAutoOrientationEnabled(getApplicationContext(), false);
                    rotationTurnedOff = true;
                }
            }
            if (!(app_rotation_lock.contains(runningApp))) {
                Log.w("Bertil12", event.getPackageName().toString() + "");
                // Rotation is restored only when this service turned it off, so it was on before:
                // it is switched back on, or stays on if the user turned it on meanwhile.
                if (rotationTurnedOff) {
                    MainActivity.setAutoOrientationEnabled(getApplicationContext(), true);
                    rotationTurnedOff = false;
                }
            }


        }
    }

    /** The icon as a bitmap: a BitmapDrawable's own, any other drawable (adaptive icons) drawn at its own size. */
    static Bitmap iconBitmap(Drawable icon) {
        // A BitmapDrawable simply returns the bitmap it wraps.
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Other drawables are rendered at their intrinsic size in ARGB_8888; a drawable with no
        // intrinsic size reports -1, which createBitmap rejects with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Bounds must match the bitmap, since a drawable only paints inside its bounds.
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Starts the lock screen of the stored lock type for a locked app. LockService starts the same
     * screen below API 21.
     */
    static void startLockScreen(Context context, Bitmap lock_app_icon, String lock_app_name) {
        // The stored lock type picks the screen, either "Password" or "Pattern", compared
        // case-insensitively. Any other value shows no lock screen, but the caller still
        // records the package.
        if (PasswordFragment.getDefaultsPass("LockScreenStatus", context).equalsIgnoreCase("Password")) {

            Intent d = new Intent(context, LockLoginScreen.class);
            d.putExtra("LockScreenAppIcon", lock_app_icon);
            d.putExtra("LockAppName", lock_app_name);
            // NEW_TASK is required to start an activity from a service context; together with
            // CLEAR_TASK it replaces any existing task of the lock screen, and the screen is kept
            // out of the recents list.
            d.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(d);
        }
        // Checked separately, but the two labels cannot both match, so at most one screen starts.
        if (PasswordFragment.getDefaultsPass("LockScreenStatus", context).equalsIgnoreCase("Pattern")) {

            Intent d = new Intent(context, ChooseLockPattern2.class);
            d.putExtra("LockScreenAppIcon", lock_app_icon);
            d.putExtra("LockAppName", lock_app_name);
            d.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(d);
        }
    }

    @Override
    public void onInterrupt() {

    }


    @SuppressLint("InlinedApi")
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // 'ON' is committed synchronously under 'Accessibility' before the status screen is
        // started.
        setAccessibility("Accessibility", "ON", getApplicationContext());
        Intent dialogIntent = new Intent(getApplicationContext(), AccessibilityStatus.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialogIntent);
        // A new connection forgets earlier rotation changes, so it only restores rotation that it
        // turned off itself.
        rotationTurnedOff = false;

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        Resources resources = getApplicationContext().getResources();
        // Slot 5 of the drawer's check icons is replaced and the drawer adapter is rebuilt from
        // FragmentDrawer.getData(), both static state held by FragmentDrawer.
        FragmentDrawer.checks[5] = resources.getDrawable(R.drawable.right);

        FragmentDrawer.adapter = new NavigationDrawerAdapter(getApplicationContext(), FragmentDrawer.getData());
        FragmentDrawer.adapter.notifyDataSetChanged();

        // setServiceInfo replaces the service's configured info: only window-state changes are
        // requested, at most one event per 50 ms for a type, with spoken, haptic and audible
        // feedback types.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.notificationTimeout = 50;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN | AccessibilityServiceInfo.FEEDBACK_HAPTIC | AccessibilityServiceInfo.FEEDBACK_AUDIBLE;

        setServiceInfo(info);

        // Stopping then starting LockService makes it start fresh with the new state; if it is not
        // running, it is left stopped.
        if (isMyServiceRunning(LockService.class)) {
            Intent intent = new Intent(getApplicationContext(), LockService.class);
            stopService(intent);
            startService(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Mirrors the connection path with 'OFF', and the superclass result is returned only after
        // LockService has been restarted.
        setAccessibility("Accessibility", "OFF", getApplicationContext());
        Intent dialogIntent = new Intent(getApplicationContext(), AccessibilityStatus.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialogIntent);

        // Restart the lock service so it picks up the new accessibility state
        if (isMyServiceRunning(LockService.class)) {
            Intent serviceIntent = new Intent(getApplicationContext(), LockService.class);
            stopService(serviceIntent);
            startService(serviceIntent);
        }
        return super.onUnbind(intent);
    }

    /**
     * Matches by fully qualified class name across the running services and returns false when
     * none matches. On newer platform versions getRunningServices lists only the caller's own
     * services, which still includes this app's LockService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the event's type to the name of its constant; any type not listed yields 'default'.
     */
    public String getEventType(AccessibilityEvent event) {
        String eventText;

        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_ANNOUNCEMENT:
                eventText = "TYPE_ANNOUNCEMENT";
                break;

            case AccessibilityEvent.TYPE_GESTURE_DETECTION_END:
                eventText = "TYPE_GESTURE_DETECTION_END";
                break;

            case AccessibilityEvent.TYPE_GESTURE_DETECTION_START:
                eventText = "TYPE_GESTURE_DETECTION_START";
                break;

            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                eventText = "TYPE_NOTIFICATION_STATE_CHANGED";
                break;

            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_END:
                eventText = "TYPE_TOUCH_EXPLORATION_GESTURE_END";
                break;

            case AccessibilityEvent.TYPE_TOUCH_EXPLORATION_GESTURE_START:
                eventText = "TYPE_TOUCH_EXPLORATION_GESTURE_START";
                break;

            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                eventText = "TYPE_VIEW_CLICKED";
                break;

            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
                eventText = "TYPE_VIEW_FOCUSED";
                break;

            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                eventText = "TYPE_VIEW_HOVER_ENTER";
                break;

            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                eventText = "TYPE_VIEW_HOVER_EXIT";
                break;

            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                eventText = "TYPE_VIEW_LONG_CLICKED";
                break;

            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                eventText = "TYPE_VIEW_SCROLLED";
                break;

            case AccessibilityEvent.TYPE_VIEW_SELECTED:
                eventText = "TYPE_VIEW_SELECTED";
                break;

            case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                eventText = "TYPE_VIEW_TEXT_CHANGED";
                break;

            case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                eventText = "TYPE_VIEW_TEXT_SELECTION_CHANGED";
                break;

            case AccessibilityEvent.TYPE_WINDOWS_CHANGED:
                eventText = "TYPE_WINDOWS_CHANGED";
                break;


            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                eventText = "TYPE_WINDOW_CONTENT_CHANGED";
                break;

            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_END:
                eventText = "TYPE_TOUCH_INTERACTION_END";
                break;

            case AccessibilityEvent.TYPE_TOUCH_INTERACTION_START:
                eventText = "TYPE_TOUCH_INTERACTION_START";
                break;

            case AccessibilityEvent.TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY:
                eventText = "TYPE_VIEW_TEXT_TRAVERSED_AT_MOVEMENT_GRANULARITY";
                break;


            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                eventText = "TYPE_WINDOW_STATE_CHANGED";
                break;

            default:
                eventText = "default";
                break;
        }

        return eventText;
    }


    /**
     * Returns its argument unchanged.
     */
    public static String newAppLaunched(String kk) {
        return kk;
    }

    public static String cAppL = "JSD";
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Set when a lock screen is started, and cleared when a package outside the lock list is seen.
     */
    public static boolean openscreen = false;
    static boolean rotationWasOn;
    String lock_app_name;
    Button btn;
    public static int UninstallCount;

    public static boolean isReadyToUninstall;
    Drawable lock_screen_icon;
    Bitmap lock_app_icon;
    /**
     * The package last locked, or the last package outside the lock list other than the app's own;
     * a locked app equal to it is not locked again.
     */
    public static String mPackageName;
    DataBaseAdapter appLockDb;
    DataBaseScreen screenDb;
    DataBaseRotation rotationDb;

    /**
     * Writes any string under any key in the default preferences, and commit blocks until the
     * value is stored; setAccessibility below does the same.
     */
    public static void setAuthentication(String name, String pass, Context context) {
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putString(name, pass);

        e.commit();
    }

    static String str;

    /**
     * A key that was never written reads as 'Yes'.
     */
    public static String getAuthentication(String name, Context context) {
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return getPrefs.getString(name, "Yes");
    }

    public static void setAccessibility(String name, String pass, Context context) {
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putString(name, pass);

        e.commit();
    }

    /**
     * A key that was never written reads as 'Nothing', which keeps it apart from a stored 'ON' or
     * 'OFF'.
     */
    public static String getAccessibility(String name, Context context) {
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return getPrefs.getString(name, "Nothing");
    }
}
