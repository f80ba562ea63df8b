package com.dortavex.moreapps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater;
    // Icons already fetched, by their url
    private HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

    public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.data = data;
        inflater = activity.getLayoutInflater();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.moreapp_list_row, parent, false);
        }
        TextView title = (TextView) vi.findViewById(R.id.moreapp_row_title);
        TextView desc = (TextView) vi.findViewById(R.id.moreapp_row_desc);
        ImageView image = (ImageView) vi.findViewById(R.id.moreapp_row_image);

        HashMap<String, String> app = data.get(position);
        title.setText(app.get(MoreAppsListView.KEY_TITLE));
        desc.setText(app.get(MoreAppsListView.KEY_DISCRIPTION));

        String url = app.get(MoreAppsListView.KEY_ICON_URL);
        image.setTag(url);
        if (icons.get(url) != null) {
            image.setImageBitmap(icons.get(url));
        } else {
            image.setImageResource(R.drawable.defalutapp);
            new IconTask(image, url).execute();
        }
        return vi;
    }

    // Fetches one icon off the UI thread and shows it if the row still shows that app
    private class IconTask extends AsyncTask<Void, Void, Bitmap> {
        private ImageView image;
        private String url;

        IconTask(ImageView image, String url) {
            this.image = image;
            this.url = url;
        }

        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream in = new URL(url).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                icons.put(url, bitmap);
                if (url.equals(image.getTag())) {
                    image.setImageBitmap(bitmap);
                }
            }
        }
    }
}
