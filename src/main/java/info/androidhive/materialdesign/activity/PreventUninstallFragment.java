/*
 * Shows one of two actions, depending on whether this app is an active device administrator: a
 * prevent button that asks the system to grant admin rights, or an allow button that gives them
 * up. onCreateView inflates the layout and checks PolicyManager once to decide which button and
 * caption are visible. It then wires both click handlers. Each handler first starts MainActivity,
 * then checks the admin state again before acting, so a button that no longer matches the state
 * shows a toast instead.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentania.applock.R;
import com.soldaro.applock.mainlibs.PolicyManager;

public class PreventUninstallFragment extends Fragment {
    /**
     * Static, so these fields point to the views of the most recently inflated layout and can be
     * reached without an instance of this fragment.
     */
    public static  Button preventButton;
    public static  Button allowButton;
    public  static TextView preventText,allowText;
    RelativeLayout relativeLayout;
    View rootView;
    PolicyManager policyManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.uninstall_prevent, container, false);
        // Built from the application context, so it does not keep a reference to the hosting
        // activity.
        policyManager = new PolicyManager(getActivity().getApplicationContext());
        // Records in shared preferences that this fragment's view has been created.
        MainActivity.setPrefs("FragmentCreated", "Yes", getContext());
        preventButton = (Button)rootView.findViewById(R.id.button_prevent);
        allowButton = (Button) rootView.findViewById(R.id.button_allow);
        preventText = (TextView)rootView.findViewById(R.id.textview_prevent);
        allowText = (TextView)rootView.findViewById(R.id.textview_allow);
        // Only the action that is currently possible is shown
        if(policyManager.isAdminActive()){
            // INVISIBLE rather than GONE keeps the hidden control's space in the layout. The
            // choice is made only when the view is created and is not redone after the admin state
            // changes.
            preventButton.setVisibility(View.INVISIBLE);
            preventText.setVisibility(View.INVISIBLE);
        }else{
            allowButton.setVisibility(View.INVISIBLE);
            allowText.setVisibility(View.INVISIBLE);
        }

        preventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
                // Checked again at click time because the admin state may have changed since the
                // buttons were shown.
                if (!policyManager.isAdminActive()) {
                    Intent adminRequest = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    adminRequest.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, policyManager.getAdminComponent());
                    adminRequest.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            "After Activating device admin, your application will follow prevent uninstallation feature.");
                    // Launched through the host activity, so the result with request code 10 is
                    // delivered to the activity's onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(adminRequest, 10);


                } else {
                    Toast.makeText(getContext(), "Application is already prevented for uninstallation.If you want to uninstall, first allow for uninstallation.", Toast.LENGTH_LONG).show();
                }

            }

        });


        allowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
                if(policyManager.isAdminActive()) {
                    // The flag is stored before disableAdmin runs, so it is already set when the
                    // removal takes effect.
                    MainActivity.setPrefs("Admin Disable", "Yes", getContext());
                    policyManager.disableAdmin();
                }else{
                    Toast.makeText(getContext(),"Application is already allowed or uninstallation.Please prevent uninstallation to secure your application.",Toast.LENGTH_LONG).show();
                }

            }
        });


        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
