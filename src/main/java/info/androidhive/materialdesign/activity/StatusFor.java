/*
 * Fetches the friends who installed the app through this user's referral, shows them in an
 * expandable-list dialog, and stores their count in the "AdFreeList" preference, capped at 5.
 * onPreExecute reads the saved email and the device's Android ID and Base64-encodes both.
 * doInBackground sends them as a GET request and leaves the raw reply in MainActivity.json, or
 * null on failure. onPostExecute parses that reply into three MainActivity lists, and
 * showStatusDialog builds the dialog from them. All shared state lives in MainActivity statics, so
 * this task and MainActivity depend on each other's order of use.
 */
package info.androidhive.materialdesign.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolix.passwordset.FragmentThree;
import com.rentania.applock.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusFor extends AsyncTask<Void, Void, Void>{
	
	
	private Context context;

	public StatusFor(Context context) {
		super();
		this.context = context;

	}
	/**
	 * Returns the name of the device's first Google account, or null when it has none.
	 */
	public static String getEmail(Context context) {
	     AccountManager accountManager = AccountManager.get(context); 
	     Account account = getAccount(accountManager);
	     if (account == null) {
	        return null;
	     } else {
	        return account.name;
	     }
	  }
	  /**
	   * Picks the first account of type "com.google"; an empty array gives null rather than an
	   * exception.
	   */
	  private static Account getAccount(AccountManager accountManager) {
	     Account[] accounts = accountManager.getAccountsByType("com.google");
	     Account account;
	      if (accounts.length > 0) {
	         account = accounts[0];
	     } else {
	        account = null;
	     }
	  return account;
	}
	
	  String email="";
	  String androidId="";
	  String email_id;
	  String android_id;
	 MainActivity mainActivity = new MainActivity();
	@Override
	protected void onPreExecute() {
		
		MainActivity.statusDialog.setMessage("Getting Status.....");
		MainActivity.statusDialog.show();
		
		email = FragmentThree.getPrefs("Email", context);
		 // If reading ANDROID_ID throws, androidId keeps its "" default and the encoding below
		 // still runs.
		 try
			 {
				androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			 }
			catch(Exception e)
			 {
				 e.printStackTrace();
			 }
			 // The encoding runs in onPreExecute, which AsyncTask always finishes before
			 // doInBackground starts, so email_id and android_id are ready when the URL is built.
			 try {
		 		    byte[] data1 = email.getBytes("UTF-8");
		 		    byte[] data2 = androidId.getBytes("UTF-8");
		 		    email_id = Base64.encodeToString(data1,Base64.NO_WRAP);
		 		    android_id = Base64.encodeToString(data2,Base64.NO_WRAP);
		 		    } catch (UnsupportedEncodingException e1) {
		 		        e1.printStackTrace();
		 		   
		 		    }
	}
	@Override
	protected Void doInBackground(Void... params) {
		
		// Uri.encode escapes the Base64 characters '+', '/' and '=' so they survive in the query
		// string.
		String Url1 = Config.REFERRAL_FRIEND_URL+"?emailid="+android.net.Uri.encode(email_id)+"&androidid="+android.net.Uri.encode(android_id);
		
		try {
			 System.out.println("Casey1 Back 1");
			 URL url = new URL(Url1);
			 URLConnection urlConnection = url.openConnection();
			 BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			 String inputLine;
			 StringBuilder sb = new StringBuilder();
			 
			 try {
			 while ((inputLine = in.readLine()) != null)
			 {
			 System.out.println("RobinHHHHHH" + inputLine);
			 sb.append(inputLine + "\n");
			 }
			 } finally {
			 // The inner finally closes the reader even when a read fails; that failure still
			 // reaches the outer catch.
			 in.close();
			 }
			 MainActivity.json = sb.toString();
			 
			 }
			 catch (Exception e)
			 {
				 e.printStackTrace();
				 // null is the signal onPostExecute checks to tell a failed request from an empty
				 // reply.
				 MainActivity.json = null;
			 }
			return null;
		
	}
	@Override
	protected void onPostExecute(Void result) {
		// A failed request tells nothing of the friends: say so, and keep the stored count.
		if (MainActivity.json == null) {
			MainActivity.statusDialog.dismiss();
			Toast.makeText(context, "Something going wrong! Please Check your Network Connection.", Toast.LENGTH_SHORT).show();
			return;
		}
		try
		 {
			 // The lists are recreated on every run, so friends from an earlier run do not pile
			 // up.
			 MainActivity.desc_list = new ArrayList<String>();
			 MainActivity.head_list = new ArrayList<String>();
			 MainActivity.grp_name = new ArrayList<String>();
			 
			 JSONObject mainJson = new JSONObject(MainActivity.json);
			 // getString throws when the key is missing, which jumps to the catch with the lists
			 // still empty, so the dialog then shows zero friends.
			 mainJson.getString("errorCode");
			 mainJson.getString("statusfor");
			 
			 // optJSONArray gives null when "FriendList" is absent; the length() call then throws
			 // and is caught below, leaving the lists empty.
			 JSONArray FriendlistArray = mainJson.optJSONArray("FriendList");
			 
			 for(int i=0; i<FriendlistArray.length(); i++)
			 {
					JSONObject frinds = FriendlistArray.getJSONObject(i);
					String friendEmail = frinds.optString("email_id");
				    String Model = frinds.optString("model_Name");
					String manufacture = frinds.optString("manufacture_name");
					String date = frinds.optString("dates");
							
				 	// Each friend adds three entries to desc_list and head_list in fixed order and
				 	// one to grp_name, so friend i owns entries 3i to 3i+2; two friends give sizes
				 	// 2, 6 and 6.
				 	MainActivity.desc_list.add(Model);
				    MainActivity.desc_list.add(manufacture);
				    MainActivity.desc_list.add(date);
				    
				    MainActivity.head_list.add("Model Name:-");
				    MainActivity.head_list.add("Manufacturer:-");
				    MainActivity.head_list.add("Date:-");
				   
				    MainActivity.grp_name.add(friendEmail);
			 }
		 }
		 catch(Exception e)
		 {
			 // A parse failure does not stop the dialog; it shows whatever the lists hold at that
			 // point.
			 System.out.println("Casey6"+e.toString());
			 e.printStackTrace();
		 }
		showStatusDialog();
		MainActivity.statusDialog.dismiss();
		
	}
	
	public void showStatusDialog()
	{
		 // The dialog is built on MainActivity.mainActivity rather than on this task's context.
		 AlertDialog.Builder alertadd = new AlertDialog.Builder(MainActivity.mainActivity);
		 final View view_status = MainActivity.inflater.inflate(R.layout.referral_share, null);
		 alertadd.setView(view_status);
		 MainActivity.status_share = (ImageView) view_status.findViewById(R.id.share_button);
		 MainActivity.congrats = (TextView) view_status.findViewById(R.id.congrats);
		 MainActivity.below_congrats = (TextView) view_status.findViewById(R.id.below_cong);
		 MainActivity.status_cross = (ImageView) view_status.findViewById(R.id.status_cross);
		 MainActivity.ExpandList = (ExpandableListView) view_status.findViewById(R.id.listView);
		 // The adapter is built only after onPostExecute has refilled the lists.
		 MainActivity.ExpListItems = MainActivity.SetStandardGroups();
		 MainActivity.ExpAdapter = new ExpandListAdapter(context,MainActivity.ExpListItems);
		 MainActivity.ExpandList.setAdapter(MainActivity.ExpAdapter);
		 // The raw count is stored first, and the branches below overwrite it with a capped value;
		 // for seven friends "7" is stored, then "5".
		 MainActivity.setPrefs("AdFreeList", ""+MainActivity.grp_name.size(),context);
		 
		 // Exactly one branch matches any count: zero to four friends get text share_5 down to
		 // share_1 in reverse order, and more than four get the congratulations.
		 if(MainActivity.grp_name.size()==0)
		 {
			MainActivity.setPrefs("AdFreeList", ""+0,context);
			MainActivity.congrats.setText("No One Installed");
			MainActivity.below_congrats.setText(context.getResources().getString(R.string.share_5));

		 }
		 if(MainActivity.grp_name.size()==1)
		 {
			MainActivity.setPrefs("AdFreeList", ""+1,context);
			MainActivity.congrats.setText("Share More");
			MainActivity.below_congrats.setText(context.getResources().getString(R.string.share_4));

		 }
		 if(MainActivity.grp_name.size()==2)
		 {
			MainActivity.setPrefs("AdFreeList", ""+2,context);
			MainActivity.congrats.setText("Share More");
			MainActivity.below_congrats.setText(context.getResources().getString(R.string.share_3));
		 }
		 if(MainActivity.grp_name.size()==3)
		 {
			MainActivity.setPrefs("AdFreeList", ""+3,context);
			MainActivity.congrats.setText("Share More");
			MainActivity.below_congrats.setText(context.getResources().getString(R.string.share_2));

		 }
		 if(MainActivity.grp_name.size()==4)
		 {
			MainActivity.setPrefs("AdFreeList", ""+4,context);
			MainActivity.congrats.setText("Share More");
			MainActivity.below_congrats.setText(context.getResources().getString(R.string.share_1));

		 }
		 if(MainActivity.grp_name.size()>4)
		 {
			MainActivity.setPrefs("AdFreeList", ""+5,context);
			MainActivity.congrats.setText("Congratulations!");
			MainActivity.below_congrats.setText("Your App is Ads free now.");

		 }
		 
		 
		 final AlertDialog alert = alertadd.create();
		 // The cross only closes the dialog and stores nothing.
		 MainActivity.status_cross.setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View v) {
					
					alert.dismiss();
				}
	        });
		 MainActivity.status_share.setOnClickListener(new View.OnClickListener() {
		 
			@Override
			 public void onClick(View v) {
					 
					      // The referral values are read when the share button is tapped, not when
					      // the dialog is built.
					      String referral_id = MainActivity.getPrefs("Referral Id", context);
					      String referral_mail = MainActivity.getPrefs("Referral Mail", context);
					      String referral_android_id = MainActivity.getPrefs("Referral AndroidId", context);
					      // A comma-separated list of key=value pairs, which is Base64-encoded and
					      // then URL-encoded into the referrer parameter of the Play Store link.
					      String referLink="referralId="+referral_id+","+"referral_mail="+referral_mail+","+"referral_android_id="+referral_android_id;
					      byte[] data=null;
						try {
							data = referLink.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
					      String referLinkBase64 = Base64.encodeToString(data,Base64.NO_WRAP);
					      String currentText = context.getResources().getString(R.string.share_text)+" "+"http://play.google.com/store/apps/details?id="+context.getPackageName()+"&referrer="+android.net.Uri.encode(referLinkBase64);
					      Intent i = new Intent(Intent.ACTION_SEND);
					      i.setType("text/plain");
					      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					      i.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.app_name));
					      i.putExtra(Intent.EXTRA_TEXT, currentText);
					      
					      
					      // The chooser lets the user pick the app to share with; the status
					      // dialog closes as the chooser opens.
					      MainActivity.mainActivity.startActivity(Intent.createChooser(i,context.getResources().getString(R.string.app_name)));
						  alert.dismiss();
			}
				      
		 });
		        
		 alert.show();
		  
		}
	
	
}
