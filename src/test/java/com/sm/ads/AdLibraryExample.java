/*
 * A single Robolectric run that initialises the ad library with Config.SMID and then walks through
 * splash, exit dialog, rate prompt, more-apps list and feedback in turn, printing what each step
 * produced rather than asserting. The order matters: the splash step waits until the server's
 * policy, loaded after intilizeAdsConfig, has filled splashPrefrence. Each wait polls with
 * AdLibraryCallsTest.idle for at most 200 rounds. The library's statics are not reset here as they
 * are in AdLibraryCallsTest.
 */
package com.sm.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavex.moreapps.MoreAppsListView;
import com.sm.exitads.ExitAdsData;
import com.sm.exitads.ExitAdsListner;
import com.sm.fullAds.FullAdsBridge;
import com.sm.ownsplash.OwnSplash;

import info.androidhive.materialdesign.activity.Config;
import info.androidhive.materialdesign.activity.LocalHosts;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * An example of the ad library's calls that the app itself does not make, each called once from one
 * activity, as an app would, against the stand-in servers. Not run by plain `mvn test`; run it with
 * mvn -B test -Dtest=AdLibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryExample {

    @Test
    public void run() throws Exception {
        LocalHosts.use(stubs.StandIns.start());
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener ignores the load result; readiness is detected below by polling
        // splashPrefrence instead.
        SMAdsConfig.intilizeAdsConfig(app, Config.SMID, new AdsLoadingListner() {
            public void libLoaded(boolean isSuccess) {
            }
        }, SMAdsConfig.ADONTOP);
        // The loop treats 0 in the first slot as not yet set by the policy.
        for (int n = 0; n < 200 && CurrentConfiguration.splashPrefrence[0] == 0; n++) {
            AdLibraryCallsTest.idle(); // the server's policy names the splash network
        }

        // The splash call starts an activity, which is built from the recorded intent; the loop
        // then waits until that activity starts the next one.
        new FullAdsBridge().showSpalshAds(app, null);
        Intent splash = shadowOf(app).getNextStartedActivity();
        OwnSplash own = Robolectric.buildActivity(OwnSplash.class, splash).setup().get();
        Intent next = null;
        for (int n = 0; n < 200 && (next = shadowOf(own).getNextStartedActivity()) == null; n++) {
            AdLibraryCallsTest.idle();
        }
        // Prints the short class names of the splash screen and of the activity it moved on to.
        System.out.println("Splash: " + splash.getComponent().getShortClassName() + " -> " + next.getComponent().getShortClassName());

        ArrayList<ExitAdsData> apps = new ArrayList<ExitAdsData>();
        ExitAdsData notes = new ExitAdsData();
        notes.icon = app.getResources().getDrawable(com.sm.lib.R.drawable.icon);
        notes.URL = "com.example.quicknotes";
        apps.add(notes);
        SMAdsConfig.showExitDialog(app, apps, new ExitAdsListner() {
            public void clickExit() {
                System.out.println("Exit dialog: Exit pressed");
            }

            public void clickCancel() {
                System.out.println("Exit dialog: Cancel pressed");
            }
        });
        ShadowLooper.idleMainLooper();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) exit.findViewById(com.sm.lib.R.id.gridviewexitapps);
        // Prints the URL field of every grid item, including cells beyond the one app handed in.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("Exit grid " + i + ": " + ((ExitAdsData) grid.getAdapter().getItem(i)).URL);
        }
        // Pressing Exit closes the dialog, and the listener prints its line.
        exit.findViewById(com.sm.lib.R.id.exit).performClick();

        // One launch is counted; launch_count is read back from the "apprater" preferences, with 0
        // if it was never written.
        AppRater.app_launched(app);
        System.out.println("AppRater: launch " + app.getSharedPreferences("apprater", 0).getLong("launch_count", 0)
                + " counted, rating screen opened: " + (shadowOf(app).getNextStartedActivity() != null));

        new FullAdsBridge().showMoreApps(app);
        MoreAppsListView more = Robolectric.buildActivity(MoreAppsListView.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = (ListView) more.findViewById(com.sm.lib.R.id.list);
        for (int n = 0; n < 200 && list.getAdapter() == null; n++) {
            AdLibraryCallsTest.idle();
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh from the adapter, only to read its title.
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(com.rentania.applock.R.id.moreapp_row_title);
            System.out.println("More apps " + i + ": " + title.getText());
        }

        SMAdsConfig.feedback(app, "App Lock", "mailto:support@example.com");
        Intent mail = shadowOf(app).getNextStartedActivity();
        System.out.println("Feedback: " + mail.getDataString() + " to " + mail.getComponent().getClassName()
                + ", subject " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Stops the servers started at the top.
        stubs.StandIns.stop();
    }
}
