package info.androidhive.materialdesign.activity;

public class Config {

	public static String SMID = "YOUR_SMID";
	public static String MoreappsID = "YOUR_MOREAPPS_ID";
	public static String MoreCategory = "Action,Adventure,Arcade%20&%20Action";
	public static String SM_support_ID = "YOUR_SUPPORT_ID";

}
