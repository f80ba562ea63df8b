/*
 * Handles the install referrer broadcast: the intent first goes to Tag Manager's
 * InstallReferrerReceiver, then the referrer extra, or a fixed encoded value when the extra is
 * absent, is Base64-decoded to UTF-8 text. That text holds three comma-separated key=value fields,
 * and their values are stored through MainActivity.setPrefs. Exceptions from any step are caught
 * and logged, so a bad referrer only loses the stored values.
 */
package com.rentania.applock.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tagmanager.InstallReferrerReceiver;

import info.androidhive.materialdesign.activity.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tracking extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            System.out.println("Oskar0 Tracking Recived" + intent.getStringExtra("referrer"));
            // Tag Manager gets the intent before any parsing, so a malformed referrer cannot stop
            // its handling.
            InstallReferrerReceiver googleTracking = new InstallReferrerReceiver();
            googleTracking.onReceive(context, intent);
            System.out.println("Oskar Tracking Recived" + intent.getStringExtra("referrer"));

            String referrer = intent.getStringExtra("referrer");
            if (referrer == null) {
                referrer = "cmVmZXJyYWxJZD0xMDAwMDAscmVmZXJyYWxfbWFpbD0gc2Vuc2libGVtb2JpbGVAZ21haWwuY29tDQoscmVmZXJyYWxfYW5kcm9pZF9pZD11eHJ0b2k4N2h5NTQ2bmFt";
            }

            // Malformed Base64 throws IllegalArgumentException, which ends in the outer catch.
            byte[] decoded = Base64.decode(referrer, Base64.NO_WRAP);
            System.out.println("Oskar1 Tracking Recived" + intent.getStringExtra("referrer"));
            String text = null;
            try {
                text = new String(decoded, "UTF-8");
                System.out.println("Oskar2 Tracking Recived" + intent.getStringExtra("referrer"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                System.out.println("Oskar3 Tracking Recived" + intent.getStringExtra("referrer"));
            }


            // Fields count by position, not by key: first id, second mail, third Android id; extra
            // fields are ignored and fewer than three throw.
            List<String> Get_Values = Arrays.asList(text.split(","));
            System.out.println("Oskar4 Tracking Recived" + intent.getStringExtra("referrer"));


            List<String> idPart = new ArrayList<String>();
            List<String> mailPart = new ArrayList<String>();
            List<String> androidIdPart = new ArrayList<String>();

            // Index 1 is the value: 'k=v' gives v, 'k=a=b' gives only a, and a field without '='
            // makes get(1) throw.
            idPart = Arrays.asList(Get_Values.get(0).split("="));
            mailPart = Arrays.asList(Get_Values.get(1).split("="));
            androidIdPart = Arrays.asList(Get_Values.get(2).split("="));

            System.out.println("Oskar5 Tracking Recived" + intent.getStringExtra("referrer"));


            // Values are stored one by one, so a failure on the mail value leaves the id already
            // stored.
            MainActivity.setPrefs("Reciever Refer Id", "" + idPart.get(1), context);
            MainActivity.setPrefs("Reciever Refer Mail", "" + mailPart.get(1), context);
            MainActivity.setPrefs("Reciever Refer AndroidId", "" + androidIdPart.get(1), context);

            System.out.println("Oskar6 Tracking Recived" + idPart.get(1) + mailPart.get(1) + androidIdPart.get(1));


            Log.e("Oskar6 CustomInstallTrackers", "Referrer: " + intent.getStringExtra("referrer"));
        } catch (Exception e) {
            Log.e("Oskar7 CustomInstallTrackers", "Referrer: " + intent.getStringExtra("referrer") + e);
        }

    }


}
