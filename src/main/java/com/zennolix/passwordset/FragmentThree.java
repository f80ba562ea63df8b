package com.zennolix.passwordset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rentania.applock.R;

import info.androidhive.materialdesign.activity.MainActivity;

/**
 * The email step of the first run: a valid email is stored as "Email", then MainActivity opens
 * and PasswordSetting finishes. Also holds the preference helpers and the email check the rest of
 * the app uses.
 */
public class FragmentThree extends Fragment {

    View rootView;
    EditText editText_email;
    Button button_email_ok;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.set_email, container, false);
        editText_email = (EditText) rootView.findViewById(R.id.editText_email);
        button_email_ok = (Button) rootView.findViewById(R.id.button_email_ok);

        button_email_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that surrounding spaces neither fail the check nor get stored.
                String email = editText_email.getText().toString().trim();
                if (isEmailValid(email)) {
                    setPrefs("Email", email, getActivity());
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Closing the setup activity means back from MainActivity doesn't return to
                    // the setup.
                    PasswordSetting.pasSetting.finish();
                } else {
                    Toast.makeText(getActivity(), "Enter Valid E-Mail",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Passes through to MainActivity's preferences, so both classes read and write the same store.
     */
    public static void setPrefs(String key, String value, Context context) {
        MainActivity.setPrefs(key, value, context);
    }

    /**
     * Missing keys come back as "No One", never null; FragmentDrawer tests "Email" for that value.
     */
    public static String getPrefs(String key, Context context) {
        return MainActivity.getPrefs(key, context);
    }

    /**
     * A plain format check of the whole string.
     */
    public static boolean isEmailValid(String email) {
        // The whole string must match, so an empty string or one with extra text fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
