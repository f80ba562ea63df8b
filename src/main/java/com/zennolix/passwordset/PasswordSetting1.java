/*
 * Hosts the change-password flow: onCreate sets the layout, publishes this instance in the static
 * pasSetting, and adds FragmentPass1 into the empty fragment_place.
 */
package com.zennolix.passwordset;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rentania.applock.R;

/**
 * Change password: FragmentPass1 -> FragmentPass2, which confirms the new password and finishes.
 */
public class PasswordSetting1 extends FragmentActivity {

    public static PasswordSetting1 pasSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_setting);
        pasSetting = this;

        FragmentPass1 firstFrag = new FragmentPass1();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_place, firstFrag, "Rahul").commit();
    }
}
