package com.soldaro.applock.mainlibs;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.LocationDataBase;
import info.androidhive.materialdesign.activity.TimeLockDataBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps timeLock and locLock up to date while it runs, and below API 21, where AppLockLockService
 * can't run, watches the foreground app itself. Callers restart it after every change, so it
 * reads the tables once when it starts.
 */
public class LockService extends Service {

    public static boolean mainopen = false;
    public static boolean isAuthenticated = false;
    public static boolean locLock = false;
    public static boolean timeLock = false;
    /**
     * Replaced as a whole on each start rather than edited in place.
     */
    public static ArrayList<String> lockedApps = new ArrayList<String>();
    public static ArrayList<Integer> location_status = new ArrayList<Integer>();

    // Time between two checks, in milliseconds.
    static final int CHECK_INTERVAL = 1000;

    /**
     * check runs on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    List<Integer> network_ids;
    int start_hour, start_minute, end_hour, end_minute;

    Runnable check = new Runnable() {
        @Override
        public void run() {
            Calendar now = Calendar.getInstance();
            timeLock = inWindow(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    start_hour, start_minute, end_hour, end_minute);
            locLock = onLockedNetwork();
            if (Build.VERSION.SDK_INT < 21) {
                checkForegroundApp();
            }
            // Reschedules itself every second until onDestroy removes it.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DataBaseAdapter db = new DataBaseAdapter(getApplicationContext());
        LocationDataBase ldb = new LocationDataBase(getApplicationContext());
        TimeLockDataBase tdb = new TimeLockDataBase(getApplicationContext());
        lockedApps = new ArrayList<String>(db.getAllappsPack());
        // Both lists are in table order, so location_status.get(i) is the switch of network_ids.get(i).
        location_status = new ArrayList<Integer>(ldb.getStatus());
        network_ids = ldb.getNetworkId();
        // Each is 99 when no window is switched on.
        start_hour = tdb.getStart_Hour();
        start_minute = tdb.getStart_Minute();
        end_hour = tdb.getEnd_Hour();
        end_minute = tdb.getEnd_minute();

        // Removing the pending check first keeps a single loop when onStartCommand runs again.
        // Posting alone would start a second loop.
        handler.removeCallbacks(check);
        handler.post(check);
        // After a kill, the system may start the service again and onStartCommand rereads the
        // tables; the intent is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    /**
     * True when hour:minute lies in the window from the start (included) to the end (excluded). A
     * start later than the end means the window crosses midnight; 99 anywhere means no window.
     */
    static boolean inWindow(int hour, int minute, int s_hour, int s_minute, int e_hour, int e_minute) {
        // 99 in any field means no window, whatever the other fields hold.
        if (s_hour == 99 || s_minute == 99 || e_hour == 99 || e_minute == 99) {
            return false;
        }
        // Example: 22:30 to 06:00 gives start 1350 and end 360. At 01:15, now is 75, below 360, so
        // true. At 12:00, now is 720, so false.
        int now = hour * 60 + minute;
        int start = s_hour * 60 + s_minute;
        int end = e_hour * 60 + e_minute;
        // An equal start and end gives an empty window, so the result is false.
        if (start <= end) {
            return now >= start && now < end;
        }
        return now >= start || now < end;
    }

    /**
     * True when the network the device is connected to has its switch on. Not connected gives
     * network id -1, which no saved network has.
     */
    boolean onLockedNetwork() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int current = wifiManager.getConnectionInfo().getNetworkId();
        for (int i = 0; i < network_ids.size(); i++) {
            if (network_ids.get(i) == current && location_status.get(i) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does for the top task what AppLockLockService does for a window event: starts the lock screen
     * for a locked app, and otherwise records the app and its authentication.
     */
    void checkForegroundApp() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo.isEmpty()) {
            return;
        }
        String cApp = taskInfo.get(0).topActivity.getPackageName();

        if (lockedApps.contains(cApp)) {
            // No lock screen starts while isAuthenticated, locLock or timeLock is true. None
            // starts for the app last handled either, so one app isn't locked again every second.
            if (!isAuthenticated && !locLock && !timeLock && !cApp.equalsIgnoreCase(AppLockLockService.mPackageName)) {
                try {
                    Drawable icon = getPackageManager().getApplicationIcon(cApp);
                    ApplicationInfo app = getPackageManager().getApplicationInfo(cApp, 0);
                    String name = getPackageManager().getApplicationLabel(app) + "";
                    AppLockLockService.startLockScreen(getApplicationContext(), AppLockLockService.iconBitmap(icon), name);
                } catch (PackageManager.NameNotFoundException e) {
                    // An app removed in the meantime is skipped without updating mPackageName.
                    return;
                }
                AppLockLockService.mPackageName = cApp;
            }
        } else {
            if (cApp.equalsIgnoreCase(getPackageName())) {
                // While isAuthenticated stays true, a locked app coming to the front starts no
                // lock screen.
                isAuthenticated = true;
            } else {
                AppLockLockService.mPackageName = cApp;
                // Any other unlocked app clears authentication and becomes mPackageName, so the
                // next locked app asks again.
                isAuthenticated = false;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
