/*
 * Binds apps to rows with an icon, a name and a checkbox whose state comes from DataBaseScreen.
 * The constructor copies the stored flags from getChecked into itemChecked, and each bound row
 * shows the itemChecked value for its position. A tap on the checkbox or the row re-reads all
 * stored flags and applies the one at that position to both the checkbox and itemChecked. Nothing
 * is written to the database in this class. Rows and stored flags are matched by position.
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

public class ScreenAppSelectorAdapter extends ArrayAdapter<ScreenApplications1> {
    private LayoutInflater inflater;
    private List<ScreenApplications1> data;
    /**
     * Indexed by list position and sized to the number of stored flags, not to the number of
     * items.
     */
    boolean[] itemChecked;
    Drawable d;
    Drawable d1;
    DataBaseScreen screenDb;

    public ScreenAppSelectorAdapter(Context context, List<ScreenApplications1> objects) {
        super(context, R.layout.all_apps_list, objects);
        screenDb = new DataBaseScreen(context);
        inflater = LayoutInflater.from(context);
        data = objects;
        // A stored 1 maps to true; any other value maps to false.
        List<Integer> checkStatus = new ArrayList<Integer>(screenDb.getChecked());
        itemChecked = new boolean[checkStatus.size()];
        for (int i = 0; i < checkStatus.size(); i++) {
            if (checkStatus.get(i) == 1)
                itemChecked[i] = true;
            else
                itemChecked[i] = false;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder keeps the three child views, so the lookups happen once per inflated row.
            convertView = inflater.inflate(R.layout.all_apps_list, null);
            holder = new ViewHolder();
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

        // Applied last, so the stored flag overrides the data item's own check value.
        if (itemChecked[position])
            holder.check_box.setChecked(true);
        else
            holder.check_box.setChecked(false);

        final ViewHolder holder1 = holder;
        // Reattached on each bind, so a recycled row's listener uses the position the row now
        // shows.
        holder.check_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-sync the checkbox with the state stored in the database
                List<Integer> checked = new ArrayList<Integer>(screenDb.getChecked());
                // The CheckBox toggles itself on a tap before this runs, and the stored value then
                // replaces that state. Example: if the stored value at position 2 is 0, the box
                // ends up unchecked whatever it had toggled to.
                if (checked.get(position) == 1) {
                    Log.i("Hello", "AA gya");
                    holder1.check_box.setChecked(true);
                    itemChecked[position] = true;
                } else {
                    holder1.check_box.setChecked(false);
                    itemChecked[position] = false;
                }

            }

        });

        // Does the same lookup as the checkbox handler, so tapping anywhere on the row shows the
        // stored state for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> checked = new ArrayList<Integer>(screenDb.getChecked());
                if (checked.get(position) == 1) {
                    Log.i("Hello", "AA gya");
                    holder1.check_box.setChecked(true);
                    itemChecked[position] = true;
                } else {
                    holder1.check_box.setChecked(false);
                    itemChecked[position] = false;
                }

            }
        });
        System.out.print("Taylork");
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView a_name;
        CheckBox check_box;
    }

}
