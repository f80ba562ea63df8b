/*
 * Binds each app entry to a row with its name, an icon and a toggle, and lets a tap store the
 * app's package in the screen table of DataBaseScreen or remove it. The stored package names are
 * kept in screenPacks, which is loaded in the constructor and reloaded after each database change.
 * Each bind checks or clears a row's toggle according to that list. Adding a package requires
 * AppLockLockService to report "Accessibility" as "ON". Otherwise a dialog points the user at the
 * system settings and nothing is inserted.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;

import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterScreen extends ArrayAdapter<ScreenApplications> {
    private LayoutInflater inflater;
    /**
     * The list given to the constructor, held by reference. Every position that getCount, getItem
     * and getView use refers to this list.
     */
    private List<ScreenApplications> data;
    DataBaseScreen screenDb;
    Context context;
    boolean[] itemChecked;

    int click = 0;
    /**
     * A snapshot of the package names in the screen table. Toggle states are read from it with
     * contains(), so it is replaced after every insert and remove.
     */
    List<String> screenPacks;

    public ArrayAdapterScreen(Context context,List<ScreenApplications> allArrayList) {
        super(context, R.layout.snippest_row1, allArrayList);
        screenDb = new DataBaseScreen(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = allArrayList;

        // Built as a new ArrayList, so it does not change until a click handler assigns a fresh
        // copy.
        screenPacks = new ArrayList<String>(screenDb.getAllappsPack());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ScreenApplications getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the current order of data and are not tied to
        // a particular app.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Only a newly inflated row looks up its child views. A recycled one gets them back from
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.snippest_row1, null);

            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.a_name = (TextView) convertView.findViewById(R.id.app_name);
            holder.lock_icon = (ToggleButton) convertView.findViewById(R.id.lock_icon);
            holder.row=(RelativeLayout)convertView.findViewById(R.id.row);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.a_name.setText(data.get(position).getName());

        // Each bind sets the toggle explicitly either way, because a reused row would otherwise
        // keep the checked state of the app it showed earlier.
        if (screenPacks.contains(data.get(position).getPackageName())) {
            holder.lock_icon.setChecked(true);
        }
        else {
            holder.lock_icon.setChecked(false);
        }
        // The icon is tagged with the app name and passed to LoadImageScreen with the package name
        // through execute(). Any exception leaves the loading drawable in place.
        try {
            holder.icon.setTag(data.get(position).getName());
            new LoadImageScreen(context, holder.icon, data.get(position).getPackageName()).execute();

        } catch (Exception e) {
            Drawable d = getContext().getResources().getDrawable(R.drawable.loading);
            holder.icon.setImageDrawable(d);
        }
        // Replaced at every bind, so the listener always refers to the row's current position and
        // holder.
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The branch follows the toggle as last bound. An unchecked toggle means the
                // package is not yet stored, so the tap tries to add it; a checked one removes it.
                if(!holder.lock_icon.isChecked()){
                    String accessible = AppLockLockService.getAccessibility(
                            "Accessibility", context);
                    // The comparison ignores case. Any value other than "ON" opens the dialog and
                    // writes nothing.
                    if (!accessible.equalsIgnoreCase("ON")) {
                        showAccessibilityDialog();
                    }
                    else{
                        screenDb.insertApp(data.get(position).
                                getName(), data.get(position).getPackageName(),1);
                        // The list is reloaded from the database and notifyDataSetChanged rebinds
                        // the rows, so the toggle turns on through the contains() check.
                        screenPacks = new ArrayList<String>(screenDb
                                .getAllappsPack());
                        ArrayAdapterScreen.this.notifyDataSetChanged();
                        System.out.println("Tomas " + position
                                + data.get(position).getPackageName());

                    }
                }

                else{
                    // Deletes by package name, then reloads the list and rebinds, as the insert
                    // branch does.
                    screenDb.remove(data.get(position)
                            .getPackageName());
                    screenPacks = new ArrayList<String>(screenDb.getAllappsPack());
                    ArrayAdapterScreen.this.notifyDataSetChanged();
                }


            }
        });
        System.out.print("Tomask");
        return convertView;
    }

    /**
     * Holds one row's child views so rebinding does not search the layout each time.
     */
    static class ViewHolder {
        ImageView icon;
        TextView a_name;
        ToggleButton lock_icon;
        RelativeLayout row;
    }

    public void showAccessibilityDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alert.setTitle("Turn On Accessibility for App Lock");

        // Setting Dialog Message
        alert.setMessage(context.getResources().getString(R.string.accessibility_off_screen));

        // Setting Negative "No" Button
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Replaced by the listener set after show()
            }
        });
        // Setting Positive "Yes" Button
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Replaced by the listener set after show()
            }
        });

        final AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither a back press nor a touch outside closes the dialog, so one of its two buttons
        // has to be used.
        dialog.setCancelable(false);
        dialog.show();

        // The buttons exist only after show(), which is why they are fetched here. Because these
        // listeners replace the dialog's own handling, the dialog does not close by itself and
        // each handler calls dismiss().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // On API 23 and later, the grant to write system settings decides the path. If
                // granted, the accessibility settings screen and AccessibilityActivity open and
                // "Setting" is stored as "Permitted". If not, only the page for granting that
                // permission opens, and the user must tap the row again later.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(context)) {
                        Intent accessibiIntent = new Intent(
                                Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        context.startActivity(accessibiIntent);
                        Intent i = new Intent(context, AccessibilityActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        MainActivity.setPrefs("Setting", "Permitted", context);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                // Below API 23 there is no canWrite check, so both screens open and no preference
                // is stored.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    Intent accessibiIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    context.startActivity(accessibiIntent);
                    Intent i = new Intent(context, AccessibilityActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(i);
                }
                // Runs whichever branch was taken.
                dialog.dismiss();
            }
        });
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }




}
