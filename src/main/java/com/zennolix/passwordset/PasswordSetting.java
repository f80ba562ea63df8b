package com.zennolix.passwordset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sm.fullAds.FullAdsBridge;
import com.soldaro.applock.mainlibs.ChooseLockPattern2;

import info.androidhive.materialdesign.activity.PasswordFragment;

public class PasswordSetting extends FragmentActivity {

    public static PasswordSetting pasSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launch gate (issue 4): once the first run has confirmed a password, every launch asks
        // for the password or pattern (per LockScreenStatus); the lock screen opens MainActivity
        // on success ("OpenMain").
        if (!FragmentPass2.getConfirmedPassword("ConfirmedPassword", getApplicationContext()).equalsIgnoreCase("NotConfirm")) {
            Intent lock = new Intent(this, LockLoginScreen.class);
            if (PasswordFragment.getDefaultsPass("LockScreenStatus", getApplicationContext()).equalsIgnoreCase("Pattern")) {
                lock = new Intent(this, ChooseLockPattern2.class);
            }
            lock.putExtra("OpenMain", true);
            startActivity(lock);
            finish();
            return;
        }
        // End of the launch gate.
    }

    public static void showFullScreenAds(Activity activity) {
    }
}
