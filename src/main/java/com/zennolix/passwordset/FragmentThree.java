package com.zennolix.passwordset;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Patterns;

/**
 * The email step of the first run. For now it only holds the preference helpers and the email
 * check the rest of the app uses.
 */
public class FragmentThree extends Fragment {

    public static void setPrefs(String key, String value, Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Missing keys come back as "No One", never null; FragmentDrawer tests "Email" for that value.
     */
    public static String getPrefs(String key, Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getString(key, "No One");
    }

    /**
     * A plain format check of the whole string; null is not valid.
     */
    public static boolean isEmailValid(String email) {
        if (email == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
