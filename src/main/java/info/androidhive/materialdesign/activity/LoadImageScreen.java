package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.List;

/**
 * Loads one package icon into an ImageView off the UI thread.
 */
class LoadImageScreen extends AsyncTask<Void, Void, Void> {
	private Context context;
	ImageView imageView;
	String packageName;
	String tag;
	List<Applications> data;
	List<String> applist1;
	List<String> packages;
	List<Drawable> locks;
	List<Drawable> icons;
	Drawable icon;

	public LoadImageScreen(Context context1, ImageView imageView1, String packageName1) {
		context = context1;
		imageView = imageView1;
		packageName = packageName1;
		// The tag is captured at construction and rechecked before loading, so a view reused for
		// another package is not filled with this icon.
		tag = imageView.getTag().toString();
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (imageView.getTag().toString().equalsIgnoreCase(tag)) {
				icon = context.getPackageManager().getApplicationIcon(packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// A view tagged since for another package is left alone. icon stays null if the lookup
		// failed or was skipped, which clears the view.
		if (imageView.getTag().toString().equalsIgnoreCase(tag))
			imageView.setImageDrawable(icon);

	}
}
