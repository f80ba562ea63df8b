package com.zennolix.passwordset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.applock.R;
import com.sm.ads.AdsLoadingListner;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.FullAdsBridge;
import com.soldaro.applock.mainlibs.ChooseLockPattern2;

import info.androidhive.materialdesign.activity.Config;
import info.androidhive.materialdesign.activity.PasswordFragment;

/**
 * The launcher. Until a password is confirmed it hosts the first run in fragment_place:
 * FragmentOne -> FragmentTwo -> FragmentThree, which opens MainActivity and finishes this.
 */
public class PasswordSetting extends FragmentActivity {

    /**
     * This points to the running instance, set first in onCreate. FragmentTwo uses it to reach the
     * fragment manager.
     */
    public static PasswordSetting pasSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasSetting = this;
        // Sets up the ad library: its first policy is the asset adspolicy.json, then the server's if newer
        SMAdsConfig.setEventDebug(false);
        // The load result is ignored; the app goes on either way.
        SMAdsConfig.intilizeAdsConfig(this, Config.SMID, new AdsLoadingListner() {
            @Override
            public void libLoaded(boolean isSuccess) {
            }
        }, SMAdsConfig.ADONTOP);

        // "NotConfirmed" here means the first run is not finished, so the setup fragments are
        // shown instead of a lock.
        if (FragmentTwo.getConfirmedPassword("ConfirmedPassword", getApplicationContext())
                .equalsIgnoreCase("NotConfirm")) {
            setContentView(R.layout.password_setting);
            FragmentOne firstFrag = new FragmentOne();
            // This uses add, not replace, because fragment_place starts empty. It is not on the
            // back stack, so Back leaves the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_place, firstFrag, "Rahul").commit();
            // Returning here skips the lock screen while no password is confirmed.
            return;
        }

        // First run already done: every launch asks for the password or pattern (per
        // LockScreenStatus); the lock screen opens MainActivity on success ("OpenMain").
        Intent lock = new Intent(this, LockLoginScreen.class);
        // Any LockScreenStatus other than "Pattern" uses the password screen.
        if (PasswordFragment.getDefaultsPass("LockScreenStatus", getApplicationContext()).equalsIgnoreCase("Pattern")) {
            lock = new Intent(this, ChooseLockPattern2.class);
        }
        lock.putExtra("OpenMain", true);
        startActivity(lock);
        // PasswordSetting finishes, so it is not left under the lock screen.
        finish();
    }

    public static void showFullScreenAds(Activity activity) {
        new FullAdsBridge().showFullScreenAds(activity);
    }
}
