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
	  private ArrayList<String> listCountry;
	  private ArrayList<Integer> listFlag;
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
   
    prepareList();//assign your data set to listCountry

    mAdapter = new GridViewAdapter(getActivity(), listCountry,listFlag);
    gridView = (GridView) rootView.findViewById(R.id.gridView);
    gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    gridView.setSelector(R.drawable.layer);
    gridView.setDrawSelectorOnTop(true);
    gridView.setAdapter(mAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	
    	
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position,
    long arg3) {
    	
    	showThemeSelectionDialog(listCountry.get(position));
 }
});
    return rootView;
  }

  public void prepareList(){
	  listCountry = new ArrayList<String>();
	 	listCountry.add("BlueSea");
	 	listCountry.add("Classic");
	 	listCountry.add("River");
	 	listCountry.add("Ice");
	 	listCountry.add("Evening");
	 	listCountry.add("Romantic");
	 	listCountry.add("Sky");
	 	listCountry.add("Beach");
	 	listCountry.add("Alone");
	 	listCountry.add("Wall");
	 	listCountry.add("Wood");
	 	listCountry.add("Night");	 	
	 	
	 	listFlag = new ArrayList<Integer>();
	 	listFlag.add(R.drawable.p1);
	 	listFlag.add(R.drawable.p2);
	 	listFlag.add(R.drawable.p3);
	 	listFlag.add(R.drawable.p4);
	 	listFlag.add(R.drawable.p5);
	 	listFlag.add(R.drawable.p6);
	 	listFlag.add(R.drawable.p7);
	 	listFlag.add(R.drawable.p8);
	 	listFlag.add(R.drawable.p9);
	 	listFlag.add(R.drawable.p10);
	 	listFlag.add(R.drawable.p11);
	 	listFlag.add(R.drawable.password_scr);
  }
  
  public void showThemeSelectionDialog(final String theme_name)
  {
	  selected_theme_name = theme_name;
	  AlertDialog.Builder alert= new AlertDialog.Builder(getActivity());
	  alert.setTitle("Select Theme");
	  alert.setMessage(getActivity().getResources().getString(R.string.select_theme_message)+" "+theme_name+" theme?");
	  alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which)
          {
        	  gridView.clearChoices();
        	 gridView.requestLayout();
              dialog.dismiss();
          }
      });
      
      alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which)
          {
        	  MainActivity.setPrefs("Theme", selected_theme_name,getContext());
        	  dialog.dismiss();
              Intent intent = new Intent(getActivity(), MainActivity.class);
              startActivity(intent);
              getActivity().finish();
          }
      });
      
   final AlertDialog dialog = alert.create();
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
