/*
 * Feeds an ExpandableListView from a list of Group objects. Each Group gives one header row
 * showing its name, and each of its Child items gives one row showing a heading and a description.
 * Positions index straight into the groups list and each group's item list, and ids are just those
 * positions. Rows are inflated once and then refilled when the list hands back a recycled view.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rentania.applock.R;

import java.util.ArrayList;

/**
 * Expandable list of the referral status dialog: a row per group name, and under it a row per
 * child with its heading and description.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<Group> groups;

    public ExpandListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each Group must have had setItems called first: getItems returns null until then, and
        // this line would throw.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * A child id only has to be unique within its group, because the expandable list combines it
     * with the group id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, so they stay stable only while groups and children are not reordered or
     * removed while the list is on screen.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        Group group = (Group) getGroup(groupPosition);
        // A non-null convertView was inflated from list_group earlier, so it is refilled rather
        // than inflated again. The parent is passed only for layout params; attachToRoot is false
        // because the list attaches the row itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_group, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.list_group_name);
        name.setText(group.getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        Child child = (Child) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_child, parent, false);
        }
        TextView heading = (TextView) convertView.findViewById(R.id.list_child_heading);
        TextView description = (TextView) convertView.findViewById(R.id.list_child_description);
        heading.setText(child.getHeading());
        description.setText(child.getDescription());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click callbacks.
        return true;
    }

}
