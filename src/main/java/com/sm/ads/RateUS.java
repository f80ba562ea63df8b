/*
 * Shows the rating prompt: a message with the app's name, an optional icon, colored top and bottom
 * panels, and three buttons. Rate opens the store page, reports a "RateAppClick" event and turns
 * prompting off; remind later restarts AppRater's two-day wait; never turns prompting off. The
 * icon and colors come from static fields set through the static setters.
 */
package com.sm.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.lib.R;

public class RateUS extends Activity  {
	private RateUS rateUS;
	/**
	 * 0 means no icon was set, and the layout's own image is kept.
	 */
	private static int appIconImgID = 0;
	/**
	 * These static settings are read only in onCreate, so the setters must run before the screen
	 * opens to have any effect.
	 */
	private static int topColor = Color.parseColor("#5f9ea0");
	private static int BottomColor = Color.parseColor("#5f9ea0");
	private static int textColor =Color.BLACK;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setContentView(R.layout.rateusactivity);
		System.out.println("RateUS.onCreate() 1");
		rateUS = this;
		String appName = getString(R.string.app_name);
		String text = "If you like " + appName + " please rate it";

		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(text);
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		textView.setTextColor(textColor);
		textView2.setTextColor(textColor);
		ImageView appicon = (ImageView) findViewById(R.id.appicon);
		System.out.println("RateUS.onCreate() 2");
		if (appIconImgID != 0) {
			appicon.setImageResource(appIconImgID);
		}

		RelativeLayout topL = (RelativeLayout) findViewById(R.id.toppart);
		RelativeLayout bottomL = (RelativeLayout) findViewById(R.id.bottompart);

		topL.setBackgroundColor(topColor);
		bottomL.setBackgroundColor(BottomColor);

		Button rate = (Button) findViewById(R.id.rate);
		Button remindL = (Button) findViewById(R.id.ratelater);
		Button never = (Button) findViewById(R.id.never);

		System.out.println("RateUS.onCreate() 3");
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String appPackageName = RateUS.this.getPackageName();
				try {
					// The market scheme needs an installed store app; when no activity handles it,
					// the same page opens as a web URL instead.
					RateUS.this.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appPackageName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					RateUS.this.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ appPackageName)));
				}
				// If no SMEventHandling exists yet, creating it here also sends its INSTALL or
				// OPEN event ahead of the click event.
				SMEventHandling smHandling = SMEventHandling
						.getInstanse(rateUS);
				smHandling.sentEvent(SMAdsConfig.SMID,
						RateUS.this.getString(R.string.app_name),
						"RateAppClick");
				// finish only schedules the close, so the next call still runs; setDontShowAgain
				// has an effect only if app_launched created AppRater's editor in this process.
				RateUS.this.finish();
				AppRater.setDontShowAgain();
			}
		});

		remindL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AppRater.setRemindLater();
				RateUS.this.finish();

			}
		});

		never.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AppRater.setDontShowAgain();
				RateUS.this.finish();
			}

		});

	}

	public static void setRateDemoImg(int imgID) {
		RateUS.appIconImgID = imgID;
	}

	public static void setTopColor(int color) {
		RateUS.topColor = color;
	}

	public static void setBootomColor(int color) {
		RateUS.BottomColor = color;
	}
	
	public static void setTextColor(int color) {
		RateUS.textColor= color;
	}

	

}
