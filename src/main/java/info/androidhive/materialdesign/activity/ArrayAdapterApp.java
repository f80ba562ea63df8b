/*
 * Feeds the main app list, where each row shows an app's name, an asynchronously loaded icon and a
 * toggle that is on when the app's package is in the locked-apps table. The constructor snapshots
 * the locked package names into lockpacks, and getView compares each row's package against that
 * snapshot. A row tap changes the database only when accessibility is on or the device is older
 * than Lollipop. Otherwise it opens showAccessibilityDialog, which routes the user to system
 * settings. Each change refreshes lockpacks, redraws the list and replaces the static
 * LockService.lockedApps list. The static setPref and getPref helpers read and write string values
 * in the default SharedPreferences.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;
import com.soldaro.applock.mainlibs.LockService;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterApp extends ArrayAdapter<Applications> {

	private LayoutInflater inflater;
	private List<Applications> data;
	boolean[] itemChecked;
	DataBaseAdapter db;
	List<String> lockpacks;
	int click = 0;
	Context context;

	public ArrayAdapterApp(Context context, List<Applications> allArrayList) {
		super(context, R.layout.snippest_row1,allArrayList);
		
		db = new DataBaseAdapter(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.data=allArrayList;
		// lockpacks is a copy, so it only reflects database changes when it is reassigned after an
		// insert or remove.
		this.lockpacks = new ArrayList<String>(db.getAllappsPack());

	}

	public int getCount(){
		return data.size();
	}

	public Applications getItem(int position){
		return data.get(position);
	}

	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.snippest_row1, null);
			holder.icon=(ImageView)convertView.findViewById(R.id.app_icon);
			holder.a_name=(TextView)convertView.findViewById(R.id.app_name);
			holder.lock_icon = (ToggleButton)convertView.findViewById(R.id.lock_icon);
			holder.row = (RelativeLayout)convertView.findViewById(R.id.row);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}

		// Setting all values in listview
		Applications application = data.get(position);
		holder.a_name.setText(data.get(position).getName());
		// The toggle state is always set on both branches, because recycled row views would
		// otherwise keep the previous row's state.
		if(lockpacks.contains(data.get(position).getPackageName())){
			holder.lock_icon.setChecked(true);
		} else {
			holder.lock_icon.setChecked(false);
		}

		// The icon view is tagged with the app name before the load starts. LoadImage gets the
		// view and the package name, and any exception while starting it is ignored, so the row
		// still renders with its text and toggle.
		try {
			holder.icon.setTag(data.get(position).getName());
			new LoadImage(context, holder.icon, data.get(position).getPackageName()).execute();
		} catch (Exception e1) {
		}

		final ViewHolder holder1 = holder;

		convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On Lollipop and newer, any stored accessibility value other than "ON" blocks the
                // change and shows the dialog instead, leaving the database untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && !AppLockLockService.getAccessibility("Accessibility",
                            getContext()).equalsIgnoreCase("ON")) {
                        showAccessibilityDialog();
                } else {

                        // The toggle's current state decides the action. If com.example.x is not
                        // in lockpacks, the toggle is off, the tap inserts the app with flag 1,
                        // and the row redraws as locked. A second tap finds the toggle on and
                        // removes the package.
                        if (!holder1.lock_icon.isChecked()) {
                            db.insertApp(data.get(position).getName(), data
                                    .get(position).getPackageName(), 1);
                            lockpacks = new ArrayList<String>(db.getAllappsPack());
                            // Reloading lockpacks before notifyDataSetChanged makes getView redraw
                            // every visible toggle from the updated set.
                            notifyDataSetChanged();
                            System.out.println("Viru " + position
                                    + data.get(position).getPackageName());
                        } else {
                            db.remove(data.get(position).getPackageName());
                            lockpacks = new ArrayList<String>(db.getAllappsPack());
                            notifyDataSetChanged();
                        }

                        // The locking service reads this static list, so it is replaced after
                        // every insert or remove to match the table.
                        LockService.lockedApps = new ArrayList<String>(
                                db.getAllappsPack());
                }
            }
        });
		
		System.out.print("Shriramk");
		return convertView;
	}
	
	static class ViewHolder{

		RelativeLayout row;
		ImageView icon;
		ToggleButton lock_icon;
		TextView a_name;

	}
	
	/**
	 * commit() writes the value synchronously before returning.
	 */
	public static void setPref(String key, String value ,Context context){
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
		   SharedPreferences.Editor editor = prefs.edit();
		   editor.putString(key,value);
		   editor.commit();
	}


	/**
	 * An absent key reads as "Yes", so callers cannot tell a stored "Yes" from a missing value.
	 */
	public static String getPref(String key,Context context )
	{
		SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(key,"Yes");
	}

    public void showAccessibilityDialog(){

        // The builder uses the static MainActivity.mainActivity reference rather than the
        // adapter's context, so that activity must exist when a row is tapped.
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.mainActivity);

    	alert.setTitle("Turn On Accessibility for App Lock");
    	alert.setMessage("Your Accessibility for App Lock is off.If it will not be turned on AppLock will not work." +
    			"So Turn on accessibility for working of Screen Light.");
    	alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialogInterface, int which) {

            }
        });

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
			}
		});

		// The dialog can only be closed through its buttons, since both outside touches and the
		// back key are disabled.
		final AlertDialog dialog = alert.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();


    	// The button listeners are replaced after show(), because getButton returns the buttons
    	// only once the dialog is shown. The handlers then decide when dismiss() runs.
    	dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener( new View.OnClickListener() {
    	    @SuppressLint("NewApi")
			@Override
    	    public void onClick(View v)
    	    {
               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            	   // On Marshmallow and newer, the accessibility settings open only when the app
            	   // may already write system settings. Otherwise the user is sent to this
            	   // package's write-settings page and must tap again afterwards.
            	   if (Settings.System.canWrite(context)){

            		   Intent accessibility = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                       context.startActivity(accessibility);
                       // AccessibilityActivity starts after the settings screen, so its
                       // four-second notice appears over the settings screen.
                       Intent intent = new Intent(context,AccessibilityActivity.class);
           			   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           			   context.startActivity(intent);
           			   // The "Permitted" flag is stored only on this Marshmallow path with write
           			   // permission.
           			   MainActivity.setPrefs("Setting","Permitted", context);

            	   	}
            	   else{
        	   		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        	   		intent.setData(Uri.parse("package:" + context.getPackageName()));
        	   		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	   		context.startActivity(intent);
        	   	 }

               }
               // Below Marshmallow there is no write-settings check, so the settings screen and
               // the notice open directly.
               if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            	   Intent accessibility = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                   context.startActivity(accessibility);
                   Intent intent = new Intent(context,AccessibilityActivity.class);
       			   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       			   context.startActivity(intent);

               }

    	        // The dialog is dismissed after any of these branches, whether or not settings
    	        // were opened.
    	        dialog.dismiss();      

    	    }
    	});
    			
    	// "No" only closes the dialog and leaves the row's lock state unchanged.
    	dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

            dialog.dismiss();

					}
				});
    }

}
