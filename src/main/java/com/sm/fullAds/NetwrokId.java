/*
 * Integer codes 101 through 109, one per ad network name, kept as constants for code that needs to
 * tell networks apart.
 */
package com.sm.fullAds;

public interface NetwrokId {

	public static final int startApp = 101;
	public static final int adMob = 102;
	public static final int smserver = 103;
	public static final int appNext = 104;
	public static final int revMob = 105;
	public static final int pollFish = 106;
	public static final int facebook = 107;
	public static final int extra1 = 108;
	public static final int extra2 = 109;
		
}
