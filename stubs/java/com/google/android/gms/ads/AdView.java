// Stand-in for Google Mobile Ads' AdView: serves no ad; an empty view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	// No listener can be set on this view, so a load has no one to tell and does nothing.
	public void loadAd(AdRequest adRequest) {
	}
}
