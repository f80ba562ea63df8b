package com.zennolix.passwordset;

import android.content.Intent;
import android.os.Bundle;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.ChooseLockPattern;

import info.androidhive.materialdesign.activity.PasswordFragment;

/**
 * Opened by PasswordFragment when the lock type changes from password to pattern: the current
 * password is confirmed on the lock keypad, then ChooseLockPattern sets the pattern.
 */
public class ChangePassword extends LockLoginScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the hint changes; the password check is LockLoginScreen's.
        editText_pass.setHint(R.string.lock_current_password);
    }

    @Override
    void unlocked() {
        // PatClick is set before the start so ChooseLockPattern opens in set mode.
        PasswordFragment.setDefaultsPass("PatClick", "Yes", this);
        startActivity(new Intent(this, ChooseLockPattern.class));
        // Finishing here means back from the pattern screen doesn't return to this keypad.
        finish();
    }

    /** Previous and back just close this screen. */
    @Override
    void leave() {
        finish();
    }
}
