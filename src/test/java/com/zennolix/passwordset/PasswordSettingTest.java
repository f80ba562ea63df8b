/*
 * Drives the two password screens through Robolectric by tapping their keypad buttons, then checks
 * toasts, stored preferences and the next started activity. The first test is the setup started
 * from the launcher. It must refuse a code that is too short, a confirmation that differs and a
 * bad email, and then end on MainActivity. The second test reaches the change screen from the
 * drawer of the main screen and sets a new code. Each OK press runs the main looper through enter
 * and click, so queued work finishes before the asserts.
 */
package com.zennolix.passwordset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.rentania.applock.R;

import info.androidhive.materialdesign.activity.LocalHosts;
import info.androidhive.materialdesign.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordSettingTest {

    /**
     * Indexed by digit value, so DIGITS[c - '0'] maps '7' to R.id.button_seven; the order must
     * stay zero to nine.
     */
    private static final int[] DIGITS = {R.id.button_zero, R.id.button_one, R.id.button_two,
            R.id.button_three, R.id.button_four, R.id.button_five, R.id.button_six,
            R.id.button_seven, R.id.button_eight, R.id.button_nine};

    @Before
    public void setUp() {
        // Every server URL points at a local port with no listener, so no request made during
        // setup leaves the machine.
        LocalHosts.useNone();
        // Gives ANDROID_ID a known value for any code that reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-id");
    }

    /** Types the digits, then presses OK. */
    private static void enter(Activity activity, String digits) {
        // Only digit characters work here: any other character gives an index outside 0..9 and
        // throws ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) {
            activity.findViewById(DIGITS[c - '0']).performClick();
        }
        // The digit taps are not idled; only the final OK runs the looper.
        click(activity, R.id.button_ok_1);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs posted work, such as toasts and fragment changes, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunFromLauncherRefusesBadInputAndEndsOnMainActivity() {
        // Builds the same intent a launcher sends, with action MAIN and category LAUNCHER.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), PasswordSetting.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PasswordSetting activity = Robolectric.buildActivity(PasswordSetting.class, launch)
                .setup().get();

        // Two digits are fewer than the minimum of three, so OK must be refused with a toast.
        enter(activity, "12");
        assertEquals("Password can not be less than 3 digits", ShadowToast.getTextOfLatestToast());
        // Each delete removes one typed digit, so two of them clear "12" before the real code goes
        // in.
        click(activity, R.id.button_delete);
        click(activity, R.id.button_delete);
        // "1230" is the first entry, and the next OK checks a second entry against it.
        enter(activity, "1230");

        // "1231" differs only in its last digit, which is enough for the confirmation to be
        // refused.
        enter(activity, "1231");
        assertEquals("Password doesn't match!", ShadowToast.getTextOfLatestToast());
        // The refused digits stay in the field: deleting the last one and typing 0 turns 1231 into
        // 1230, which matches.
        click(activity, R.id.button_delete);
        enter(activity, "0");

        EditText email = (EditText) activity.findViewById(R.id.editText_email);
        email.setText("not-an-email");
        click(activity, R.id.button_email_ok);
        assertEquals("Enter Valid E-Mail", ShadowToast.getTextOfLatestToast());
        // The refused address must not be stored, so the getter still answers "No One".
        assertEquals("No One", FragmentThree.getPrefs("Email", activity));
        email.setText("user@example.com");
        click(activity, R.id.button_email_ok);

        assertEquals("1230", FragmentTwo.getConfirmedPassword("ConfirmedPassword", activity));
        // The code itself must never appear in a toast.
        assertFalse(ShadowToast.showedToast("1230"));
        assertEquals("user@example.com", FragmentThree.getPrefs("Email", activity));
        // A finished setup starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerRowThreeChangesThePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stores a current code first, as if setup had already run.
        FragmentTwo.setConfirmedPassword("ConfirmedPassword", "1234", main);
        // Drawer row three holds the pass button, which must start PasswordSetting1.
        main.displayView(3);
        ShadowLooper.idleMainLooper();
        click(main, R.id.pass);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordSetting1.class.getName(), started.getComponent().getClassName());

        // Builds the change screen from the intent that MainActivity started, so any extras it
        // carries arrive as well.
        PasswordSetting1 change = Robolectric.buildActivity(PasswordSetting1.class, started)
                .setup().get();
        // The code is entered once and previous is pressed, then the code is entered twice more;
        // after all of this the stored code must be 5670 and the screen must be finishing.
        enter(change, "5670");
        click(change, R.id.button_previous);
        enter(change, "5670");
        enter(change, "5670");

        assertEquals("5670", FragmentTwo.getConfirmedPassword("ConfirmedPassword", change));
        assertFalse(ShadowToast.showedToast("5670"));
        assertTrue(change.isFinishing());
    }
}
