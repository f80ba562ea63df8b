package info.androidhive.materialdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.rentania.applock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        LocalHosts.useNone();
    }

    @Test
    public void startsWithDrawerAndTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawerList);
        assertEquals(11, drawer.getAdapter().getItemCount());
        assertNotNull(activity.findViewById(R.id.tabs));
    }
}
