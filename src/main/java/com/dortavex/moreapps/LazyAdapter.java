/*
 * Feeds a list view from a list of maps, one per app, read with MoreAppsListView's title,
 * description and icon URL keys. getView fills a reused or newly inflated row with an app's texts,
 * shows the defalutapp drawable, and asks the adapter's one ImageLoader, shared by all rows, to
 * load the icon into it.
 */
package com.dortavex.moreapps;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;
import com.zennolix.appinstall.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.data = data;
        inflater = activity.getLayoutInflater();
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A row handed back by the list is reused as it is; only a missing one is inflated.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.moreapp_list_row, parent, false);
        }
        TextView title = (TextView) vi.findViewById(R.id.moreapp_row_title);
        TextView desc = (TextView) vi.findViewById(R.id.moreapp_row_desc);
        ImageView image = (ImageView) vi.findViewById(R.id.moreapp_row_image);

        HashMap<String, String> app = data.get(position);
        title.setText(app.get(MoreAppsListView.KEY_TITLE));
        desc.setText(app.get(MoreAppsListView.KEY_DISCRIPTION));

        // The placeholder goes in first so a reused row does not keep the icon of the app it
        // showed before while the new one downloads.
        image.setImageResource(R.drawable.defalutapp);
        imageLoader.DisplayImage(app.get(MoreAppsListView.KEY_ICON_URL), image);
        return vi;
    }
}
