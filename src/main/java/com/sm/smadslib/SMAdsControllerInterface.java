/*
 * Callbacks SMAdsController posts on the UI thread with one ad's keys or an error.
 */
package com.sm.smadslib;

import java.util.HashMap;

public interface SMAdsControllerInterface {

    void AdsRecived(HashMap<String, String> ads);

    void AdsError(int code);

    void AdsRedirect(int code);
}
