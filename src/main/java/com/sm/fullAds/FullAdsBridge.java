/*
 * Decides which ad network serves full-screen, splash and more-apps ads, driven by static
 * CurrentConfiguration values. Full-screen requests walk the FullAdsPrefrence array.
 * showFullScreenAds checks a call counter and an in-progress flag, and fullAdsWifi dispatches the
 * network at the current index. On failure, each network handler either calls nextFullAds or
 * recurses with the next index. The in-progress flag, the counter and the last activity are static
 * and shared by every instance; the fallback index and activity belong to each instance.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dortavex.moreapps.MoreAppsListView;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.ownsplash.OwnSplash;
import com.sm.smadslib.Connectivity;
import com.supersonicads.sdk.SSAAdvertiser;
import com.supersonicads.sdk.SSAFactory;

public class FullAdsBridge {

	/**
	 * Set while a network ad is loading; showFullScreenAds ignores calls, without counting them,
	 * until a callback or failure clears it.
	 */
	public static boolean isFullAdsInPRocess = false;
	public static int fullAdsCounter = 0;
	private InterstitialAd interstitialADMob;
	private Activity globalactivity;
	/**
	 * Position in FullAdsPrefrence of the network being tried; nextFullAds advances it.
	 */
	private int globalIndex = 0;
	int fullIdIndex = 0;

	public static Activity iActivity;
	public com.facebook.ads.InterstitialAd interstitialAd;

	public void showFullScreenAds(Activity activity) {
		try {
			System.out.println("ads_v2 showFullScreenAds " + activity
					+ " isFullAdsInPRocess " + isFullAdsInPRocess);
			iActivity = activity;
			iActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isFullAdsInPRocess) {
						fullAdsCounter = fullAdsCounter + 1;
						// Only every FullAdsRepeat-th counted call starts an ad, and it always
						// starts from the first preference. With a repeat of 3, calls 1 and 2 only
						// log, and call 3 tries FullAdsPrefrence[0]. FullAdsRepeat must be nonzero
						// because it is the divisor.
						if (fullAdsCounter % CurrentConfiguration.FullAdsRepeat == 0) {
							fullAdsWifi(iActivity,
									CurrentConfiguration.FullAdsPrefrence[0], 0);
						} else {
							System.out
									.println("ads_v2 showFullScreenAds counter not match ");
							System.out.println("fullAdsCounter "
									+ fullAdsCounter + " server "
									+ CurrentConfiguration.FullAdsRepeat);
						}
					} else {
						System.out.println("ads_v2 showFullScreenAds false");
					}
				}
			});

		} catch (Exception e) {

		}
	}

	public void showSpalshAds(Activity activity, Bundle paramBundle) {
		try {
			System.out.println("ads_v2 showSpalshAds");
			SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "1", "0", "0");
			SplashAdsPrefrence(activity,
					CurrentConfiguration.splashPrefrence[0], 0, paramBundle);
		} catch (Exception e) {
			System.out.println("ads_v2 showSpalshAds Ex " + e);
		}
	}

	public void showMoreApps(Activity activity) {
		try {
			System.out.println("showMoreApps " + activity);

			System.out.println("showMoreApps "
					+ CurrentConfiguration.MoreApps);
			// Chooses the more-apps target from CurrentConfiguration.MoreApps; the revMob choice
			// only logs, and any other value does nothing.
			if (CurrentConfiguration.MoreApps == NetwrokId.appNext) {
				callMoreApsAppNext(activity);
			} else if (CurrentConfiguration.MoreApps == NetwrokId.revMob) {
				System.out.println("showMoreApps 3");
			} else if (CurrentConfiguration.MoreApps == NetwrokId.smserver) {
				try {
					// Opens the redirect page, carrying this app's SMID, in whatever app handles
					// ACTION_VIEW. If none does, a long toast asks the user to install a browser.
					String download_link = "http://moreapps.example/AdsRedirect/playstoreredirection.jsp?smid="
							+ SMAdsConfig.SMID;
					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(download_link));
					activity.startActivity(myIntent);
				} catch (ActivityNotFoundException anfe) {
					try {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(
										activity,
										"No application can handle this request. Please install a webbrowser",
										Toast.LENGTH_LONG).show();

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					anfe.printStackTrace();
				}

			}
		} catch (Exception e) {
			System.out.println("showMoreApps Exception" + e);
		}
	}

	private void SplashAdsPrefrence(Activity activity, int networkID, int index,
			Bundle bundle) {
		try {
			System.out.println("ads_v2 networkID" + networkID);
			// Four network ids open OwnSplash and pass the id as the adType extra; startApp and
			// unknown ids show no splash.
			switch (networkID) {
			case NetwrokId.startApp:
				break;
			case NetwrokId.adMob:
			case NetwrokId.smserver:
			case NetwrokId.revMob:
			case NetwrokId.facebook:
				Intent i = new Intent(activity, OwnSplash.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("adType", networkID);
				activity.startActivity(i);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			System.out.println("ads_v2 Exc eption in splash" + e);
		}
	}

	private void fullAdsWifi(Activity activity, int networkID, int index) {
		try {
			System.out.println("ads_v2 fullAdsWifi"
					+ CurrentConfiguration.FullAdsRepeat);
			System.out.println("ads_v2 NetwrokId" + networkID);
			// Recording the index and activity lets asynchronous failure callbacks resume the
			// fallback chain through nextFullAds.
			globalIndex = index;
			fullIdIndex = index;
			globalactivity = activity;

			SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "1", "0", "0");
			// startApp and revMob entries do nothing and do not move on to the next preference, so
			// the chain ends at them.
			switch (networkID) {
			case NetwrokId.startApp:
				break;
			case NetwrokId.adMob:
				try {
					displayAdMobAds(activity);
				} catch (Exception e) {
					isFullAdsInPRocess = false;
					e.printStackTrace();
				}
				break;
			case NetwrokId.revMob:
				break;
			case NetwrokId.smserver:
				try {
					handleSMFullAds(activity, index);
				} catch (Exception e) {
					isFullAdsInPRocess = false;
					e.printStackTrace();
				}
				break;

			case NetwrokId.facebook:
				try {
					setFBFull(activity);
				} catch (Exception e) {
					isFullAdsInPRocess = false;
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
	}

	private void setFBFull(Activity activity) {
		try {
			System.out.println("NetwrokId" + 107);
			// The flag is set before the asynchronous load and is cleared on load, dismissal,
			// error or a thrown exception.
			isFullAdsInPRocess = true;
			interstitialAd = new com.facebook.ads.InterstitialAd(activity,
					CurrentConfiguration.FB_PLACEMENT_ID_FULL);
			interstitialAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onInterstitialDisplayed(Ad arg0) {
				}

				@Override
				public void onInterstitialDismissed(Ad arg0) {
					isFullAdsInPRocess = false;
					System.out.println("NetwrokId" + isFullAdsInPRocess);
				}

				@Override
				public void onError(Ad arg0, AdError ed) {
					System.out.println("onError" + ed.getErrorMessage()
							+ ed.getErrorCode());
					isFullAdsInPRocess = false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "0", "1");
					// An error moves on to the next configured network, if one remains.
					nextFullAds();
				}

				@Override
				public void onAdLoaded(Ad arg0) {
					SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "1", "0");
					interstitialAd.show();
					isFullAdsInPRocess = false;
					System.out.println("NetwrokId" + isFullAdsInPRocess);
				}

				@Override
				public void onAdClicked(Ad arg0) {

				}
			});
			interstitialAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
			isFullAdsInPRocess = false;
			nextFullAds();
		}
	}

	private void handleSMFullAds(Activity activity, int index) {
		// Own-server ads are shown only when their content is ready: a cached bitmap for the URL
		// method, or HTML longer than 100 characters for the HTML type. Any other smAdsType does
		// nothing.
		if (FullScreenAdvertisment.smAdsType == FullScreenAdvertisment.URLMETHODFULL) {
			if (FullScreenAdvertisment.fullAdsBitmap != null) {
				SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "1", "0");
				Intent i = new Intent(activity, FullAddScreen.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("caller", "FullScreenAdvertisment");
				activity.startActivity(i);
			} else {
				System.out.println("ownserver full ads calling");
				// Without content, the next preference is tried if one remains, and
				// getFullScreenAdd is then called on the controller. For example, with three
				// preferences, index 0 tries FullAdsPrefrence[1], while at index 2 only the
				// controller call happens.
				if (index < CurrentConfiguration.FullAdsPrefrence.length - 1) {
					index = index + 1;
					fullAdsWifi(activity,
							CurrentConfiguration.FullAdsPrefrence[index], index);
				}
				FullScreenAdvertisment.getFullAddController(iActivity)
						.getFullScreenAdd();
			}
		} else if (FullScreenAdvertisment.smAdsType == FullScreenAdvertisment.HTMLFULL) {
			if (FullScreenAdvertisment.AdsImageHTML != null
					&& FullScreenAdvertisment.AdsImageHTML.length() > 100) {
				Intent i = new Intent(activity, FullAddScreen.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("caller", "FullScreenAdvertisment");
				activity.startActivity(i);
			} else {
				System.out.println("ownserver full ads calling");
				if (index < CurrentConfiguration.FullAdsPrefrence.length - 1) {
					index = index + 1;
					fullAdsWifi(activity,
							CurrentConfiguration.FullAdsPrefrence[index], index);
				}
				FullScreenAdvertisment.getFullAddController(iActivity)
						.getFullScreenAdd();
			}
		}
	}

	private void displayAdMobAds(final Activity activity) {
		try {
			isFullAdsInPRocess = true;
			interstitialADMob = new InterstitialAd(activity);
			interstitialADMob.setAdUnitId(CurrentConfiguration.AdMobFullID
					.trim());
			System.out.println("ads_v2 CurrentConfiguration"
					+ CurrentConfiguration.AdMobFullID);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialADMob.loadAd(adRequest);

			// The listener is attached after loadAd. On success it clears the flag and shows the
			// ad; on failure it clears the flag and moves on to the next network.
			interstitialADMob.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					isFullAdsInPRocess = false;
					System.out.println("ads_v2  Loading Seccess");
					SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "1", "0");
					displayInterstitial();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					System.out.println("ads_v2  Loading Failed Code"
							+ errorCode);
					isFullAdsInPRocess = false;
					SMAdsConfig.debugLog(SMAdsConfig.SMID, "0", "0", "0", "1");
					nextFullAds();
				}
			});
		} catch (Exception e) {
			isFullAdsInPRocess = false;
			nextFullAds();
		}
	}

	private void nextFullAds() {
		// Advances only while another entry remains. With three preferences, failures at index 0
		// and 1 move to 1 and then 2, and a failure at 2 ends the chain without showing an ad.
		if (globalIndex < CurrentConfiguration.FullAdsPrefrence.length - 1) {
			globalIndex = globalIndex + 1;
			fullAdsWifi(globalactivity,
					CurrentConfiguration.FullAdsPrefrence[globalIndex],
					globalIndex);
		}
	}

	private void displayInterstitial() {
		if (interstitialADMob.isLoaded()) {
			interstitialADMob.show();
		}
	}

	private void callMoreApsAppNext(Activity activity) {
		try {
			// The app list opens only with a network connection; otherwise a short toast is posted
			// on the UI thread. Any exception is swallowed.
			if (Connectivity.isConnected(activity)) {
				Intent i = new Intent(activity, MoreAppsListView.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("id", CurrentConfiguration.AppNext);
				i.putExtra("count", "30");
				activity.startActivity(i);
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity,
								"Please check internet connection",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {

		}

	}

	public void addSuperSonicTracking(Activity activity) {
		try {
			System.out.println("FullAdsBridge.addSuperSonicTracking()");
			// Reports an app start to the Supersonic advertiser SDK, and any failure is ignored.
			SSAAdvertiser mSSAAdvertiser = SSAFactory.getAdvertiserInstance();
			mSSAAdvertiser.reportAppStarted(activity);
		} catch (Exception e) {

		}
	}
}
