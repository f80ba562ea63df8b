/*
 * Requests a full-screen ad through one shared SMAdsController, then hands the result to the
 * splash flow. Callers first get the instance from getFullAddController, which stores the activity
 * that getFullScreenAdd posts its request on. The received ad's type, click URL, HTML and
 * downloaded bitmap are kept in public static fields. FullAddScreen is started from OwnSplash only
 * while OwnSplash's splash flag is still set and it has not timed out.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sm.ads.SMAdsConfig;
import com.sm.ownsplash.OwnSplash;
import com.sm.smadslib.SMAdsController;
import com.sm.smadslib.SMAdsControllerInterface;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class FullScreenAdvertisment implements SMAdsControllerInterface {

	private SMAdsController smAdsController;
	private static String AdsUrl = null;
	public static String ClickUrl = "", AdsImageHTML = "";
	/**
	 * Starts as URLMETHODFULL, and AdsRecived sets it to HTMLFULL or URLMETHODFULL according to
	 * the received type.
	 */
	public static int smAdsType = 2;
	static Activity activity;
	public static final int HTMLFULL = 1, URLMETHODFULL = 2;
	private static FullScreenAdvertisment fullScreenAdvertisment;
	public static Bitmap fullAdsBitmap;
	private static boolean showFullAdsFirstTime = false;
	private String NetworkId = "";

	private FullScreenAdvertisment(Activity activity) {
		if (smAdsController == null) {
			// Passes this instance as the controller's SMAdsControllerInterface argument, so the
			// callback methods below belong to this singleton.
			smAdsController = new SMAdsController(SMAdsConfig.SMID, 0, "APP_ID_PLACEHOLDER", null, this, activity);
			System.out.println("ownserver full ads calling 5 initilize " + SMAdsConfig.SMID);
		}
	}

	/**
	 * The first call builds the controller with the activity it is passed; every call stores that
	 * activity for getFullScreenAdd.
	 */
	public static FullScreenAdvertisment getFullAddController(Activity activit) {
		if (fullScreenAdvertisment == null) {
			System.out.println("FULLSCREEN createNewObject ");
			fullScreenAdvertisment = new FullScreenAdvertisment(activit);
		}
		activity = activit;
		return fullScreenAdvertisment;
	}

	public void getFullScreenAdd() {
		try  {
			// The request runs on the UI thread of the stored activity. An exception here, such as
			// a null activity before any getFullAddController call, is only logged.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					System.out.println("ownserver full ads calling 1 " + smAdsController);
					// The in-process flag is raised before the request and cleared in both
					// AdsError and AdsRecived.
					FullAdsBridge.isFullAdsInPRocess = true;
					smAdsController.getAds(true,activity);
				}
			});
		} catch (Exception e) {
			System.out.println("ownserver full ads calling Ex " + e);
		}
	}

	@Override
	public void AdsError(int errorId) {
		SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "0", "1");
		FullAdsBridge.isFullAdsInPRocess = false;
		System.out.println("ownserver full ads calling 5");
	}

	@Override
	public void AdsRecived(HashMap<String, String> partnerData) {
		FullAdsBridge.isFullAdsInPRocess = false;
		if (partnerData != null) {
			String AdsType = partnerData.get("AdsType");
			// Types are matched ignoring case, so "urlmethod" also takes this path. That path
			// downloads the image in the background before anything is shown.
			if (AdsType.equalsIgnoreCase("URLMethod")) {
				smAdsType = URLMETHODFULL;
				System.out.println("ownserver full ads calling 2");
				AdsUrl = partnerData.get("AdsUrl");
				ClickUrl = partnerData.get("ClickUrl");
				NetworkId = partnerData.get("NetworkId");
				new ImageDownloader().execute(AdsUrl);
				System.out.println("FULLSCREEN showFullAdsFirstTime " + showFullAdsFirstTime);
				
			} else if (AdsType.equalsIgnoreCase("HTML")) {
				smAdsType = HTMLFULL;
				AdsImageHTML = partnerData.get("AdsImage");
				ClickUrl = partnerData.get("ClickUrl");
				NetworkId = partnerData.get("NetworkId");
				// HTML ads need no download, so the screen opens at once. Clearing smSPlash first
				// means only the first ad to arrive replaces the splash.
				if (OwnSplash.smSPlash) {
					OwnSplash.smSPlash = false;
					if(!OwnSplash.finishDueTimeOut)
					{
					Intent i = new Intent(OwnSplash.ownSplash,FullAddScreen.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("caller","OwnSplash");
					OwnSplash.ownSplash.startActivity(i);
					OwnSplash.ownSplash.finish();
					}
				}
			}
		}
	}
	
	@Override
	public void AdsRedirect(int arg0) {
		
	}
	
	/**
	 * Returns the class name of the top activity of the most recent running task. It returns an
	 * empty string when there is no task or the lookup throws.
	 */
	public static String onTopActivity(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			if (!taskInfo.isEmpty()) {
				ComponentName componentInfo = taskInfo.get(0).topActivity;
				return componentInfo.getClassName();
			}
			return "";
		} catch (Exception ex) {
			return "";
		}
	}

	private Bitmap getBitmap(String url) {
		try {
			URL newurl = new URL(url);
			InputStream stream = (InputStream) newurl.getContent();
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {

		public ImageDownloader() {
		}

		@Override
		protected Bitmap doInBackground(String... param) {
			String urlDisplay = param[0];
			Bitmap image = null;
			try {
				// Any failure to open or decode the stream leaves image null.
				InputStream in = new java.net.URL(urlDisplay).openStream();
				image = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
			}
			return image;
		}

		/**
		 * Runs on the UI thread. The bitmap is stored even when null, but FullAddScreen is
		 * launched only for a decoded bitmap while the splash is still waiting and has not timed
		 * out.
		 */
		protected void onPostExecute(Bitmap result) {
			System.out.println("ownserver full ads calling 4");
			fullAdsBitmap = result;
			if (OwnSplash.smSPlash) {
				OwnSplash.smSPlash = false;
				if (fullAdsBitmap != null) {
					if(!OwnSplash.finishDueTimeOut)
					{
					Intent i = new Intent(OwnSplash.ownSplash,FullAddScreen.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("caller","OwnSplash");
					OwnSplash.ownSplash.startActivity(i);
					OwnSplash.ownSplash.finish();
					}
				}
			}
		}
	}
}
