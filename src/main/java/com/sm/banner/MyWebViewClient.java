package com.sm.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

	private Context context;

	public MyWebViewClient(Context contex) {
		context = contex;
	}

	/**
	 * Links on the listed host stay in this WebView; any other link opens in an outside app and
	 * counts as handled.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean override = false;
		if ("www.example.com".equals(Uri.parse(url).getHost())) {
			override = false;
		} else {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
			override = true;
		}

		return override;
	}
}
