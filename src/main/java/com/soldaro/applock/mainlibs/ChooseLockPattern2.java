/*
 * Shows the locked app's icon and name from the intent, on the background
 * LockLoginScreen.getThemePicture gives, and opens ForgotPassword from the forgot view. A drawing
 * equal to the stored pattern closes the screen, first opening MainActivity when "OpenMain" is
 * true; any other drawing leaves it open with a toast.
 */
package com.soldaro.applock.mainlibs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentania.applock.R;
import com.zennolix.passwordset.LockLoginScreen;

import info.androidhive.materialdesign.activity.ForgotPassword;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.activity.PasswordFragment;

/**
 * Pattern lock screen, the pattern counterpart of LockLoginScreen with the same extras: the drawing
 * is checked against the pattern ChooseLockPattern stored under "LockPattern".
 */
public class ChooseLockPattern2 extends Activity {

    PatternGridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_screen);
        findViewById(R.id.lock_root).setBackgroundResource(LockLoginScreen.getThemePicture(this));
        ((ImageView) findViewById(R.id.lock_app_icon)).setImageBitmap(
                (Bitmap) getIntent().getParcelableExtra("LockScreenAppIcon"));
        ((TextView) findViewById(R.id.lock_app_name)).setText(getIntent().getStringExtra("LockAppName"));
        findViewById(R.id.lock_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseLockPattern2.this, ForgotPassword.class));
            }
        });
        grid = (PatternGridView) findViewById(R.id.pattern_grid);
        grid.setOnPatternListener(new PatternGridView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String pattern) {
                // Cleared before comparing, so a wrong attempt leaves nothing on the grid for the
                // next one.
                grid.clearPattern();
                // Compared as exact strings of dot numbers, so the same dots in another order do
                // not match.
                if (pattern.equals(PasswordFragment.getDefaultsPass("LockPattern", getApplicationContext()))) {
                    if (getIntent().getBooleanExtra("OpenMain", false)) {
                        startActivity(new Intent(ChooseLockPattern2.this, MainActivity.class));
                    }
                    finish();
                } else {
                    Toast.makeText(ChooseLockPattern2.this, "Wrong Pattern!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Back goes to the home screen, as on LockLoginScreen. */
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close this screen the default way.
        LockLoginScreen.goHome(this);
    }
}
