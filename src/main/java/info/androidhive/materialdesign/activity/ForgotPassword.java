/*
 * Lets a user who forgot their lock credential get a six-digit code and, by typing it back, reach
 * the screen that sets a new pattern or password. A send tap draws a code, stores it in
 * MainActivity's preferences under "Security Code" and starts SendMail. A submit tap compares the
 * typed text with that stored value. The two taps share state only through those preferences and
 * the public static fields, so a code must be stored by a send tap before any submit can match.
 */
package info.androidhive.materialdesign.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolix.passwordset.FragmentThree;
import com.zennolix.passwordset.PasswordSetting1;
import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.ChooseLockPattern;

import java.security.SecureRandom;

public class ForgotPassword extends AppCompatActivity {
	TextView email;
	public static EditText code;
	public static String inputLine;
	public static Button submit_code, submit_email;
	public static String to_email;
	public static String sec_code;
	public static int security_code;
	public static ProgressDialog pdialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		email = (TextView) findViewById(R.id.email);
		code = (EditText) findViewById(R.id.code);
		submit_email = (Button) findViewById(R.id.submit_email);
		submit_code = (Button) findViewById(R.id.submit_code);

		pdialog = new ProgressDialog(ForgotPassword.this);
		to_email = FragmentThree.getPrefs("Email", getApplicationContext());
		email.setText(to_email);
		code.setClickable(false);
		submit_code.setClickable(false);
		submit_code.setFocusable(false);
		submit_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// randInt(100000, 999999) always yields six digits, so the code loses no leading
				// zeros when turned into a string; sec_code keeps the same value as text.
				security_code = randInt(100000, 999999);
				sec_code = security_code + "";
				// The new code is stored only when a network is reported. With none, only a toast
				// shows and any earlier stored code stays valid.
				if (isInternetConnection(getApplicationContext())) {
					MainActivity.setPrefs("Security Code", security_code + "",
							getApplicationContext());
					new SendMail(getApplicationContext()).execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Check your Internet Connection!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		submit_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String check_code = code.getText().toString();
				if (check_code.equalsIgnoreCase(MainActivity.getPrefs(
						"Security Code", getApplicationContext()))) {
					// Overwriting the stored code with one never sent after a match makes each
					// emailed code usable once.
					MainActivity.setPrefs("Security Code", randInt(100000, 999999) + "",
							getApplicationContext());
					// LockScreenStatus picks the reset screen: "Pattern" in any letter case goes
					// to ChooseLockPattern with PatClick set to "Yes", and any other value goes to
					// PasswordSetting1.
					if (PasswordFragment.getDefaultsPass(
							"LockScreenStatus", getApplicationContext())
							.equalsIgnoreCase("Pattern")) {
						PasswordFragment.setDefaultsPass("PatClick", "Yes",
								getApplicationContext());
						Intent intent = new Intent(getApplicationContext(),
								ChooseLockPattern.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getApplicationContext(),
								PasswordSetting1.class);
						startActivity(intent);
					}
					// finish() removes this screen, so Back from the reset screen does not return
					// here.
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							"Entered Code is wrong", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Returns a value from min to max inclusive. For 100000 and 999999, nextInt(900000) gives 0 to
	 * 899999, and adding 100000 yields 100000 to 999999.
	 */
	public static int randInt(int min, int max) {

		SecureRandom rand = new SecureRandom();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		return rand.nextInt((max - min) + 1) + min;
	}
	public static boolean isInternetConnection(Context cxt) {

		ConnectivityManager cm = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null result means there is no active network; a present network must also report
		// itself connected to count.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}

	}

}
