/*
 * Counts app launches in the "apprater" preferences and opens the RateUS screen once there have
 * been at least five launches and two days have passed since the first. The editor is kept static
 * so setDontShowAgain, which stops all prompts, and setRemindLater, which restarts the two-day
 * wait, can write through it. Both do nothing until app_launched has created the editor.
 */
package com.sm.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 5;
	private static String APP_PNAME = "";
	public static SharedPreferences.Editor editor;

	public static void app_launched(Context mContext) {
		try {
			APP_PNAME = mContext.getPackageName();
			System.out.println("hi phone on 22 " + APP_PNAME);
			SharedPreferences prefs = mContext.getSharedPreferences("apprater",
					Context.MODE_PRIVATE);
			if (prefs.getBoolean("dontshowagain", false)) {
				return;
			}

			editor = prefs.edit();

			// Increment launch counter
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);

			// Get date of first launch
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Wait at least n days before opening
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// Two days is 2*24*60*60*1000 = 172,800,000 ms, which fits in an int. Example: a
				// fifth launch 50 hours after the first prompts; at 40 hours it waits, and each
				// later launch checks again.
				if (System.currentTimeMillis() >= date_firstLaunch
						+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

					System.out.println("AppRater.app_launched() call activity");
					lunchActivity(mContext);
				}
			}

			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void lunchActivity(Context context) {

		Intent mainIntent = new Intent(context, RateUS.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainIntent);
	}

	public static void setDontShowAgain() {

		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}

	}

	public static void setRemindLater() {
		if (editor != null) {
			long reluncTime = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", reluncTime);
			editor.commit();
		}
	}

}
