/*
 * Callback telling a listener whether a library load succeeded.
 */
package com.sm.ads;

public interface AdsLoadingListner {
	public void libLoaded(boolean isSuccess);
}
