/*
 * Binds TimeData rows to time_lock_row views, showing the name, the "start - end" window, an
 * on/off toggle and a delete button. The toggle writes the new status to TimeLockDataBase by
 * window name and updates the row's TimeData. Delete removes the row from both the table and this
 * adapter. Either change then restarts LockService so it reloads the windows.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.LockService;

import java.util.List;

/**
 * List adapter showing one time window per row with its on/off toggle and a delete button. Every
 * change is stored in TimeLockDataBase and restarts LockService.
 */
public class TimeLockAdapter extends ArrayAdapter<TimeData> {

    private LayoutInflater inflater;
    /**
     * This adapter opens its own TimeLockDataBase rather than sharing TimeLock's.
     */
    TimeLockDataBase tdb;

    public TimeLockAdapter(Context context, List<TimeData> objects) {
        super(context, R.layout.time_lock_row, objects);
        tdb = new TimeLockDataBase(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no root, so the row's layout params come from the list when it
            // attaches the row.
            convertView = inflater.inflate(R.layout.time_lock_row, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.textView_time_name);
            holder.window = (TextView) convertView.findViewById(R.id.textView_time_window);
            holder.lock_switch = (ToggleButton) convertView.findViewById(R.id.switch_time_lock);
            holder.delete = (ImageButton) convertView.findViewById(R.id.button_time_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TimeData item = getItem(position);
        holder.name.setText(item.getLock_name());
        holder.window.setText(item.getStart_time() + " - " + item.getEnd_time());
        // setChecked does not fire the click listener, so showing the stored state never writes it
        // back to the database.
        holder.lock_switch.setChecked(item.getStatus());

        // Listeners are set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        final ViewHolder holder1 = holder;
        holder.lock_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before calling the click listener, so
                // isChecked here is already the new state.
                if (holder1.lock_switch.isChecked()) {
                    // Rows are matched by name, so the window name serves as its key in the table.
                    tdb.updateStatusTrue(item.getLock_name());
                    item.setStatus(true);
                } else {
                    tdb.updateStatusFalse(item.getLock_name());
                    item.setStatus(false);
                }
                restartLockService(getContext());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdb.remove(item.getLock_name());
                // ArrayAdapter.remove notifies the list, so the row disappears without a manual
                // refresh.
                remove(item);
                restartLockService(getContext());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView window;
        ToggleButton lock_switch;
        ImageButton delete;
    }

    /** A stop followed by a start restarts LockService so it reloads the windows. */
    static void restartLockService(Context context) {
        Intent intent = new Intent(context, LockService.class);
        context.stopService(intent);
        context.startService(intent);
    }
}
