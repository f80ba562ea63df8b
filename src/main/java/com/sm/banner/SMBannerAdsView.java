/*
 * Shows one banner ad in a RelativeLayout, using the network listed first in
 * CurrentConfiguration.BannerPrefrence. For AdMob and Facebook, init adds that network's own ad
 * view once. For the smserver network, a Timer calls getAds at once and then every
 * defaultRefreshTime ms. getAds asks SMAdsController for an ad on the UI thread, and the
 * controller answers through AdsRecived, which fills the hidden WebView and shows it. Touching the
 * WebView opens the stored click URL in WebViewActivity. The timer stops on detach and restarts on
 * reattach. AdsUrl and ClickUrl are static, so all instances share them.
 */
package com.sm.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.NetwrokId;
import com.sm.smadslib.SMAdsController;
import com.sm.smadslib.SMAdsControllerInterface;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SMBannerAdsView extends RelativeLayout implements SMAdsControllerInterface {

	/**
	 * Both are set in init; the ad SDKs, intents and system services all reach the platform
	 * through these two fields.
	 */
	Context context;
	Activity activity;
	private int bannerAdsWidth = 0;
	private int bannerAdsHeigth = 0;
	private WebView bannerWebView;
	private String zoneId = "";

	private Timer timer;
	/**
	 * 90 * 1000 = 90000 ms, so the SM server is polled every 90 seconds until setRefreshTime
	 * replaces the value.
	 */
	private long defaultRefreshTime = 90 * 1000;
	private static String AdsUrl;
	/**
	 * Static and shared by every banner, so the last ad received by any instance decides where a
	 * touch leads. Before any ad arrives it has zero length, and StartWebView then opens nothing.
	 */
	private static String ClickUrl = "";
	private String adType;
	private AdView adView;
	/**
	 * Records whether the refresh timer was running when the view left the window, so
	 * onAttachedToWindow knows whether to restart it.
	 */
	private boolean isStartTime = false;

	private String NetworkId = "";
	private boolean revMobHidden = false;
	/**
	 * Position in BannerPrefrence of the network now in use; init always passes 0.
	 */
	int bannerIdIndex = 0;

	/**
	 * Created on the first getAds call and reused by every later refresh.
	 */
	private SMAdsController smAdsController;

	public SMBannerAdsView(Activity activity, Context context) {
		super(context);
		try {

			init(context, activity);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Constructor used for layout inflation; the context must be an Activity, otherwise the cast
	 * throws, the exception is swallowed and the view stays empty with no WebView and no ad.
	 */
	public SMBannerAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			Activity activity = (Activity) context;
			init(context, activity);
		} catch (Exception ex) {

		}
	}

	private void init(Context context, Activity activity) {

		this.context = context;
		this.activity = activity;

		final DisplayMetrics metrics = getResources().getDisplayMetrics();

		bannerAdsWidth = metrics.widthPixels;
		bannerAdsHeigth = metrics.heightPixels;

		setBannerId(SMAdsConfig.SMID);
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The WebView starts GONE and becomes visible only after AdsRecived has loaded an ad into
		// it.
		bannerWebView = new WebView(this.context);

		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		bottomParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		bannerWebView.setVisibility(GONE);

		// If adPosition matches none of the three constants, the WebView is never added, though
		// ads may still be loaded into it.
		if (SMAdsConfig.adPosition == SMAdsConfig.ADONTOP) {

			addView(bannerWebView);
		} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONBOTTOM) {

			addView(bannerWebView, bottomParams);

		} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONCENTER) {
			RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			centerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			centerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

			addView(bannerWebView, centerParams);
		}

		bannerWebView.setClickable(true);
		// Returning true consumes every touch event, so the page in the WebView never sees taps or
		// scrolls itself. Only ACTION_DOWN triggers the click.
		bannerWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:

					System.out.println("bannerAdsClicked");
					StartWebView(ClickUrl);

					break;
				}
				return true;
			}
		});

		// Only the first preferred network is tried; a null or empty preference array starts no ad
		// at all.
		if (CurrentConfiguration.BannerPrefrence != null && CurrentConfiguration.BannerPrefrence.length > 0) {

			this.bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[0], 0);
		}

	}

	/**
	 * Unknown network IDs fall through the switch and do nothing. Any exception from starting a
	 * network is swallowed, leaving the banner empty.
	 */
	private void bannerAdsPrefrence(int networkID, int index) {
		try {
			System.out.println("ads_v2 bannerAds networkID" + networkID);
			this.bannerIdIndex = index;
			switch (networkID) {
			case NetwrokId.adMob:
				admobBannerAds();// will get ads from here
				break;
			case NetwrokId.smserver:
				startTimer();
				break;
			case NetwrokId.facebook:
				setFaceBookBanner();
				break;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The three branches build the same standard-size AdMob banner from the application context
	 * and the configured unit ID; they differ only in the layout rules used to place it.
	 */
	private void admobBannerAds() {

		try {
			if (SMAdsConfig.adPosition == SMAdsConfig.ADONTOP) {
				com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(
						this.activity.getApplicationContext());

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);

				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				adViewParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				addView(mAdView, adViewParams1);
			} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONBOTTOM) {
				com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(
						this.activity.getApplicationContext());

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);
				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.FILL_PARENT);
				adViewParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				adViewParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				addView(mAdView, adViewParams1);
			} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONCENTER) {
				com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(
						this.activity.getApplicationContext());

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.loadAd(adRequest);
				RelativeLayout.LayoutParams adViewParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.FILL_PARENT);
				adViewParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				adViewParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				addView(mAdView, adViewParams1);
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Places a 320x50 Facebook banner. For bottom and centre it shifts the view by hand: y is 50
	 * dp in pixels. For example, densityDpi 480 gives 480 / 160 * 50 = 150, so on a 1920 px screen
	 * the bottom offset is 1920 - 300 = 1620 and the centre offset is 960 + 150 - 300 = 810. The
	 * top branch has no try, so its exceptions reach bannerAdsPrefrence's catch.
	 */
	private void setFaceBookBanner() {
		if (SMAdsConfig.adPosition == SMAdsConfig.ADONTOP) {
			adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
					com.facebook.ads.AdSize.BANNER_320_50);

			this.addView(adView);
			adView.loadAd();
		} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONBOTTOM) {
			try {
				adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
						com.facebook.ads.AdSize.BANNER_320_50);
				this.addView(adView);
				adView.loadAd();

				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				int height = metrics.heightPixels;
				float y = ((metrics.densityDpi / 160f) * 50);
				int ypos = (int) (height - (2 * y));
				adView.setY(ypos);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (SMAdsConfig.adPosition == SMAdsConfig.ADONCENTER) {

			try {
				adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner,
						com.facebook.ads.AdSize.BANNER_320_50);
				this.addView(adView);
				adView.loadAd();

				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				int height = metrics.heightPixels;
				float y = ((metrics.densityDpi / 160f) * 50);
				int ypos = (int) (height / 2 + y - (2 * y));
				adView.setY(ypos);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Opens the URL in WebViewActivity. FLAG_ACTIVITY_NEW_TASK is added because the context may
	 * not be an Activity context. An empty URL opens nothing, and a null URL throws inside the
	 * try, so nothing opens.
	 */
	private void StartWebView(String url) {

		try {

			if (url.length() > 0) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("urlToOpen", url);
				context.startActivity(intent);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The null check keeps at most one timer. Its first run has zero delay, so each start fetches
	 * an ad at once. RefreshAds then runs on the Timer's own background thread.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshAds(), 0, defaultRefreshTime);
		}
	}

	private void endTimer() {
		if (timer != null) {

			// A cancelled Timer cannot be scheduled again, so the field is cleared and the next
			// startTimer builds a new one.
			timer.cancel();
			timer = null;
		}
	}

	// The refresh stops while the view is off the window and starts again if it comes back
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// This must be read before endTimer clears the field. Banners from AdMob or Facebook never
		// have a timer, so they are not restarted on reattach.
		isStartTime = timer != null;
		endTimer();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isStartTime) {
			startTimer();
		}
	}

	// if user want to stop Timer for Refresh ...
	public void pauseBannerAd() {
		endTimer();
	}

	// if user want to resume the Timer
	public void resumeBannerAd() {
		// Starts SM server polling even if the banner came from another network, and fires a
		// request at once.
		startTimer();
	}

	// if user want to change the Refresh Time Interval
	public void setRefreshTime(long refreshTime) {
		try {
			// The new interval takes effect by replacing the timer. This also starts polling if it
			// was off and triggers an immediate fetch.
			defaultRefreshTime = refreshTime;
			endTimer();
			startTimer();
		} catch (Exception ex) {

		}
	}

	/**
	 * Called from the Timer thread. The connectivity check and the request run on the UI thread;
	 * when no active network is connected, that tick is skipped and the next period tries again.
	 */
	private void getAds() {
		try {
			System.out.println("getAds 1");
			if (smAdsController == null) {
				smAdsController = new SMAdsController(SMAdsConfig.SMID, 0, "AcmeApps_Finger_Love_Test_Android", null,
						this, activity);
			}

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// check connection..
					ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					// fetch data
					NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
					// check network connection
					if (networkInfo != null && networkInfo.isConnected()) {
						System.out.println("getAds 2");
						smAdsController.getAds(false, activity);
					}
				}
			});

		} catch (Exception ex) {

		}
	}

	public void setBannerId(String bID) {
		zoneId = bID;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void AdsRecived(HashMap<String, String> hashMap) {
		System.out.println("ads_v2 bannerAds AdsRecived()");
		try {

			if (hashMap != null) {
				adType = hashMap.get("AdsType");

				System.out.println("ads_v2 bannerAds AdsRecived() adType" + adType + " hashMap " + hashMap);

				if (adType.equalsIgnoreCase("URLMethod")) {
					AdsUrl = hashMap.get("AdsUrl");
					ClickUrl = hashMap.get("ClickUrl");
					NetworkId = hashMap.get("NetworkId");
					adType = hashMap.get("AdsType");

					// htmlEncode escapes quotes and angle brackets so the URL stays inside the src
					// attribute. String.valueOf turns a missing AdsUrl into the text "null"
					// instead of throwing.
					String html = "<html><body><img src=\"" + TextUtils.htmlEncode(String.valueOf(AdsUrl))
							+ "\" width=\"100%\" \"/></body></html>";

					bannerWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

					bannerWebView.setVisibility(VISIBLE);

				} else if (adType.equalsIgnoreCase("HTML")) {
					String AdsImageHTML = hashMap.get("AdsImage");
					ClickUrl = hashMap.get("ClickUrl");
					// JavaScript and wide-viewport settings are turned on only for HTML ads; URL
					// ads are a bare image.
					bannerWebView.getSettings().setJavaScriptEnabled(true);
					bannerWebView.getSettings().setJavaScriptEnabled(true);

					bannerWebView.getSettings().setLoadWithOverviewMode(true);
					bannerWebView.getSettings().setUseWideViewPort(true);

					// A navigation to exactly ClickUrl (ignoring case) opens WebViewActivity.
					// Returning false also lets this banner WebView load that page itself, and
					// other URLs get the default handling.
					bannerWebView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							System.out.println("loadAds debug 11 onPageFinished ");
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							boolean flag = false;
							if (url.equalsIgnoreCase(ClickUrl)) {
								StartWebView(ClickUrl);
								flag = false;
							} else {
								flag = super.shouldOverrideUrlLoading(view, url);
							}

							return flag;
						}
					});

					// AdsImage is inserted without escaping, so it is rendered as markup rather
					// than shown as text.
					String html = "<html><body><center>" + AdsImageHTML + "</center></body></html>";

					bannerWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

					bannerWebView.setVisibility(VISIBLE);
				}
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void AdsError(int errorCode) {

	}

	@Override
	public void AdsRedirect(int networkID) {

	}

	/**
	 * The catch keeps an exception from escaping run, since an uncaught exception in a TimerTask
	 * stops its Timer and would end all later refreshes.
	 */
	class RefreshAds extends TimerTask {

		public RefreshAds() {

		}

		@Override
		public void run() {
			try {
				getAds();
			} catch (Exception ex) {

			}
		}
	}

}
