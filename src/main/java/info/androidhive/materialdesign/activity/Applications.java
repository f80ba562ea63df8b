/*
 * Holds one app's display name and package name for the app list, with an optional icon that stays
 * null unless setIcon is called.
 */
package info.androidhive.materialdesign.activity;

import android.graphics.drawable.Drawable;

public class Applications {

	private Drawable icon;
	private String a_name;
	private String p_name;
	
	public Applications(){
		
	}
	
	/**
	 * This constructor leaves the icon unset. ArrayAdapterApp loads icons from the package name
	 * instead.
	 */
	public Applications(String a_name,String p_name){
		
		this.a_name=a_name;
		this.p_name=p_name;
	}
	
    public Drawable getIcon() {
		return icon;
	}
    
    public void setIcon(Drawable i){
    	this.icon=i;
    }
	
	public String getName(){
		return a_name;
	}
	
	public void setName(String i){
		this.a_name=i;
	}
	
	public String getPackageName(){
		return p_name;
	}
	
	public void setPackageName(String i){
		this.p_name=i;
	}
}
