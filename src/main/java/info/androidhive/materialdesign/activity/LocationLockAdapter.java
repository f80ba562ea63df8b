/*
 * Binds each network entry to a list row that shows its name and an on/off toggle, and writes
 * every toggle change through to the location lock table. The constructor reads every stored
 * status once into the static itemChecked array, and getView sets each toggle from it by position,
 * so the list passed in must hold the same networks in the same order as the table rows. A click
 * updates the table, the entry's own status, itemChecked and LockService.location_status, then
 * starts LockService, stopping it first if it is running. Two static helpers read and write
 * strings in the default shared preferences.
 */
package info.androidhive.materialdesign.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.LockService;

import java.util.ArrayList;
import java.util.List;

public class LocationLockAdapter extends ArrayAdapter<LocationData> {

    private List<LocationData> data;
    private LayoutInflater inflater;
    /**
     * Static, so every adapter shares it and each new adapter replaces it; its length is the
     * table's row count, and getView reads it at position, which must stay below that count.
     */
    static boolean[] itemChecked;
    DataBaseAdapter db;
    LocationDataBase ldb;
    List<Integer> status;
    List<Boolean> switch_status;

    public LocationLockAdapter(Context context, List<LocationData> objects) {
        super(context, R.layout.location_lock_row, objects);

        db = new DataBaseAdapter(context);
        ldb = new LocationDataBase(context);
        this.inflater = LayoutInflater.from(context);
        this.data = objects;

        // Example: stored statuses [1, 0, 1] give itemChecked {true, false, true}; any value other
        // than 1 counts as off.
        List<Integer> checkStatus = new ArrayList<Integer>(ldb.getStatus());
        itemChecked = new boolean[checkStatus.size()];

        for(int i=0;i<checkStatus.size();i++){
            if(checkStatus.get(i)==1)
                itemChecked[i]=true;
            else
                itemChecked[i] = false;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no view to reuse, a row is inflated and its two child views are cached in a
        // ViewHolder stored as the tag; a recycled view gets its holder back from the tag instead
        // of searching the layout again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.location_lock_row, null);
            holder = new ViewHolder();

            holder.wifi_name = (TextView) convertView.findViewById(R.id.textView_wifi_names);
            holder.lock_switch = (ToggleButton) convertView.findViewById(R.id.switch_location_lock);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.wifi_name.setText(data.get(position).getwifiSSID());
        // The toggle is set on every bind because a recycled view still shows the state of the row
        // it last held.
        if(itemChecked[position]){
            holder.lock_switch.setChecked(true);
        }else{
            holder.lock_switch.setChecked(false);
        }

        final ViewHolder holder1 = holder;
        // The listener is replaced on each bind so it captures this row's position, not the
        // position the recycled view was bound to before.
        holder.lock_switch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When onClick runs the ToggleButton has already flipped, so isChecked
                        // gives the state the user just chose.
                        if (holder1.lock_switch.isChecked()) {
                            ldb.updateStatusTrue(data.get(position).getwifiSSID());
                            data.get(position).setStatus(true);
                            itemChecked[position] = true;
                            // The service's static status list is rebuilt from the table after the
                            // update, so it includes this change.
                            LockService.location_status = new ArrayList<Integer>(ldb.getStatus());
                            // A running service is stopped and then started again after the new
                            // status is stored; a stopped one is just started.
                            if (isMyServiceRunning(LockService.class)){
                                Intent intent = new Intent(getContext(),LockService.class);
                                getContext().stopService(intent);
                                getContext().startService(intent);
                            }
                            else{
                                Intent intent = new Intent(getContext(),LockService.class);
                                getContext().startService(intent);
                            }
                        }
                        else {
                            // Same steps as the on branch with 0 written, except that the entry is
                            // updated before the table.
                            data.get(position).setStatus(false);
                            ldb.updateStatusFalse(data.get(position).getwifiSSID());
                            itemChecked[position] = false;
                            LockService.location_status = new ArrayList<Integer>(ldb.getStatus());
                            if (isMyServiceRunning(LockService.class)){
                                Intent intent = new Intent(getContext(),LockService.class);
                                getContext().stopService(intent);
                                getContext().startService(intent);
                            }
                            else{
                                Intent intent = new Intent(getContext(),LockService.class);
                                getContext().startService(intent);
                            }
                        }
                    }
                }
        );
        System.out.print("Shriramk");
        return convertView;
    }

    static class ViewHolder {

        TextView wifi_name;
        ToggleButton lock_switch;

    }

    /**
     * commit saves synchronously before returning.
     */
    public static void setPref(String key, String value,Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns "Yes" when the key has never been written.
     */
    public static String getPref(String key,Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "Yes");
    }

    /**
     * Matches by fully qualified class name against the services ActivityManager reports as
     * running; Integer.MAX_VALUE puts no limit on how many are listed.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
