/*
 * Sets or checks the lock pattern from what PatternGridView reports when a finger lifts.
 * setPattern is read once in onCreate; firstPattern holds the first drawing until the second one
 * either matches it or resets it to null.
 */
package com.soldaro.applock.mainlibs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rentania.applock.R;

import info.androidhive.materialdesign.activity.PasswordFragment;

/**
 * With "PatClick" "Yes" (PasswordFragment, ChangePassword, ForgotPassword) a new pattern is drawn,
 * drawn again to confirm and stored under "LockPattern", and PatClick is cleared. Otherwise the
 * stored pattern is confirmed.
 */
public class ChooseLockPattern extends Activity {

    TextView message;
    PatternGridView grid;
    boolean setPattern;
    /**
     * Null until the first drawing of a new pattern, so a non-null value means the next drawing is
     * the confirmation.
     */
    String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_screen);
        findViewById(R.id.lock_app_icon).setVisibility(View.GONE);
        findViewById(R.id.lock_forgot).setVisibility(View.GONE);
        message = (TextView) findViewById(R.id.pattern_message);
        grid = (PatternGridView) findViewById(R.id.pattern_grid);
        setPattern = PasswordFragment.getDefaultsPass("PatClick", getApplicationContext()).equalsIgnoreCase("Yes");
        if (setPattern) {
            message.setText(R.string.lock_draw_new_pattern);
        }

        grid.setOnPatternListener(new PatternGridView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String pattern) {
                // The grid is emptied before every outcome, so each attempt starts on a blank
                // grid.
                grid.clearPattern();
                // In check mode a wrong drawing only shows a toast; the screen stays open until
                // the stored pattern is drawn.
                if (!setPattern) {
                    if (pattern.equals(PasswordFragment.getDefaultsPass("LockPattern", getApplicationContext()))) {
                        finish();
                    } else {
                        Toast.makeText(ChooseLockPattern.this, "Wrong Pattern!", Toast.LENGTH_SHORT).show();
                    }
                } else if (firstPattern == null) {
                    firstPattern = pattern;
                    message.setText(R.string.lock_draw_pattern_again);
                } else if (firstPattern.equals(pattern)) {
                    PasswordFragment.setDefaultsPass("LockPattern", pattern, getApplicationContext());
                    // Clearing PatClick makes the next opening of this screen check the new
                    // pattern instead of asking for another one.
                    PasswordFragment.setDefaultsPass("PatClick", "", getApplicationContext());
                    Toast.makeText(ChooseLockPattern.this, "Pattern Saved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A different second drawing starts over from the first.
                    firstPattern = null;
                    message.setText(R.string.lock_draw_new_pattern);
                    Toast.makeText(ChooseLockPattern.this, "Pattern doesn't match!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
