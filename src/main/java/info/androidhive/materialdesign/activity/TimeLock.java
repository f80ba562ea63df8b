/*
 * Manages the list of time windows. onCreate opens TimeLockDataBase, fills the list and wires the
 * add button. The add dialog inserts a window, reloads the list from the database and restarts
 * LockService so the new window takes effect. Every reload rebuilds the rows from the table and
 * puts a new TimeLockAdapter in place of the old one.
 */
package info.androidhive.materialdesign.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.rentania.applock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the time windows of TimeLockDataBase and adds new ones. While a window that is switched on
 * lasts, LockService sets timeLock and locked apps open without the lock screen.
 */
public class TimeLock extends AppCompatActivity {

    /**
     * Opened once in onCreate and shared by showLocks and the add dialog.
     */
    TimeLockDataBase tdb;
    ListView listView;
    TimeLockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_lock_screen);
        setTitle(R.string.time_lock_title);
        tdb = new TimeLockDataBase(getApplicationContext());
        listView = (ListView) findViewById(R.id.time_lock_list);
        listView.setEmptyView(findViewById(R.id.time_lock_empty));
        // Called before the add button is wired, so the list already shows what is stored when the
        // user can first add.
        showLocks();

        Button add = (Button) findViewById(R.id.time_lock_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    /**
     * Reads the windows in table order; every list below comes from the same table, so index i is
     * the same row in each.
     */
    void showLocks() {
        // All six lists must be the same length; if names is longer than any other, get(i) throws.
        List<String> names = tdb.getAllLocks();
        List<Integer> status = tdb.getStatus();
        List<Integer> start_hour = tdb.getStartHour();
        List<Integer> start_minute = tdb.getStartMinute();
        List<Integer> end_hour = tdb.getEndHour();
        List<Integer> end_minute = tdb.getEndMinute();
        List<TimeData> data = new ArrayList<TimeData>();
        for (int i = 0; i < names.size(); i++) {
            // Times are formatted for display only: for example, start 9:05 and end 17:30 become
            // "09:05" and "17:30".
            data.add(new TimeData(time(start_hour.get(i), start_minute.get(i)),
                    time(end_hour.get(i), end_minute.get(i)), names.get(i), status.get(i) == 1));
        }
        // A new adapter replaces the old one, so rows dropped from the table also disappear from
        // the list.
        adapter = new TimeLockAdapter(this, data);
        listView.setAdapter(adapter);
    }

    static String time(int hour, int minute) {
        // %02d pads to two digits, so time(7, 0) gives "07:00"; values of 100 or more would print
        // in full.
        return String.format("%02d:%02d", hour, minute);
    }

    void showAddDialog() {
        // No parent is passed because the dialog supplies the container when setView attaches the
        // view.
        final View view = getLayoutInflater().inflate(R.layout.time_lock_dialog, null);
        new AlertDialog.Builder(this)
                .setTitle(R.string.time_lock_add)
                .setView(view)
                .setPositiveButton(R.string.time_lock_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText name = (EditText) view.findViewById(R.id.time_lock_name);
                        TimePicker start = (TimePicker) view.findViewById(R.id.time_lock_start);
                        TimePicker end = (TimePicker) view.findViewById(R.id.time_lock_end);
                        // New windows are stored with status 0, which means off, so a window does
                        // nothing until its switch is turned on. getCurrentHour is in the 0 to 23
                        // range.
                        tdb.insertTimeLock(name.getText().toString(), start.getCurrentHour(),
                                start.getCurrentMinute(), end.getCurrentHour(), end.getCurrentMinute(), 0);
                        // The list is reloaded from the table before LockService restarts, so both
                        // see the same rows.
                        showLocks();
                        TimeLockAdapter.restartLockService(TimeLock.this);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
