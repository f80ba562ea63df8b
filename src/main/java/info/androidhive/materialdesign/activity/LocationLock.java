/*
 * Builds the Wi-Fi lock list when the screen opens: it reads the saved network names and their
 * on/off status from LocationDataBase and pairs them by index into LocationData rows. It then
 * gives those rows to LocationLockAdapter. When no network is saved, the list shows
 * location_lock_empty.
 */
package info.androidhive.materialdesign.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.rentania.applock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks MainActivity's receiver saved in LocationDataBase, in table order, so
 * that LocationLockAdapter's switches line up with getStatus.
 */
public class LocationLock extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_lock_screen);
        setTitle(R.string.location_lock_title);

        LocationDataBase ldb = new LocationDataBase(getApplicationContext());
        List<String> names = ldb.getAllNetworks();
        List<Integer> status = ldb.getStatus();
        List<LocationData> data = new ArrayList<LocationData>();
        for (int i = 0; i < names.size(); i++) {
            // A status of 1 means on and any other value means off. status must have at least as
            // many entries as names, or get(i) throws.
            data.add(new LocationData(names.get(i), status.get(i) == 1));
        }

        ListView listView = (ListView) findViewById(R.id.location_lock_list);
        listView.setEmptyView(findViewById(R.id.location_lock_empty));
        listView.setAdapter(new LocationLockAdapter(this, data));
    }
}
