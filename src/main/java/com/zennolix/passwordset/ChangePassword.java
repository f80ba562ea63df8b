package com.zennolix.passwordset;

import android.app.Activity;

public class ChangePassword extends Activity {
}
