package com.zennolix.appinstall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * All Database functions
 * 
 */

public class ApListDataBase extends SQLiteOpenHelper{

	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "appList_db";           											

	// Table Names
	private static final String TABLE_NAME = "appList_table";

	// Column names
	private static final String APP_ID = "id";
	private static final String APP_NAME = "a_name";
	private static final String PACKAGE_NAME = "p_name";
	private static final String APP_URL = "app_url";
	private static final String ICON_URL = "icon_url";
	private static final String REWARD_COIN = "r_coin";
	private static final String POINTS = "points";
	private static final String STATUS = "status";
	private static final String CHECKED = "checked";


	public ApListDataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	// Called when the database is created for the first time. This is where the
	// creation of tables and the initial population of the tables should happen.
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column is INTEGER PRIMARY KEY, so SQLite assigns it on insert; every other
		// column but the checked flag, points included, is stored as TEXT.
		String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + APP_ID
				+ " INTEGER PRIMARY KEY ," + APP_NAME + " TEXT," + ICON_URL
				+ " TEXT ," + REWARD_COIN + " TEXT ," + STATUS
				+ " TEXT ," + POINTS + " TEXT," + PACKAGE_NAME + " TEXT,"+ APP_URL + " TEXT," + CHECKED + " INTEGER)";

