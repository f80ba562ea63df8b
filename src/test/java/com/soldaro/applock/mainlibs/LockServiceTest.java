/*
 * Robolectric tests for the lock service's added rules: time windows and Wi-Fi networks switched
 * on in their settings screens, locking the top task below API 21, per-app rotation lock, and the
 * inWindow check for windows that cross midnight. setUp clears LockService's static flags and
 * AppLockLockService.mPackageName, turns accessibility on and locks LOCKED through
 * LockScreensTest.lockApp, so each test starts with one locked app. startLockService recreates the
 * service from the last intent the app sent. windowOf and lockScreenOnEvent feed a window-change
 * event to a newly created AppLockLockService and read back its effect.
 */
package com.soldaro.applock.mainlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rentania.applock.R;
import com.zennolix.passwordset.LockLoginScreen;
import com.zennolix.passwordset.LockScreensTest;

import info.androidhive.materialdesign.activity.DataBaseRotation;
import info.androidhive.materialdesign.activity.LocalHosts;
import info.androidhive.materialdesign.activity.LocationDataBase;
import info.androidhive.materialdesign.activity.LocationLock;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.activity.TimeLock;
import info.androidhive.materialdesign.activity.TimeLockDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    /**
     * Only LOCKED is locked in setUp; VIDEO gets rotation lock in one test, and OTHER is neither.
     */
    private static final String LOCKED = "com.example.locked";
    private static final String VIDEO = "com.example.video", OTHER = "com.example.other";
    private Application app;
    /**
     * Kept so that the next startLockService destroys the previous instance first.
     */
    private ServiceController<LockService> service;

    @Before
    public void setUp() {
        LocalHosts.useNone();
        app = RuntimeEnvironment.getApplication();
        LockService.isAuthenticated = false;
        LockService.timeLock = false;
        LockService.locLock = false;
        AppLockLockService.mPackageName = null;
        AppLockLockService.setAccessibility("Accessibility", "ON", app);
        LockScreensTest.lockApp(app, "Locked", LOCKED);
    }

    @Test
    public void timeWindowSwitchedOnInTimeLockKeepsLockedAppsOpen() {
        TimeLock activity = Robolectric.buildActivity(TimeLock.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Minute of the day now: at 14:25 this is 14 × 60 + 25 = 865. The window minute − 60 to
        // minute + 60 holds the present; near midnight the bounds go below 0 or past 1439, and
        // setTime wraps them.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        addWindow(activity, "Work", minute - 60, minute + 60);
        // Switching the window on must start LockService; startLockService fails if no start
        // intent was sent.
        row(activity, R.id.time_lock_list, 0).findViewById(R.id.switch_time_lock).performClick();
        startLockService();
        assertTrue(LockService.timeLock);
        // Inside an active window, the locked app opens without a lock screen.
        assertFalse(lockScreenOnEvent());
        assertEquals("[Work]", new TimeLockDataBase(app).getSelectPackageApp("Work").toString());

        // Switching it off again restarts the service with timeLock false.
        row(activity, R.id.time_lock_list, 0).findViewById(R.id.switch_time_lock).performClick();
        startLockService();
        assertFalse(LockService.timeLock);

        // A window that ended an hour ago: switching it on leaves timeLock false, and the lock
        // screen shows again.
        addWindow(activity, "Ended", minute - 120, minute - 60);
        row(activity, R.id.time_lock_list, 1).findViewById(R.id.switch_time_lock).performClick();
        startLockService();
        assertFalse(LockService.timeLock);
        assertTrue(lockScreenOnEvent());
    }

    @Test
    public void savedNetworkSwitchedOnInLocationLockSetsLocLockWhileConnected() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns network ids, which connectedTo later reports as the current
        // connection.
        int home = wifi.addNetwork(network("\"Home\""));
        int cafe = wifi.addNetwork(network("\"Cafe\""));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Sent after MainActivity is set up, so any receiver it registered gets the Wi-Fi-enabled
        // state.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        ShadowLooper.idleMainLooper();

        LocationLock activity = Robolectric.buildActivity(LocationLock.class).setup().get();
        View row = row(activity, R.id.location_lock_list, 0);
        // The row shows the SSID with its quotes, as it was saved.
        assertEquals("\"Home\"", ((TextView) row.findViewById(R.id.textView_wifi_names)).getText().toString());
        row.findViewById(R.id.switch_location_lock).performClick();
        assertEquals("[\"Home\"]", new LocationDataBase(app).getSelectPackageApp("\"Home\"").toString());
        shadowOf(wifi).setConnectionInfo(connectedTo(home));
        startLockService();
        assertTrue(LockService.locLock);

        shadowOf(wifi).setConnectionInfo(connectedTo(cafe));
        // Advances the clock by one CHECK_INTERVAL, so the periodic check runs and sees the café
        // network.
        shadowOf(Looper.getMainLooper()).idleFor(LockService.CHECK_INTERVAL, TimeUnit.MILLISECONDS);
        assertFalse(LockService.locLock);

        // Once stopped, the check no longer runs.
        service.destroy();
        // After destroy, reconnecting to home leaves locLock false, which shows the periodic check
        // stopped with the service.
        shadowOf(wifi).setConnectionInfo(connectedTo(home));
        shadowOf(Looper.getMainLooper()).idleFor(LockService.CHECK_INTERVAL, TimeUnit.MILLISECONDS);
        assertFalse(LockService.locLock);
    }

    @Test
    public void belowApi21TheServiceLocksTheTopApp() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 19 and restored in finally, so later tests see the real value even
        // if an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(LOCKED, LOCKED + ".Main");
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(task));
            // Sends the start intent that startLockService replays.
            app.startService(new Intent(app, LockService.class));
            startLockService();
            assertEquals(LockLoginScreen.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void rotationTurnedOffInARotationLockedAppIsOnAgainAfterIt() {
        new DataBaseRotation(app).insertApp("Video", VIDEO, 1);
        // Auto-rotation is on before the events.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // VIDEO turns rotation off (0), a second VIDEO event keeps it off, and OTHER turns it back
        // on (1).
        assertEquals(0, windowOf(VIDEO));
        assertEquals(0, windowOf(VIDEO));
        assertEquals(1, windowOf(OTHER));
    }

    @Test
    public void windowCrossingMidnight() {
        // As the cases show, the window 22:00 to 6:00 wraps past midnight: 23:30 and 5:59 are
        // inside, 6:00 (the end) is outside, and so is 12:00. Out-of-range times such as 99:99
        // give false.
        assertTrue(LockService.inWindow(23, 30, 22, 0, 6, 0));
        assertTrue(LockService.inWindow(5, 59, 22, 0, 6, 0));
        assertFalse(LockService.inWindow(6, 0, 22, 0, 6, 0));
        assertFalse(LockService.inWindow(12, 0, 22, 0, 6, 0));
        assertFalse(LockService.inWindow(12, 0, 99, 99, 99, 99));
    }

    /** Starts LockService with the last intent the app started it with, as a restart would. */
    private void startLockService() {
        Intent intent = null;
        // Drains every recorded service start and keeps the last; if there was none, intent stays
        // null and the next line throws.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            intent = next;
        }
        assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
        // Destroying the old instance leaves only one service running its checks.
        if (service != null) {
            service.destroy();
        }
        // startCommand is given flags 0 and start id 1.
        service = Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    private boolean lockScreenOnEvent() {
        // The rotation value is discarded; only the activity started counts.
        windowOf(LOCKED);
        Intent started = shadowOf(app).getNextStartedActivity();
        // No started activity, or a different one, means the app was not locked.
        return started != null && started.getComponent().getClassName().equals(LockLoginScreen.class.getName());
    }

    /** A window of this package comes to the front: the auto-rotation setting after it. */
    private int windowOf(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        // Each call uses a new service instance, so the rotation test relies on state kept outside
        // the instance between calls.
        Robolectric.buildService(AppLockLockService.class).create().get().onAccessibilityEvent(event);
        // Reads 0 if the setting is absent.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private void addWindow(TimeLock activity, String name, int start, int end) {
        activity.findViewById(R.id.time_lock_add).performClick();
        // The add button opens an AlertDialog, which is filled in and confirmed with its positive
        // button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.time_lock_name)).setText(name);
        setTime((TimePicker) dialog.findViewById(R.id.time_lock_start), start);
        setTime((TimePicker) dialog.findViewById(R.id.time_lock_end), end);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void setTime(TimePicker picker, int minuteOfDay) {
        // Wraps into one day: −30 becomes (−30 + 1440) % 1440 = 1410, which is 23:30. This holds
        // for values from −1440 up.
        minuteOfDay = (minuteOfDay + 1440) % 1440;
        picker.setCurrentHour(minuteOfDay / 60);
        picker.setCurrentMinute(minuteOfDay % 60);
    }

    private static View row(android.app.Activity activity, int list, int position) {
        // Idles first so pending list updates are laid out; getChildAt indexes the visible
        // children.
        ShadowLooper.idleMainLooper();
        return ((ListView) activity.findViewById(list)).getChildAt(position);
    }

    private static WifiConfiguration network(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        return config;
    }

    private static WifiInfo connectedTo(int networkId) {
        // The network id set here matches an id returned by addNetwork.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(networkId);
        return info;
    }
}
