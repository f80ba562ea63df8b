/*
 * Plain holder pairing an icon with the URL for one exit-ad entry.
 */
package com.sm.exitads;

import android.graphics.drawable.Drawable;

public class ExitAdsData {

	public Drawable icon;
	public String URL;
}
