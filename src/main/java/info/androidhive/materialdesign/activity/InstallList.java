/*
 * Fetches a list of promoted apps once, stores it in ApListDataBase, then shows a dialog with the
 * user's points and the apps' icons. The constructor copies the points list from the database into
 * MainActivity, and onPreExecute shows MainActivity.install_dialog. doInBackground then downloads
 * and saves the list off the main thread, and onPostExecute totals the points and opens the
 * dialog. State is shared through MainActivity's static fields, so mainActivity, inflater,
 * install_dialog, first_time_packages and ad_free_points must be set before execute().
 */
package info.androidhive.materialdesign.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolix.appinstall.ApListDataBase;
import com.zennolix.appinstall.LazyImageLoadAdapter;
import com.rentania.applock.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class InstallList extends AsyncTask<Void, Void, Void> {
	private Context context;
	ApListDataBase adb;
	LazyImageLoadAdapter adapter;

	CheckBox hide_check;
	public InstallList(Context context1) {
		context = context1;
		adb = new ApListDataBase(context);
		// The points list is read when the task is built, so onPostExecute totals that snapshot.
		MainActivity.installed_points = new ArrayList<String>(adb.getInstalledPoints());
	}

    @Override
    protected void onPreExecute() {
        MainActivity.install_dialog.setMessage("Getting Applications....");
        MainActivity.install_dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
		// The download runs only while AppFound is "No One"; once it is "Inserted", later runs go
		// straight to totalling.
		boolean noAppsFound = MainActivity.getPrefs("AppFound", context).equalsIgnoreCase(
				"No One");
        try {
            if (noAppsFound) {
                URL url = new URL(Config.INSTALL_APP_URL);
                URLConnection urlConn = url.openConnection();
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        urlConn.getInputStream()));
                String inputLine;
                StringBuilder sb = new StringBuilder();
                try {
                    while ((inputLine = in.readLine()) != null) {
                        sb.append(inputLine + "\n");
                    }
                } finally {
                    in.close();
                }
                MainActivity.json1 = sb.toString();
                JSONObject json = new JSONObject(MainActivity.json1);
                // getString throws if errorCode is absent, which ends the whole import through the
                // catch below; the value is only printed.
                String errorcode = json.getString("errorCode");
                // optJSONArray returns null when "first" is missing, so length() then throws and
                // the catch ends the import.
                JSONArray jsonArray = json.optJSONArray("first");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appJson = jsonArray.getJSONObject(i);

                    String app_name = appJson.optString("app_name");
                    String app_url = appJson.optString("app_url");
                    String app_package = appJson.optString("app_package");
                    String reward_coin = appJson.optString("rewand_coin");
                    String points = appJson.optString("ponits");
                    String app_icon = appJson.optString("app_icon");
                    System.out.println("Tarvel" + errorcode + app_name + app_url + app_package + reward_coin + points + app_icon);
                    // Apps whose package is in first_time_packages are saved as "Before", and all
                    // others as "Uninstalled".
                    if (MainActivity.first_time_packages.contains(app_package)) {

                        adb.addAppList(app_name, app_package, app_url, app_icon, reward_coin, points, "Before");
                    } else {
                        adb.addAppList(app_name, app_package, app_url, app_icon, reward_coin, points, "Uninstalled");
                    }
                }
				// This is set only after every row is added, so any exception leaves AppFound
				// unchanged and the next run downloads again.
				MainActivity.setPrefs("AppFound","Inserted",context);
            }
        } catch (Exception e) {
            System.out.println("Quennet" + e.toString());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Sums the stored point strings: "20" and "30" give 50, and if ad_free_points were 100 the
        // remainder would be 50. A non-numeric entry makes parseInt throw on the main thread.
        int i_points = 0;
        for (int i = 0; i < MainActivity.installed_points.size(); i++) {
            String t = MainActivity.installed_points.get(i);
            int t_points = Integer.parseInt(t);
            i_points = i_points + t_points;
        }
        MainActivity.total_installed_points = i_points;
        MainActivity.remain_points = MainActivity.ad_free_points - MainActivity.total_installed_points;
        MainActivity.setPrefs("TotalPoints", MainActivity.total_installed_points + "", context);
        // The progress dialog is dismissed before the results dialog is built, so the two never
        // show together.
        MainActivity.install_dialog.dismiss();
        showAppInstallDialog();
    }

    public void showAppInstallDialog() {
        // Dialogs need an activity context, so the builder takes MainActivity.mainActivity rather
        // than the context passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.mainActivity);
        final View alertView = MainActivity.inflater.inflate(R.layout.dialog_install_app, null);
        builder.setView(alertView);
        final AlertDialog alert = builder.create();
        MainActivity.list = (ListView) alertView.findViewById(R.id.listView);
        ImageView cross = (ImageView) alertView.findViewById(R.id.cross1);
        TextView tip = (TextView) alertView.findViewById(R.id.tip);
        TextView rp = (TextView) alertView.findViewById(R.id.rp);
        TextView need = (TextView) alertView.findViewById(R.id.need);
        TextView sub_text = (TextView) alertView.findViewById(R.id.sub_text);
        tip.setText(MainActivity.total_installed_points + "");
        // The comparison is on the stored string, so only an exact total of 100 shows the ad-free
        // message; any other total shows remain_points.
        if (MainActivity.getPrefs("TotalPoints", context).equalsIgnoreCase("100")) {
            rp.setText("Congrats!");
            need.setVisibility(View.GONE);
            sub_text.setText("Your App is Ads Free");
        } else {
            rp.setText(MainActivity.remain_points + "");
        }
        List<String> iconUrls = adb.getAllIconUrl();
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        // The list shows every icon URL in the database, not only the ones fetched in this run.
        adapter = new LazyImageLoadAdapter(MainActivity.mainActivity, iconUrls, context);
        MainActivity.list.setAdapter(adapter);
        alert.show();
    }
}
