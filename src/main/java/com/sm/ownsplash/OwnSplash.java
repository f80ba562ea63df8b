package com.sm.ownsplash;

import android.app.Activity;

public class OwnSplash extends Activity {

    public static boolean smSPlash = false;
    public static boolean finishDueTimeOut = false;
    public static OwnSplash ownSplash;
}
