/*
 * Holds app-wide settings as public static strings: account IDs, a category list separated by
 * commas with its spaces already written as %20, and server addresses. The fields are not final,
 * so any code can reassign them at run time. Readers such as ChangeMail see the value current at
 * the moment of the call.
 */
package info.androidhive.materialdesign.activity;

public class Config {

	public static String SMID = "YOUR_SMID";
	public static String MoreappsID = "YOUR_MOREAPPS_ID";
	public static String MoreCategory = "Action,Adventure,Arcade%20&%20Action";
	public static String SM_support_ID = "YOUR_SUPPORT_ID";

	// The app's server addresses; tests and the start point them at a stand-in on this machine
	public static String REGISTER_URL = "http://www.mobile-apps.example/applock/register.php";
	/**
	 * ChangeMail appends "?newemailid=" and "&androidid=" to this value, so the value must not
	 * already carry a query string.
	 */
	public static String UPDATE_MAIL_URL = "https://www.applock-service.example/applock/updatemail.php";
	public static String REFERRAL_FRIEND_URL = "https://www.applock-server.example/applock/getrefferalfriend.php";
	public static String SEND_MAIL_URL = "https://www.applock-server.example/applock/sendmail.php";
	public static String INSTALL_APP_URL = "https://www.catalog.example/applock/installappapi.php";

}
