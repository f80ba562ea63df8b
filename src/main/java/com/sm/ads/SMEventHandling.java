/*
 * Reports usage events to SMAdsConfig.EVENTS_URL as HTTP GET requests carrying the id, the app
 * name and the event name in the query. A single instance is created on first use. Its constructor
 * sends INSTALL when the "SMTracking" preferences hold no "Value", and OPEN otherwise, in both
 * cases only when a network is connected. Each sentEvent starts a RetrieveFeedTask, which makes
 * the request on a worker thread and then stores "Value" as "Done".
 */
package com.sm.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.sm.lib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class SMEventHandling {

	private Context context;
	String URL = "";
	static SMEventHandling smEventHandling;

	/**
	 * Not synchronized; only the first activity passed is ever used, and only its application
	 * context is kept.
	 */
	public static SMEventHandling getInstanse(Activity activity) {
		if (smEventHandling == null) {
			smEventHandling = new SMEventHandling(activity);
		}
		return smEventHandling;
	}

	@SuppressWarnings("deprecation")
	private SMEventHandling(Activity activity) {
		try {
			this.context = activity.getApplicationContext();
			SharedPreferences sharedpreferences = activity
					.getSharedPreferences("SMTracking", Context.MODE_PRIVATE);
			String eventSent = sharedpreferences.getString("Value", null);
			if (eventSent == null && isNetworkAvailable(activity)) {

				sentEvent(SMAdsConfig.SMID, activity.getString(R.string.app_name), "INSTALL");
			} else if (eventSent != null && isNetworkAvailable(activity)) {
				sentEvent(SMAdsConfig.SMID, activity.getString(R.string.app_name), "OPEN");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void sentEvent(String smID, String appName, String appEvent) {
		try {
			new RetrieveFeedTask(smID, appName, appEvent).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * True when any network reports CONNECTED; false when none does, when the list or the service
	 * is null, or when an exception is thrown.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		boolean isNetwork = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) activity
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNetwork;
	}

	private String getTextFromServer(String smID, String appName,
			String appEvent) {
		// Returns the first line of the response, or "0" when the request fails; an empty body
		// makes readLine return null.
		String result = "0";
		BufferedReader in = null;
		try {
			String iURL = SMAdsConfig.EVENTS_URL + "?smid="
					+ smID
					+ "&appname="
					+ URLEncoder.encode(appName, "UTF-8")
					+ "&event=" + URLEncoder.encode(appEvent, "UTF-8");
			System.out
					.println(" ads_v2 getVesrionOnServer iURL "
							+ iURL);
			URL url = new URL(iURL);
			URLConnection connection = url.openConnection();
			// Allows up to 25 s to connect and 10 s between reads; a timeout leaves the result at
			// "0".
			connection.setConnectTimeout(25000);
			connection.setReadTimeout(10000);
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			result = in.readLine();
			System.out
					.println("ads_v2 getVesrionOnServer Result"
							+ result);
		} catch (SocketTimeoutException e) {
			result = "0";
			System.out
					.println("ads_v2 getVesrionOnServer SocketTimeoutException");
		} catch (MalformedURLException e) {
			System.out
					.println("ads_v2 getVesrionOnServer MalformedURLException");
		} catch (IOException e) {
			System.out.println("ads_v2 getVesrionOnServer IOException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("ads_v2 getVesrionOnServer Exception");
			e.printStackTrace();
		} finally {
			try {
				// Closing in finally releases the stream on every path, whether the request
				// succeeded or failed.
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
		return result;
	}

	private class RetrieveFeedTask extends AsyncTask<Void, Void, Void> {

		private String smID = "";
		private String appName = "";
		private String appEvent = "";

		public RetrieveFeedTask(String smID, String appName, String appEvent) {
			this.smID = smID;
			this.appName = appName;
			this.appEvent = appEvent;
		}

		protected Void doInBackground(Void... urls) {
			try {
				String resule = SMEventHandling.this.getTextFromServer(smID,
						appName, appEvent);
				System.out
						.println("SMEventHandling.getTextFromServer() iURL Response "
								+ resule);
				SharedPreferences sharedpreferences = SMEventHandling.this.context
						.getSharedPreferences("SMTracking",
								Context.MODE_PRIVATE);
				// The flag is stored even when the request failed, because getTextFromServer
				// catches its own errors; so INSTALL is attempted once, and later instances report
				// OPEN.
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("Value", "Done");
				editor.commit();
			} catch (Exception e1) {

			}
			return null;
		}
	}
}
