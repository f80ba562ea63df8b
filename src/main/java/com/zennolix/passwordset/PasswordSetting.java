package com.zennolix.passwordset;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.sm.fullAds.FullAdsBridge;

public class PasswordSetting extends FragmentActivity {

    public static PasswordSetting pasSetting;

    public static void showFullScreenAds(Activity activity) {
    }
}
