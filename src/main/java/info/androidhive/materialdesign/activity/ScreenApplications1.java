/*
 * Holds what one row of ScreenAppSelectorAdapter shows: an icon, a name and a checked flag. The
 * no-argument constructor leaves all three null.
 */
package info.androidhive.materialdesign.activity;

import android.graphics.drawable.Drawable;

public class ScreenApplications1 {
    private String a_name;
    private Drawable icon;
    private Boolean check_status;

    public ScreenApplications1() {
        super();
    }

    public ScreenApplications1(Drawable icon, String a_name, Boolean check_status) {
        super();
        this.icon = icon;
        this.a_name = a_name;
        this.check_status = check_status;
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

    /**
     * Returns the boxed flag. The adapter unboxes it when binding a row, so it must be non-null
     * for every item that is displayed.
     */
    public Boolean getCheck(){
        return check_status;
    }

    public void setCheck(Boolean check_status){
        this.check_status = check_status;
    }
}
