/*
 * Hosts three tabs, for app lock, screen light and rotation, in a ViewPager tied to a TabLayout,
 * and on creation opens the tab flagged in the dialog database. onCreateView opens four database
 * helpers and reads three flag lists from DataBaseDialog. For each list whose first value is 1, it
 * selects that page and calls remove on the dialog database. The checks run in order 0, 1, 2, so
 * when several flags are 1 the last one decides the page shown.
 */
package info.androidhive.materialdesign.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.applock.R;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment {

     public static TabLayout tabLayout;
     public static ViewPager viewPager;
     /**
      * getCount returns this value; it must stay in step with the three cases in getItem and
      * getPageTitle.
      */
     public static int int_items = 3 ;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View x =  inflater.inflate(R.layout.tab_layout,null);
        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);
        screenDb = new DataBaseScreen(getContext());
        db = new DataBaseAdapter(getContext());
        rotationDb = new DataBaseRotation(getContext());
        dialogDb = new DataBaseDialog(getContext());

        Log.i("Hello Bhai",""+list);
        ok_1 = dialogDb.getOk_1();
        ok_2 = dialogDb.getOk_2();
        ok_3 = dialogDb.getOk_3();
        // The adapter is set before setCurrentItem so that the pages exist when one is selected.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // An empty flag list makes get(0) throw; the catch then skips every check after it, so an
        // empty ok_1 means ok_2 and ok_3 are never read.
        try {
            if (ok_1.get(0) == 1) {
                Log.i("OK_1",""+ok_1);
                viewPager.setCurrentItem(0);
                dialogDb.remove();
            }

            if (ok_2.get(0) == 1) {
                Log.i("OK_2",""+ok_2);
                viewPager.setCurrentItem(1);
                dialogDb.remove();
            }

            if (ok_3.get(0) == 1) {
                Log.i("OK_3",""+ok_3);
                viewPager.setCurrentItem(2);
                dialogDb.remove();
            }
        }catch (Exception e){
            Log.i("Exception",""+e);
        }


        // post defers linking the tabs to the pager until the view's queued UI work has run.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });



        return x;

    }

    /**
     * Creates each page's fragment and title by position; any position other than 0, 1 or 2 gives
     * a null fragment and a null title.
     */
    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position){

                case 0:
                    fragment = new AppFragment();
                    break;

                case 1:
                    fragment = new ScreenFragment();
                    break;

                case 2:
                    fragment = new RotationFragment();
                    break;

            }

            return  fragment;
        }

        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position){
                case 0:
                    title = "AppLock";
                    break;
                case 1:
                    title = "Screen Light";
                    break;
                case 2:
                    title = "Rotation";
                    break;
            }

            return title;
        }
    }

    DataBaseAdapter db;
    DataBaseScreen screenDb;
    DataBaseRotation rotationDb;
    DataBaseDialog dialogDb;

    List<String> list = new ArrayList<String>();
    List<String> listscr = new ArrayList<String>();
    List<String> listrtn = new ArrayList<String>();

    /**
     * Hold the flags read from DataBaseDialog; only the first element of each is checked.
     */
    List<Integer> ok_1 = new ArrayList<>();
    List<Integer> ok_2 = new ArrayList<>();
    List<Integer> ok_3 = new ArrayList<>();

}
