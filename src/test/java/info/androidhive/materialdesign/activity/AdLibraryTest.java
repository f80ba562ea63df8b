package info.androidhive.materialdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rentania.applock.R;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.FullAddScreen;
import com.sm.fullAds.FullAdsBridge;
import com.sm.fullAds.FullScreenAdvertisment;
import com.zennolix.passwordset.PasswordSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.StandIns;

// A tall screen, so that every drawer row is laid out and can be tapped.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AdLibraryTest {

    private static final int[] AD_ROWS = {3, 4, 6, 9, 10};
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        base = StandIns.start();
        LocalHosts.use(base);
        // The ad library keeps its state in statics: each test starts it afresh, as a new process would.
        SMAdsConfig.smAdsConfig = null;
        CurrentConfiguration.FullAdsPrefrence = null;
        FullAdsBridge.fullAdsCounter = 0;
        FullAdsBridge.isFullAdsInPRocess = false;
        FullScreenAdvertisment.fullAdsBitmap = null;
        // Later set as the ANDROID_ID and handed to the ad-free preference.
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void tearDown() {
        // Stops the servers that setUp started.
        StandIns.stop();
    }

    @Test
    public void bannerShowsTheHouseAd() throws Exception {
        MainActivity activity = launch();
        // The banner is found through the parent of the static AppFragment.listView, so the app
        // fragment must already be on screen when launch returns; its first child is the ad
        // WebView.
        ViewGroup banner = (ViewGroup) ((View) AppFragment.listView.getParent()).findViewById(R.id.smadview);
        final WebView web = (WebView) banner.getChildAt(0);
        // The WebView only becomes visible once an ad has been loaded into it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return web.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
                .contains(base + "/smads/houseads/housead.png"));
    }

    // The configuration server's policy puts 102 and 107 before the house ad: their SDK stand-ins
    // report no fill, so each repeat goes on to 103. The first finds no house ad yet and fetches
    // one; the second shows it.
    @Test
    public void drawerRowsCountToTheRepeatWhichShowsTheHouseAd() throws Exception {
        MainActivity activity = launch();
        for (int row : AD_ROWS) {
            tapDrawerRow(activity, row);
        }
        // Waits until the house-ad bitmap has been fetched and no full-ad request is still
        // running, so that the second pass can show it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return FullScreenAdvertisment.fullAdsBitmap != null && !FullAdsBridge.isFullAdsInPRocess;
            }
        });
        // The first pass must not have started FullAddScreen; this call also empties the queue of
        // earlier starts.
        assertNull(nextFullAddScreen(activity));
        for (int row : AD_ROWS) {
            // Checked before each tap, so the ad screen may only appear after the last tap of the
            // second pass.
            assertNull(nextFullAddScreen(activity));
            tapDrawerRow(activity, row);
        }
        Intent shown = nextFullAddScreen(activity);
        FullAddScreen screen = Robolectric.buildActivity(FullAddScreen.class, shown).setup().get();
        ImageView image = (ImageView) screen.findViewById(com.sm.lib.R.id.fulladdimageView);
        // The image shown must be the fetched bitmap, which is 32 pixels wide.
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void adFreeHidesTheBannerAndSkipsFullScreenAds() throws Exception {
        // A stored count of "5" marks the app ad-free before it launches.
        MainActivity.setPrefs("AdFreeList", "5", app);
        MainActivity activity = launch();
        View banner = ((View) AppFragment.listView.getParent()).findViewById(R.id.smadview);
        assertEquals(View.GONE, banner.getVisibility());
        for (int row : AD_ROWS) {
            tapDrawerRow(activity, row);
        }
        // A counter that stays 0 shows that no tap counted toward a full-screen ad.
        assertEquals(0, FullAdsBridge.fullAdsCounter);
    }

    @Test
    public void newerServerPolicyIsLoadedAndKept() throws Exception {
        launch();
        InputStream in = getClass().getResourceAsStream("/stubs/smads-policy.json");
        // The "\\A" delimiter makes Scanner return the whole stream as one token; removing each
        // newline and the indent after it gives the compact form that getAdPolicy is expected to
        // hold.
        String served = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("\n\\s*", "");
        assertEquals(served, SMAdsConfig.getAdPolicy(app));
        // The second full-ad preference of the served policy is 107.
        assertEquals(107, CurrentConfiguration.FullAdsPrefrence[1]);
    }

    /** Starts the launcher, which sets up the ad library, waits for the server's policy, then opens MainActivity. */
    private MainActivity launch() throws Exception {
        // The launcher screen is only set up and not kept; launch needs only what it does to the
        // ad library.
        Robolectric.buildActivity(PasswordSetting.class).setup();
        // Waiting for 102 makes sure the policy from the server has arrived, not just some earlier
        // value.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return CurrentConfiguration.FullAdsPrefrence != null
                        && CurrentConfiguration.FullAdsPrefrence[0] == 102;
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the new activity posted while it was created.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void tapDrawerRow(MainActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // findViewByPosition returns null for a row that is not laid out, which would make the
        // next line throw.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The tap lands at the centre of the row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time go through the touch handling of the
        // RecyclerView, so item touch listeners see a tap, which performClick would not give them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private Intent nextFullAddScreen(MainActivity activity) {
        Intent next;
        // Pops started intents, newest first, until one is for FullAddScreen; any others are
        // thrown away, and null means the queue is empty.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (FullAddScreen.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, about ten seconds. The sleep lets background threads
        // progress, and the idle runs what they posted.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more, so a timeout fails as an assertion and not silently.
        assertTrue(condition.call());
    }
}
