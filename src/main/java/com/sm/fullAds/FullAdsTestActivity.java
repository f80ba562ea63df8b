/*
 * Sample activity that exercises the ads library. It builds a red full-screen layout and
 * initializes the ads configuration with itself as the loading listener. It then adds a button
 * that opens RateUS, plus a banner view. It also prepares five identical exit-ad entries and a
 * FullAdsBridge, and offers a helper that returns a Base64 hash of the app's signing certificate.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.ads.AdsLoadingListner;
import com.sm.ads.RateUS;
import com.sm.ads.SMAdsConfig;
import com.sm.banner.SMBannerAdsView;
import com.sm.exitads.ExitAdsData;
import com.sm.exitads.ExitAdsListner;
import com.sm.lib.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FullAdsTestActivity extends Activity implements AdsLoadingListner,
		ExitAdsListner {

	FullAdsBridge fullAdsBridge;
	private SMBannerAdsView smView;
	public static FullAdsTestActivity fuActivity;
	public Bundle bundle;
	LinearLayout linearLayout;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setBackgroundColor(Color.RED);
		setContentView(linearLayout);
		bundle = paramBundle;
		fuActivity = this;
		SMAdsConfig.setEventDebug(false);
		// Initialization receives this activity both as the context and as the AdsLoadingListner,
		// whose libLoaded callback is left empty here.
		SMAdsConfig.intilizeAdsConfig(fuActivity, "15241", this, SMAdsConfig.ADONCENTER);

		Button backgroungBtn = new Button(this.getApplicationContext());
		backgroungBtn.setText("Button");
		linearLayout.addView(backgroungBtn);
		smView = new SMBannerAdsView(fuActivity, fuActivity
				.getApplicationContext());
		linearLayout.addView(smView);

		ArrayList<ExitAdsData> adsDatas = new ArrayList<>();
		// All five entries use the same bundled icon and URL.
		for (int i = 0; i < 5; i++) {
			ExitAdsData exitAdsData = new ExitAdsData();
			exitAdsData.icon = getResources().getDrawable(R.drawable.icon);
			exitAdsData.URL = "https://www.google.co.in";
			adsDatas.add(exitAdsData);
		}

		backgroungBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FullAdsTestActivity.this,
						RateUS.class);
				FullAdsTestActivity.this.startActivity(intent);
			}
		});

		fullAdsBridge = new FullAdsBridge();
		setContentView(linearLayout);
	}

	/**
	 * Exit-dialog callbacks; both are empty, so neither choice triggers any action in this
	 * activity.
	 */
	@Override
	public void clickExit() {
	}

	@Override
	public void clickCancel() {

	}

	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			String packageName = context.getApplicationContext()
					.getPackageName();

			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);
			// Each signature overwrites key, so with several signatures only the last one's SHA-1
			// digest is returned. Null is returned when there are no signatures or any exception
			// is caught, so callers must handle a null result.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");

				md.update(signature.toByteArray());

				// Base64.DEFAULT appends a trailing newline.
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {

		} catch (NoSuchAlgorithmException e) {

		} catch (Exception e) {

		}

		return key;
	}

	/**
	 * Loading callback from the ads library; this activity ignores the isActive value.
	 */
	@Override
	public void libLoaded(boolean isActive) {
		
	}
}
