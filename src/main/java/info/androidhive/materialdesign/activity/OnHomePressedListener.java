/*
 * Declares two no-argument callbacks, one for a press of home and one for a long press.
 */
package info.androidhive.materialdesign.activity;

public interface OnHomePressedListener {
     void onHomePressed();
     void onHomeLongPressed();
}
