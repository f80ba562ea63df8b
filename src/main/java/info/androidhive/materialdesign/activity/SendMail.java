/*
 * Mails a password-reset code through a server endpoint in the background, and makes the
 * code-entry controls on ForgotPassword clickable only when the server answers "200". onPreExecute
 * shows the shared progress dialog and writes a placeholder into the "ReadLine" preference.
 * doInBackground Base64-encodes the recipient, subject, app name and code, sends them as a GET
 * request, and writes each response line into that same preference. onPostExecute reads the
 * preference back to decide the outcome. The recipient and code come from ForgotPassword statics
 * when the task is constructed, so those must be set before creating it.
 */
package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

class SendMail extends AsyncTask<Void, Void, Void>
{
	public Context context;

	public SendMail(Context context)
	{
		this.context = context;

	}
	
	 public static String subject = "App Lock Reset Code";
	 public static String app_name = "App Lock";
	 public static String en_email;
	 public static String en_subject;
	 public static String en_app_name;
	 public static String en_reset_code;
	 /**
	  * Both values are copied from ForgotPassword when the instance is created, so later changes
	  * to those statics do not reach this task.
	  */
	 public String email = ForgotPassword.to_email;
	 public String reset_code = ForgotPassword.sec_code;
	@Override
	protected void onPreExecute()
	{
		ForgotPassword.pdialog.setMessage("Sending E-Mail");
		ForgotPassword.pdialog.show();
		// The placeholder never equals "200", so a result left over from an earlier send cannot
		// pass the check when this request fails.
		MainActivity.setPrefs("ReadLine", "Robin",context);
	}
	
		
		
	@Override
	protected Void doInBackground(Void... params)
	{		
		try {
		    byte[] data1 = email.getBytes("UTF-8");
		    byte[] data2 = subject.getBytes("UTF-8");
		    byte[] data3 = app_name.getBytes("UTF-8");
		    byte[] data4 = reset_code.getBytes("UTF-8");
		    // NO_WRAP keeps each encoding on one line, and Uri.encode below escapes the '+', '/'
		    // and '=' that Base64 can produce.
		    en_email = Base64.encodeToString(data1,Base64.NO_WRAP);
		    en_subject = Base64.encodeToString(data2,Base64.NO_WRAP);
		    en_app_name = Base64.encodeToString(data3,Base64.NO_WRAP);
		    en_reset_code = Base64.encodeToString(data4,Base64.NO_WRAP);
		    
		    
		    } catch (UnsupportedEncodingException e1) {
		        e1.printStackTrace();
		    }
		// Ask the server to mail the reset code; it answers "200" on success
		        
	 		String Url1 = Config.SEND_MAIL_URL + "?to=" + Uri.encode(en_email) + "&subject="
	                 + Uri.encode(en_subject) + "&appname=" + Uri.encode(en_app_name) + "&desc="
	                 + Uri.encode(en_reset_code);
				BufferedReader in = null;
				try {
					URL url = new URL(Url1);
					URLConnection urlConnection = url.openConnection();
					in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					// Each line overwrites the preference, so only the last line of the reply is
					// checked; a one-line reply of "200" enables the controls.
					while ((ForgotPassword.inputLine = in.readLine()) != null)
					{
					    MainActivity.setPrefs("ReadLine",""+ForgotPassword.inputLine,context);
					    System.out.println("RobinHHHHHH" + ForgotPassword.inputLine);
					    System.out.println("Morgan0"+ForgotPassword.inputLine);
					    
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("Morgan2" + e);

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
	protected void onPostExecute(Void result)
	{
		ForgotPassword.pdialog.dismiss();
		// The comparison ignores case; any other stored text, including the placeholder, shows the
		// network toast.
		if(MainActivity.getPrefs("ReadLine",context).equalsIgnoreCase("200"))
		{
			ForgotPassword.code.setClickable(true);
			ForgotPassword.submit_code.setClickable(true);
			ForgotPassword.submit_code.setFocusable(true);
		} else {
			Toast.makeText(context, "Something going wrong! Please Check your Network Connection.", Toast.LENGTH_SHORT).show();
		}
	}

}
