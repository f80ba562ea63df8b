// Stand-in for Facebook Audience Network's AdView: serves no ad; an empty view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	// No listener can be set on this view, so a load has no one to tell and does nothing.
	public void loadAd() {
	}
}
