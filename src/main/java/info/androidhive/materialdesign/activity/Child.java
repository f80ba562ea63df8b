/*
 * A plain holder for a heading and a description string. Each is read and written through its own
 * getter and setter, with no checks, so both are null until set.
 */
package info.androidhive.materialdesign.activity;

public class Child {

    private String heading_Name;

    private String description_name;

    public String getHeading() {
        return heading_Name;
    }

    public void setHeading(String heading_Name) {
        this.heading_Name = heading_Name;
    }

    public String getDescription() {
        return description_name;
    }

    public void setDescription(String description_name) {
        this.description_name = description_name;
    }

}
