package com.zennolix.passwordset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.applock.R;
import com.sm.fullAds.FullAdsBridge;

import info.androidhive.materialdesign.activity.MainActivity;

/**
 * The launcher. Until a password is confirmed it hosts the first run in fragment_place:
 * FragmentOne -> FragmentTwo -> FragmentThree, which opens MainActivity and finishes this.
 */
public class PasswordSetting extends FragmentActivity {

    public static PasswordSetting pasSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasSetting = this;

        if (FragmentTwo.getConfirmedPassword("ConfirmedPassword", getApplicationContext())
                .equalsIgnoreCase("NotConfirm")) {
            setContentView(R.layout.password_setting);
            FragmentOne firstFrag = new FragmentOne();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_place, firstFrag, "Rahul").commit();
            return;
        }

        // First run already done: straight to the app
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public static void showFullScreenAds(Activity activity) {
        new FullAdsBridge().showFullScreenAds(activity);
    }
}
