/*
 * Stores one row per installed app (display name, package name and a checked flag) in its own
 * SQLite database, and offers calls to insert, look up, toggle and delete those rows. Every method
 * opens the helper's database, runs one query or change, then closes it, so no connection is held
 * between calls and they can come in any order. Apostrophes in names become backticks on insert
 * and before every name-based update, so lookups by a_name match only because both sides apply the
 * same swap. Duplicates are judged by p_name, and the package in MainActivity.PACKAGE_NAME is
 * never inserted.
 */
package info.androidhive.materialdesign.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper calls onCreate the first time the database file is opened, and onUpgrade when
 * DATABASE_VERSION rises above the stored version.
 */
public class DataBaseAdapter extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "animesh_applock1";

    // Apps table name
    private static final String TABLE_NAME = "applock_scr1";

    // Table Columns names
    private static final String APP_ID = "id";
    /**
     * These names are used with ContentValues, but the queries below spell the same names out as
     * literals, so renaming a constant alone would not change them.
     */
    private static final String APP_NAME= "a_name";
    private static final String PACKAGE_NAME = "p_name";
    private static final String CHECKED = "checked";

    public DataBaseAdapter(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order is id, a_name, p_name, checked; getAllapps reads index 1 and so depends
        // on a_name staying second.
        String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + APP_ID + " INTEGER PRIMARY KEY ," + APP_NAME + " TEXT,"
                + PACKAGE_NAME + " TEXT," + CHECKED + " INTEGER" + ")";

        db.execSQL(CREATE_APP_TABLE);
    }

    // Upgrading table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    // Insert New apps To DataBase
    public void insertApp(String a_name,String p_name, int checked)
    {
        // The backtick swap matches what updateCheck, updateCheckTrue and updateCheckFalse do
        // before they match a_name; e.g. "Kid's Games" is stored as "Kid`s Games".
        if (a_name.contains("'")) {
            a_name = a_name.replaceAll("'", "`");
        }

        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // The existence check looks at p_name only, so a second call with the same package but a
        // different name or flag inserts nothing and leaves the stored row unchanged.
        resultSet = db1.rawQuery("select p_name from " + TABLE_NAME + " where p_name = ?", new String[]{String.valueOf(p_name)});

        SQLiteDatabase db = this.getWritableDatabase();
        if(resultSet.getCount() == 0)
        {
            // The case-insensitive comparison against MainActivity.PACKAGE_NAME keeps that package
            // out of the table.
            if(!p_name.equalsIgnoreCase(MainActivity.PACKAGE_NAME)) {
                ContentValues values = new ContentValues();
                values.put(APP_NAME, a_name);
                values.put(PACKAGE_NAME, p_name);
                values.put(CHECKED, checked);

                // Inserting Row
                db.insert(TABLE_NAME, null, values);

                Log.i("No Error", "New App Inserted - " + a_name);
            }
        }
        else
        {
            Log.i("Hai Error","App Present - " + a_name);
        }
        // The cursor and the database are closed on both branches, including when nothing was
        // inserted.
        resultSet.close();
        db.close(); // Closing database connection
    }

    // Get Package Names With CHECKED=1
    public List<String> getSelectPackageApp(String p_name)
    {
        List<String> pckgs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Because insertApp keeps p_name unique, this list holds zero or one entry; an empty list
        // means the package is absent or its flag is not 1.
        String selectQuery = "SELECT p_name FROM " + TABLE_NAME + " WHERE checked = 1 AND p_name = ?" ;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(p_name)});

        if (cursor.moveToFirst())
        {
            do
            {
                pckgs.add(cursor.getString(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return pckgs;
    }

    // Get All Apps
    public List<String> getAllapps()
    {
        ArrayList<String> al = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            do
            {
                // Index 1 is a_name, following the CREATE TABLE order; there is no ORDER BY, so
                // rows come back in whatever order SQLite returns them.
                al.add(cursor.getString(1));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return al;
    }

    // Get All checked Package names
    public List<String> getAllappsPack()
    {
        ArrayList<String> al = new ArrayList<>();

        // Returns every p_name whose flag is 1, the same list that getSelectedApps builds.
        String selectQuery = "SELECT p_name FROM " + TABLE_NAME + " WHERE checked = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            do
            {
                al.add(cursor.getString(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return al;
    }

    // Get All CHECKED In LIST
    public List<Integer> getChecked()
    {
        String selectQuery = "SELECT  checked FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Integer> checked = new ArrayList<>();

        if (cursor.moveToFirst())
        {
            do
            {
                // Holds one stored flag value per row; an empty table gives an empty list.
                checked.add(cursor.getInt(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return checked;
    }

    // Delete a row
    public void remove(String pkgName)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String where= "p_name = ?" ;
        // removedRows is the number of rows removed, 0 if the package was not stored.
        int removedRows = db.delete(TABLE_NAME,where,new String[]{pkgName});

        // The removed-row count is part of the log tag, e.g. "Deleted0" when pkgName was not
        // stored.
        Log.i("Deleted" + removedRows,"Uninstalled App deleted from DataBase - " + pkgName);

        db.close();
    }

    // Updating Check to 1
    public void updateCheckTrue(String app_name)
    {
        // The swap must match what insertApp stored, or no a_name row is found and the update
        // changes nothing; every row with that name is set to 1.
        if (app_name.contains("'"))
                app_name = app_name.replaceAll("'", "`");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CHECKED, 1);

        db.update(TABLE_NAME, cv, "a_name = ?", new String[]{app_name});

        Log.i("Updated","1 check updated");

        db.close();
    }

    // Updating Check to 0
    public void updateCheckFalse(String app_name)
    {
        // Same matching as updateCheckTrue, but every row with the swapped name gets 0.
        if (app_name.contains("'"))
            app_name = app_name.replaceAll("'", "`");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CHECKED, 0);

        db.update(TABLE_NAME, cv, "a_name = ?", new String[]{app_name});

        Log.i("Updated", "0 check updated");

        db.close();
    }

    // Get Selected Apps In List
    public List<String> getSelectedApps()
    {
        List<String> apps = new ArrayList<>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Returns package names (p_name), not app names, of rows whose checked is 1.
        String selectQuery = "SELECT p_name FROM " + TABLE_NAME + " WHERE checked = 1";
        Cursor cursor = db1.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do
            {
                apps.add(cursor.getString(0));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db1.close();

        return apps;
    }

    // Updating Check based on Current Check
    public void updateCheck(String app_name)
    {
        if (app_name.contains("'")) {
            app_name = app_name.replaceAll("'", "`");
        }

        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Reads the flag of every row whose a_name equals the swapped name.
        resultSet = db1.rawQuery("select checked from " + TABLE_NAME + " where a_name = ?", new String[]{app_name});

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // If no row matches, cv stays empty and nothing is updated.
        if (resultSet.moveToFirst()) {
            do {
                // Each row overwrites the same CHECKED key, so the value written comes from the
                // last matching row. A flag of 1 becomes 0, and any other value, including 0,
                // becomes 1. The single update then writes that value to all matching rows.
                if (resultSet.getInt(0) ==  1) {
                    cv.put(CHECKED,0);
                    Log.e("Updated", "CHECK updated 0"  + app_name);
                }
                else {
                    cv.put(CHECKED,1);
                    Log.e("Updated", "CHECK updated 1" + app_name);
                }
            }
            while (resultSet.moveToNext());
        }

        if (cv.size() > 0)
            db.update(TABLE_NAME, cv, "a_name = ?", new String[]{app_name});
        resultSet.close();
        db.close();
    }

    // Get DataBase Count
    public int getLength()
    {
    // Select All Query
    String selectQuery = "SELECT  * FROM " + TABLE_NAME;

    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);
    // Counts rows by running a full select.
    int i = cursor.getCount();
    cursor.close();
    db.close();

    return i;
    }

}
