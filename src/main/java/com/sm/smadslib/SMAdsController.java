package com.sm.smadslib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sm.ads.SMAdsConfig;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Asks the house-ad server for one ad for an SMID and hands its keys (AdsType, AdsUrl, ClickUrl,
 * NetworkId, AdsImage) to the listener on the UI thread, or AdsError when there is none.
 */
public class SMAdsController {

    private String smid;
    private SMAdsControllerInterface listener;

    // It may be built on a timer thread and with a null activity, so it keeps neither thread nor activity.
    public SMAdsController(String smid, int type, String tag, Object reference,
                           SMAdsControllerInterface listener, Activity activity) {
        this.smid = smid;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread. The result always comes back through answer on the UI thread.
     */
    public void getAds(final boolean fullScreen, Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> ads = null;
                try {
                    String iURL = SMAdsConfig.HOUSE_ADS_URL + "?smid="
                            + URLEncoder.encode(smid, "UTF-8") + "&full=" + fullScreen;
                    URLConnection connection = new URL(iURL).openConnection();
                    connection.setConnectTimeout(25000);
                    connection.setReadTimeout(10000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));
                    // Only the first line of the answer is read, so the JSON must be on one line.
                    String line = in.readLine();
                    in.close();
                    // No ad for this SMID: an empty answer, which is no JSON object
                    JSONObject json = new JSONObject(line);
                    ads = new HashMap<String, String>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // getString also turns numbers and booleans into their text, so every
                        // value is stored as a String.
                        ads.put(key, json.getString(key));
                    }
                } catch (Exception e) {
                    System.out.println("SMAdsController getAds Exception " + e);
                    // Any failure, even with the map half filled, ends as null. The listener then
                    // gets AdsError and never a partial ad.
                    ads = null;
                }
                answer(ads);
            }
        }).start();
    }

    private void answer(final HashMap<String, String> ads) {
        // Listener calls run on the main looper, so they may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads != null) {
                    listener.AdsRecived(ads);
                } else {
                    // The code is always 0 here; the cause isn't passed on.
                    listener.AdsError(0);
                }
            }
        });
    }
}
