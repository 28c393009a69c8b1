/*
 * Stores Spot fields as rows of the favourites table through DatabaseHelper. Every method opens
 * the database, runs one statement and closes it before returning, so no connection is held
 * between calls. Rows are matched by the spot's id, which is also the table's primary key.
 */
package com.talvovex.surfspots.dao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.service.data.Spot;

import java.util.ArrayList;
import java.util.List;

class SQLiteFavouritesDAO implements FavouritesDAO {

	private static final String TABLE_NAME = "favourites";
	DatabaseHelper helper;

	public SQLiteFavouritesDAO(Context context) {
		helper = new DatabaseHelper(context);
	}

	@Override
	public void add(Spot spot) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The spot's own id is the primary key, so adding a spot that is already stored makes
		// insert return -1 rather than throw, and the existing row is left unchanged.
		cv.put("_id", spot.id);
		cv.put("name", spot.name);
		cv.put("alternative_name", spot.alternativeName);
		cv.put("latitude", spot.latitude);
		cv.put("longitude", spot.longitude);
		db.insert(TABLE_NAME, null, cv);
		db.close();

	}

	@Override
	public List<Spot> load() {
		List<Spot> spots = new ArrayList<Spot>();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

		// Columns are looked up by name for each row; the list follows SQLite's return order and
		// is empty when the table has no rows.
		while (cursor.moveToNext()) {
			Spot spot = new Spot();
			spot.id = cursor.getInt(cursor.getColumnIndex("_id"));
			spot.name = cursor.getString(cursor.getColumnIndex("name"));
			spot.alternativeName = cursor.getString(cursor.getColumnIndex("alternative_name"));
			spot.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
			spot.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
			spots.add(spot);
		}
		cursor.close();
		db.close();
		return spots;
	}

	@Override
	public void remove(Spot spot) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(TABLE_NAME, "_id = ?", new String[] { Long.toString(spot.id) });
		db.close();
	}

	@Override
	public boolean exist(Spot spot) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is a bound argument, and only whether a first row exists matters: moveToNext is
		// true when at least one row matches.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where _id = ?", new String[] { Long.toString(spot.id) });
		boolean result = cursor.moveToNext();
		cursor.close();
		db.close();
		return result;
	}
}
