// Stand-in for Facebook Audience Network's AdSize: a marker value; nothing is ever drawn at that size.
package com.facebook.ads;

public final class AdSize {

	public static final AdSize BANNER_320_50 = new AdSize();

	private AdSize() {
	}
}
