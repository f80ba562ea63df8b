/*
 * Handles the buttons of the password confirm step. Previous clears the entry and swaps a new
 * FragmentOne into fragment_place. OK compares the trimmed entry, ignoring case, with the password
 * FragmentOne stored. On a match it saves the entry as ConfirmedPassword and swaps in
 * FragmentThree; on a mismatch it shows a toast and keeps the entry. Both swaps go through the
 * static PasswordSetting.pasSetting, so this fragment must be hosted by that activity. Keypad
 * digits and delete fall through to FragmentPass2.
 */
package com.zennolix.passwordset;

import android.view.View;
import android.widget.Toast;

import com.rentania.applock.R;

/**
 * The confirm step of the first run. It keeps FragmentPass2's keypad and static helpers; previous
 * goes back to FragmentOne, and a match goes on to FragmentThree.
 */
public class FragmentTwo extends FragmentPass2 {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_previous:
                editText_pass.setText("");
                FragmentOne previousFrag = new FragmentOne();
                PasswordSetting.pasSetting.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_place, previousFrag, "Rahul")
                        .addToBackStack(null).commit();
                break;
            case R.id.button_ok_1:
                if (editText_pass.getText().toString().trim().equalsIgnoreCase(FragmentOne.getPassword("Password", getActivity()))) {
                    // PasswordSetting shows the first run only while this key reads "NotConfirm",
                    // so saving here ends the first run for later launches.
                    setConfirmedPassword("ConfirmedPassword", editText_pass.getText().toString().trim(), getActivity());
                    editText_pass.setText("");
                    FragmentThree nextFrag = new FragmentThree();
                    PasswordSetting.pasSetting.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_place, nextFrag, "Rahul")
                            .addToBackStack(null).commit();
                } else {
                    Toast.makeText(getActivity(), "Password doesn't match!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
