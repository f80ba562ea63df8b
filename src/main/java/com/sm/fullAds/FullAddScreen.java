/*
 * Full-screen activity that shows the current own-server full ad, chosen from shared
 * FullScreenAdvertisment state: either a cached bitmap in an ImageView or HTML markup in a
 * WebView. Touching the image opens the click URL in WebViewActivity. Pressing skip clears the
 * bitmap and closes the screen. Both paths call getFullScreenAdd on the controller.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sm.banner.WebViewActivity;
import com.sm.lib.R;

public class FullAddScreen extends Activity {

	private WebView webView;
	public static final String HTML_FORMAT_TRANS = "<html><body style=\"text-align: center; vertical-align: center;\"><img src = \"%s\" /></body></html>";
	private FullAddScreen fullAddScreen;
	private String caller = "";
	private ImageView skip, ImgView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.fullscreenadd);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		fullAddScreen = this;

		Bundle bundle = getIntent().getExtras();
		// A missing bundle and a missing extra both leave caller as an empty string, never null.
		if (bundle != null)
			caller = bundle.getString("caller");
		else
			caller = "";
		System.out.println("FULLSCREEN caller" + caller);
		if (caller == null)
			caller = "";

		skip = (ImageView) findViewById(R.id.imageskip);
		ImgView = (ImageView) findViewById(R.id.fulladdimageView);

		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the shared bitmap makes the own-server path in FullAdsBridge treat the
				// image ad as not ready until the bitmap is set again.
				FullScreenAdvertisment.fullAdsBitmap = null;
				FullScreenAdvertisment.getFullAddController(fullAddScreen)
						.getFullScreenAdd();
				finish();
			}
		});
		System.out.println("FULLSCREEN 1");
		webView = (WebView) findViewById(R.id.fulladsweb);
		int type = FullScreenAdvertisment.smAdsType;
		// URL-method ads hide the WebView and show the cached bitmap, and HTML ads hide the image.
		// Any other type leaves both views as laid out, with no content set.
		if (type == FullScreenAdvertisment.URLMETHODFULL) {
			webView.setVisibility(View.GONE);
			ImgView.setImageBitmap(FullScreenAdvertisment.fullAdsBitmap);
			ImgView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent motionEvent) {
					// Every touch event is consumed, but only ACTION_DOWN opens the link and calls
					// getFullScreenAdd.
					switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						StartWebView(FullScreenAdvertisment.ClickUrl);
						FullScreenAdvertisment.getFullAddController(
								fullAddScreen).getFullScreenAdd();
						break;
					}
					return true;
				}
			});
		} else if (type == FullScreenAdvertisment.HTMLFULL) {
			ImgView.setVisibility(View.GONE);
			String html = "<html><body><center>"
					+ FullScreenAdvertisment.AdsImageHTML
					+ "</center></body></html>";
			webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
		}
	}

	public void StartWebView(String parseUrl) {
		// URLs of three characters or fewer are ignored, which leaves this screen open; longer
		// ones open WebViewActivity and close this screen.
		if (parseUrl.length() > 3) {
			Intent intent = new Intent(FullAddScreen.this,
					WebViewActivity.class);
			intent.putExtra("urlToOpen", parseUrl);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
