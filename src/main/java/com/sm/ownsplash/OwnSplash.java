package com.sm.ownsplash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.sm.fullAds.FullScreenAdvertisment;
import com.sm.fullAds.NetwrokId;

/**
 * Splash started by FullAdsBridge.showSpalshAds with the network in "adType". For the house ad it
 * asks FullScreenAdvertisment for one, which replaces this screen by FullAddScreen when it arrives;
 * otherwise, or when none comes in time, the splash closes on its own timeout.
 */
public class OwnSplash extends Activity {

    /**
     * Set only on the house-ad path and never cleared in this class.
     */
    public static boolean smSPlash = false;
    public static boolean finishDueTimeOut = false;
    public static OwnSplash ownSplash;
    private static final long SPLASH_TIMEOUT = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ownSplash = this;
        // Reset on every start so an earlier timeout can't be read as this one's.
        finishDueTimeOut = false;
        if (getIntent().getIntExtra("adType", 0) == NetwrokId.smserver) {
            smSPlash = true;
            FullScreenAdvertisment.getFullAddController(this).getFullScreenAdd();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the screen is already closing; finishDueTimeOut then stays false.
                if (!isFinishing()) {
                    finishDueTimeOut = true;
                    finish();
                }
            }
        }, SPLASH_TIMEOUT);
    }
}
