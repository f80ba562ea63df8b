/*
 * Shows the URL from the "urlToOpen" extra in a WebView with JavaScript turned on, after clearing
 * all stored cookies. Links using the http or https scheme load in the same view; any other scheme
 * is handed to the system as a view intent and the activity finishes. A progress dialog follows
 * page loads only while the activity is resumed, as recorded in isShowing.
 */
package com.dortavex.moreapps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;

import com.sm.lib.R;

public class WebViewActivity extends Activity {
	private WebView webView;
	private Button close;
	int level;
	public ProgressDialog pd = null;
	/**
	 * True between onResume and onPause; the page callbacks check it so no dialog is shown or
	 * dismissed while the activity is in the background.
	 */
	boolean isShowing = false;
	String caller = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			CookieSyncManager.createInstance(this);
			CookieManager c = CookieManager.getInstance();
			c.removeAllCookie();
		} catch (Exception e1) {

		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.moreapp_webview);
		Intent intent = getIntent();
		String url;
		url = intent.getExtras().getString("urlToOpen");
		level = intent.getIntExtra("levelnumber", 0);
		caller = intent.getExtras().getString("caller");
		// A missing caller extra becomes an empty string, so the field holds no null after
		// creation.
		if (caller == null) {
			caller = "";
		}
		webView = (WebView) findViewById(R.id.webView);

		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient());
		close = (Button) findViewById(R.id.button);

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
				finish();

			}
		});
	}

	private class WebViewClient extends android.webkit.WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("shouldOverrideUrlLoading", url);
			boolean handler = false;
			try {
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					Log.d("shouldOverrideUrlLoading passing ", url);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					handler = true;
					if (pd != null) {
						if (pd.isShowing()) {
							pd.dismiss();
							pd = null;
						}
					}
					finish();
				} else {
					Log.d("shouldOverrideUrlLoading opening ", url);
					view.loadUrl(url);
					handler = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return handler;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (pd != null) {
				if (pd.isShowing() && isShowing) {
					pd.dismiss();
					pd = null;
				}

			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Only one dialog exists at a time, because a new one is made only after the previous
			// one was dismissed and set to null.
			if (pd == null && isShowing)
				pd = ProgressDialog.show(WebViewActivity.this, "", "Loading...",
						true);
			super.onPageStarted(view, url, favicon);
		}

	}

	@Override
	protected void onResume() {

		isShowing = true;
		super.onResume();

	}

	@Override
	protected void onPause() {

		isShowing = false;
		super.onPause();

	}

}
