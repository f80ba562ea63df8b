/*
 * Binds the rows of an app-install list. The caller's list supplies one icon URL per row, while
 * app names, points, statuses and package names are read once from ApListDataBase in the
 * constructor and looked up by the same position. getView reuses row views through ViewHolder and
 * fills in the name, the points label and the install-state background. It then loads the icon
 * through ImageLoader below API 21, or through a LoadImage background task otherwise. Tapping a
 * row opens that app's store page by its package name.
 */
package com.zennolix.appinstall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.applock.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LazyImageLoadAdapter extends BaseAdapter{

private Activity activity;
	
	private List<String> data;
	private static LayoutInflater inflater=null;
	List<String> app_packages;
	List<String> app_names;
	List<String> points;
	List<String> status;
	ApListDataBase adb;
	Context context;
	public ImageLoader imageLoader; 
	int pos;

	/**
	 * The four lists are copies taken at construction, so later database changes such as
	 * updateStatus are not seen until a new adapter is built. Each query keeps only rows whose
	 * status is not "Before". data must match their length and order, because getView reads all of
	 * them at one position.
	 */
	public LazyImageLoadAdapter(Activity a, List<String> list, Context cont) {
        activity = a;
        data= list;
        context = cont;
        adb = new ApListDataBase(activity.getApplicationContext());
        points = new ArrayList<String>(adb.getPoints());
        app_names = new ArrayList<String>(adb.getAppNames());
        app_packages = new ArrayList<String>(adb.getAppPackages());
        status = new ArrayList<String>(adb.getStatus());
       System.out.println("Arse"+data.size());
        
        // inflater is static, so each new adapter replaces the instance shared by every adapter.
        inflater = (LayoutInflater)activity.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // the ImageLoader is only used on older platform versions
        if(Build.VERSION.SDK_INT < 21)
        {
        	imageLoader = new ImageLoader(activity.getApplicationContext());
        }
        
        System.out.println("Arsen"+data.size());
    }

    @Override
    public int getCount() {
        return data.size(); 
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    System.out.println("Ars"+data.size());
    	pos = position;
    	ViewHolder holder;
    	
    	
        // When the list passes in a recycled row, its ViewHolder is taken from the view's tag,
        // which skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_install_list_row, null);
            holder = new ViewHolder();
            holder.text=(TextView)convertView.findViewById(R.id.app_name);
            holder.pointsText = (TextView)convertView.findViewById(R.id.points);
            holder.image=(ImageView)convertView.findViewById(R.id.app_icon);
            holder.install_icon = (ImageView)convertView.findViewById(R.id.install_icon);
            convertView.setTag(holder);
       	} else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        holder.text.setText(app_names.get(position));	
        holder.pointsText.setText(points.get(position) + "  Points");
        ImageView image=holder.image;
        
        // Any other status, compared without regard to letter case, gets the install_button
        // background.
        if(status.get(position).equalsIgnoreCase("Installed")){
        	Drawable background = context.getResources().getDrawable(R.drawable.installed_button);
        	holder.install_icon.setBackgroundDrawable(background);
        }
        else{
        	Drawable background = context.getResources().getDrawable(R.drawable.install_button);
            holder.install_icon.setBackgroundDrawable(background);
        }
        
        // imageLoader stays null on API 21 and above, so this check must match the one in the
        // constructor, or DisplayImage would be called on null.
        if(Build.VERSION.SDK_INT >= 21)
        { 
        	// A new task starts on every bind, so a row scrolled back into view downloads its icon
        	// again.
        	new LoadImage(context,data.get(position), image).execute();
        }else{
        imageLoader.DisplayImage(data.get(position), image);
        }
       
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				 // The final position is captured by this listener, and each bind sets a new
				 // listener, so a recycled view opens the package of its current row.
				 final String appPackageName = app_packages.get(position);
				    try {
				        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				        // Starting an activity from a context that is not an Activity requires
				        // this flag, and context here is only known to be a Context.
				        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        context.startActivity(intent);
				    } catch (ActivityNotFoundException anfe) {
				        // no market app available, fall back to the browser
				        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
				        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				        context.startActivity(intent);
				    }
				
			}
		});
        return convertView;
    }
    
    static class ViewHolder{
        public TextView text;
        public TextView pointsText;
        public ImageView image;
        public ImageView install_icon;
    }
    /**
     * Fetches url on a background thread and sets the decoded bitmap on the UI thread in
     * onPostExecute.
     */
    class LoadImage extends AsyncTask<Void, Void, Void> {
    		private Context context;
    		private String url;
    		
    		private ImageView img;
    		private Bitmap bitmap;
    		    public LoadImage(Context context, String url, ImageView img){
    		        this.context = context;
    		           this.url = url;
    		           this.img = img;
    		    }

    	    @Override
    	    protected void onPreExecute() {
    	     
    	    }

    	    @Override
    	    protected Void doInBackground(Void... v) {
    	        
    	        // Any failure, such as a malformed URL or a network error, is caught and printed.
    	        // bitmap then stays null, and decodeStream also returns null for data it cannot
    	        // decode.
    	        try {
    	        	
    	             InputStream input = (InputStream) new URL(url).getContent();
    	             bitmap = BitmapFactory.decodeStream(input);
    	             input.close();
    	             System.out.println("Visuma" + bitmap);
    	            
    	            
    	        } catch (Exception e) {
    	            System.out.println("Sibanda" + e);
    	        }
    	        
    	        return null;
    	    }

    	    @Override
    	    protected void onPostExecute(Void result) {
    	        // A null bitmap means the fetch or decode failed, so the ImageView keeps whatever
    	        // image it already shows.
    	        if (bitmap != null) {
    	            img.setImageBitmap(bitmap);
    	        }
    	    }
    	}

}
