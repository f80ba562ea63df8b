package com.soldaro.applock.mainlibs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import info.androidhive.materialdesign.activity.OnHomePressedListener;

/**
 * Reports presses of the Home and Recent Apps keys, seen through the
 * ACTION_CLOSE_SYSTEM_DIALOGS broadcast and its "reason" extra.
 */
public class HomeWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Senders of this broadcast may leave out the reason; those are ignored.
            if (reason == null) {
                return;
            }
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                // mListener is used without a check, so setOnHomePressedListener must be called
                // before startWatch.
                mListener.onHomePressed();
            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                // Recent Apps is reported as a long press of Home.
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
        // Only ACTION_CLOSE_SYSTEM_DIALOGS is received; the reason extra tells the keys apart.
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Registers the receiver on the context given to the constructor. It stays registered as long
     * as that context lives.
     */
    public void startWatch() {
        mContext.registerReceiver(mReceiver, mFilter);
    }
}
