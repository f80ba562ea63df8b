package com.sm.smadslib;

import android.app.Activity;

public class SMAdsController {

    public SMAdsController(String smid, int type, String tag, Object reference,
                           SMAdsControllerInterface listener, Activity activity) {
    }

    public void getAds(boolean fullScreen, Activity activity) {
    }
}
