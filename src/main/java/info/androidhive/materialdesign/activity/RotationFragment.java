/*
 * Lists every launchable app except this one, sorted by display label, in a ListFragment backed by
 * ArrayAdapterRotation. onCreateView queries the package manager, builds parallel lists of labels
 * and package names, pairs them into RotationApplications and sets the adapter. Separately, each
 * time the fragment becomes visible to the user, an instruction dialog appears until its button
 * stores a preference that suppresses it.
 */
package info.androidhive.materialdesign.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.rentania.applock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RotationFragment extends ListFragment {
    static int selItem;
    List<String> appsList = new ArrayList<>();
    DataBaseDialog dialogDb;
    DataBaseRotation rotationDb;
    ImageView dialog_ok, dialog_cancel, setting, addList;
    RelativeLayout relativeLayout;
    View rootView;
    public static String str = "Jordan Rotation";
    Spinner spinner;
    ArrayList<String> mSelectedItems = new ArrayList<>();
    List<String> mUnselectedItems = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            // The dialog is shown only while the stored RotationInstruction value equals "No One",
            // ignoring case. Once the dialog's button stores "Allowed", later visits skip it.
            if(MainActivity.getPrefs("RotationInstruction",getContext()).equalsIgnoreCase("No One"))
                showRotationAlertDialog();
            System.out.println("Inside Rotation Fragment");        }
        else{
            System.out.println("Inside No Rotation Fragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rotation_list_show, container, false);

        rotationDb = new DataBaseRotation(getActivity().getApplicationContext());
        dialogDb = new DataBaseDialog(getActivity().getApplicationContext());

        List<String> packages = new ArrayList<String>();
        List<String> applist1 = new ArrayList<>();
        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one ResolveInfo per launcher activity, so a package with two launcher activities
        // produces two rows.
        List<ResolveInfo> apps1 = pm.queryIntentActivities(i, PackageManager.GET_META_DATA);
        String AppName;
        System.out.println("AsynchTaskStarted");
        // DisplayNameComparator loads each label through pm, so the entries are in display-name
        // order before filtering.
        Collections.sort(apps1, new ResolveInfo.DisplayNameComparator(pm));
        // Collect all launchable apps except this one
        for (int k = 0; k < apps1.size(); k++) {
            ResolveInfo PackInfo = apps1.get(k);
            AppName = PackInfo.activityInfo.loadLabel(pm).toString();
            String PackageName = PackInfo.activityInfo.packageName;
            // The comparison ignores case and excludes this app's own package, so the app never
            // lists itself.
            if (!PackageName.equalsIgnoreCase("com.rentania.applock")) {
                applist1.add(AppName);
                packages.add(PackageName);
            }
        }
        // applist1 and packages were filled together, so index k in both lists refers to the same
        // launcher entry.
        List<RotationApplications> data = new ArrayList<>();
        for (int k = 0; k < applist1.size(); k++)
            data.add(new RotationApplications(applist1.get(k), packages.get(k)));


        ArrayAdapterRotation arrayAdapter1 = new ArrayAdapterRotation(getActivity(), data);

        setListAdapter(arrayAdapter1);
        return rootView;
    }
    public void showRotationAlertDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Screen Rotation Lock Info");
        alert.setMessage(getActivity().getResources().getString(R.string.rotation_instruction));
        alert.setPositiveButton("Ok,Got it.", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                MainActivity.setPrefs("RotationInstruction","Allowed",getContext());
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed with back or an outside touch. Only the positive button
        // closes it, and that button is what stores the preference.
        dialog.setCancelable(false);
        dialog.show();
    }


}
