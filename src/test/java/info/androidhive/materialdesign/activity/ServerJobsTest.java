package info.androidhive.materialdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.DrawableInflater;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;
import com.zennolix.appinstall.ApListDataBase;
import com.zennolix.passwordset.FragmentThree;
import com.zennolix.passwordset.PasswordSetting1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.AppServer;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Set when each test instance is made.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // All server settings point at the base URL that StandIns.start returns.
        LocalHosts.use(StandIns.start());
        // An activity's Resources here load framework drawables named by class through the system
        // class loader, which holds android-all outside the sandbox: a ProgressDialog's spinner then
        // fails to inflate. Give the inflater the sandbox's class.
        String spinner = "com.android.internal.graphics.drawable.AnimationScaleListDrawable";
        Map<String, Object> inflaters = ReflectionHelpers.getStaticField(DrawableInflater.class, "CONSTRUCTOR_MAP");
        // Class.forName resolves the name through the loader of this test class, which is the
        // sandbox's; its no-argument constructor goes into the static map under the same name.
        inflaters.put(spinner, Class.forName(spinner).getConstructor());
    }

    @After
    public void tearDown() {
        StandIns.stop();
    }

    /** A fresh install (from a referral link, if any) on a phone with this id and email; its launch registers it. */
    MainActivity install(String androidId, String email, String referrer) throws Exception {
        // Clearing the preferences, Registration among them, makes each install look fresh, so
        // launch waits for a new registration.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        if (referrer != null) {
            // The referral broadcast is sent before the new id is set, so the referral belongs to
            // this install.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
            ShadowLooper.idleMainLooper();
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        FragmentThree.setPrefs("Email", email, app);
        return launch();
    }

    MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // "200" under Registration marks a successful registration reply.
                return MainActivity.getPrefs("Registration", app).equals("200");
            }
        });
        return activity;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more, so a timeout fails as an assertion.
        assertTrue(done.call());
    }

    @Test
    public void launchRegistersTheUserOnce() throws Exception {
        // A model name whose Base64 holds a '+', which the query must carry escaped.
        ShadowBuild.setModel("Moto\u2122 G");
        install("id-a", "a@mail.test", null);
        // A second launch with the same preferences must not register again. Since Registration
        // already reads "200" it returns at once, and the 300 ms sleep gives any extra request
        // time to reach the server before the count.
        launch();
        Thread.sleep(300);
        assertEquals(1, AppServer.users.size());
        assertEquals("a@mail.test", AppServer.users.get(0).email);
        assertEquals("id-a", AppServer.users.get(0).androidId);
        assertEquals("Moto\u2122 G", AppServer.users.get(0).model);
    }

    @Test
    public void fiveReferredFriendsShowInStatusAndMakeTheAppAdFree() throws Exception {
        MainActivity a = install("id-a", "a@mail.test", null);
        // Row 1 opens the remove-ads dialog; Share and then next start a chooser whose
        // EXTRA_INTENT carries the share text.
        a.displayView(1);
        MainActivity.dialog_share.performClick();
        MainActivity.dialog_share_next.performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // "&referrer=" is 10 characters long, so the referrer is all the text after it.
        String referrer = text.substring(text.indexOf("&referrer=") + 10);
        for (int i = 1; i <= 5; i++) {
            // Five installs, each with its own id and email and the same referrer.
            install("id-" + i, "friend" + i + "@mail.test", referrer);
            // After two friends the status must show 2 and ask for 3 more, which is five minus
            // two.
            if (i == 2) {
                showStatus("2");
                assertEquals("Share with 3 more friends to remove ads.", MainActivity.below_congrats.getText().toString());
            }
        }
        // With five friends the list has five groups, the congratulation shows, and a new launch
        // hides the fab.
        showStatus("5");
        assertEquals(5, MainActivity.ExpAdapter.getGroupCount());
        assertEquals("Congratulations!", MainActivity.congrats.getText().toString());
        assertEquals(View.GONE, launch().findViewById(R.id.fab).getVisibility());
    }

    /** The referring user opens Remove ads -> Share -> Status, which finds this many friends. */
    void showStatus(final String friends) throws Exception {
        // Reinstalls as the referring user, which clears the preferences, before the status is
        // requested.
        MainActivity a = install("id-a", "a@mail.test", null);
        a.displayView(1);
        MainActivity.dialog_share.performClick();
        MainActivity.dialog_status_next.performClick();
        // Waits until AdFreeList holds the expected count as a string.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.getPrefs("AdFreeList", app).equals(friends);
            }
        });
    }

    @Test
    public void failedStatusRequestKeepsTheFriendCount() throws Exception {
        MainActivity a = install("id-a", "a@mail.test", null);
        // Stores a count of 3, then sends every URL to the dead port so that the status request
        // fails.
        MainActivity.setPrefs("AdFreeList", "3", app);
        LocalHosts.useNone();
        a.displayView(1);
        MainActivity.dialog_share.performClick();
        MainActivity.dialog_status_next.performClick();
        // Waits for the status dialog to close after the failure.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !MainActivity.statusDialog.isShowing();
            }
        });
        // The failure must leave the stored count at 3 and show the network toast.
        assertEquals("3", MainActivity.getPrefs("AdFreeList", app));
        assertEquals("Something going wrong! Please Check your Network Connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newEmailIsKeptByTheServerAndShownInTheDrawer() throws Exception {
        MainActivity a = install("id-a", "a@mail.test", null);
        // Row 8 holds the change-email field and button.
        a.displayView(8);
        MainActivity.changed_email.setText("new@mail.test");
        MainActivity.button_change_mail.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return FragmentThree.getPrefs("Email", app).equals("new@mail.test");
            }
        });
        // Both the user record on the server and the drawer header must show the new address.
        assertEquals("new@mail.test", AppServer.users.get(0).email);
        assertEquals("new@mail.test", ((TextView) a.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void badEmailIsRefusedBeforeAnyCall() throws Exception {
        // An invalid address must give a toast while ChangeMail stays "No One".
        MainActivity a = install("id-a", "a@mail.test", null);
        a.displayView(8);
        MainActivity.changed_email.setText("not-an-email");
        MainActivity.button_change_mail.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Enter Valid E-Mail", ShadowToast.getTextOfLatestToast());
        assertEquals("No One", MainActivity.getPrefs("ChangeMail", app));
    }

    @Test
    public void mailedResetCodeOpensThePasswordSetup() throws Exception {
        // An email is stored, and ForgotPassword mails its reset code to that address.
        FragmentThree.setPrefs("Email", "a@mail.test", app);
        ForgotPassword f = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        f.findViewById(R.id.submit_email).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // "200" under ReadLine marks that the server accepted the mail request.
                return MainActivity.getPrefs("ReadLine", app).equals("200");
            }
        });
        AppServer.Mail mail = AppServer.mails.get(0);
        assertEquals("a@mail.test", mail.to);
        // Typing the mailed text as the code must start PasswordSetting1.
        ForgotPassword.code.setText(mail.text);
        ForgotPassword.submit_code.performClick();
        assertEquals(PasswordSetting1.class.getName(),
                shadowOf(f).getNextStartedActivity().getComponent().getClassName());

        // The used code is replaced by none that was mailed, not by a fixed word.
        f = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // A new screen given this word must start nothing.
        ForgotPassword.code.setText("Orlin");
        ForgotPassword.submit_code.performClick();
        assertEquals(null, shadowOf(f).getNextStartedActivity());
    }

    @Test
    public void checkMarksOfInstallOffersLeaveTheirStatus() {
        ApListDataBase adb = new ApListDataBase(app);
        adb.addAppList("Sample Weather", "org.sample.weather", "url", "icon", "5", "30", "Installed");
        // updateCheck marks the named offer; a name with no row changes nothing.
        adb.updateCheck("Sample Weather");
        adb.updateCheck("No Such App");
        assertEquals(Arrays.asList(1), adb.getChecked());
        // Only the checked offer's package is listed as selected.
        assertEquals(Arrays.asList("org.sample.weather"), adb.getSelectedApps());
        // Clearing the check must leave the offer's installed points at "30".
        adb.updateCheckFalse("Sample Weather");
        assertEquals(Arrays.asList(0), adb.getChecked());
        assertEquals(Arrays.asList("30"), adb.getInstalledPoints());
    }

    @Test
    public void installOffersOpenedFirstAfterARestartShowTheirPointsAndAnInstallCounts() throws Exception {
        // Registers first, so that launch finds Registration already at "200".
        install("id-a", "a@mail.test", null);
        // The first run was in an earlier process: its static launcher package list is gone.
        MainActivity.first_time_packages = null;
        MainActivity a = launch();
        a.displayView(1);
        // dialog_pay opens the install offers; waits until AppFound reads "Inserted" and the
        // loading dialog has closed.
        MainActivity.dialog_pay.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.getPrefs("AppFound", app).equals("Inserted") && !MainActivity.install_dialog.isShowing();
            }
        });
        // Three offers; row 1 is Sample Weather at 30 points, built by the adapter with a null
        // convertView.
        assertEquals(3, MainActivity.list.getAdapter().getCount());
        final View row = MainActivity.list.getAdapter().getView(1, null, MainActivity.list);
        assertEquals("Sample Weather", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("30  Points", ((TextView) row.findViewById(R.id.points)).getText().toString());
        // The icon arrives later, so it is polled for.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) row.findViewById(R.id.app_icon)).getDrawable() != null;
            }
        });

        // PACKAGE_ADDED for the offer's package, followed by opening the offers again, must bring
        // TotalPoints to "30".
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.sample.weather")));
        ShadowLooper.idleMainLooper();
        a.displayView(1);
        MainActivity.dialog_pay.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.getPrefs("TotalPoints", app).equals("30");
            }
        });
    }
}
