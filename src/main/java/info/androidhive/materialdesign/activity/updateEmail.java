/*
 * Sends a registration request in the background. It gathers the device model, manufacturer and
 * Android id, plus the saved email and referral values, and encodes each one as UTF-8 and then
 * Base64. It URL-escapes the results and appends them as query parameters to Config.REGISTER_URL.
 * It then issues a GET and saves the response text in the "Registration" preference. The
 * MainActivity static fields and the preferences it reads must be set before execute() is called.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.zennolix.passwordset.FragmentThree;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

class updateEmail extends AsyncTask<Void, Void, Void> {
    private Context context;
    public updateEmail(Context context) {

        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... arg0) {
        // These start as null so they stay defined if the encoding step throws.
        byte[] data1=null;
        byte[] data2=null;
        byte[] data3=null;
        byte[] data4=null;
        byte[] data5=null;
        byte[] data6=null;
        byte[] data7=null;
        String model= MainActivity.model;
        String manufacture= MainActivity.manufacture;
        String email= FragmentThree.getPrefs("Email",context);
        String android_id= MainActivity.android_id;
        String referal_id= MainActivity.getPrefs("Reciever Refer Id",context);
        String referal_android_id= MainActivity.getPrefs("Reciever Refer AndroidId",context);
        String referal_mail= MainActivity.getPrefs("Reciever Refer Mail",context);
        try {
            data1=model.getBytes("UTF-8");
            data2=manufacture.getBytes("UTF-8");
            data3=email.getBytes("UTF-8");
            data4=android_id.getBytes("UTF-8");
            data5=referal_id.getBytes("UTF-8");
            data6=referal_android_id.getBytes("UTF-8");
            data7=referal_mail.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps each encoding on one line. Base64 output can contain "+", "/" and "=",
        // which Uri.encode then escapes, so "=" is sent as "%3D".
        final String model1=Base64.encodeToString(data1,Base64.NO_WRAP);
        final String manufacture1=Base64.encodeToString(data2,Base64.NO_WRAP);
        final String emailId=Base64.encodeToString(data3,Base64.NO_WRAP);
        final String android_id1=Base64.encodeToString(data4,Base64.NO_WRAP);
        final String referal_id1=Base64.encodeToString(data5,Base64.NO_WRAP);
        final String referal_mail1=Base64.encodeToString(data7,Base64.NO_WRAP);
        final String referal_android_id1=Base64.encodeToString(data6,Base64.NO_WRAP);
        final String Url1=Config.REGISTER_URL+"?emailid="+Uri.encode(emailId)+"&androidid="+Uri.encode(android_id1)+"&refralid="+Uri.encode(referal_id1)+"&refralandroidid="+Uri.encode(referal_android_id1)+"&refralemailid="+Uri.encode(referal_mail1)+"&modelname="+Uri.encode(model1)+"&manufacturename="+Uri.encode(manufacture1);

        System.out.println("Kiranhhh"+Url1);
        System.out.println("Kir"+model1+"==="+manufacture1+emailId+android_id1+referal_id1+referal_mail1+referal_android_id1);
        Log.e("Values",""+Url1);

        BufferedReader in = null;
        try {
            System.out.println("KiranMM ");
            URL url2 = new URL(Url1);
            new URL(Url1).openConnection();
            System.out.println("KiranLLL ");
            in = new BufferedReader(new InputStreamReader(url2.openStream()));
            System.out.println("KiranNNN ");
            String inputLine;
            // Each response line overwrites the "Registration" preference, so only the last line
            // is kept. A body of "200" is stored as "200".
            while ((inputLine = in.readLine()) != null) {
                System.out.println("Kiran GGG" + inputLine);
                MainActivity.setPrefs("Registration", inputLine + "", context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Kiran1" + e);
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    /**
     * Runs on the UI thread after doInBackground returns, whether or not the request succeeded.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

        MainActivity.getPrefs("Registration",context).equalsIgnoreCase("200");
        super.onPostExecute(aVoid);
    }
}
