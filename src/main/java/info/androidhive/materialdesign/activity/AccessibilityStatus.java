/*
 * Shows one of two result layouts for four seconds, "wrong" when the stored "Accessibility" value
 * is not "ON" and "right" when it is, then finishes.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.AppLockLockService;

public class AccessibilityStatus extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The comparison ignores case, so "on" also selects the right layout.
		if(!AppLockLockService.getAccessibility("Accessibility",
					getApplicationContext()).equalsIgnoreCase("ON"))
					setContentView(R.layout.wrong);
			else
				setContentView(R.layout.right);


		Handler handler = new Handler();

		  handler.postDelayed(new Runnable() {
		    public void run() {
		    	finish();
		    }
		  }, 4000);

			super.onCreate(savedInstanceState);
	}

}
