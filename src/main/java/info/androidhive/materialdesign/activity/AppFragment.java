/*
 * Lists every launchable app on the device so the user can lock or unlock each one, and offers
 * buttons that open the time-lock and location-lock screens. onCreateView does all the work in one
 * pass. It asks the PackageManager for launcher activities, sorts them by label and skips one
 * hard-coded package name. It then pairs each label with its package name in an Applications
 * object and hands the list to ArrayAdapterApp. The adapter and ListView are kept in static
 * fields, so the last created view is the one they refer to.
 */
package info.androidhive.materialdesign.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentania.applock.R;
import com.sm.banner.SMBannerAdsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppFragment extends Fragment {

	Button location_lock, time_lock;
	public static ArrayAdapterApp adapter;
	public static ListView listView;
	ImageView addList;
	RelativeLayout relativeLayout;
	View rootView;
    List<String> applist1 ;
	List<String> packages ;
	List<Drawable> locks;
	List<Drawable> icons;
	List<Applications> data;
	List<String> appsList = new ArrayList<>();

	public AppFragment() {
		// Required empty public constructor
	}

	// Intialize the global array to contain the names of selected apps
    ArrayList<String> mSelectedItems = new ArrayList<>();

	// Define list of all array items
	List<String> mUnselectedItems = new ArrayList<>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
			if(isVisibleToUser)
			System.out.println("Inside App Fragment");
		else
			System.out.println("Inside App1 Fragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.applist_applock_show, container,
				false);

		SMBannerAdsView smadview = (SMBannerAdsView)rootView.findViewById(R.id.smadview);
		// The banner is hidden when either stored preference matches its exact string, "5" for
		// AdFreeList or "100" for TotalPoints; any other value, including a missing one, keeps the
		// ad visible.
		if(MainActivity.getPrefs("AdFreeList",getActivity().getApplicationContext()).
				equalsIgnoreCase("5") || MainActivity.getPrefs("TotalPoints",getActivity().getApplicationContext()).
				equalsIgnoreCase("100")){
			smadview.setVisibility(View.GONE);
		}

		location_lock = (Button) rootView.findViewById(R.id.location_lock);
		time_lock = (Button) rootView.findViewById(R.id.time_lock);
		listView = (ListView)rootView.findViewById(R.id.list);
        icons=new ArrayList<Drawable>();
        packages=new ArrayList<String>();
        applist1=new ArrayList<String>();
        locks=new ArrayList<Drawable>();

        int i;
        PackageManager pm = getActivity().getPackageManager();

        // An ACTION_MAIN intent with CATEGORY_LAUNCHER matches only activities that show in the
        // launcher, so services and apps without a launcher entry are not listed.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps1 = pm.queryIntentActivities(intent,
                PackageManager.GET_META_DATA);

        System.out.println("AsynchTaskStarted");

        // Sorting before the loop means the list rows, and so the adapter positions, follow
        // alphabetical display-name order.
        Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));

        // applist1 and packages are filled in step, so index i in both lists describes the same
        // app. For example, three launcher entries with one of them skipped leave two names and
        // two packages at indexes 0 and 1.
        for (i = 0; i < apps1.size(); i++) {
            ResolveInfo PackInfo = apps1.get(i);

            String AppName = PackInfo.activityInfo.loadLabel(pm).toString();
            String PackageName = PackInfo.activityInfo.packageName;

            // Skip this app itself
            if (PackageName.equalsIgnoreCase("com.rentania.applock")) {
                continue;
            } else {
                applist1.add(AppName);
                packages.add(PackageName);
            }
        }

        data = new ArrayList<Applications>();

        // Relies on the two parallel lists having equal length; each Applications object is built
        // without an icon, which ArrayAdapterApp loads separately.
        for (i = 0; i < applist1.size(); i++) {
            data.add(new Applications(applist1.get(i), packages.get(i)));
        }

                // Replacing the static adapter on each onCreateView gives the ListView a fresh
                // copy of the lock state read from the database.
                adapter = new ArrayAdapterApp(getActivity(), data);
                listView.setAdapter(adapter);

		//timelock
		time_lock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TimeLock.class);
                startActivity(intent);
			}
		});
		//locationlock
		location_lock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent intent = new Intent(getActivity(),LocationLock.class);
                startActivity(intent);
			}
		});

		return rootView;
	}

}
