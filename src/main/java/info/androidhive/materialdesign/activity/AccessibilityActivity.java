/*
 * Shows a short-lived notice that picks its layout from the stored "Accessibility" value and
 * closes itself after four seconds; ArrayAdapterApp opens it right after sending the user to the
 * system accessibility settings.
 */
package info.androidhive.materialdesign.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;

public class AccessibilityActivity extends Activity{

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The accessibility_window layout is used for any value other than "ON" (case ignored),
		// and the off layout only for "ON".
		if(!AppLockLockService.getAccessibility("Accessibility",
				getApplicationContext()).equalsIgnoreCase("ON")){
			setContentView(R.layout.accessibility_window);}
			else{
				setContentView(R.layout.accessibility_window_off);
			}

			  Handler handler = new Handler();

			  // finish() runs on the main thread 4000 ms after creation, whichever layout was
			  // shown.
			  handler.postDelayed(new Runnable() {
			    public void run() {
			    	finish();
			    }
			  }, 4000);

			super.onCreate(savedInstanceState);
		}

	}
