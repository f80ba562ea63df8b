/*
 * Fetches an XML feed of app listings on a background task, turns each banner element into a map
 * of fields, and shows the maps in a ListView whose rows open each entry's click URL. onCreate
 * builds the request URL from intent extras, checks connectivity, then starts GetXMLTask. That
 * task fills the static appsList and attaches a LazyAdapter in onPostExecute, on the UI thread.
 * Entries titled like this app, or whose package is already installed, are left out. The activity
 * finishes itself whenever it is paused.
 */
package com.dortavex.moreapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.sm.ads.SMAdsConfig;
import com.sm.lib.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MoreAppsListView extends Activity {

	// All static variables
	static String URL = SMAdsConfig.MORE_APPS_URL + "?id=YOUR_APPNEXT_ID&cnt=100&type=xml&cat=Entertainment";
	// XML node keys
	static final String KEY_APP = "banner"; 
	/**
	 * Child tag names read from each banner element, reused as the keys of each row map handed to
	 * LazyAdapter.
	 */
	static final String KEY_ID = "idx"; 
	static final String KEY_TITLE = "title";
	static final String KEY_DISCRIPTION = "desc";
	static final String KEY_STAR = "categories";
	static final String KEY_ICON_URL = "urlImg";
	static final String KEY_CLICK_URL = "urlApp";
	static final String KEY_PKG_URL="androidPackage";

	ListView list; 
	LazyAdapter adapter;
    /**
     * The row click listeners index this list by list position, so it must keep the same order as
     * the adapter's data.
     */
    public static ArrayList<HashMap<String, String>> appsList;
    /**
     * Lets the task build its adapter with the live instance; onDestroy clears it only while it
     * still refers to this instance.
     */
    public static MoreAppsListView moreAppsListView;
    private String appNextId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapp_layout);    
        moreAppsListView=this;
        
        try {
			// With no extras, getExtras returns null and the exception is swallowed, leaving URL
			// unchanged. Example: id A and count 20 give MORE_APPS_URL?id=A&cnt=20&type=xml.
			Bundle bundle=getIntent().getExtras();
			appNextId=bundle.getString("id");
			String count=bundle.getString("count");
			URL=SMAdsConfig.MORE_APPS_URL + "?id="+appNextId+"&cnt="+count+"&type=xml";
		} catch (Exception e) {
		}
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				); 
		
        Button close=(Button)findViewById(R.id.close);
        // Finishes on the first touch-down and returns true for every event, so the touch is
        // always consumed.
        close.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:{
					finish();
				}
					break;
				}
				return true;
			}
		});
        // Without an active, connected network no fetch is attempted and only an alert is shown.
        if(isNetworkAvailable(getApplicationContext())){
        	try {
        		appsList =null;
        	} catch (Exception e) {
        	}
        	if(appsList!=null){
        		try {
        			list=(ListView)findViewById(R.id.list);
        			adapter=new LazyAdapter(moreAppsListView, appsList);
        			// Getting adapter by passing xml data ArrayList
        			list.setAdapter(adapter); 
        			// Click event for single list row
        			list.setOnItemClickListener(new OnItemClickListener() {
        				@SuppressWarnings("deprecation")
        				@Override
        				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        					try {
								String URLApp=appsList.get(position).get(KEY_CLICK_URL);
								try {
									Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(URLApp));
									startActivity(myIntent);
								} catch (ActivityNotFoundException c) {
									
								}
							} catch (Exception e) {
								
							}
        				}
        			});
        			
			     } catch (Exception e) {
			    	 openAlert("Unexpected error !!!");
			     }
        	}else{
        		try {
            		list=(ListView)findViewById(R.id.list);
            		appsList = new ArrayList<HashMap<String, String>>();
            		// The task appends to the empty list created just above, so the list must
            		// exist before execute is called.
            		GetXMLTask task = new GetXMLTask(this);
            		task.execute(new String[] { URL });
            	} catch (Exception e) {
            		
            	}
        	}
        	
        }else{
        	openAlert("Please check internet connection");
        }
    }
    
    
   
    
    
    /**
     * Downloads on a worker thread behind a progress dialog, then parses, filters and binds the
     * adapter on the UI thread; like any AsyncTask, an instance runs only once.
     */
    private class GetXMLTask extends AsyncTask<String, Void, String> {
   		private Activity context;
   		private ProgressDialog dialog;
   		XMLParser parser;

   		public GetXMLTask(Activity context) {
   			this.context = context;
   			dialog = new ProgressDialog(context);
   			parser = new XMLParser();
   		}

   		protected void onPreExecute() {
   			dialog.setMessage("Loading....");
   			dialog.show();
   		}

   		protected String doInBackground(String... urls) {
   			String xml = null;

   			for (String url : urls) {
   				xml = parser.getXmlFromUrl(URL); 
   			}
   			return xml;
   		}

   		@Override
   		protected void onPostExecute(String xml) {
   			try {
   				// Any exception while parsing or reading the document jumps to the catch below,
   				// which dismisses the dialog and shows an alert.
   				org.w3c.dom.Document doc = parser.getDomElement(xml);

   				// Retrieve a list of banner elements
   				NodeList nl = doc.getElementsByTagName(KEY_APP);

   				// Iterate through all banner elements
   				for (int i = 0; i < nl.getLength(); i++) {
   					// Add each banner into the Map
   					HashMap<String, String> map = new HashMap<String, String>();
   					Element e = (Element) nl.item(i);

   					// Adding each child node to HashMap key => value
   					map.put(KEY_ID, parser.getValue(e, KEY_ID));
   					map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
   					map.put(KEY_DISCRIPTION, parser.getValue(e, KEY_DISCRIPTION));
   					map.put(KEY_STAR, parser.getValue(e, KEY_STAR));
   					map.put(KEY_ICON_URL, parser.getValue(e, KEY_ICON_URL));
   					String clickUrl=parser.getValue(e, KEY_CLICK_URL);
   					map.put(KEY_CLICK_URL,clickUrl);
   					String pkg=parser.getValue(e, KEY_PKG_URL);
   					  // Skips the feed entry whose title matches this app's own name, ignoring
   					  // case.
   					  if(map.get(KEY_TITLE).equalsIgnoreCase(getString(R.string.app_name))){
    					
    				}else{
    					// Only packages PackageManager cannot find are added, so apps already on
    					// the device are not offered.
    					boolean installed=appInstalledOrNot(pkg);
       				 if(installed){
    					
   				       }else{
   				    	   appsList.add(map);
   				       }
    				}
   				}
   				
   				if(dialog.isShowing())
   				dialog.dismiss();
   			} catch (Exception e) {
   				try {
					if(dialog.isShowing())
					 dialog.dismiss();
				} catch (Exception e2) {
					
				}
   				openAlert("Unexpected error !!!");
   			}
   			
   			 try {
   				 // Runs after both the success path and the error path, so the list still appears
   				 // after a failure, holding the rows added before it.
   				 adapter=new LazyAdapter(moreAppsListView, appsList);
   				 list.setAdapter(adapter);
   				 // Click event for single list row
     			list.setOnItemClickListener(new OnItemClickListener() {
     				@SuppressWarnings("deprecation")
     				@Override
     				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
     					try {
								// The position maps straight into appsList because the adapter was
								// built from that same list; a missing URL, or no activity to
								// handle it, is silently ignored.
								String URLApp=appsList.get(position).get(KEY_CLICK_URL);
								try {
									Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(URLApp));
									startActivity(myIntent);
								} catch (ActivityNotFoundException c) {
									
								}
							} catch (Exception e) {
								
							}
     				}
     			});
			} catch (Exception e) {
			}
   		}
   	}
    
    //Check Network connectivity
  	  public static boolean isNetworkAvailable(Context context) {
  	    // True only when there is an active network and it reports connected.
  	    boolean isAvailable = false;
  	   
  	    Context appContext = context
  				.getApplicationContext();
  	    ConnectivityManager connMgr = (ConnectivityManager) context
  				.getSystemService(Context.CONNECTIVITY_SERVICE);
  	    NetworkInfo networkInfo = connMgr
  				.getActiveNetworkInfo();
  		if (networkInfo != null && networkInfo.isConnected()) {
  	        return true;
  	    }
  		return isAvailable;
  	}
	
  	private AlertDialog alertDialog;
    /**
     * The dialog is titled with the app name and has one button that just cancels it; show is
     * posted to the UI thread, and the field keeps the last dialog built.
     */
    private void openAlert(String msg) {
    	try {
    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    		alertDialogBuilder.setTitle(R.string.app_name);
    		alertDialogBuilder.setMessage(msg);
    		alertDialogBuilder.setPositiveButton("Yes",
    				new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
          
    		alertDialog = alertDialogBuilder.create();
    		MoreAppsListView.this.runOnUiThread(new Runnable() {
				public void run() {
					alertDialog.show();
				}
			});
    	} catch (Exception e) {
    		
    	}
    }
    @Override
    protected void onPause() {
    	// Because of this, leaving the screen, for example to open a tapped app, closes the
    	// activity for good.
    	super.onPause();
    	finish();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (moreAppsListView == this)
    		moreAppsListView = null;
    }
    
    /**
     * Returns true when PackageManager knows the package name; any failure to look it up gives
     * false.
     */
    private boolean appInstalledOrNot(String uri) {
	    boolean app_installed = false;
	    try {
	    	PackageManager pm = getPackageManager();
	    	try {
	    		pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	    		app_installed = true;
	    	}
	    	catch (NameNotFoundException e) {
	    		app_installed = false;
	    	}
	    }catch(Exception e){
	    	app_installed=false;
	    }
	    return app_installed ;
	}
}
