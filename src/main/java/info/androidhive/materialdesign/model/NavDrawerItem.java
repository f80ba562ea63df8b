package info.androidhive.materialdesign.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the navigation drawer: a title, an icon and a status mark. The icon and the mark may
 * be null.
 */
public class NavDrawerItem {

    private String title;
    private Drawable image;
    private Drawable check;

    /**
     * The fields stay null until their setters are called.
     */
    public NavDrawerItem() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public Drawable getCheck() {
        return check;
    }

    public void setCheck(Drawable check) {
        this.check = check;
    }
}
