// Stand-in for Facebook Audience Network's InterstitialAd: serves no ad; a load reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	// Audience Network's no-fill error code.
	private static final int NO_FILL = 1001;

	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		adListener = listener;
	}

	// The failure is posted to the main thread, as with the real SDK.
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onError(InterstitialAd.this, new AdError(NO_FILL, "No fill"));
				}
			}
		});
	}

	public void show() {
	}
}
