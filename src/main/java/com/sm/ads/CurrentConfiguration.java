/*
 * Holds process-wide ad settings as mutable public static fields: network identifiers, repeat
 * counts, rewardable flags and preference orders. The defaults below apply until other code
 * assigns new values.
 */
package com.sm.ads;

public class CurrentConfiguration {
   
	public static String SMServer = "";
    public static String Extra1_BannerID = "";
    public static String Extra1_FullID = "";
    public static String Extra2_BannerID = "";
    public static String Extra2_FullID = "";
    public static String StartAppAppId = "";
    public static String StartAppDevelopeerId = "";
    public static String RevMob = "";
    public static String PollFish = "";
    public static String AppNext = "YOUR_APPNEXT_ID";
    public static String supersonic = "";
    public static String FB_PLACEMENT_ID_Banner = "YOUR_FB_PLACEMENT_ID";
    public static String FB_PLACEMENT_ID_FULL = "YOUR_FB_PLACEMENT_ID";
    public static String AdMobBannerID = "";
    public static String AdMobFullID = "";
    public static int MoreApps = 104;
    public static String adsFree = "";
    

    public static int VedioRepeat = 1;
    public static int FullAdsRepeat = 1;
    public static String VedioRewaredable = "";

    public static int SurveyRepeat = 1;
    public static String SurveyRewaredable = "";
    
    /**
     * These three preference arrays stay null until assigned, so code must check them before
     * indexing.
     */
    public static int splashPrefrence[];
    public static int BannerPrefrence[];
    public static int FullAdsPrefrence[];
}
