package com.soldaro.applock.mainlibs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

public class LockService extends Service {

    public static boolean mainopen = false;
    public static boolean isAuthenticated = false;
    public static boolean locLock = false;
    public static boolean timeLock = false;
    public static ArrayList<String> lockedApps = new ArrayList<String>();
    public static ArrayList<Integer> location_status = new ArrayList<Integer>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
