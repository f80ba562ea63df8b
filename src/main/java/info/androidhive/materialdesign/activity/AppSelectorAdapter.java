/*
 * Backs a checkbox list of apps where each row's ticked state comes from a database column rather
 * than from the list items alone. The constructor reads the database's checked flags once into
 * itemChecked, indexed by list position. A tap on the checkbox or on the row updates the database
 * by app name, re-reads the flags and mirrors the value at that position back into the checkbox
 * and the array. After each tap the static LockService.lockedApps list is rebuilt from the
 * database.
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
import com.soldaro.applock.mainlibs.LockService;

import java.util.ArrayList;
import java.util.List;

public class AppSelectorAdapter extends ArrayAdapter<Applications1> {

	private LayoutInflater inflater;
	private List<Applications1> data;
	Drawable d, d1;
	boolean[] itemChecked;
	DataBaseAdapter db;

	public AppSelectorAdapter(Context context, List<Applications1> objects) {
		super(context, R.layout.all_apps_list,objects);

		db = new DataBaseAdapter(context);
		inflater = LayoutInflater.from(context);
		this.data = objects;

		// The flags are assumed to have the same order and length as the objects list. Position i
		// in the list must match entry i from getChecked, or a row shows another app's state or
		// the index runs out of range.
		List<Integer> checkStatus = new ArrayList<Integer>(db.getChecked());
		itemChecked = new boolean[checkStatus.size()];

		//Put the data into itemChecked array and make a list of all selected apps
		for(int i = 0; i < checkStatus.size(); i++) {
			// Only the value 1 counts as checked, and every other stored value leaves the row
			// unticked.
			if(checkStatus.get(i) == 1){
				itemChecked[i] = true;
			} else {
				itemChecked[i] = false;
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.all_apps_list, null);

			holder=new ViewHolder();
			
			holder.icon=(ImageView)convertView.findViewById(com.sm.lib.R.id.imageView1);
			holder.a_name=(TextView)convertView.findViewById(R.id.textView1);
			holder.check_box=(CheckBox)convertView.findViewById(R.id.checkBox1);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}

		holder.icon.setImageDrawable(data.get(position).getIcon());
		holder.a_name.setText(data.get(position).getName());
        // The item's own check flag is applied first but is always overwritten by itemChecked just
        // below, so the database-derived array decides what the row shows.
        holder.check_box.setChecked(data.get(position).getCheck());

		if(itemChecked[position]){
			holder.check_box.setChecked(true);
		} else {
			holder.check_box.setChecked(false);
		}

		final ViewHolder holder1 = holder;

		holder.check_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The database is updated by app name, not package, and the full flag list is read
				// back so the checkbox reflects what was actually stored rather than the
				// checkbox's own toggled state.
				db.updateCheck(data.get(position).getName());
				List<Integer> checked = new ArrayList<>(db.getChecked());
				if(checked.get(position) == 1){
					Log.i("Hello", "AA gya");
					holder1.check_box.setChecked(true);
					itemChecked[position] = true;
				} else {
					holder1.check_box.setChecked(false);
					itemChecked[position] = false;
				}
				// The locking service's shared list is replaced with a fresh copy of the packages
				// now in the database, so the change applies without restarting the service.
				LockService.lockedApps = new ArrayList<>(db.getAllappsPack());
			}
		});

		// The row click repeats the checkbox logic, so tapping anywhere on the row has the same
		// effect as tapping the box.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                db.updateCheck(data.get(position).getName());
				List<Integer> checked = new ArrayList<>(db.getChecked());
				if(checked.get(position) == 1){
					Log.i("Hello", "AA gya");
					holder1.check_box.setChecked(true);
					itemChecked[position] = true;
				} else {
					holder1.check_box.setChecked(false);
					itemChecked[position] = false;
				}
				LockService.lockedApps = new ArrayList<>(db.getAllappsPack());
			}
		});

		System.out.print("Shriramk");
		return convertView;
	}

	static class ViewHolder{

		ImageView icon;
		CheckBox check_box;
		TextView a_name;

	}

}
