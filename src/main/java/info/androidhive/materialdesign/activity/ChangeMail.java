/*
 * Sends the email typed into MainActivity's changed_email field to the update-mail address on a
 * background thread. If the server answers "200", it saves the new address and refreshes the
 * navigation drawer. The shared preference "ChangeMail" carries the outcome: onPreExecute resets
 * it, doInBackground overwrites it with each response line, and onPostExecute reads it on the main
 * thread. An instance runs only once, since AsyncTask throws if execute is called a second time.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import com.zennolix.passwordset.FragmentThree;

import info.androidhive.materialdesign.adapter.NavigationDrawerAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

class ChangeMail extends AsyncTask<Void, Void, Void> {
    private String android_id;
    private String changed_email;
    String change_email;
    String inputLine;
    private Context context;

    public ChangeMail(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Resets the result key before the request, so a "200" left by an earlier run is not taken
        // as this run's success. If the request fails before any line arrives, the value stays
        // "Ravel" and the failure toast is shown.
        MainActivity.setPrefs("ChangeMail", "Ravel", context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        changed_email = MainActivity.changed_email.getText().toString();
        // Keeps the readable address, because changed_email is replaced by its Base64 form below
        // and onPostExecute stores the plain one.
        change_email = changed_email;

        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            byte[] data1 = changed_email.getBytes("UTF-8");
            byte[] data2 = android_id.getBytes("UTF-8");
            changed_email = Base64.encodeToString(data1, Base64.NO_WRAP);
            android_id = Base64.encodeToString(data2, Base64.NO_WRAP);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String Url1 = Config.UPDATE_MAIL_URL + "?newemailid=" + Uri.encode(changed_email) + "&androidid=" + Uri.encode(android_id);
        BufferedReader in = null;
        try {
            URL url = new URL(Url1);
            URLConnection urlConnection = url.openConnection();
            in = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            // Each response line overwrites the same key, so only the last line decides success.
            while ((inputLine = in.readLine()) != null) {
                MainActivity.setPrefs("ChangeMail", inputLine + "", context);
                System.out.println("RavelHHHHHH" + ForgotPassword.inputLine);
                System.out.println("Lenna0" + ForgotPassword.inputLine);
                System.out.println("Lenna5" + Url1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Lenna2" + e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // On a match, the plain address is saved under "Email" and the drawer's email text is
        // reloaded from it. A new NavigationDrawerAdapter built from FragmentDrawer.getData() is
        // then set on the drawer's list.
        if (MainActivity.getPrefs("ChangeMail", context).equalsIgnoreCase("200")) {
            Toast.makeText(context, "E-Mail updated", Toast.LENGTH_SHORT).show();
            FragmentThree.setPrefs("Email", change_email, context);
            FragmentDrawer.TextEmail.setText(FragmentThree.getPrefs("Email", context));
            FragmentDrawer.adapter = new NavigationDrawerAdapter(context, FragmentDrawer.getData());
            FragmentDrawer.recyclerView.setAdapter(FragmentDrawer.adapter);

        } else {
            Toast.makeText(context, "Something going wrong! Please Check your Network Connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
