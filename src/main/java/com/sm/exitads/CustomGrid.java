/*
 * Adapts a list of ExitAdsData into grid cells that each show the item's icon. The list is held in
 * a static field, so the most recently constructed adapter decides what every instance reads.
 * getView inflates a row only for a new cell, keeps its ImageView in a ViewHolder stored as the
 * view's tag, and rebinds the icon on every call.
 */
package com.sm.exitads;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sm.lib.R;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
	/**
	 * This field is static and shared, so each constructor call replaces the list for all
	 * adapters.
	 */
	public static ArrayList<ExitAdsData> data;
	ExitAdsData boundItem;
	LayoutInflater inflater;

	private Context mContext;

	public CustomGrid(Context c, ArrayList<ExitAdsData> data) {
		mContext = c;
		CustomGrid.data = data;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder viewholder;
		// Only freshly inflated cells start the zoom animation; recycled cells skip this branch,
		// so the animation is not restarted for them.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.exitappgridrow, null);

			viewholder = new ViewHolder();
			viewholder.icon = (ImageView) vi.findViewById(R.id.icon);

			AnimatorSet zoomAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(
					mContext, R.anim.zoom_in_out_animation);
			zoomAnimation.setTarget(vi);
			zoomAnimation.start();

			vi.setTag(viewholder);
		} else
			viewholder = (ViewHolder) vi.getTag();
		boundItem = data.get(position);

		viewholder.icon.setImageDrawable(boundItem.icon);

		return vi;
	}

	class ViewHolder {

		ImageView icon;

	}
}
