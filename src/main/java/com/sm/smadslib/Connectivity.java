package com.sm.smadslib;

import android.content.Context;

public class Connectivity {

    public static boolean isConnected(Context context) {
        return false;
    }

    public static boolean isConnectedMobile(Context context) {
        return false;
    }
}
