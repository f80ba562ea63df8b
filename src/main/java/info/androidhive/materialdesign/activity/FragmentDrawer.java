/*
 * Builds the navigation drawer: a header with an image and the stored email, and a list whose
 * titles come from a string array and whose icons and status marks are loaded in onCreate.
 * RecyclerTouchListener detects row taps, which go to the FragmentDrawerListener with their
 * position before the drawer closes. The host must call setDrawerListener and setUp before the
 * user taps anything, because the tap handlers use the listener and DrawerLayout those set. The
 * marks, adapter, list and email view are public static, so other classes can reach them.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolix.passwordset.FragmentThree;
import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;
import com.soldaro.applock.mainlibs.SampleDeviceAdminReceiver;

import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;
import info.androidhive.materialdesign.model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

	private static String[] titles = new String[11];
	private static Drawable[] images = new Drawable[11];
	/**
	 * Holds one status mark per entry, at the same positions as titles and images. Unlike images,
	 * it is not recreated in onCreate, so a mark set from elsewhere persists.
	 */
	public static Drawable[] checks=new Drawable[11];
	private FragmentDrawerListener drawerListener;

	private DrawerLayout mDrawerLayout;
	public static NavigationDrawerAdapter adapter;
	private View containerView;
	public static RecyclerView recyclerView;
	private ActionBarDrawerToggle mDrawerToggle;
	public static TextView TextEmail;

	public FragmentDrawer() {

	}

	public void setDrawerListener(FragmentDrawerListener listener) {
		this.drawerListener = listener;
	}

	/**
	 * Returns one NavDrawerItem per title, pairing each with the image and mark at the same index,
	 * so those arrays must be filled before this runs.
	 */
	public static List<NavDrawerItem> getData() {
		List<NavDrawerItem> data = new ArrayList<>();

		for (int i = 0; i < titles.length; i++) {
			NavDrawerItem navItem = new NavDrawerItem();
			navItem.setTitle(titles[i]);
			navItem.setImage(images[i]);
			navItem.setCheck(checks[i]);
			data.add(navItem);
		}
		return data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images = new Drawable[11];
		images[0] = getActivity().getResources().getDrawable(R.drawable.home);
		images[1] = getActivity().getResources()
				.getDrawable(R.drawable.ads);
		images[2] = getActivity().getResources()
				.getDrawable(R.drawable.uninstall);
		images[3] = getActivity().getResources().getDrawable(
				R.drawable.password);
		images[4] = getActivity().getResources()
				.getDrawable(R.drawable.delete);
		images[5] = getActivity().getResources().getDrawable(
				R.drawable.battery);
		images[6] = getActivity().getResources().getDrawable(
				R.drawable.theme_icon);
		images[7] = getActivity().getResources().getDrawable(
				R.drawable.light);
		images[8] = getActivity().getResources().getDrawable(
				R.drawable.change_email);
		images[9] = getActivity().getResources().getDrawable(
				R.drawable.about);
		images[10] = getActivity().getResources().getDrawable(
				R.drawable.disclaimer);
		// Most entries get the neutral shadow mark. Position 5 is overwritten just below, position
		// 4 is set only below, and position 3 receives none here.
		checks[0]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[1]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[2]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[6]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[5]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[7]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[8]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[9]=getActivity().getResources().getDrawable(R.drawable.shadow);
		checks[10]=getActivity().getResources().getDrawable(R.drawable.shadow);
		// Position 5 shows the accessibility setting: "ON" in any letter case gives the right
		// mark, and anything else gives the wrong mark.
		if(AppLockLockService.getAccessibility("Accessibility",getContext()).equalsIgnoreCase("ON")){
			checks[5]=getActivity().getResources().getDrawable(R.drawable.right);
		}else{checks[5]=getActivity().getResources().getDrawable(R.drawable.wrong);}
		// Position 4 reflects device admin status the same way, with "Enable" meaning the right
		// mark.
		if(SampleDeviceAdminReceiver.getDeviceAdmin("Status",getContext()).equalsIgnoreCase("Enable")){
			checks[4]=getActivity().getResources().getDrawable(R.drawable.right);
		}else{checks[4]=getActivity().getResources().getDrawable(R.drawable.wrong);}
		// titles is replaced by the resource array, so its length, not the initial eleven, sets
		// how many rows getData builds.
		titles = getActivity().getResources().getStringArray(
				R.array.nav_drawer_labels);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View layout = inflater.inflate(R.layout.fragment_navigation_drawer,
				container, false);
		final  ImageView imageView=(ImageView)layout.findViewById(R.id.imageView_nav);
		TextEmail=(TextView)layout.findViewById(R.id.textView2);
		// A stored "No One" is rewritten to "Add Email" in preferences, so the header shows a
		// prompt instead.
		if(FragmentThree.getPrefs("Email",getContext()).equalsIgnoreCase("No One")){
			FragmentThree.setPrefs("Email","Add Email",getContext());
		}
		TextEmail.setText(FragmentThree.getPrefs("Email",getContext()));
		recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);

		adapter = new NavigationDrawerAdapter(getActivity(), getData());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Row taps forward the adapter position to the host, then close the drawer around
		// containerView, which setUp looks up.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
				getActivity(), recyclerView,
				new ClickListener() {
					@Override
					public void onClick(View view, int position) {
						drawerListener.onDrawerItemSelected(view, position);
						mDrawerLayout.closeDrawer(containerView);
					}

					@Override
					public void onLongClick(View view, int position) {
					}
				}));
		TextEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the email text reports position 8, as if that list row were chosen.
				drawerListener.onDrawerItemSelected(v, 8);
				mDrawerLayout.closeDrawer(layout);
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the header image reports position 0, as if the first row were chosen.
				drawerListener.onDrawerItemSelected(v, 0);
				mDrawerLayout.closeDrawer(layout);
			}
		});
		return layout;
	}

	/**
	 * fragmentId must name the view in the activity's layout that holds this fragment; row taps
	 * close that view.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout,
			final Toolbar toolbar) {
		containerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(),
				drawerLayout, toolbar, R.string.drawer_open,
				R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getActivity().invalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getActivity().invalidateOptionsMenu();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				// Fades the toolbar as the drawer opens: slideOffset 0 keeps alpha 1, and a fully
				// open drawer at 1 gives 1 - 0.5 = 0.5.
				toolbar.setAlpha(1 - slideOffset / 2);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Posting syncState lets it run after pending layout work, so the toggle icon matches the
		// drawer's restored open or closed state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});

	}

	public static interface ClickListener {
		public void onClick(View view, int position);

		public void onLongClick(View view, int position);
	}

	/**
	 * Turns raw touches on the list into click and long-click callbacks that carry the child view
	 * and its adapter position.
	 */
	static class RecyclerTouchListener implements
			RecyclerView.OnItemTouchListener {

		private GestureDetector gestureDetector;
		private ClickListener clickListener;

		public RecyclerTouchListener(Context context,
				final RecyclerView recyclerView,
				final ClickListener clickListener) {
			this.clickListener = clickListener;
			gestureDetector = new GestureDetector(context,
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							// Returning true on tap release makes gestureDetector.onTouchEvent
							// report a completed tap to onInterceptTouchEvent.
							return true;
						}

						@Override
						public void onLongPress(MotionEvent e) {
							View child = recyclerView.findChildViewUnder(
									e.getX(), e.getY());
							if (child != null && clickListener != null) {
								clickListener.onLongClick(child,
										recyclerView.getChildPosition(child));
							}
						}
					});
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

			// Because the checks short-circuit, the detector only sees events that land on a
			// child. A tap it confirms fires onClick, and returning false leaves scrolling and
			// child touches to the RecyclerView.
			View child = rv.findChildViewUnder(e.getX(), e.getY());
			if (child != null && clickListener != null
					&& gestureDetector.onTouchEvent(e)) {
				clickListener.onClick(child, rv.getChildPosition(child));
			}
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		}
	}

	/**
	 * The host implements this to react to a selection. position is the row index from getData, or
	 * 8 and 0 for the header taps.
	 */
	public static interface FragmentDrawerListener {
		public void onDrawerItemSelected(View view, int position);
	}
}
