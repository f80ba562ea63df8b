/*
 * Holds one more copy of the per-app table (name, package and checked flag) in its own SQLite
 * database, apart from the other app tables. insertApp adds each package once and skips
 * MainActivity.PACKAGE_NAME; the readers list names, flags or checked packages; remove deletes by
 * package. No method in this class changes the flag after insert, so a row keeps the flag it was
 * inserted with until it is removed. Each method opens and closes the database itself.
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
 * Its database and table names differ from those of the other helpers.
 */
public class DataBaseScreen extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "animesh_applock2";

    // Apps table name
    private static final String TABLE_NAME = "applock_scr2";

    // Table Columns names
    private static final String APP_ID = "id";
    /**
     * The query literals below repeat these column names.
     */
    private static final String APP_NAME= "a_name";
    private static final String PACKAGE_NAME = "p_name";
    private static final String CHECKED = "checked";

    public DataBaseScreen(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order makes index 1 a_name, which getAllapps reads.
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

    // insert new apps to Database
    public void insertApp(String a_name,String p_name, int checked)
    {
        // Apostrophes become backticks, e.g. "Kid's Games" turns into "Kid`s Games"; any lookup by
        // a_name would need the same swap.
        if (a_name.contains("'")) {
            a_name = a_name.replaceAll("'", "`");
        }

        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Duplicate check is by package name only.
        resultSet = db1.rawQuery("select p_name from " + TABLE_NAME + " where p_name = ?", new String[]{String.valueOf(p_name)});

        SQLiteDatabase db = this.getWritableDatabase();
        // Only the package is checked, so a repeat call with a new name or flag is logged and
        // otherwise ignored.
        if(resultSet.getCount() == 0 )
        {
            // The package in MainActivity.PACKAGE_NAME is compared case-insensitively and never
            // gets a row.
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
        // The cursor and the database close on both branches.
        resultSet.close();
        db.close(); // Closing database connection
    }

    // getting count of database
    public int getLength()
    {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Counts rows with a full select.
        int i = cursor.getCount();
        cursor.close();
        db.close();

        return i;
    }

    // getting All Apps
    public List<String> getAllapps()
    {
        ArrayList<String> al = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // Index 1 is a_name; there is no ORDER BY, so the order is whatever SQLite
                // returns.
                al.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return al;
    }

    // getting All checked In List
    public List<Integer> getChecked()
    {
        // Select All Query
        String selectQuery = "SELECT  checked FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Integer> checked = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                // Holds one stored flag per row; an empty table gives an empty list.
                checked.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return checked;
    }

    // deleting particular package name
    public void remove(String pkgName)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with that package; if none matches, nothing is deleted and the message
        // is still logged.
        db.delete(TABLE_NAME,"p_name = ?",new String[]{pkgName});

        Log.i("Deleted","Uninstalled App deleted from DataBase - " + pkgName);

        db.close();
    }

    // getting list of packages that are checked
    public List<String> getAllappsPack()
    {
        ArrayList<String> al = new ArrayList<>();
        // Returns the package names of every row whose checked is 1, as set at insert time.
        String selectQuery = "SELECT p_name FROM " + TABLE_NAME + " WHERE checked = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                al.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return al;
    }

    // getting package names
    public List<String> getSelectPackageApp(String p_name)
    {
        List<String> pckgs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The result is empty when the package is absent or unchecked, and holds one entry per
        // matching row otherwise.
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

}
