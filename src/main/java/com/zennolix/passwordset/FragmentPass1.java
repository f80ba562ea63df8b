/*
 * The first step of a two-step password setup. The user keys in at least three digits, and OK
 * stores them under "Password" before handing over to FragmentPass2, which reads them back with
 * getPassword to check the confirmation. onCreateView hides the banner for the same two preference
 * values as the other keypad screens and wires the keypad through initializeVars. It also blocks
 * touches on the display field, then closes the soft keyboard for whichever view currently has
 * focus in the activity. Fragment swaps go through the activity held in
 * PasswordSetting1.pasSetting.
 */
package com.zennolix.passwordset;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentania.applock.R;
import com.sm.banner.SMBannerAdsView;

import info.androidhive.materialdesign.activity.MainActivity;

public class FragmentPass1 extends Fragment implements View.OnClickListener{

	View rootView;
	TextView editText_pass;
	Button button_ok1;
	Button button_one, button_two, button_three, button_four, button_five,
			button_six, button_seven, button_eight, button_nine, button_zero,
			button_delete, button_previous;
	ImageView fistinfobutton;

	SMBannerAdsView smadview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.set_password1, container, false);

		smadview = (SMBannerAdsView) rootView.findViewById(R.id.smadview);

		// if the user is premium then hide the ads
		if (MainActivity.getPrefs("AdFreeList", getActivity().getApplicationContext()).equalsIgnoreCase("5") ||
				MainActivity.getPrefs("TotalPoints", getActivity().getApplicationContext()).equalsIgnoreCase("100")) {
			// Runs when either preference equals "5" or "100", ignoring case. The banner keeps its
			// layout space.
			smadview.setVisibility(View.INVISIBLE);
		}

		// Has to run before the touch listener below is set, because editText_pass is only found
		// there.
		initializeVars();


		// Consuming every touch keeps the field from taking focus or showing a cursor, so digits
		// can only come from the keypad.
		editText_pass.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Switch off soft input
		View view = getActivity().getCurrentFocus();

		// getCurrentFocus() is null when nothing in the activity window has focus, and the
		// keyboard is then left alone.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Flags 0 does not limit hiding to an implicitly shown keyboard the way
			// HIDE_IMPLICIT_ONLY would.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		return rootView;
	}

	// Call this method to instantiate variables
	public void initializeVars() {

		fistinfobutton = (ImageView) rootView.findViewById(R.id.firstimg);

		editText_pass = (TextView) rootView.findViewById(R.id.editText_pass);
		// TYPE_NULL marks the text as not editable by input methods.
		editText_pass.setInputType(InputType.TYPE_NULL);
		button_ok1 = (Button) rootView.findViewById(R.id.button_ok_1);
		button_one = (Button) rootView.findViewById(R.id.button_one);
		button_two = (Button) rootView.findViewById(R.id.button_two);
		button_three = (Button) rootView.findViewById(R.id.button_three);
		button_four = (Button) rootView.findViewById(R.id.button_four);
		button_five = (Button) rootView.findViewById(R.id.button_five);
		button_six = (Button) rootView.findViewById(R.id.button_six);
		button_seven = (Button) rootView.findViewById(R.id.button_seven);
		button_eight = (Button) rootView.findViewById(R.id.button_eight);
		button_nine = (Button) rootView.findViewById(R.id.button_nine);
		button_zero = (Button) rootView.findViewById(R.id.button_zero);
		button_delete = (Button) rootView.findViewById(R.id.button_delete);
		button_previous = (Button) rootView.findViewById(R.id.button_previous);

		// One listener serves all thirteen buttons, and onClick dispatches on the view id.
		button_one.setOnClickListener(this);
		button_two.setOnClickListener(this);
		button_three.setOnClickListener(this);
		button_four.setOnClickListener(this);
		button_five.setOnClickListener(this);
		button_six.setOnClickListener(this);
		button_seven.setOnClickListener(this);
		button_eight.setOnClickListener(this);
		button_nine.setOnClickListener(this);
		button_zero.setOnClickListener(this);
		button_delete.setOnClickListener(this);
		button_previous.setOnClickListener(this);
		button_ok1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_one:
			// Concatenation turns the CharSequence into a String, so "45" becomes "451". The shown
			// code caps no length.
			editText_pass.setText(editText_pass.getText() + "1");
			break;
		case R.id.button_two:
			editText_pass.setText(editText_pass.getText() + "2");
			break;
		case R.id.button_three:
			editText_pass.setText(editText_pass.getText() + "3");
			break;
		case R.id.button_four:
			editText_pass.setText(editText_pass.getText() + "4");
			break;
		case R.id.button_five:
			editText_pass.setText(editText_pass.getText() + "5");
			break;
		case R.id.button_six:
			editText_pass.setText(editText_pass.getText() + "6");
			break;
		case R.id.button_seven:
			editText_pass.setText(editText_pass.getText() + "7");
			break;
		case R.id.button_eight:
			editText_pass.setText(editText_pass.getText() + "8");
			break;
		case R.id.button_nine:
			editText_pass.setText(editText_pass.getText() + "9");
			break;
		case R.id.button_previous:
			// Clears the entry and sends the user to the home screen through a MAIN/HOME intent in
			// a new task, without saving anything.
			editText_pass.setText("");
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.button_zero:
			editText_pass.setText(editText_pass.getText() + "0");
			break;
		case R.id.button_delete:
			// Skipping an empty field avoids deleteCharAt(-1), which would throw. For example,
			// "451" becomes "45".
			if (editText_pass.getText().length() > 0) {
				StringBuilder pass = new StringBuilder(editText_pass.getText());
				pass = pass.deleteCharAt(pass.length() - 1);
				editText_pass.setText(pass.toString());
			}

			if (editText_pass.getText().length() > 0) {

			} else {

			}
			break;
		case R.id.button_ok_1:
			// At least three digits are required: length 2 shows the toast, and length 3 saves.
			// The trimmed text is what FragmentPass2 later compares against.
			if (editText_pass.getText().length() > 2) {
				setPassword("Password", editText_pass.getText().toString()
						.trim(), getActivity());
				// The confirm step replaces this one in R.id.fragment_place, and the back-stack
				// entry lets Back return here.
				FragmentPass2 nextFrag = new FragmentPass2();
				PasswordSetting1.pasSetting.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_place, nextFrag, "Rahul")
						.addToBackStack(null).commit();
			} else {
				Toast.makeText(getActivity(), "Password can not be less than 3 digits",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Stores the string in the default shared preferences. commit() finishes the write before
	 * returning, ahead of the fragment swap.
	 */
	public static void setPassword(final String key, final String pass,
			final Context context) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString(key, pass);

		editor.commit();
	}

	/**
	 * Returns "Nothing" when the key is absent. A keypad entry of digits can never equal that
	 * marker, so confirmation fails if no password was stored.
	 */
	public static String getPassword(final String key,
			final Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		return preferences.getString(key, "Nothing");
	}
}
