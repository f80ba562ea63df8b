/*
 * Describes one row of the selectable app list: its icon, display name and a boxed check flag read
 * by AppSelectorAdapter.
 */
package info.androidhive.materialdesign.activity;

import android.graphics.drawable.Drawable;

public class Applications1 {

	private Drawable icon;
	private String a_name;
	private Boolean check_status;
	String title = "WithoutAd";

	public Applications1(){

	}

	/**
	 * The flag is a Boolean object, so it can hold null. With the no-argument constructor every
	 * field stays null until its setter is called.
	 */
	public Applications1(Drawable icon, String a_name, Boolean check_status){

		this.icon = icon;
		this.a_name = a_name;
		this.check_status = check_status;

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

	public Boolean getCheck(){
		return this.check_status;
	}

	public void setCheck(Boolean check_status){
		this.check_status = check_status;
	}
}
