package com.soldaro.applock.mainlibs;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Wraps DevicePolicyManager for this app's own device admin, SampleDeviceAdminReceiver.
 */
public class PolicyManager {

    private DevicePolicyManager mDPM;
    private ComponentName adminComponent;

    /**
     * The admin component is built from the context's package and SampleDeviceAdminReceiver.
     */
    public PolicyManager(Context context) {
        mDPM = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(context,
                SampleDeviceAdminReceiver.class);
    }

    /**
     * True while the user has this app's device admin active.
     */
    public boolean isAdminActive() {
        return mDPM.isAdminActive(adminComponent);
    }

    /**
     * Removes this app's device admin. The system then calls
     * SampleDeviceAdminReceiver.onDisabled.
     */
    public void disableAdmin() {
        mDPM.removeActiveAdmin(adminComponent);
    }

    /**
     * The component to pass as DevicePolicyManager.EXTRA_DEVICE_ADMIN.
     */
    public ComponentName getAdminComponent() {
        return adminComponent;
    }
}
