package com.zennolix.passwordset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentania.applock.R;

import info.androidhive.materialdesign.activity.ForgotPassword;
import info.androidhive.materialdesign.activity.MainActivity;

/**
 * Password lock screen. AppLockLockService starts it over a locked app with the app's icon
 * ("LockScreenAppIcon") and name ("LockAppName"); PasswordSetting starts it with "OpenMain" so
 * that the right password opens MainActivity. The entry is checked against ConfirmedPassword.
 */
public class LockLoginScreen extends Activity implements View.OnClickListener {

    /** Theme names as ThemesFragment stores them under "Theme", and their pictures, in its order. */
    static final String[] THEMES = {"BlueSea", "Classic", "River", "Ice", "Evening", "Romantic",
            "Sky", "Beach", "Alone", "Wall", "Wood", "Night"};
    /**
     * PICTURES has the same length and order as THEMES: index i of one pairs with index i of the
     * other. "Night" shares password_scr with the no-theme case.
     */
    static final int[] PICTURES = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4,
            R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
            R.drawable.p10, R.drawable.p11, R.drawable.password_scr};

    /**
     * Every id here must exist in lock_login_screen. Otherwise findViewById returns null and the
     * loop in onCreate throws.
     */
    static final int[] KEYS = {R.id.button_one, R.id.button_two, R.id.button_three,
            R.id.button_four, R.id.button_five, R.id.button_six, R.id.button_seven,
            R.id.button_eight, R.id.button_nine, R.id.button_zero, R.id.button_delete,
            R.id.button_ok_1, R.id.button_previous, R.id.lock_forgot};

    TextView editText_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_login_screen);
        // The background is set before anything else, so the chosen theme shows from the first
        // frame.
        findViewById(R.id.lock_root).setBackgroundResource(getThemePicture(this));
        ((ImageView) findViewById(R.id.lock_app_icon)).setImageBitmap(
                (Bitmap) getIntent().getParcelableExtra("LockScreenAppIcon"));
        ((TextView) findViewById(R.id.lock_app_name)).setText(getIntent().getStringExtra("LockAppName"));
        // With "OpenMain" the icon and name extras are absent, so both views get null.
        editText_pass = (TextView) findViewById(R.id.editText_pass);
        // Every key, digit or command, goes through onClick below.
        for (int id : KEYS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** The picture of the chosen theme; password_scr while none is chosen. */
    public static int getThemePicture(Context context) {
        // If the theme is null or unknown, equalsIgnoreCase never matches and the loop falls
        // through to password_scr.
        String theme = MainActivity.getPrefs("Theme", context);
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i].equalsIgnoreCase(theme)) {
                return PICTURES[i];
            }
        }
        return R.drawable.password_scr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete on an empty entry does nothing.
            case R.id.button_delete:
                if (editText_pass.getText().length() > 0) {
                    StringBuilder pass = new StringBuilder(editText_pass.getText());
                    pass = pass.deleteCharAt(pass.length() - 1);
                    editText_pass.setText(pass.toString());
                }
                break;
            case R.id.button_ok_1:
                // This is an exact, untrimmed comparison with ConfirmedPassword.
                if (editText_pass.getText().toString().equals(
                        FragmentPass2.getConfirmedPassword("ConfirmedPassword", this))) {
                    unlocked();
                } else {
                    Toast.makeText(this, "Wrong Password!", Toast.LENGTH_SHORT).show();
                    // A wrong entry is cleared so the next try starts empty.
                    editText_pass.setText("");
                }
                break;
            case R.id.button_previous:
                leave();
                break;
            case R.id.lock_forgot:
                startActivity(new Intent(this, ForgotPassword.class));
                break;
            default:
                // Only the digit keys reach this point. Each must be a Button whose label is the
                // digit, because the label is what gets appended.
                editText_pass.setText(editText_pass.getText() + ((Button) v).getText().toString());
                break;
        }
    }

    /** Right password: the locked app shows again, or MainActivity opens on the app's own launch. */
    void unlocked() {
        // Only a launch from PasswordSetting opens MainActivity. Otherwise finishing uncovers the
        // locked app.
        if (getIntent().getBooleanExtra("OpenMain", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed like previous, to the home screen.
        leave();
    }

    /**
     * Goes to the home screen, never back into the locked app: the service has already marked
     * this app's own window authenticated, so the locked app would show unchecked.
     */
    void leave() {
        goHome(this);
    }

    /**
     * The lock screen finishes after starting home, so it does not stay in the back stack.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
