/*
 * Binds a list of apps to rows with an icon, a name and a checkbox whose state is persisted
 * through DataBaseRotation. The constructor copies the stored flags from getChecked into
 * itemChecked, and each bound row shows the itemChecked value for its position. A tap on the
 * checkbox or the row writes the opposite flag for that app name, re-reads all flags and shows the
 * stored one. This keeps itemChecked, the checkbox and the database in step. List positions are
 * assumed to match, one to one, the order in which getChecked returns its flags.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;

import java.util.ArrayList;
import java.util.List;

public class RotationAppSelectorAdapter extends ArrayAdapter<RotationApplications1> {
    private LayoutInflater inflater;
    private List<RotationApplications1> data;
    /**
     * One entry per stored flag, indexed by list position, so a position beyond the length of the
     * stored list has no entry.
     */
    boolean[] itemChecked;
    Drawable d;
    Drawable d1;
    DataBaseRotation rotationDb;
    public RotationAppSelectorAdapter(Context context, List<RotationApplications1> objects) {
        super(context, R.layout.all_apps_list, objects);
        rotationDb = new DataBaseRotation(context);
        inflater = LayoutInflater.from(context);
        data = objects;
        // A stored value of 1 becomes true; any other value becomes false.
        List<Integer> checkStatus = new ArrayList<Integer>(rotationDb.getChecked());
        itemChecked = new boolean[checkStatus.size()];
        for(int i=0;i<checkStatus.size();i++){
            if(checkStatus.get(i) == 1)
                itemChecked[i] = true;
            else
                itemChecked[i] = false;
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // ViewHolder caches the three child views, so findViewById runs once per inflated row
            // instead of on every rebind.
            convertView = inflater.inflate(R.layout.all_apps_list, null);
            holder = new ViewHolder();
            // The icon id comes from the library's R class rather than the app's.
            holder.icon = (ImageView) convertView.findViewById(com.sm.lib.R.id.imageView1);
            holder.a_name = (TextView) convertView.findViewById(R.id.textView1);
            holder.check_box = (CheckBox) convertView.findViewById(R.id.checkBox1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setImageDrawable(data.get(position).getIcon());
        holder.a_name.setText(data.get(position).getName());
        holder.check_box.setChecked(data.get(position).getCheck());

        // Applied after the data item's own value, so the stored flag decides what the checkbox
        // finally shows.
        if(itemChecked[position])
            holder.check_box.setChecked(true);
        else
            holder.check_box.setChecked(false);

        final ViewHolder holder1 = holder;
        // Listeners are set on every bind because a recycled row must act on the position it now
        // shows, not the one it was first created for.
        holder.check_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Store the flipped state, then show what is stored for this position.
                rotationDb.updateCheck(data.get(position).getName(), itemChecked[position] ? 0 : 1);
                // The CheckBox has already toggled itself when this runs; the stored value is then
                // applied on top. Example: itemChecked[3] is true, so 0 is written, checked.get(3)
                // is 0, and row 3 ends up unchecked with itemChecked[3] false.
                List<Integer> checked = new ArrayList<Integer>(rotationDb.getChecked());
                if (checked.get(position) == 1) {
                    Log.i("Hello", "AA gya");
                    holder1.check_box.setChecked(true);
                    itemChecked[position] = true;
                }
                else{
                    holder1.check_box.setChecked(false);
                    itemChecked[position] = false;
                }

            }

        });

        // Tapping the whole row does the same as tapping the checkbox.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotationDb.updateCheck(data.get(position).getName(), itemChecked[position] ? 0 : 1);
                List<Integer> checked = new ArrayList<Integer>(rotationDb.getChecked());
                if (checked.get(position) == 1) {
                    Log.i("Hello", "AA gya");
                    holder1.check_box.setChecked(true);
                    itemChecked[position] = true;
                }
                else{
                    holder1.check_box.setChecked(false);
                    itemChecked[position] = false;
                }

            }
        });
        return convertView;
    }
    static class ViewHolder {
        ImageView icon;
        TextView a_name;
        CheckBox check_box;
    }

}
