// Stand-in for Google Mobile Ads' AdRequest: carries nothing; it only exists to be passed to loadAd.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
