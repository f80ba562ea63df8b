/*
 * Shows the current lock type, password or pattern, and lets the user switch type or open the
 * screen that sets it. The type is kept as "0" or "1" under PassPat in the private MySet
 * preferences and mirrored in the static val; when the key is missing it is set to "0". A dialog
 * opened from the lock icon or its label changes the type, launching ChooseLockPattern when
 * leaving pattern and ChangePassword when leaving password. Each change also copies the type as
 * "Password" or "Pattern" into LockScreenStatus in the default preferences, and tapping the type
 * label opens the matching setup screen.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zennolix.passwordset.ChangePassword;
import com.zennolix.passwordset.PasswordSetting1;
import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.ChooseLockPattern;

public class PasswordFragment extends Fragment {

    View rootView;
    EditText newPass, conPass, prevPass, conPass2, passHint;
    static String newPassword, conPassword, prevPassword, password_hint;
    ImageView dialog_ok, dialog_ok2, dialog_cancel, dialog_cancel2, hint_ok, hint_cancel;
    RelativeLayout relativeLayout;
    /**
     * settings, tv1, tr1, lock_type and val are static, so they hold the objects of the most
     * recently built view and are shared by every instance.
     */
    public static SharedPreferences settings;
    public static TextView tv1;
    static String lock = "Password";
    public static TableRow tr1;
    public static ImageView lock_type;
    /**
     * 0 for password and 1 for pattern, matching PassPat; it also preselects the row in the lock
     * type dialog.
     */
    public static int val;
    /**
     * The type in force before the latest dialog choice; equal to val when the view is first
     * built.
     */
    int prev_value;
    TextView lock_type_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this set, a touch outside the window finishes the activity when it is shown as a
        // dialog.
        getActivity().setFinishOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        tv1 = (TextView) rootView.findViewById(R.id.pass);
        tr1 = (TableRow) rootView.findViewById(R.id.hr2);
        lock_type = (ImageView) rootView.findViewById(R.id.lock_type);
        lock_type_text = (TextView) rootView.findViewById(R.id.lock_type_text);
        // MySet is a separate file from the default preferences that setDefaultsPass writes to.
        settings = getActivity().getSharedPreferences("MySet", Context.MODE_PRIVATE);
        String value = settings.getString("PassPat","");
        newPassword = settings.getString("New Password","");
        prevPassword = settings.getString("Previous Password","5555");
        conPassword = settings.getString("Confirm Password","");
        Log.i("Pass",value);
        // First run: PassPat is missing, so password is chosen and "0" is stored, and later reads
        // find a value.
        if(value.equals("")){
            SharedPreferences.Editor editor = settings.edit();
            val = 0;
            prev_value = 0;
            editor.putString("PassPat", "0");
            editor.commit();
        }
        else{
            // parseInt throws NumberFormatException if PassPat holds anything but an integer
            // string; this class writes only "0" and "1".
            val = Integer.parseInt(value);
            prev_value = val;
        }

        // Read again after the possible write above, so a first run now sees "0"; any value other
        // than "0" or "1" leaves the views as the layout defines them.
        String pass_pat = settings.getString("PassPat","");
        if (pass_pat.equals("0")) {
            lock_type.setImageDrawable(getResources().getDrawable(R.drawable.numeric));
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("PASSWORD");
            tr1.setVisibility(View.VISIBLE);
            setDefaultsPass("LockScreenStatus", "Password", getContext());
        }
        if (pass_pat.equals("1")) {

            lock_type.setImageDrawable(getResources().getDrawable(R.drawable.password));
            tv1.setVisibility(View.VISIBLE);
            tv1.setText("Pattern");
            tr1.setVisibility(View.VISIBLE);
            setDefaultsPass("LockScreenStatus", "Pattern", getContext());

        }

        // The lock icon and its text open the same dialog.
        View.OnClickListener chooseLockType = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Lock Type");
                // val preselects the current type; item 0 is password and item 1 is pattern, the
                // same numbering stored in PassPat.
                builder.setSingleChoiceItems(R.array.choices, val, new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface arg0, int arg1) {
                        Log.i("Alert Position", "" + ((AlertDialog) arg0).getListView().getCheckedItemPosition());
                        if (((AlertDialog) arg0).getListView().getCheckedItemPosition() == 0) {
                            lock = "Password";
                            SharedPreferences.Editor editor = settings.edit();
                            // prev_value keeps the type in force before this choice; choosing the
                            // current type again launches nothing and rewrites the same values.
                            prev_value = val;
                            // startActivity returns at once, so the lines below store the new type
                            // before the launched screen appears.
                            if(prev_value==1) {
                                showConfirmPattern();
                            }
                            val = 0;
                            Log.i("Prev Value", "" + prev_value);
                            // commit writes synchronously, so the new type is saved before the
                            // dialog closes.
                            editor.putString("PassPat", "0");
                            editor.commit();
                            lock_type.setImageDrawable(getResources().getDrawable(R.drawable.numeric));
                            tv1.setVisibility(View.VISIBLE);
                            tv1.setText("PASSWORD");
                            tr1.setVisibility(View.VISIBLE);
                            setDefaultsPass("LockScreenStatus", "Password", getContext());

                            arg0.dismiss();

                        } else if (((AlertDialog) arg0).getListView().getCheckedItemPosition() == 1) {
                            lock = "Pattern";
                            SharedPreferences.Editor editor = settings.edit();
                            prev_value = val;
                            // Switching from password to pattern opens ChangePassword.
                            if(prev_value==0) {
                                Intent intent = new Intent(getActivity(), ChangePassword.class);
                                startActivity(intent);
                            }
                            val = 1;
                            Log.i("Prev Value1", "" + prev_value);
                            editor.putString("PassPat", "1");
                            editor.commit();
                            lock_type.setImageDrawable(getResources().getDrawable(R.drawable.password));
                            tv1.setText("Pattern");
                            setDefaultsPass("LockScreenStatus", "Pattern", getContext());
                            arg0.dismiss();

                        }


                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        };
        lock_type.setOnClickListener(chooseLockType);
        lock_type_text.setOnClickListener(chooseLockType);
        // Chooses the screen by the label's text, not by val; equalsIgnoreCase lets the upper-case
        // "PASSWORD" set above match.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv1.getText().toString().equalsIgnoreCase("Password")) {
                    // Both prev_value branches open PasswordSetting1, so for the values 0 and 1
                    // the result does not depend on prev_value.
                    if (prev_value == 0) {
                        Intent intent = new Intent(getActivity(), PasswordSetting1.class);
                        startActivity(intent);
                    }
                    if(prev_value==1){
                        Intent intent = new Intent(getActivity(), PasswordSetting1.class);
                        startActivity(intent);
                    }

                }
                if(tv1.getText().toString().equalsIgnoreCase("Pattern")) {
                    // PatClick is written to the default preferences before ChooseLockPattern
                    // starts, so the value is already saved when that activity launches.
                    setDefaultsPass("PatClick","Yes",getActivity());
                    Intent intent = new Intent(getActivity(), ChooseLockPattern.class);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    /**
     * Called when the user switches from pattern to password.
     */
    public void showConfirmPattern() {
        Intent intent = new Intent(getContext(), ChooseLockPattern.class);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Writes to the default shared preferences, not to MySet, and commits synchronously.
     */
    public static void setDefaultsPass(String key, String value, Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns "Password" when the key is absent.
     */
    public static String getDefaultsPass(String key,Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "Password");
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

}
