/*
 * Opens the named SQLite database at version 1 and creates the single favourites table on first
 * open; the SQLiteOpenHelper base decides when onCreate and onUpgrade run.
 */
package com.talvovex.surfspots.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "surfingspotdatabase";
	private static final int DATABASE_VERSION = 1;
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the integer primary key, so at most one row can exist per spot id.
		db.execSQL("create table favourites (_id integer primary key, name text, alternative_name text, latitude real, longitude real );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
