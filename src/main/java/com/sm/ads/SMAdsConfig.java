/*
 * Sets up a single, process-wide ad configuration: it detects connection type and country, takes
 * an ad policy JSON from shared preferences or a bundled asset, copies its values into
 * CurrentConfiguration and then tells the listener the library is loaded. After that first parse,
 * a background task compares a version number from the server with the saved one and, when the
 * server's is higher, downloads, caches and reapplies the policy. Most state sits in static fields
 * shared by all callers. Separate static helpers build a feedback mail intent and show an exit
 * dialog with a grid of store links.
 */
package com.sm.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.sm.exitads.CustomGrid;
import com.sm.exitads.ExitAdsData;
import com.sm.exitads.ExitAdsListner;
import com.sm.fullAds.FullScreenAdvertisment;
import com.sm.lib.R;
import com.sm.smadslib.Connectivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so intilizeAdsConfig is the way in, and it keeps the one instance in
 * smAdsConfig. Parse results go to CurrentConfiguration statics rather than to instance fields.
 */
public class SMAdsConfig {

	/**
	 * Values for Connection_Medium. Any state other than a mobile connection counts as WIFI, and
	 * that includes being offline.
	 */
	public static final int GPRS = 1;
	public static final int WIFI = 2;
	/**
	 * Values for country. Only an ISO code of IN maps to india; every other code, and an unknown
	 * country, maps to RestOfWorld.
	 */
	public static final int india = 1;
	public static final int RestOfWorld = 2;

	/**
	 * Both start at 1 (GPRS, india) until the constructor overwrites them. parseJson reads them to
	 * choose the policy section, and startAdsNetwork reads them to decide on full screen ads.
	 */
	public static int Connection_Medium = 1;
	public static int country = 1;

	public static boolean isOnline = true;

	public static String savedFileName = "";
	public static String SMID = "YOUR_SM_ID";
	// The ad library's server addresses; tests and the start point them at stand-ins on this machine
	public static String VERSION_URL = "http://www.adconfig.example/smads/version.php";
	/**
	 * Called as POLICY_URL?smid=SMID from the background task. Only the first line of the reply is
	 * read, so the policy JSON must arrive on a single line to pass isJSONValid.
	 */
	public static String POLICY_URL = "http://www.adconfig.example/smads/text.php";
	public static String EVENTS_URL = "http://www.events-host.example/appevents/index.php";
	public static String MORE_APPS_URL = "http://admin.appnext.com/offerWallApi.aspx";
	public static String HOUSE_ADS_URL = "http://www.adconfig.example/smads/houseads.php";
	public static boolean startappInitilized = false;

	public static final int ADONTOP = 0;
	public static final int ADONBOTTOM = 1;
	public static final int ADONCENTER = 2;

	/**
	 * Static, so the value passed to the first intilizeAdsConfig call is shared by every caller.
	 * Later calls cannot change it because the constructor does not run again.
	 */
	public static int adPosition = 0;

	/**
	 * Holds the policy text the constructor chose, either the cached copy or the bundled asset. A
	 * later server update is saved and parsed but is not stored here.
	 */
	public static String jsonData = "";
	private String URL;
	private String adpolicyfileName = "adspolicy.json";
	public static SMAdsConfig smAdsConfig;
	private Activity iActivity;
	private AdsLoadingListner adListner;

	/**
	 * Order matters: connection medium and country are set first because parseJson uses them to
	 * choose the wifi, cellIndia or cellRest section. The cached policy is kept only when it is
	 * longer than 50 characters and parses as JSON. Otherwise the asset adspolicy.json is used, so
	 * a valid 40-character cache, a null and an invalid 200-character string all fall back to the
	 * asset. Any exception is printed and swallowed, leaving whatever static fields were already
	 * set.
	 */
	private SMAdsConfig(Activity activity, String smId,
			AdsLoadingListner adListner, int adPosition) {
		try {
			System.out.println("ads_v2 inside SMAdsConfig activity "
					+ activity);
			iActivity = activity;
			this.adListner = adListner;
			// Writes the static adPosition through the instance reference.
			this.adPosition = adPosition;
			SMAdsConfig.SMID = smId;
			isOnline = Connectivity.isConnected(activity.getApplicationContext());
			if (Connectivity.isConnectedMobile(activity)) {
				Connection_Medium = GPRS;
			} else {
				Connection_Medium = WIFI;
			}

			String countryCode = getUserCountry(activity);
			if (countryCode == null) {
				countryCode = "";
			}
			if (countryCode.equalsIgnoreCase("IN")) {
				country = india;
			} else {
				country = RestOfWorld;
			}

			// isDebug starts true, so the event handler is created here only when
			// setEventDebug(false) was called before the first initialisation.
			if (!isDebug) {
				SMEventHandling smHandling = SMEventHandling
						.getInstanse(activity);
			}
			System.out.println("ads_v2 now copy asset");
			jsonData = getAdPolicy(activity.getApplicationContext());
			System.out.println("ads_v2 load from sb " + jsonData);
			if (jsonData == null) {
				jsonData = LoadData(activity, adpolicyfileName);
			} else if (jsonData.length() > 50) {
				boolean valid = isJSONValid(jsonData);
				if (!valid) {
					jsonData = LoadData(activity, adpolicyfileName);
				}
			} else {
				jsonData = LoadData(activity, adpolicyfileName);
			}
			parseFromMemo(activity, jsonData);

		} catch (Exception e) {
			System.out.println("ads_v2 Exception 1 " + e);
		}

	}

