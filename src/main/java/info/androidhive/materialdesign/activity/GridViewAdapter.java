/*
 * Fills a GridView with theme cells from two parallel lists: the theme names and their drawable
 * ids. Position i shows listName[i] as text and listPicture[i] as the image. Each inflated cell
 * keeps its view lookups in a ViewHolder stored in its tag, so a recycled cell is only refilled.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;

import java.util.ArrayList;

/**
 * Grid of lock screen themes: each cell shows a theme's picture and name. names and pictures
 * are parallel lists; the cell count follows names.
 */
public class GridViewAdapter extends BaseAdapter {

    private ArrayList<String> listName;
    private ArrayList<Integer> listPicture;
    private LayoutInflater inflater;

    public GridViewAdapter(Context context, ArrayList<String> listName,
            ArrayList<Integer> listPicture) {
        this.listName = listName;
        this.listPicture = listPicture;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The cell count follows names only, so listPicture must hold at least as many entries; a
        // shorter list throws in getView.
        return listName.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the theme name rather than the picture, so a click handler can read the chosen
        // name from here.
        return listName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // findViewById runs only when a cell is first inflated; recycled cells get their views
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_theme_item, parent, false);
            holder = new ViewHolder();
            holder.imgViewPicture = (ImageView) convertView.findViewById(R.id.grid_theme_image);
            holder.txtViewName = (TextView) convertView.findViewById(R.id.grid_theme_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtViewName.setText(listName.get(position));
        // The value is a drawable resource id, such as R.drawable.p1, not a bitmap.
        holder.imgViewPicture.setImageResource(listPicture.get(position));

        return convertView;
    }

    static class ViewHolder {
        ImageView imgViewPicture;
        TextView txtViewName;
    }
}
