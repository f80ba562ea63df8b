/*
 * Callback contract for the two exit-dialog choices: exit or cancel.
 */
package com.sm.exitads;

public interface ExitAdsListner {

	public void clickExit();

	public void clickCancel();
}
