package com.soldaro.applock.mainlibs;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Device admin of the app (prevent uninstall). The admin state is kept in the default
 * preferences under "Status": "Enable" or "Disable".
 */
public class SampleDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Status", "Enable");
        editor.commit();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Status", "Disable");
        editor.commit();
    }

    /**
     * Missing keys come back as "No One", never null, so a device that never enabled the admin
     * does not read as "Enable".
     */
    public static String getDeviceAdmin(String key, Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getString(key, "No One");
    }
}
