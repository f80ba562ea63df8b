package com.zennolix.passwordset;

import android.app.Activity;

public class LockLoginScreen extends Activity {
}
