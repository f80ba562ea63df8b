package com.zennolix.passwordset;

import android.support.v4.app.FragmentActivity;

public class PasswordSetting1 extends FragmentActivity {

    public static PasswordSetting1 pasSetting;
}
