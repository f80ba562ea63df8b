/*
 * Robolectric tests that drive the ad library's public calls against local servers started in
 * setUp, with LocalHosts.use pointing the library at their address. Before and after each test,
 * newProcess clears the library's static singletons so no configuration or event handler carries
 * over from one test to the next. Background work is awaited by polling: idle sleeps briefly and
 * then drains the main looper, and each wait loop stops after 200 rounds before asserting. Events
 * the library reports are read back from EventsServer and compared as an ordered list.
 */
package com.sm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavex.moreapps.MoreAppsListView;
import com.sm.banner.SMBannerAdsView;
import com.sm.exitads.ExitAdsData;
import com.sm.exitads.ExitAdsListner;
import com.sm.fullAds.FullAdsBridge;
import com.sm.fullAds.FullAdsTestActivity;
import com.sm.lib.R;

import info.androidhive.materialdesign.activity.LocalHosts;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.EventsServer;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryCallsTest {

    /**
     * Root URL returned by StandIns.start(); the web-view test builds the page URL it loads from
     * it.
     */
    private String base;
    private Activity app;

    @Before
    public void setUp() throws Exception {
        // The servers start first, so an address exists before LocalHosts is pointed at it and
        // before any library call can go out.
        base = StandIns.start();
        LocalHosts.use(base);
        // The reset runs before the activity is built, so nothing the activity triggers can see a
        // previous test's singletons.
        newProcess();
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Statics are cleared while the servers are still up, and the servers stop last.
        newProcess();
        StandIns.stop();
    }

    /** The library's singletons start afresh, as in a new process. */
    private static void newProcess() {
        // Clears the static instances the library keeps, so each test begins with none left over
        // from the last.
        SMAdsConfig.smAdsConfig = null;
        SMAdsConfig.setEventDebug(true);
        SMEventHandling.smEventHandling = null;
    }

    /** Lets background tasks run and post their results to the main looper. */
    static void idle() throws InterruptedException {
        // idleMainLooper runs only tasks already queued, so the 50 ms sleep gives worker threads
        // time to post their results first.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(String... events) throws InterruptedException {
        // Polls up to 200 rounds, about 10 s of sleeps, until the recorded events equal the
        // expected list exactly. Order and count both matter, so an extra or repeated event also
        // fails the final assert, which shows the difference.
        for (int n = 0; n < 200 && !EventsServer.events().equals(Arrays.asList(events)); n++) {
            idle();
        }
        assertEquals(Arrays.asList(events), EventsServer.events());
    }

    @Test
    public void moreAppsListsServedAppsButInstalledOnes() throws Exception {
        // The package is registered as installed; the expected titles below leave out the app with
        // this package.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.blockpuzzle";
        shadowOf(app.getPackageManager()).installPackage(installed);
        new FullAdsBridge().showMoreApps(app);
        // showMoreApps only records a started intent, so the activity is built from that intent to
        // run its lifecycle.
        MoreAppsListView more = Robolectric.buildActivity(MoreAppsListView.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = (ListView) more.findViewById(R.id.list);
        // The adapter is set only after the list arrives from the server, so the test waits for
        // it.
        for (int n = 0; n < 200 && list.getAdapter() == null; n++) {
            idle();
        }
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing no recycled view makes each getView call inflate a fresh row, which is kept
            // for the icon and click checks.
            rows.add(list.getAdapter().getView(i, null, list));
            titles.add(((TextView) rows.get(i).findViewById(com.rentania.applock.R.id.moreapp_row_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Quick Notes", "Weather Now", "Phone Cleaner"), titles);
        View row = rows.get(1);
        assertEquals("Today's weather & the week ahead.", ((TextView) row.findViewById(com.rentania.applock.R.id.moreapp_row_desc)).getText().toString());
        // the icon comes in off the UI thread in place of the placeholder
        ImageView icon = (ImageView) row.findViewById(com.rentania.applock.R.id.moreapp_row_image);
        // The bitmaps are compared by reference: the loop waits until the row's drawable holds a
        // bitmap other than the placeholder resource's.
        Bitmap placeholder = ((BitmapDrawable) more.getResources().getDrawable(R.drawable.defalutapp)).getBitmap();
        for (int n = 0; n < 200 && ((BitmapDrawable) icon.getDrawable()).getBitmap() == placeholder; n++) {
            idle();
        }
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap() != placeholder);
        // Position 1 is the second row, "Weather Now"; the click is expected to open the market
        // page for that app's package.
        list.performItemClick(row, 1, 1);
        assertEquals("market://details?id=com.example.weathernow", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsOpensOnTheFifthLaunchAfterTwoDays() throws Exception {
        // First launch is backdated three days (3 × 24 × 60 × 60 × 1000 = 259,200,000 ms), past
        // the two-day limit, so only the launch count decides.
        app.getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L).commit();
        // Four launches open nothing; the fifth call below opens the rating screen.
        for (int i = 0; i < 4; i++) {
            AppRater.app_launched(app);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        AppRater.app_launched(app);
        RateUS rateUS = Robolectric.buildActivity(RateUS.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("If you like App Lock please rate it", ((TextView) rateUS.findViewById(R.id.textView1)).getText().toString());
        rateUS.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.rentania.applock", shadowOf(rateUS).getNextStartedActivity().getDataString());
        assertTrue(rateUS.isFinishing());
        // The rate click is expected to report INSTALL and then RateAppClick, in that order.
        waitFor("INSTALL", "RateAppClick");
        // After the user has rated, a further launch starts no activity.
        AppRater.app_launched(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exitDialogShowsTheHandedAppsAndCallsBack() throws Exception {
        ArrayList<ExitAdsData> apps = new ArrayList<ExitAdsData>();
        ExitAdsData notes = new ExitAdsData();
        notes.icon = app.getResources().getDrawable(R.drawable.icon);
        notes.URL = "com.example.quicknotes";
        apps.add(notes);
        final String[] clicked = new String[1];
        SMAdsConfig.showExitDialog(app, apps, new ExitAdsListner() {
            public void clickExit() {
                clicked[0] = "exit";
            }

            public void clickCancel() {
                clicked[0] = "cancel";
            }
        });
        // Runs anything posted to the main looper before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(R.id.gridviewexitapps);
        // Only one app was handed in, yet nine cells are expected, and the last cell (index 8)
        // must carry an icon, so the grid holds more than the handed list.
        assertEquals(9, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // assertSame checks that the first cell shows the very drawable object that was handed in.
        assertSame(notes.icon, ((ImageView) first.findViewById(R.id.icon)).getDrawable());
        assertTrue(((ExitAdsData) grid.getAdapter().getItem(8)).icon != null);
        // The click builds a market URI from the URL field, so that field holds a package name.
        grid.performItemClick(first, 0, 0);
        assertEquals("market://details?id=com.example.quicknotes", shadowOf(app).getNextStartedActivity().getDataString());
        // The exit button must call clickExit and also dismiss the dialog.
        dialog.findViewById(R.id.exit).performClick();
        assertEquals("exit", clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackStartsAMailToTheGivenAddress() {
        // The started intent names an explicit component class and carries the address as its
        // data.
        SMAdsConfig.feedback(app, "App Lock", "mailto:support@example.com");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        assertEquals("mailto:support@example.com", mail.getDataString());
        // Only the start of the subject is fixed: "Feedback ", the app name, then " [".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback App Lock ["));
    }

    @Test
    public void testScreenSendsInstallThenOpenOnTheNextLaunch() throws Exception {
        // On a first run, building the test activity is expected to report INSTALL.
        FullAdsTestActivity first = Robolectric.buildActivity(FullAdsTestActivity.class).setup().get();
        waitFor("INSTALL");
        // Waits until a "Value" string is stored in the SMTracking preferences. Preferences
        // survive newProcess, which clears only statics.
        for (int n = 0; n < 200 && first.getSharedPreferences("SMTracking", 0).getString("Value", null) == null; n++) {
            idle();
        }
        // The first child of the content root is the screen's own layout, and its first child is
        // the view tapped, which should open RateUS.
        ViewGroup screen = (ViewGroup) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(0).performClick();
        assertEquals(RateUS.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Only statics are reset; the stored preferences remain, so the second launch adds OPEN
        // after INSTALL.
        newProcess();
        Robolectric.buildActivity(FullAdsTestActivity.class).setup();
        waitFor("INSTALL", "OPEN");
    }

    @Test
    public void fullAdGoesToTheNextNetworkWhenAdMobHasNoUnitId() throws Exception {
        // With no AdMob full-screen id and one repeat, the bridge is expected to move through the
        // preference list. The end state checked is an interstitialAd set and isFullAdsInPRocess
        // false.
        CurrentConfiguration.AdMobFullID = null;
        CurrentConfiguration.FullAdsRepeat = 1;
        CurrentConfiguration.FullAdsPrefrence = new int[] {102, 107};
        FullAdsBridge bridge = new FullAdsBridge();
        bridge.showFullScreenAds(app);
        ShadowLooper.idleMainLooper();
        // CurrentConfiguration fields are static and outlive this test, so this one is reset
        // before the asserts, which can throw.
        CurrentConfiguration.AdMobFullID = "";
        assertTrue(bridge.interstitialAd != null);
        assertFalse(FullAdsBridge.isFullAdsInPRocess);
    }

    @Test
    public void houseAdBannerStopsRefreshingOffTheWindowAndStartsAgainOnIt() throws Exception {
        // The preference is swapped only around the constructor, which reads it, and is restored
        // at once for other tests.
        int[] banners = CurrentConfiguration.BannerPrefrence;
        CurrentConfiguration.BannerPrefrence = new int[] {103};
        SMBannerAdsView banner = new SMBannerAdsView(app, app);
        CurrentConfiguration.BannerPrefrence = banners;
        // A short refresh value makes any refresh fall within the idle loops below.
        banner.setRefreshTime(20);
        WebView web = (WebView) banner.getChildAt(0);
        ViewGroup content = (ViewGroup) app.findViewById(android.R.id.content);
        // Attached and then detached, so the banner ends up off the window.
        content.addView(banner);
        content.removeView(banner);
        for (int n = 0; n < 10; n++) {
            idle();
        }
        // The web view is hidden by hand; if it is still hidden after ten more idle rounds, no
        // refresh ran while the banner was detached.
        web.setVisibility(View.GONE);
        for (int n = 0; n < 10; n++) {
            idle();
        }
        assertEquals(View.GONE, web.getVisibility());
        // Re-attaching should restart refreshing, which makes the web view visible again.
        content.addView(banner);
        for (int n = 0; n < 200 && web.getVisibility() == View.GONE; n++) {
            idle();
        }
        // Detached before the assert so that refreshing stops before the test ends.
        content.removeView(banner);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void webViewsShowTheUrlTheyAreHanded() {
        String url = base + "/ad/landing.html";
        com.sm.banner.WebViewActivity banner = Robolectric.buildActivity(com.sm.banner.WebViewActivity.class,
                new Intent(app, com.sm.banner.WebViewActivity.class).putExtra("urlToOpen", url)).setup().get();
        // This activity's web view is looked up by the fixed id 1003, not by a resource id.
        assertEquals(url, shadowOf((WebView) banner.findViewById(1003)).getLastLoadedUrl());
        com.dortavex.moreapps.WebViewActivity more = Robolectric.buildActivity(com.dortavex.moreapps.WebViewActivity.class,
                new Intent(app, com.dortavex.moreapps.WebViewActivity.class).putExtra("urlToOpen", url)).setup().get();
        assertEquals(url, shadowOf((WebView) more.findViewById(R.id.webView)).getLastLoadedUrl());
        // The button finishes the more-apps web activity.
        more.findViewById(R.id.button).performClick();
        assertTrue(more.isFinishing());
    }
}
