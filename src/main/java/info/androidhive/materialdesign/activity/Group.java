package info.androidhive.materialdesign.activity;

import java.util.ArrayList;

/**
 * One group of the referral status list: a name and its child rows.
 */
public class Group {

    private String Name;

    /**
     * Items is null until setItems is called.
     */
    private ArrayList<Child> Items;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public ArrayList<Child> getItems() {
        return Items;
    }

    public void setItems(ArrayList<Child> Items) {
        this.Items = Items;
    }

}
