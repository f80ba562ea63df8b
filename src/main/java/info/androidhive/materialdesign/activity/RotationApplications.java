/*
 * Holds a launchable app's display label and package name, plus an icon that stays null until
 * setIcon is called. RotationFragment creates one of these per launcher entry using the
 * two-argument constructor.
 */
package info.androidhive.materialdesign.activity;

import android.graphics.drawable.Drawable;

public class RotationApplications {
	private String a_name;
	private String p_name;
	private Drawable icon;

	public RotationApplications(){
        super();
    }
    public RotationApplications(String a_name, String p_name) {
        super();
        this.a_name = a_name;
        this.p_name = p_name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public String getName() {
        return a_name;
    }

    public void setName(String a_name) {
        this.a_name = a_name;
    }
    public String getPackageName() {
        return p_name;
    }

    public void setPackageName(String p_name) {
        this.p_name = p_name;
    }
}
