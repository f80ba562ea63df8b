package com.soldaro.applock.mainlibs;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import info.androidhive.materialdesign.activity.MainActivity;

/**
 * Device admin of the app (prevent uninstall). The admin state is kept in the default
 * preferences under "Status": "Enable" or "Disable".
 */
public class SampleDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        // These callbacks keep "Status" in step with the admin state, also when it is changed from
        // the system settings.
        MainActivity.setPrefs("Status", "Enable", context);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        MainActivity.setPrefs("Status", "Disable", context);
    }

    /**
     * Missing keys come back as "No One", never null, so a device that never enabled the admin
     * does not read as "Enable".
     */
    public static String getDeviceAdmin(String key, Context context) {
        // Reads any key of MainActivity's preferences, not only "Status".
        return MainActivity.getPrefs(key, context);
    }
}
