/*
 * Robolectric tests for the lock screens: the password keypad, the pattern grid, switching lock
 * type in password settings, and the launcher's first screen. setUp stores "1234" as
 * ConfirmedPassword, turns accessibility on and locks MAIL through lockApp, which LockServiceTest
 * reuses. lockOfMail sends a window-change event for MAIL through a new AppLockLockService and
 * returns the activity it started. type and draw feed taps and touch gestures into the built
 * screens.
 */
package com.zennolix.passwordset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;
import com.soldaro.applock.mainlibs.ChooseLockPattern;
import com.soldaro.applock.mainlibs.ChooseLockPattern2;
import com.soldaro.applock.mainlibs.LockService;
import com.soldaro.applock.mainlibs.PatternGridView;

import info.androidhive.materialdesign.activity.DataBaseAdapter;
import info.androidhive.materialdesign.activity.LocalHosts;
import info.androidhive.materialdesign.activity.MainActivity;
import info.androidhive.materialdesign.activity.PasswordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    static final String MAIL = "com.example.mail";
    Application app;

    @Before
    public void setUp() {
        LocalHosts.useNone();
        app = RuntimeEnvironment.getApplication();
        LockService.isAuthenticated = false;
        AppLockLockService.mPackageName = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ConfirmedPassword", "1234").commit();
        AppLockLockService.setAccessibility("Accessibility", "ON", app);
        lockApp(app, "Mail", MAIL);
    }

    /** Locks an installed app whose launcher icon is an adaptive icon, as most apps have since SDK 26. */
    public static void lockApp(Application app, String name, String packageName) {
        // A database row marks the app as locked, and the installed package supplies the label and
        // icon that the lock screen reads.
        new DataBaseAdapter(app).insertApp(name, packageName, 1);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = name;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A blue background plus a 108 × 108 foreground bitmap.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888))));
    }

    /** The mail app comes to the front: the lock screen the service starts. */
    Intent lockOfMail() {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(MAIL);
        // Both the package and the class name of the window are set on the event.
        event.setClassName(MAIL + ".Inbox");
        Robolectric.setupService(AppLockLockService.class).onAccessibilityEvent(event);
        return shadowOf(app).getNextStartedActivity();
    }

    static void type(Activity a, int... keys) {
        for (int key : keys) {
            a.findViewById(key).performClick();
        }
    }

    static void draw(Activity a, int... dots) {
        PatternGridView grid = (PatternGridView) a.findViewById(R.id.pattern_grid);
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Dots 0–8 run row by row on a 3 × 3 grid: column d % 3, row d / 3, taken at the cell
            // centre. Dot 5 on a 300 px wide grid gives x = (2 + 0.5) × 300 / 3 = 250.
            x = (dots[i] % 3 + 0.5f) * grid.getWidth() / 3;
            y = (dots[i] / 3 + 0.5f) * grid.getHeight() / 3;
            // The first dot is ACTION_DOWN and the rest ACTION_MOVE; x and y outlive the loop so
            // that ACTION_UP lands on the last dot.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void lockedAppAsksForThePassword() {
        Intent lock = lockOfMail();
        assertEquals(LockLoginScreen.class.getName(), lock.getComponent().getClassName());
        LockLoginScreen screen = Robolectric.buildActivity(LockLoginScreen.class, lock).setup().get();
        assertEquals("Mail", ((TextView) screen.findViewById(R.id.lock_app_name)).getText().toString());
        // The adaptive icon is drawn at its own size, 108 less the 1/6 inset on each side.
        ImageView icon = (ImageView) screen.findViewById(R.id.lock_app_icon);
        assertEquals(72, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // "11" is wrong: the screen stays open and shows a toast.
        type(screen, R.id.button_one, R.id.button_one, R.id.button_ok_1);
        assertFalse(screen.isFinishing());
        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        // "1234" matches ConfirmedPassword and finishes the screen.
        type(screen, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four, R.id.button_ok_1);
        assertTrue(screen.isFinishing());

        // The same lock intent again; Back goes to the home screen and finishes.
        LockLoginScreen again = Robolectric.buildActivity(LockLoginScreen.class, lock).setup().get();
        again.onBackPressed();
        assertTrue(shadowOf(again).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    MainActivity passwordSettings() {
        MainActivity.setPrefs("AdFreeList", "5", app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.displayView(3);
        // Idles so the fragment shown by displayView is in place before its views are looked up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the lock icon or its text, picks a lock type in the dialog: the screen that opens. */
    static String choose(MainActivity main, int view, int type) {
        main.findViewById(view).performClick();
        // clickOnItem takes the dialog item index; the tests use 1 for pattern and 0 for password.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
        // Throws if the choice started no activity.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lockTypeChosenByIconOrTextLeavesTheSameState() {
        MainActivity main = passwordSettings();
        // Both orders are run, so icon and text must reach the same state whichever is used first.
        int[][] orders = {{R.id.lock_type, R.id.lock_type_text}, {R.id.lock_type_text, R.id.lock_type}};
        for (int[] views : orders) {
            // Item 1 opens ChangePassword and records "Pattern" in both the label and the
            // preference.
            assertEquals(ChangePassword.class.getName(), choose(main, views[0], 1));
            assertEquals("Pattern", PasswordFragment.tv1.getText().toString());
            assertEquals("Pattern", PasswordFragment.getDefaultsPass("LockScreenStatus", app));
            // Back to password: the pattern is confirmed first.
            assertEquals(ChooseLockPattern.class.getName(), choose(main, views[1], 0));
        }
    }

    @Test
    public void patternSetInPasswordSettingsLocksTheApp() {
        SharedPreferences mySet = app.getSharedPreferences("MySet", 0);
        // "PassPat" is stored before the screen is built; the test then expects tv1 to open the
        // pattern chooser.
        mySet.edit().putString("PassPat", "1").commit();
        MainActivity main = passwordSettings();
        PasswordFragment.tv1.performClick();
        Intent set = shadowOf(main).getNextStartedActivity();
        ChooseLockPattern chooser = Robolectric.buildActivity(ChooseLockPattern.class, set).setup().get();
        // Drawn twice, to enter and to confirm: top-left, centre, bottom-right, middle-right.
        draw(chooser, 0, 4, 8, 5);
        draw(chooser, 0, 4, 8, 5);
        assertTrue(chooser.isFinishing());

        Intent lock = lockOfMail();
        // With a pattern set, the lock of MAIL is now the pattern screen.
        assertEquals(ChooseLockPattern2.class.getName(), lock.getComponent().getClassName());
        ChooseLockPattern2 screen = Robolectric.buildActivity(ChooseLockPattern2.class, lock).setup().get();
        // The top row is not the saved pattern, so the screen stays open.
        draw(screen, 0, 1, 2);
        assertFalse(screen.isFinishing());
        draw(screen, 0, 4, 8, 5);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void launchAfterFirstRunAsksForThePassword() {
        // With ConfirmedPassword set in setUp, launching opens the login screen, and the correct
        // password leads to MainActivity.
        PasswordSetting launcher = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        Intent lock = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LockLoginScreen.class.getName(), lock.getComponent().getClassName());
        LockLoginScreen screen = Robolectric.buildActivity(LockLoginScreen.class, lock).setup().get();
        type(screen, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four, R.id.button_ok_1);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
