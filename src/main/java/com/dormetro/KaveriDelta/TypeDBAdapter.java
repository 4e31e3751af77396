/*
 * Reads and writes the map-type setting, kept as a mapstatus string in the MapType table and keyed
 * by _id, through a KaveriDatabaseHelper. open() must run before updateMapType or fetchMapType,
 * because both use the database handle it sets. close() releases the helper.
 */
package com.dormetro.KaveriDelta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class TypeDBAdapter {

	private Context context;
	private SQLiteDatabase mapdb;
	private KaveriDatabaseHelper mapdbHelper;
	public static final String KEY_MAPROWID = "_id";
	public static final String KEY_MAPSTATUS = "mapstatus";
	private static final String MAPTABLE_NAME = "MapType";

	public TypeDBAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns this, so a caller can chain construction and opening.
	 */
	public TypeDBAdapter open() throws SQLException {
		mapdbHelper = new KaveriDatabaseHelper(context);
		mapdb = mapdbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mapdbHelper.close();
	}

	private ContentValues createContentValues(String mapstatus) {
		ContentValues values = new ContentValues();
		values.put(KEY_MAPSTATUS, mapstatus);
		return values;
	}

	/**
	 * Only changes an existing row and never inserts one; it returns false when no row has the
	 * given id.
	 */
	public boolean updateMapType(long maprowId, String mapstatus) {
		ContentValues updateValues = createContentValues(mapstatus);
		return mapdb.update(MAPTABLE_NAME, updateValues, KEY_MAPROWID + "="
				+ maprowId, null) > 0;
	}
	
	/**
	 * Runs a distinct query on a single id and puts the cursor on its first row; if nothing
	 * matches, the cursor has no current row and reading a column throws.
	 */
	public Cursor fetchMapType(long rowId) throws SQLException
	{
		Cursor mapCursor = mapdb.query(true, MAPTABLE_NAME,
				new String[] { KEY_MAPROWID, KEY_MAPSTATUS },
				KEY_MAPROWID + "=" + rowId, null,
				null, null, null, null);
		if (mapCursor != null) {
			mapCursor.moveToFirst();
		}
		return mapCursor;
	}
}
