package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stores the screen lock timeout: "Selected Item" is the spinner index as a string ("0" to "4"),
 * "Selected Value" its label, such as "5 Minute".
 */
public class ScreenLockFragment {

    public static void setSelectedItem(String key, String value, Context context) {
        // Values are written as strings, index and label alike.
        MainActivity.setPrefs(key, value, context);
    }

    /**
     * Missing keys come back as "0", so MainActivity.showScreenDialog can parse "Selected Item"
     * before anything was saved.
     */
    public static String getSelectedItem(String key, Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key reads as "0", the first spinner entry.
        return preferences.getString(key, "0");
    }
}
