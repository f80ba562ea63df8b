/*
 * Keeps a small table of three flags (ok_app, ok_screen, ok_rotation) in a separate SQLite
 * database. Each insertOk_n call adds a row with only its own flag set to 1, but only when no row
 * has any flag set. So once one of them has run, the others do nothing until remove() clears the
 * table. The getOk_n readers return one column for every row, which gives an empty list or a
 * single value when rows come only from these inserts. Every method opens and closes the database
 * itself.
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
 * This class has its own database file and version, so its onCreate and onUpgrade run apart from
 * the app-table helpers.
 */
public class DataBaseDialog extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "animesh_applock4";

    // Dialog table name
    private static final String TABLE_NAME = "applock_dialog";

    // Table Columns names
    private static final String ID = "id";
    /**
     * These are used as ContentValues keys; the queries repeat them as literals.
     */
    private static final String OK_APP= "ok_app";
    private static final String OK_SCREEN = "ok_screen";
    private static final String OK_ROTATION = "ok_rotation";

    public DataBaseDialog(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Table
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The flag columns are plain INTEGER with no default, so they hold only the values the
        // insert methods write.
        String CREATE_OK_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY ," + OK_APP + " INTEGER,"
                + OK_SCREEN + " INTEGER ,"+ OK_ROTATION + " INTEGER "+ ")";

        db.execSQL(CREATE_OK_TABLE);
    }

    // Upgrading table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    // Inserting Row when no flag is set yet
    public void insertOk_1()
    {
        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Only the number of rows with any flag equal to 1 matters here; the selected column is
        // never read.
        String selectQuery = "SELECT ok_app FROM " + TABLE_NAME + " WHERE ok_screen = 1 OR ok_app = 1 OR ok_rotation = 1" ;
        resultSet = db1.rawQuery(selectQuery,null);

        SQLiteDatabase db = this.getWritableDatabase();
        // Example: on an empty table the row (1, 0, 0) is inserted; a later insertOk_2 then finds
        // that row and inserts nothing.
        if(resultSet.getCount() == 0)
        {
            ContentValues values = new ContentValues();
            values.put(OK_APP, 1);
            values.put(OK_SCREEN, 0);
            values.put(OK_ROTATION, 0);

            // Inserting Row
            db.insert(TABLE_NAME, null, values);

            Log.i("No Error", "OK1 Inserted");
        }
        resultSet.close();
        db.close(); // Closing database connection
    }

    public void insertOk_2()
    {
        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Uses the same guard as insertOk_1, so this inserts (0, 1, 0) only when no row has a flag
        // set.
        String selectQuery = "SELECT ok_screen FROM " + TABLE_NAME + " WHERE ok_screen = 1 OR ok_app = 1 OR ok_rotation = 1" ;
        resultSet = db1.rawQuery(selectQuery,null);

        SQLiteDatabase db = this.getWritableDatabase();
        if(resultSet.getCount() == 0)
        {
            ContentValues values = new ContentValues();
            values.put(OK_APP, 0);
            values.put(OK_SCREEN, 1);
            values.put(OK_ROTATION, 0);

            // Inserting Row
            db.insert(TABLE_NAME, null, values);

            Log.i("No Error", "OK2 Inserted");
        }
        resultSet.close();
        db.close(); // Closing database connection
    }

    public void insertOk_3()
    {
        Cursor resultSet = null;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Uses the same guard, so this inserts (0, 0, 1) only when no row has a flag set.
        String selectQuery = "SELECT ok_rotation FROM " + TABLE_NAME + " WHERE ok_screen = 1 OR ok_app = 1 OR ok_rotation = 1" ;
        resultSet = db1.rawQuery(selectQuery,null);

        SQLiteDatabase db = this.getWritableDatabase();
        if(resultSet.getCount() == 0)
        {
            ContentValues values = new ContentValues();
            values.put(OK_APP, 0);
            values.put(OK_SCREEN, 0);
            values.put(OK_ROTATION, 1);

            // Inserting Row
            db.insert(TABLE_NAME, null, values);

            Log.i("No Error", "OK3 Inserted");
        }
        resultSet.close();
        db.close(); // Closing database connection
    }


    // Delete
    public void remove()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, which lets the insertOk_n methods insert again.
        db.delete(TABLE_NAME, null , null);

        db.close();
    }

    // Get All ok2 In List
    public List<Integer> getOk_2()
    {
        List<Integer> ok_2 = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns ok_screen for every row; e.g. after insertOk_2 on an empty table this gives [1],
        // while getOk_1 gives [0].
        String selectQuery = "SELECT ok_screen FROM " + TABLE_NAME ;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do
            {
                ok_2.add(cursor.getInt(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return ok_2 ;
    }

    // Get All ok1 In List
    public List<Integer> getOk_1()
    {
        List<Integer> ok_1 = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // An empty list means no insertOk_n has run since the table was created or last cleared by
        // remove.
        String selectQuery = "SELECT ok_app FROM " + TABLE_NAME ;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do
            {
                ok_1.add(cursor.getInt(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return ok_1 ;
    }

    // Get All ok3 In List
    public List<Integer> getOk_3()
    {
        List<Integer> ok_3 = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads ok_rotation in the same way as the other two readers, one entry per row.
        String selectQuery = "SELECT ok_rotation FROM " + TABLE_NAME ;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do
            {
                ok_3.add(cursor.getInt(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return ok_3 ;
    }

}