	/**
	 * Only the first call constructs. Later calls return the same instance and ignore their
	 * arguments, including a different smId or listener.
	 */
	public static SMAdsConfig intilizeAdsConfig(Activity activity,
			String smId, AdsLoadingListner adListner, int adPosition) {
		if (smAdsConfig == null) {
			smAdsConfig = new SMAdsConfig(activity, smId, adListner, adPosition);
		}
		return smAdsConfig;
	}

	public static void onDestroy() {
	}

	/**
	 * Returns null when nothing has been saved yet, and an empty string if reading preferences
	 * throws. The constructor treats both as too short and loads the asset.
	 */
	public static String getAdPolicy(Context context) {
		String adpolicy = "";
		try {

			SharedPreferences sharedpreferences = context
					.getSharedPreferences("saveAdPolicy", Context.MODE_PRIVATE);
			adpolicy = sharedpreferences.getString("adpolicy", null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return adpolicy;
	}

	/**
	 * commit writes synchronously; in the update path this runs on the background task's thread.
	 * Failures are printed, not reported to the caller.
	 */
	public static void saveAdPolicy(Context context, String adpolicy) {
		try {
			SharedPreferences sharedpreferences = context
					.getSharedPreferences("saveAdPolicy", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("adpolicy", adpolicy);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Applies the cached policy, then asks the server whether a newer one exists
	private void parseFromMemo(Activity activity, final String adsPolicy) {
		try {
		// The cached or asset policy is parsed with refresh false, so vendors and settings,
		// including the saved version, are applied before the version check below reads that saved
		// version.
		parseJson(adsPolicy, false);
		initilizedAdsNetwork(activity);
		System.out.println("ads_v2 now check from server ");
		String vURL = VERSION_URL + "?smid="
				+ SMID;
		// The version check runs off the UI thread. An AsyncTask instance can execute only once,
		// so a new one is created for each check.
		new getPolicyVersion(activity).execute(vURL);
		} catch (Exception e) {
			System.out.println("ads_v2 Exception in parseFromMemo "
					+ e);
		}
	}

	/**
	 * As an inner class it reads the outer iActivity, SMID and parsing methods directly. A failed
	 * or unreadable version fetch yields 0, which is not above a saved version of 0, so nothing is
	 * downloaded. On an update only the ad policy section is reparsed, with refresh true. Vendor
	 * IDs and settings stay as first parsed, and the saved version is not raised until a later
	 * start parses the cached copy with refresh false.
	 */
	class getPolicyVersion extends AsyncTask<String, Void, Void> {

		private Activity activity;

		public getPolicyVersion(Activity activity) {
			this.activity = activity;

		}

		protected void onPostExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				try {
					System.out.println("ads_v2 inside AsyncTask");
					String VonS = getTextFromServer(params[0]); // Version on server
					System.out.println("ads_v2 after AsyncTask " + VonS);
					int iVs = convertToInt(VonS);
					System.out.println("ads_v2 server " + VonS + " iActivity "
							+ iActivity + "");

					// Example: if the server replies 7 and the saved version is 5, the policy is
					// fetched; a reply of 5 or 0 leaves the current policy in place.
					if (iVs > getVersion(iActivity.getApplicationContext())) {
						System.out.println("ads_v2 load new from server");
						URL = POLICY_URL + "?smid="
								+ SMID;
						String updatejson = getTextFromServer(URL);
						if (isJSONValid(updatejson)) {
							// Replies of 50 characters or fewer are ignored even when they are
							// valid, which matches the constructor's threshold for a usable cache.
							if (updatejson.length() > 50) {
								saveAdPolicy(activity, updatejson);
								parseJson(updatejson, true);
								// After the refreshed policy is applied, the listener gets
								// libLoaded(true) a second time, on the UI thread.
								initilizedAdsNetwork(activity);
							}
						}

					} else {
						System.out.println("ads_v2 from asset");
					}

				} catch (Exception e) {
					System.out
							.println("ads_v2 doInBackground Exception " + e);
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * Returns 0 for null, blank or non-numeric text, such as the "0" default or a null first line
	 * from getTextFromServer.
	 */
	public int convertToInt(String text) {
		System.out.println("ads_v2 convertToInt");
		int val = 0;
		try {
			val = Integer.parseInt(text);
		} catch (Exception e) {
			System.out.println("ads_v2 convertToInt Ex");
			val = 0;
		}
		return val;
	}

	/**
	 * Posts to the UI thread so that startAdsNetwork and the listener callback run there, even
	 * when this is reached from doInBackground.
	 */
	private void initilizedAdsNetwork(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("ads_v2 startAdsNetwork");
				startAdsNetwork(activity);
			}
		});

	}

	/**
	 * Asks the own-server controller for full screen ads only on a mobile connection in India. The
	 * listener gets libLoaded(true) on both the normal path and the exception path, so callers are
	 * told to proceed even if this fails. startappInitilized is set only on the normal path.
	 */
	private void startAdsNetwork(Activity activity) {
		System.out.println("ads_v2 startAdsNetwork in 1");
		try {
			if ((Connection_Medium != WIFI) && (country == india)) {
				System.out.println("ownserver full ads calling");
				FullScreenAdvertisment.getFullAddController(activity)
						.getFullScreenAdd();
			}
			System.out.println("ads_v2 startAdsNetwork in 2 "
					+ iActivity);

			System.out.println("ads_v2 startAdsNetwork in 4");
			System.out.println("ads_v2 startAdsNetwork in 5 iActivity "
					+ iActivity);
			System.out
					.println("ads_v2 startAdsNetwork in 5 dev id "
							+ CurrentConfiguration.StartAppDevelopeerId);
			System.out
					.println("ads_v2 startAdsNetwork in 5 app id "
							+ CurrentConfiguration.StartAppAppId);
			adListner.libLoaded(true);
			System.out.println("ads_v2 startAds cross");
			startappInitilized = true;
		} catch (Exception e) {
			System.out.println("ads_v2 Exception " + e);
			adListner.libLoaded(true);
		}

	}

	/**
	 * The preferences file name includes SMID, so each SM id keeps its own version. Returns 0 when
	 * none has been saved.
	 */
	public static int getVersion(Context context) {

		SharedPreferences libPrefs = context.getSharedPreferences("lib_"
				+ SMID, Context.MODE_PRIVATE);
		int ver = libPrefs.getInt("version", 0);
		System.out.println("ads_v2 saved ver " + ver);
		return ver;

	}

	/**
	 * Picks one policy section by connection: wifi on WIFI, otherwise cellIndia or cellRest by
	 * country. Returns false only when the top-level text is null or not a JSON object. Missing
	 * sections are tolerated because parsingHelp returns an empty string and the section parsers
	 * swallow their own errors. With refresh true, vendors and settings are skipped.
	 */
	private boolean parseJson(String str, boolean refresh) {
			try {
				System.out.println("ads_v2 parse json "+refresh + " str "+str.length());
		JSONObject jsonObject = new JSONObject(str);

		String Settings = parsingHelp(jsonObject, "Settings");
		String AdsVendors = parsingHelp(jsonObject, "AdsVendors");
		String currentAdsPolicy;
		if (Connection_Medium == WIFI) {
			currentAdsPolicy = parsingHelp(jsonObject, "wifi");
		} else {
			if (country == india) {
				currentAdsPolicy = parsingHelp(jsonObject, "cellIndia");
			} else {
				currentAdsPolicy = parsingHelp(jsonObject, "cellRest");
			}
		}

		parseAdsPolicy(currentAdsPolicy);

		if (!refresh) {
			parseAdsVendors(AdsVendors);
			parseSetting(Settings);
		}

		return true;
			} catch (Exception e) {
				return false;
			}

	}

	/**
	 * Each of SplashAds, FullAds and BannerAds maps keys "1" to "9" onto indices 0 to 8 of a fresh
	 * nine-slot array, and a missing or non-numeric key gives 0 in its slot. A missing section
	 * makes new JSONObject("") throw, which ends the method. For example, if FullAds is absent,
	 * the splash array is replaced but the full and banner arrays keep their earlier values.
	 */
	private void parseAdsPolicy(String str) {
		try {
			JSONObject jsonObjectAds = new JSONObject(str);
			
			String SplashAds = parsingHelp(jsonObjectAds, "SplashAds");
			JSONObject jsonObjectSplash = new JSONObject(SplashAds);
			String _1Splash = parsingHelp(jsonObjectSplash, "1");
			String _2Splash = parsingHelp(jsonObjectSplash, "2");
			String _3Splash = parsingHelp(jsonObjectSplash, "3");
			String _4Splash = parsingHelp(jsonObjectSplash, "4");
			String _5Splash = parsingHelp(jsonObjectSplash, "5");
			String _6Splash = parsingHelp(jsonObjectSplash, "6");
			String _7Splash = parsingHelp(jsonObjectSplash, "7");
			String _8Splash = parsingHelp(jsonObjectSplash, "8");
			String _9Splash = parsingHelp(jsonObjectSplash, "9");
			CurrentConfiguration.splashPrefrence = new int[9];
			CurrentConfiguration.splashPrefrence[0] = parseInti(_1Splash);
			CurrentConfiguration.splashPrefrence[1] = parseInti(_2Splash);
			CurrentConfiguration.splashPrefrence[2] = parseInti(_3Splash);
			CurrentConfiguration.splashPrefrence[3] = parseInti(_4Splash);
			CurrentConfiguration.splashPrefrence[4] = parseInti(_5Splash);
			CurrentConfiguration.splashPrefrence[5] = parseInti(_6Splash);
			CurrentConfiguration.splashPrefrence[6] = parseInti(_7Splash);
			CurrentConfiguration.splashPrefrence[7] = parseInti(_8Splash);
			CurrentConfiguration.splashPrefrence[8] = parseInti(_9Splash);

			String FullAds = parsingHelp(jsonObjectAds, "FullAds");
			JSONObject jsonObjectFullAds = new JSONObject(FullAds);
			String _1FullAds = parsingHelp(jsonObjectFullAds, "1");
			String _2FullAds = parsingHelp(jsonObjectFullAds, "2");
			String _3FullAds = parsingHelp(jsonObjectFullAds, "3");
			String _4FullAds = parsingHelp(jsonObjectFullAds, "4");
			String _5FullAds = parsingHelp(jsonObjectFullAds, "5");
			String _6FullAds = parsingHelp(jsonObjectFullAds, "6");
			String _7FullAds = parsingHelp(jsonObjectFullAds, "7");
			String _8FullAds = parsingHelp(jsonObjectFullAds, "8");
			String _9FullAds = parsingHelp(jsonObjectFullAds, "9");
			CurrentConfiguration.FullAdsPrefrence = new int[9];
			CurrentConfiguration.FullAdsPrefrence[0] = parseInti(_1FullAds);
			CurrentConfiguration.FullAdsPrefrence[1] = parseInti(_2FullAds);
			CurrentConfiguration.FullAdsPrefrence[2] = parseInti(_3FullAds);
			CurrentConfiguration.FullAdsPrefrence[3] = parseInti(_4FullAds);
			CurrentConfiguration.FullAdsPrefrence[4] = parseInti(_5FullAds);
			CurrentConfiguration.FullAdsPrefrence[5] = parseInti(_6FullAds);
			CurrentConfiguration.FullAdsPrefrence[6] = parseInti(_7FullAds);
			CurrentConfiguration.FullAdsPrefrence[7] = parseInti(_8FullAds);
			CurrentConfiguration.FullAdsPrefrence[8] = parseInti(_9FullAds);
		
			
			String BannerAds = parsingHelp(jsonObjectAds, "BannerAds");
			JSONObject jsonObjectBannerAds = new JSONObject(BannerAds);
			String _1BannerAds = parsingHelp(jsonObjectBannerAds, "1");
			String _2BannerAds = parsingHelp(jsonObjectBannerAds, "2");
			String _3BannerAds = parsingHelp(jsonObjectBannerAds, "3");
			String _4BannerAds = parsingHelp(jsonObjectBannerAds, "4");
			String _5BannerAds = parsingHelp(jsonObjectBannerAds, "5");
			String _6BannerAds = parsingHelp(jsonObjectBannerAds, "6");
			String _7BannerAds = parsingHelp(jsonObjectBannerAds, "7");
			String _8BannerAds = parsingHelp(jsonObjectBannerAds, "8");
			String _9BannerAds = parsingHelp(jsonObjectBannerAds, "9");
			CurrentConfiguration.BannerPrefrence = new int[9];
			CurrentConfiguration.BannerPrefrence[0] = parseInti(_1BannerAds);
			CurrentConfiguration.BannerPrefrence[1] = parseInti(_2BannerAds);
			CurrentConfiguration.BannerPrefrence[2] = parseInti(_3BannerAds);
			CurrentConfiguration.BannerPrefrence[3] = parseInti(_4BannerAds);
			CurrentConfiguration.BannerPrefrence[4] = parseInti(_5BannerAds);
			CurrentConfiguration.BannerPrefrence[5] = parseInti(_6BannerAds);
			CurrentConfiguration.BannerPrefrence[6] = parseInti(_7BannerAds);
			CurrentConfiguration.BannerPrefrence[7] = parseInti(_8BannerAds);
			CurrentConfiguration.BannerPrefrence[8] = parseInti(_9BannerAds);
		} catch (Exception e) {
		}
	
		
	}
	
	
	

	/**
	 * Returns 0 for null or non-numeric input, so one bad slot does not stop the remaining ones.
	 */
	private int parseInti(String str) {
		int i = 0;
		try {
			i = Integer.parseInt(str);
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * Returns the value as a string for any JSON type, or an empty string when the key is missing.
	 * Callers that wrap the result in a JSONObject therefore fail on a missing section.
	 */
	private String parsingHelp(JSONObject jsono, String str) {
		String cfg = "";
		try {
			cfg = jsono.getString(str);
		} catch (Exception e) {

		}
		return cfg;
	}

	/**
	 * Accepts a number or a numeric string. Missing keys and non-integers such as "2.5" give 0.
	 */
	private int parsingHelpInt(JSONObject jsono, String str) {
		int cfg = 0;
		try {
			cfg = Integer.parseInt(jsono.getString(str));
		} catch (Exception e) {

		}
		return cfg;
	}

	
	/**
	 * Sections are read in a fixed order, and each missing one ends the method through the
	 * JSONException catch, so the values after it stay as they were. The version from Verssion is
	 * stored first. This is the only place the saved version is written, and a missing version key
	 * stores 0.
	 */
	private void parseSetting(String str) {
		try {
			System.out.println("parseSetting "+str);
			JSONObject mainSettingJson = new JSONObject(str);
			
			String sectionText = parsingHelp(mainSettingJson, "Verssion"); 
			JSONObject versionJson = new JSONObject(sectionText);
			int version = parsingHelpInt(versionJson, "version"); 
			
			try {
				// The inner catch keeps a failure to save the version from skipping the remaining
				// sections.
				setVersion(iActivity.getApplicationContext(), version);
			} catch (Exception e) {
			}
			
			
			sectionText = parsingHelp(mainSettingJson, "FullAds");
			JSONObject fullAdsJson = new JSONObject(sectionText);
			CurrentConfiguration.FullAdsRepeat = parsingHelpInt(fullAdsJson, "Repeat");
			
			sectionText = parsingHelp(mainSettingJson, "MoreApp");
			JSONObject moreAppJson = new JSONObject(sectionText);
			CurrentConfiguration.MoreApps = parsingHelpInt(moreAppJson, "1");
			
			String surveyAdsConf = parsingHelp(mainSettingJson, "SurveyAds");
			JSONObject surveyAdsJson = new JSONObject(surveyAdsConf);
			CurrentConfiguration.SurveyRepeat = parsingHelpInt(surveyAdsJson, "Repeat");
		
			String adfreee = parsingHelp(mainSettingJson, "AddFree");
			JSONObject adsFreeJson = new JSONObject(adfreee);
			CurrentConfiguration.adsFree = parsingHelp(adsFreeJson, "AdsFree");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the vendor sections one after another and copies their ID strings into
	 * CurrentConfiguration. A missing section stops all the ones after it, while a missing key
	 * inside a present section yields an empty ID.
	 */
	private void parseAdsVendors(String str) {
		try {
			System.out.println("parseAdsVendors "+str);
			JSONObject appvjso = new JSONObject(str);
			String adsNvText = parsingHelp(appvjso,"Extra1");
			JSONObject adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.Extra1_BannerID = parsingHelp(adsNvjso,"bannerId");
			CurrentConfiguration.Extra1_FullID = parsingHelp(adsNvjso,"fullId");
			
			adsNvText = parsingHelp(appvjso,"Extra2");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.Extra2_BannerID = parsingHelp(adsNvjso,"bannerId");
			CurrentConfiguration.Extra2_FullID = parsingHelp(adsNvjso,"fullId");
			
			adsNvText = parsingHelp(appvjso,"SMServer");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.SMServer = parsingHelp(adsNvjso,"adsId");
			
			adsNvText = parsingHelp(appvjso,"RevMob");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.RevMob = parsingHelp(adsNvjso,"adsId");
			
			adsNvText = parsingHelp(appvjso,"AddMob");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.AdMobBannerID = parsingHelp(adsNvjso,"bannerId");
			CurrentConfiguration.AdMobFullID = parsingHelp(adsNvjso,"fullId");
			
			adsNvText = parsingHelp(appvjso,"AppNext");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.AppNext = parsingHelp(adsNvjso,"adsId");
			
			adsNvText = parsingHelp(appvjso,"PollFish");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.PollFish = parsingHelp(adsNvjso,"adsId");
			
			adsNvText = parsingHelp(appvjso,"Facebook");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.FB_PLACEMENT_ID_Banner = parsingHelp(adsNvjso,"bannerId");
			CurrentConfiguration.FB_PLACEMENT_ID_FULL = parsingHelp(adsNvjso,"fullId");
			
			adsNvText = parsingHelp(appvjso,"StartApp");
			adsNvjso = new JSONObject(adsNvText);
			CurrentConfiguration.StartAppAppId = parsingHelp(adsNvjso,"adsId");
			CurrentConfiguration.StartAppDevelopeerId = parsingHelp(adsNvjso,"acountId");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Downloads the URL into a file named FileName, under an SM folder on external storage when it
	 * is mounted and in the app's files directory otherwise. That is the same place xmlFromMemory
	 * reads from. Errors are printed and the method returns without telling the caller.
	 */
	private void updateXMlFromServer(String URL, String FileName,
			Context context) {
		try {
			String filename = FileName;
			System.out.println("ads_v2 updateXMlFromServer" + URL);
			URL url = new URL(URL);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			urlConnection.setConnectTimeout(25000);
			urlConnection.setReadTimeout(15000);

			Environment.getExternalStorageDirectory();
			Boolean isSDPresent = android.os.Environment
					.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED);
			String path = null;
			File file = null;

			if (isSDPresent) {
				// yes SD-card is present
				path = android.os.Environment.getExternalStorageDirectory()
						.toString();
				file = new File(path + "/" + "SM");
			} else {
				path = context.getApplicationContext().getFilesDir().getPath();
				file = new File(path + "/");
			}

			// If the directory does not exist, then create it
			if (!file.exists()) {
				file.mkdir();
			}

			File file1 = null;
			if (isSDPresent) {
				file1 = new File(path + "/" + "SM" + "/" + filename);
			} else {
				file1 = new File(path + "/" + filename);
			}

			FileOutputStream fileOutput = new FileOutputStream(file1);

			InputStream inputStream = urlConnection.getInputStream();

			int downloadedSize = 0;

			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			// read returns -1 at the end of the stream, and the loop also stops on 0.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
			}
			// close the output stream when complete
			fileOutput.close();
			System.out.println("ads_v2 complete ");
		} catch (MalformedURLException e) {
			System.out.println("ads_v2  MalformedURLException "
					+ e.getMessage());
			e.printStackTrace();
			return;
		} catch (SocketTimeoutException e) {
			return;
		} catch (Exception e) {
			System.out.println("ads_v2  Exception "
					+ e.getMessage());
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Chooses the file path the same way as updateXMlFromServer. Lines are joined without
	 * separators. Returns null when the file is missing, cannot be read from the start, or is
	 * empty.
	 */
	private String xmlFromMemory(Context context, String filename) {
		String result = null;
		StringBuffer text = null;
		try {
			Boolean isSDPresent = android.os.Environment
					.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED);
			String path = null;
			File file = null;

			if (isSDPresent) {
				// yes SD-card is present
				path = android.os.Environment.getExternalStorageDirectory()
						.toString();
				file = new File(path + "/" + "SM" + "/" + filename);
			} else {
				path = context.getFilesDir().getPath();
				file = new File(path + "/" + filename);
			}

			if (file.exists() == false) {
				return result;
			}

			text = new StringBuffer();

			BufferedReader br = null;

			String line = null;
			try {
				br = new BufferedReader(new FileReader(file));
				while ((line = br.readLine()) != null) {
					text.append(line);
				}
			} catch (Exception e) {

			}

			if (text == null) {
				return result;
			} else if (text.length() == 0) {
				return result;
			}

			result = text.toString();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * Only JSON objects count, so a JSON array string or an empty string returns false.
	 */
	public boolean isJSONValid(String test) {
		try {
			new JSONObject(test);
		} catch (JSONException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Returns only the first line of the reply. It returns "0" when the request fails before a
	 * line is read and null when the reply is empty. The timeouts are 25 s to connect and 10 s to
	 * read.
	 */
	private String getTextFromServer(String iURL) {
		String result = "0";
		BufferedReader in = null;
		try {
			System.out.println("ads_v2 getVesrionOnServer iURL" + iURL);
			URL url = new URL(iURL);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(25000);
			connection.setReadTimeout(10000);
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			result = in.readLine();

			System.out.println("ads_v2 getVesrionOnServer Result" + result);

		} catch (java.net.SocketTimeoutException e) {
			result = "0";
			System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
		} catch (java.net.MalformedURLException e) {
			System.out.println("ads_v2 getVesrionOnServer MalformedURLException");
		} catch (java.io.IOException e) {
			System.out.println("ads_v2 getVesrionOnServer IOException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("ads_v2 getVesrionOnServer Exception");
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}

		return result;
	}

	
	/**
	 * Reads an asset into a string, using a buffer sized by available() and the platform default
	 * charset. A missing asset gives an empty string, which parseJson then rejects.
	 */
	private String LoadData(Activity activity, String inFile) {
		String tContents = "";

		try {
			InputStream stream = activity.getAssets().open(inFile);

			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();

			// byte buffer into a string
			tContents = new String(buffer);

		} catch (IOException e) {
		}

		return tContents;

	}

	/**
	 * Defaults to true, which skips creating the event handler in the constructor.
	 */
	public static boolean isDebug = true;

	public static void setEventDebug(boolean value) {
		isDebug = value;
	}

	/**
	 * Returns a lowercase two-letter ISO code from the SIM, or else from the network on non-CDMA
	 * phones, or else null; any exception also gives null. Example: a SIM code "IN" gives "in",
	 * which the constructor matches case-insensitively.
	 */
	public static String getUserCountry(Context context) {
		try {
			final TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			final String simCountry = tm.getSimCountryIso();
			if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
				return simCountry.toLowerCase(Locale.US);
			} else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
				String networkCountry = tm.getNetworkCountryIso();
				if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
					return networkCountry.toLowerCase(Locale.US);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Pairs with getVersion: it uses the same per-SMID file and key and writes synchronously with
	 * commit.
	 */
	public static void setVersion(Context context, int version) {
		SharedPreferences libPrefs = context.getSharedPreferences("lib_"
				+ SMID, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = libPrefs.edit();
		editor.putInt("version", version);
		editor.commit();
	}
	
	public static void debugLog(String SMID, String hitfromApplication, String hitcomesinLib,
			String adsRecive, String adsRejectByLib) {
	}
	/**
	 * Shared between showExitDialog and its button listeners. Each call replaces it with the newly
	 * created dialog.
	 */
	static Dialog dialog;
    /**
     * Opens the compose screen of one specific mail app, with the email string parsed as the data
     * URI. The subject lists the app name, maker, model and OS release, for example "Feedback App
     * [maker] [model] [release]". If that app is not installed, startActivity throws and the
     * exception is only printed.
     */
    public static void feedback(final Activity activity,String app_name,String email) { 
    	try{
    	    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
    	    sendIntent.setType("plain/text");
    	    sendIntent.setData(Uri.parse(email));
    	    sendIntent
    	      .setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
    	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback "
    	      + app_name + " " + "[" + android.os.Build.MANUFACTURER + "]"
    	      + " [" + android.os.Build.MODEL + "]" + " ["
    	      + android.os.Build.VERSION.RELEASE + "]");
    	    sendIntent.putExtra(Intent.EXTRA_TEXT,
    	      "Please describe the problem and how to reproduce (if applicable) / Suggest a feature");
    	    activity.startActivity(sendIntent);
    	    
    	 }catch (Exception e) {
 			e.printStackTrace();
 		}
    }
    
    /**
     * Holds the list shown by the most recent exit dialog; the item click listener reads package
     * names from it by grid position.
     */
    static ArrayList<ExitAdsData> exitapparaay;
	/**
	 * Nine fallback package names, one for each default icon img_1 to img_9 at the same index.
	 */
	private static String[] defalutIconURls = {"com.sm.hidden.webbrowser.android",
		"com.sweetcandygames.witchbubblecrushsoda",
		"com.freebigapps.callerlocationfinder",
		"com.rentania.auto.bulk.app.uninstaller",
		"com.freebigapps.statusbook",
		"com.hindroid.hindisms",
		"com.gamecrush.numstein",
		"com.sportsmania.gallerylock",
		"com.hindroid.sunnybeachrun"};
	/**
	 * Keeps the caller's list by reference, so default entries are appended to that list itself.
	 * Cancel and Exit both dismiss the shared dialog before calling the matching listener method.
	 * The dialog is built here but shown through runOnUiThread.
	 */
	public static void showExitDialog(final Activity activity,
			ArrayList<ExitAdsData> exitAds,final ExitAdsListner exitAdsListner) {
		try {
			exitapparaay = exitAds;
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			 //inflate the xml
			View layout1 = inflater.inflate(R.layout.exitappdailog,
					(ViewGroup) activity.findViewById(R.id.layout_root));

			//find objects
			final GridView gridview = (GridView) layout1
					.findViewById(R.id.gridviewexitapps);
			Button cancelButton = (Button) layout1.findViewById(R.id.cancel);
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					exitAdsListner.clickCancel();
				}
			});

			Button exitButton = (Button) layout1.findViewById(R.id.exit);
			exitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					exitAdsListner.clickExit();
				}
			});

			int maxIcon = 9;
			// A null list gets all nine defaults, img_1 to img_9, each with the package name at
			// the same index.
			if (exitapparaay == null) {//means nothing comes from server
				//show default icones
				exitapparaay = new ArrayList<ExitAdsData>();
				int j = 0;
				for (int i = 0; i < maxIcon; i++) {
					ExitAdsData exitAdsData = new ExitAdsData();
					String name = "img_" + (j + 1);
					exitAdsData.icon = getDrawable(name, activity);
					exitAdsData.URL = defalutIconURls[i];
					exitapparaay.add(exitAdsData);
					j++;
				}
			} else if (exitapparaay.size() != maxIcon) {//fill up to nine entries with default icons
				// Pads a shorter list up to nine with defaults taken from the start. With 4
				// entries, i runs from 4 to 8 and j from 0 to 4, adding img_1 to img_5 with the
				// first five package names. A list of more than nine is shown unchanged because
				// the loop does not run.
				int _NumberOfNewAds = exitapparaay.size();
				int j = 0;
				for (int i = _NumberOfNewAds; i < maxIcon; i++) {
					//show default icon
					ExitAdsData exitAdsData = new ExitAdsData();
					String name = "img_" + (j + 1);
					exitAdsData.icon = getDrawable(name, activity);
					exitAdsData.URL = defalutIconURls[j];
					exitapparaay.add(exitAdsData);
					j++;
				}
			}
			//set adapter
			gridview.setAdapter(new CustomGrid(activity, exitapparaay));
			//ads click
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> ps, View view,
						int position, long ll) {
					try {
						// The position indexes exitapparaay, the same list the adapter was given.
						String appPackageName = exitapparaay.get(position).URL;
						try {
							// Tries the store app's market URI first and falls back to the web
							// store page if no activity handles it.
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ appPackageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							activity.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ appPackageName)));
						}
						// Records the click with SMID, the host app's name and the package opened.
						// It is sent after the store page opens, and an exception from the
						// fallback skips it.
						SMEventHandling smHandling = SMEventHandling
								.getInstanse(activity);
						smHandling.sentEvent(SMID,
								activity.getString(R.string.app_name), appPackageName);

					} catch (android.content.ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}

				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setView(layout1);
			dialog = builder.create();
			activity.runOnUiThread(new Runnable() {

				public void run() {
					dialog.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks the name up among the host app's drawables. getIdentifier returns 0 for an unknown
	 * name, getDrawable(0) then throws, and the catch falls back to the library's defalutapp
	 * drawable.
	 */
	private static Drawable getDrawable(String name,Activity iActivity) {
		Drawable drawable=null;
		try {
			
			System.out.println("S1 2= getDrawable " + name);
			String pkg = iActivity.getPackageName();
			int resourceId = iActivity.getResources().getIdentifier(name,"drawable",pkg);
			drawable = iActivity.getResources().getDrawable(resourceId);
			
		} catch (Exception e) {
			e.printStackTrace();
			drawable =iActivity.getResources().getDrawable(R.drawable.defalutapp);
		}
		return drawable;
	}
}
