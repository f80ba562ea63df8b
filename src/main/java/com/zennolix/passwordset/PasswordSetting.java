package com.zennolix.passwordset;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sm.ads.AdsLoadingListner;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.FullAdsBridge;

import info.androidhive.materialdesign.activity.Config;

public class PasswordSetting extends FragmentActivity {

    public static PasswordSetting pasSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the ad library: its first policy is the asset adspolicy.json, then the server's if newer
        SMAdsConfig.setEventDebug(false);
        SMAdsConfig.intilizeAdsConfig(this, Config.SMID, new AdsLoadingListner() {
            @Override
            public void libLoaded(boolean isSuccess) {
            }
        }, SMAdsConfig.ADONTOP);
    }

    public static void showFullScreenAds(Activity activity) {
        new FullAdsBridge().showFullScreenAds(activity);
    }
}
