/*
 * Shows twelve themes as a single-choice grid of pictures and, once the user confirms, saves the
 * chosen name under the "Theme" preference and relaunches MainActivity. onCreateView fills
 * parallel name and picture lists, hands both to GridViewAdapter, and opens a confirmation dialog
 * on each tap. "No" clears the highlighted cell; "Yes" saves the choice, starts a new MainActivity
 * and finishes the current one.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rentania.applock.R;

import java.util.ArrayList;

public class ThemesFragment extends Fragment {
	  /**
	   * Parallel lists: index i of themeNames names the picture at index i of themePictures.
	   */
	  private ArrayList<String> themeNames;
	  private ArrayList<Integer> themePictures;
  //--globals--
  private GridViewAdapter mAdapter;
  public static GridView gridView;
  String selected_theme_name;
  public static ArrayList<String> listState;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  
  }

  /**
   * Inflate the layout for this fragment
   */
  @Override
  public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    //inflate your grid layout
    final View rootView = inflater.inflate(R.layout.themes_grid, container, false);
   
    // Must run before the adapter is built, because it creates both lists the adapter receives.
    prepareList();//assign your data set to themeNames

    mAdapter = new GridViewAdapter(getActivity(), themeNames,themePictures);
    gridView = (GridView) rootView.findViewById(R.id.gridView);
    // Single choice with the selector drawn on top keeps the tapped cell highlighted until the
    // choices are cleared.
    gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    gridView.setSelector(R.drawable.layer);
    gridView.setDrawSelectorOnTop(true);
    gridView.setAdapter(mAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	
    	
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position,
    long arg3) {
    	
    	// The grid position indexes straight into themeNames; tapping the third cell asks about
    	// "River".
    	showThemeSelectionDialog(themeNames.get(position));
 }
});
    return rootView;
  }

  public void prepareList(){
	  themeNames = new ArrayList<String>();
	 	themeNames.add("BlueSea");
	 	themeNames.add("Classic");
	 	themeNames.add("River");
	 	themeNames.add("Ice");
	 	themeNames.add("Evening");
	 	themeNames.add("Romantic");
	 	themeNames.add("Sky");
	 	themeNames.add("Beach");
	 	themeNames.add("Alone");
	 	themeNames.add("Wall");
	 	themeNames.add("Wood");
	 	themeNames.add("Night");	 	
	 	
	 	// Twelve pictures in the same order as the names; adding a theme needs a name and a
	 	// picture at the same index.
	 	themePictures = new ArrayList<Integer>();
	 	themePictures.add(R.drawable.p1);
	 	themePictures.add(R.drawable.p2);
	 	themePictures.add(R.drawable.p3);
	 	themePictures.add(R.drawable.p4);
	 	themePictures.add(R.drawable.p5);
	 	themePictures.add(R.drawable.p6);
	 	themePictures.add(R.drawable.p7);
	 	themePictures.add(R.drawable.p8);
	 	themePictures.add(R.drawable.p9);
	 	themePictures.add(R.drawable.p10);
	 	themePictures.add(R.drawable.p11);
	 	themePictures.add(R.drawable.password_scr);
  }
  
  public void showThemeSelectionDialog(final String theme_name)
  {
	  // Kept in a field that the "Yes" listener reads; it holds the same value as the final
	  // parameter.
	  selected_theme_name = theme_name;
	  AlertDialog.Builder alert= new AlertDialog.Builder(getActivity());
	  alert.setTitle("Select Theme");
	  alert.setMessage(getActivity().getResources().getString(R.string.select_theme_message)+" "+theme_name+" theme?");
	  alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which)
          {
        	  // Clearing the choices and requesting a layout removes the highlight from the
        	  // declined cell.
        	  gridView.clearChoices();
        	 gridView.requestLayout();
              dialog.dismiss();
          }
      });
      
      alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which)
          {
        	  // The choice is saved before MainActivity is relaunched.
        	  MainActivity.setPrefs("Theme", selected_theme_name,getContext());
        	  dialog.dismiss();
              Intent intent = new Intent(getActivity(), MainActivity.class);
              startActivity(intent);
              // Finishing the current activity leaves only the relaunched MainActivity on the back
              // stack.
              getActivity().finish();
          }
      });
      
   final AlertDialog dialog = alert.create();
		 // The dialog cannot be dismissed by touching outside it or pressing back, so the user
		 // must answer Yes or No.
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.setCancelable(false);
  	 	dialog.show();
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
