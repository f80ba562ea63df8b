package com.soldaro.applock.mainlibs;

import android.app.Activity;

public class ChooseLockPattern extends Activity {
}
