package com.zennolix.passwordset;

import android.content.Context;
import android.support.v4.app.Fragment;

public class FragmentTwo extends Fragment {

    public static void setConfirmedPassword(String key, String value, Context context) {
    }
}
