// Stand-in for Google Mobile Ads' AdSize: a marker value; nothing is ever drawn at that size.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
