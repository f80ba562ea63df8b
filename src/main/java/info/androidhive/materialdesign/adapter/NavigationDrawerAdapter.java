/*
 * Binds NavDrawerItem objects to nav_drawer_row views in a RecyclerView, showing a title, an icon
 * and a status mark. onCreateViewHolder inflates a row and caches its three views in MyViewHolder;
 * onBindViewHolder fills them from the item at that position. The adapter keeps the caller's list,
 * so later changes to it show only after the caller notifies the adapter.
 */
package info.androidhive.materialdesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;

import info.androidhive.materialdesign.model.NavDrawerItem;

import java.util.List;

/**
 * Rows of the navigation drawer. Taps are handled by FragmentDrawer's RecyclerTouchListener, so
 * the rows themselves have no click listener.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private List<NavDrawerItem> data;
    private LayoutInflater inflater;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        // A null drawable clears the view, so a recycled row never keeps an older icon or mark.
        holder.image.setImageDrawable(current.getImage());
        holder.check.setImageDrawable(current.getCheck());
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list as it is at the moment of this call.
        return data.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding a recycled row costs no
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        ImageView check;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.nav_row_title);
            image = (ImageView) itemView.findViewById(R.id.nav_row_image);
            check = (ImageView) itemView.findViewById(R.id.nav_row_check);
        }
    }
}
