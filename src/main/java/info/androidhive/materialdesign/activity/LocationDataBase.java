/*
 * Keeps a single SQLite table of network locks, one row per network holding a numeric network id,
 * a name and a status where 1 means the lock is on. insertLocationLock adds rows once per network
 * id, the two update methods switch status by name, remove deletes by name, and the getters read
 * whole columns or lists filtered on status. Each method opens the database through the helper and
 * closes it before returning, so no connection is kept between calls. The column getters scan
 * without ORDER BY, and callers that pair their lists by index rely on the rows coming back in the
 * same order each time.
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

public class LocationDataBase extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "jdoe_applock6";
    // Table name
    private static final String TABLE_NAME = "location_lock";
    // Table column names
    private static final String LOCK_ID = "id";
    private static final String NETWORK_ID = "network_id";
    private static final String NETWORK_NAME = "network_name";
    /**
     * The update methods write only 1 or 0 here; insertLocationLock stores whatever int the caller
     * passes, and the filtered queries treat only exactly 1 as on.
     */
    private static final String STATUS = "status";

    public LocationDataBase(Context context) {
        // A null cursor factory gives the default cursors; raising DATABASE_VERSION makes the
        // helper call onUpgrade, which drops the table and every stored lock with it.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, as
        // insertLocationLock does; network_id has no unique constraint, so one row per network id
        // depends only on the check in insertLocationLock.
        String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + LOCK_ID + " INTEGER PRIMARY KEY ,"+NETWORK_ID+" INTEGER,"+ NETWORK_NAME+" TEXT,"+STATUS+" INTEGER )";
        db.execSQL(CREATE_APP_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Creating tables again
        onCreate(db);
    }

    /**
     * Adds a row only when no row with this network_id exists yet; a repeat call with the same id
     * does nothing, even with a different name or status. Example: calling with id 7 twice leaves
     * one row for 7, holding the first call's name and status.
     */
    public void insertLocationLock(int network_id,String network_name, int status) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        // network_id is an int, so concatenating it into the SQL cannot inject text.
        Cursor resultSet = db1.rawQuery("select network_id from "+
                TABLE_NAME+ " where network_id = " + network_id, null);
        SQLiteDatabase db = this.getWritableDatabase();
        // A count of zero means no row has this network id yet.
        if(resultSet.getCount()==0) {
            ContentValues values = new ContentValues();
            values.put(NETWORK_ID, network_id);
            values.put(NETWORK_NAME, network_name);
            values.put(STATUS, status);
            // id is left out so SQLite assigns the next key; insert's result, -1 on failure, is
            // not checked.
            db.insert(TABLE_NAME, null, values);
        }
        resultSet.close();
        db.close();
    }

    /**
     * Returns the name given if that network's lock is on, else an empty list.
     */
    public List<String> getSelectPackageApp(String l_name) {
        // The name is bound as a ? argument, so quotes or other SQL text in it are matched
        // literally; the list gets one entry per matching row, so two lit rows with the same name
        // give two entries.
        List<String> networks = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT network_name FROM " + TABLE_NAME + " WHERE status = 1 AND network_name = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(l_name)});
        // moveToFirst returns false on an empty cursor, so with no matching rows the loop is
        // skipped and the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                networks.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return networks;
    }

    /**
     * Returns every stored name in scan order, whatever its status.
     */
    public List<String> getAllNetworks() {
        ArrayList<String> al = new ArrayList<String>();
        String selectQuery = "SELECT  "+NETWORK_NAME+" FROM " + TABLE_NAME;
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
     * Runs the same filter as getSelectedApps: names of rows whose status is exactly 1.
     */
    public List<String> getOnNetwork() {
        List<String> networks = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT "+NETWORK_NAME+" FROM " + TABLE_NAME +
                " WHERE "+STATUS+" = 1 ";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                networks.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return networks;
    }

    /**
     * Removes every row with this network name.
     */
    public void remove(String l_name) {
        // The name is bound as an argument; when no row matches, nothing is deleted and the log
        // line is still written.
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "network_name = ?";
        db.delete(TABLE_NAME,where,new String[]{String.valueOf(l_name)});
        Log.e("Deleted", "Uninstalled App deleted from DataBase - " + l_name);
        db.close();
    }


    /**
     * Sets status to 1 on every row with this exact name; an unknown name updates zero rows and
     * nothing reports it.
     */
    public void updateStatusTrue(String network_name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STATUS, 1);
        db.update(TABLE_NAME, cv, NETWORK_NAME+" = ?", new String[]{String.valueOf(network_name)});
        Log.e("Updated","1 status updated");
        db.close();
    }

    /**
     * Same as updateStatusTrue but writes 0, so the queries filtered on status = 1 stop returning
     * these rows.
     */
    public void updateStatusFalse(String network_name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STATUS, 0);
        db.update(TABLE_NAME, cv, NETWORK_NAME+" = ?", new String[]{String.valueOf(network_name)});
        Log.e("Updated", "0 check updated");
        db.close();
    }

    /**
     * Names of the networks whose lock is on.
     */
    public List<String> getSelectedApps(){
        List<String> apps = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT network_name FROM " + TABLE_NAME + " WHERE status = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                apps.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return apps;
    }

    /**
     * Returns the stored status of every row in scan order; LocationLockAdapter maps this list
     * onto its row positions by index, so the order matters to it.
     */
    public List<Integer> getStatus(){
        List<Integer> status = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT status FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                status.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return status;
    }

    /**
     * Returns one network id per row, scanned the same way as getStatus.
     */
    public List<Integer> getNetworkId(){
        List<Integer> net_id = new ArrayList<Integer>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT "+NETWORK_ID+" FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                net_id.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return net_id;
    }

    /**
     * Counts rows by reading them all.
     */
    public int getLength(){
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table gives 0.
        int i = cursor.getCount();
        cursor.close();
        db.close();
        return i;
    }

}
