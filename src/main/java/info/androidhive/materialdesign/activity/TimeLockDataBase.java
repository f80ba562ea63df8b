/*
 * Stores named time windows in a local SQLite table, one row per lock with a name, start hour and
 * minute, end hour and minute, and a status flag. Writers (insert, remove, the two status updates)
 * open a writable handle, change rows by name and close the handle. Each list getter runs an
 * unsorted, unfiltered SELECT over the whole table and copies one column into a list, so index i
 * lines up across getAllLocks, getStatus and the four time-column getters as long as the table is
 * not changed between those calls. The single-value getters read only rows whose status is 1 and
 * return 99 when none exist.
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

public class TimeLockDataBase extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table, so every stored
     * lock is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "kiran_applock5";
    private static final String TABLE_NAME = "time_lock";
    /**
     * Declared INTEGER PRIMARY KEY and never set by insertTimeLock, so SQLite assigns the value on
     * insert.
     */
    private static final String LOCK_ID = "id";
    private static final String LOCK_NAME = "l_name";
    private static final String START_HOUR = "start_hour";
    private static final String START_MINUTE ="start_minute";
    private static final String END_HOUR = "end_hour";
    private static final String END_MINUTE ="end_minute";
    /**
     * Holds 1 for an active lock and 0 for an inactive one, as written by updateStatusTrue and
     * updateStatusFalse; the active-only queries match on 1.
     */
    private static final String STATUS = "status";

    public TimeLockDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + LOCK_ID + " INTEGER" + " PRIMARY KEY ,"
                + LOCK_NAME + " TEXT," + START_HOUR + " INTEGER," + START_MINUTE + " INTEGER ," + END_HOUR + " INTEGER ," + END_MINUTE + " INTEGER ," + STATUS + " INTEGER )";
        db.execSQL(CREATE_APP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    /**
     * Hours and minutes are stored as given, with no range check. Names are not unique, so
     * inserting the same name twice gives two rows.
     */
    public void insertTimeLock(String l_name,int s_hour,int s_minute,int e_hour,int e_minute,int status) {
        // Single quotes become backticks before storing, so "Mom's" is saved as "Mom`s". remove
        // and both status updates apply the same substitution, so callers pass them the raw name.
        if (l_name.contains("'")) {
            l_name = l_name.replaceAll("'", "`");
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(LOCK_NAME, l_name);
        values.put(START_HOUR,s_hour);
        values.put(START_MINUTE,s_minute);
        values.put(END_HOUR,e_hour);
        values.put(END_MINUTE,e_minute);
        values.put(STATUS, status);


        // The row id SQLite assigns is not returned to the caller.
        db.insert(TABLE_NAME, null, values);
        Log.e("No Error Bro", "Lock Inserted - "+l_name+s_hour+s_minute+e_hour+e_minute+status);
        db.close(); // Closing database connection
    }

    // retrive row those have status 1
    public List<String> getSelectPackageApp(String l_name) {
        // Returns one entry per row with status 1 whose name equals l_name. The list is empty when
        // the name is absent or inactive, and has more than one entry only when the name was
        // inserted more than once. l_name is bound as given, with no quote substitution, so a
        // stored name that had a quote must be passed in its backtick form.
        List<String> locks = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                LOCK_NAME +

                " FROM " + TABLE_NAME
                + " WHERE " + STATUS + " = " + 1 + " AND " + LOCK_NAME + " = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(l_name)});

        // On an empty result moveToFirst returns false, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                locks.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return locks;
    }


    /**
     * Returns the name of every row, active or not, with duplicates kept.
     */
    public List<String> getAllLocks() {
        ArrayList<String> al = new ArrayList<String>();
        String selectQuery =  "SELECT " +
                LOCK_NAME +
                " FROM " + TABLE_NAME;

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

    /**
     * Deletes every row with a matching name. If no row matches, nothing changes.
     */
    public void remove(String l_name) { // remove row according to value given by l_name

        if (l_name.contains("'")) {
            l_name = l_name.replaceAll("'", "`");
        }
        SQLiteDatabase db = this.getWritableDatabase();
        String where = LOCK_NAME +" = ?";
        db.delete(TABLE_NAME, where, new String[]{String.valueOf(l_name)});
        Log.e("Deleted", "Uninstalled App deleted from DataBase - " + l_name);
        db.close();
    }

    /**
     * Sets status to 1 on every row with this name. After the substitution the name holds no
     * single quote, so the quoted literal in the WHERE clause stays well formed.
     */
    public void updateStatusTrue(String l_name) {  // update status of row with row name
        String s = l_name;
        if (s.contains("'")) {
            s = s.replaceAll("'", "`");
        }


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STATUS, 1);
        db.update(TABLE_NAME, cv, LOCK_NAME +" = '" + s + "'",null);
        Log.e("Updated", "1 status updated");
        db.close();

    }

    /**
     * Same as updateStatusTrue, but sets status to 0, which removes the rows from the active-only
     * queries.
     */
    public void updateStatusFalse(String l_name) {
        String s = l_name;
        if (s.contains("'")) {
            s = s.replaceAll("'", "`");
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STATUS, 0);
        db.update(TABLE_NAME, cv, LOCK_NAME + " = '" + s + "'", null);
        Log.e("Updated", "0 check updated");
        db.close();

    }
    // get status
    public List<Integer> getStatus() {
        // Returns the status of every row, in the same scan order as getAllLocks.
        List<Integer> status = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                STATUS +
                " FROM " + TABLE_NAME ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                status.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return status;
    }

    public List<Integer> getStartHour() {
        List<Integer> startHours = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                START_HOUR +
                " FROM " + TABLE_NAME ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                startHours.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return startHours;
    }
    public List<Integer> getStartMinute() {
        List<Integer> startMinutes = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                START_MINUTE +
                " FROM " + TABLE_NAME ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                startMinutes.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return startMinutes;
    }
    public List<Integer> getEndHour() {
        List<Integer> endHours = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                END_HOUR +
                " FROM " + TABLE_NAME ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                endHours.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return endHours;
    }
    public List<Integer> getEndMinute() {
        List<Integer> endMinutes = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                END_MINUTE +
                " FROM " + TABLE_NAME ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                endMinutes.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return endMinutes;
    }


    /**
     * Counts all rows regardless of status, so it matches the size of getAllLocks.
     */
    public int getLength() {
        int i;
        String selectQuery = "SELECT  * FROM "+ TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        i = cursor.getCount();
        cursor.close();
        db.close();
        return i;
    }

    /**
     * Each active row overwrites start_hour, so the result is the value from the last active row
     * in scan order. With active rows starting at 8 and 22 it returns 22. With no active row it
     * returns 99, a value outside 0–23.
     */
    public int getStart_Hour(){
        int start_hour=99;
        Cursor resultSet= this.getReadableDatabase().rawQuery("select start_hour from time_lock where status = 1",null);
        if (resultSet.moveToFirst()) {
            do {
                start_hour=resultSet.getInt(0);


            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return start_hour;
    }

    /**
     * Same pattern as getStart_Hour: the start_minute of the last active row, or 99 when none is
     * active.
     */
    public int getStart_Minute(){
        int start_minute=99;
        Cursor resultSet= this.getReadableDatabase().rawQuery("select start_minute from time_lock where status = 1",null);
        if (resultSet.moveToFirst()) {
            do {
                start_minute=resultSet.getInt(0);


            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return start_minute;
    }
    /**
     * The end_hour of the last active row, or 99 when none is active.
     */
    public int getEnd_Hour(){
        int end_hour=99;
        Cursor resultSet= this.getReadableDatabase().rawQuery("select end_hour from time_lock where status = 1",null);
        if (resultSet.moveToFirst()) {
            do {
                end_hour=resultSet.getInt(0);


            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return end_hour;
    }
    /**
     * The end_minute of the last active row, or 99 when none is active. Each value read is also
     * logged.
     */
    public int getEnd_minute(){
        int end_minute=99;
        Cursor resultSet= this.getReadableDatabase().rawQuery("select end_minute from time_lock where status = 1",null);
        if (resultSet.moveToFirst()) {
            do {
                end_minute=resultSet.getInt(0);
                Log.e("End Minute",end_minute+"");

            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return end_minute;
    }

}