		db.execSQL(CREATE_APP_TABLE);
	}


	// called when the database needs to be upgraded.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and rebuilds it empty, so every stored app and status is lost
		// on a version bump.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	// add an app to the database unless its package is already present
	public void addAppList(String a_name, String p_name,String app_url,  String icon_url, String reward_coin, String points, String status) {
		
		// Apostrophes in the app name are swapped for backticks before storing; updateCheck and
		// updateCheckFalse apply the same swap so their name lookups match stored rows.
		if(a_name.contains("'")){
			a_name = a_name.replaceAll("'", "`");
		}
		SQLiteDatabase readDb = this.getReadableDatabase();

		// Lookup by package name decides whether to insert, so a package appears at most once as
		// long as rows are only added through this method.
		Cursor resultSet = readDb.rawQuery("select p_name from appList_table where p_name = ?", new String[]{String.valueOf(p_name)});
		
		SQLiteDatabase db = this.getWritableDatabase();
		// A count of zero means the package is new; otherwise the row is left untouched and only
		// logged.
		if (resultSet.getCount() == 0)
		{	
			ContentValues values = new ContentValues();
			values.put(APP_NAME, a_name); // App Name
			values.put(APP_URL, app_url); // App URL
			values.put(PACKAGE_NAME, p_name); // Package Name
			values.put(ICON_URL, icon_url); // Icon URL
			values.put(REWARD_COIN, reward_coin); // Reward Coin
			values.put(POINTS, points); // Points
			values.put(STATUS, status); // Status
		
			db.insert(TABLE_NAME, null, values);
		  System.out.println("DataBase" + a_name);
		}
		else{
			Log.i("Hai Error","App Present - " + a_name);

		}
		resultSet.close();
		db.close();
	}

	// Get all app names
	public List<String> getAppNames() {
		List<String> app_names = new ArrayList<String>();
		String Before = "Before";
		// Rows whose status is "Before" are excluded. The getters sharing this filter return lists
		// of equal length, but no ORDER BY is given, so matching indexes across them rely on
		// SQLite returning rows in the same order.
		String selectQuery = "SELECT a_name" + "  FROM " + TABLE_NAME + " where status != '" + Before + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				app_names.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		// returning names
		return app_names;
	}

	// Get all points
	public List<String> getPoints() {
		List<String> points = new ArrayList<String>();
		// Select All Query
		String Before = "Before";
		String selectQuery = "SELECT points" + "  FROM " + TABLE_NAME + " where status != '" + Before + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				points.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning points
		return points;
	}

	// Get all status
	public List<String> getStatus() {
		List<String> status = new ArrayList<String>();
		// Select All Query
	
		String Before = "Before";
		String selectQuery = "SELECT status" + "  FROM " + TABLE_NAME + " where status != '" + Before + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				status.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning status
		return status;
	}

	// Get all app packages
	public List<String> getAppPackages() {
		List<String> app_packages = new ArrayList<String>();
		// Select All Query
		
		String Before = "Before";
		String selectQuery = "SELECT p_name" + "  FROM " + TABLE_NAME + " where status != '" + Before + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				app_packages.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning packages
		return app_packages;
	}

	// Get Installed Apps points
	public List<String> getInstalledPoints() {
		List<String> points = new ArrayList<String>();
		// Select All points
		
		String Installed = "Installed";
		// Only rows with status exactly "Installed" match; the comparison is case sensitive,
		// unlike the adapter's equalsIgnoreCase check.
		String selectQuery = "SELECT points" + "  FROM " + TABLE_NAME + " where status = '" + Installed + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				points.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning points
		return points;

	}

	// Get all app icon urls
	public List<String> getAllIconUrl() {
		List<String> icon_SrcUrl = new ArrayList<String>();
		// Select All icon urls
		
		String Before = "Before";
		String selectQuery = "SELECT icon_url" + "  FROM " + TABLE_NAME + " where status != '" + Before + "'";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				icon_SrcUrl.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning urls
		return icon_SrcUrl;

	}

	public List<Integer> getChecked(){
		List<Integer> checked;
		String selectQuery = "SELECT  " + "checked" + " FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int row =0;
		checked = new ArrayList<Integer>();
		if (cursor.moveToFirst()) {
			do {

				checked.add(cursor.getInt(0));
				row += 1;
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return checked;
	}

	// delete an app from the database
	public void remove(String pkgName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = PACKAGE_NAME  + " = ?";
		// delete returns the number of rows removed, which is zero when no row has this package
		// name.
		int deletedRows = db.delete(TABLE_NAME,where, new String[]{String.valueOf(pkgName)});
		
		Log.i("Deleted"+deletedRows,"Before App deleted from DataBase - " + pkgName);
		
		db.close();
	}

	// Update app status
	public void updateStatus(String p_name, String status) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(STATUS, status);
		
		// Updates every row with this package name; an unknown name changes nothing.
		db.update(TABLE_NAME, cv, "p_name = ?", new String[]{String.valueOf(p_name)});
		
		db.close();
	}

	// Update check status of an app in the database
	public void updateCheckFalse(String app_name) {
												
		if(app_name.contains("'")){
			app_name = app_name.replaceAll("'", "`");
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Writes 0 into the checked column of rows matching the app name.
		cv.put(CHECKED, 0);
		
		db.update(TABLE_NAME, cv, "a_name = ?", new String[]{app_name});
		Log.i("Updated","0 check updated");
		
		db.close();		
	}

	//Multiselection functions
	public List<String> getSelectedApps() {
		List<String> apps = new ArrayList<String>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT p_name FROM " + TABLE_NAME + " WHERE checked = 1";
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if(cursor.moveToFirst()){
			do{
				apps.add(cursor.getString(0));
			}while(cursor.moveToNext());
		}
		
		cursor.close();
		db.close();
		
		return apps;
	}
	
	public void updateCheck(String app_name) {

		if(app_name.contains("'")){
			app_name = app_name.replaceAll("'", "`");
		}
		SQLiteDatabase readDb = this.getReadableDatabase();
		// Reads the checked value of every row with this name; when several rows match, the last
		// row read decides the value written.
		Cursor resultSet = readDb.rawQuery("select checked from " + TABLE_NAME +" where a_name = ?", new String[]{app_name});
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
	
		if(resultSet.moveToFirst()){
			do{
				if(resultSet.getInt(0) == 1){
					cv.put(CHECKED, 0);
					Log.e("Updated","CHECK updated 0" + app_name);
				}
				else{
					cv.put(CHECKED, 1);
					Log.e("Updated","CHECK updated 1" + app_name);
				}
			}while(resultSet.moveToNext());
		}		
		
		// If no row matched, the ContentValues stay empty and nothing is updated.
		if (cv.size() > 0)
			db.update(TABLE_NAME, cv, "a_name = ?", new String[]{app_name});
		resultSet.close();
		db.close();

	}

	//get table length
	public int getLength(){
		int row = 0;
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// The count covers every row, including those with status "Before" that the list getters
		// leave out.
		row = cursor.getCount();
		cursor.close();
		db.close();
		
		return row;
	}
	
}
