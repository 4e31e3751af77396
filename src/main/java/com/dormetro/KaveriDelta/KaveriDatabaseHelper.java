/*
 * Creates and versions the app's SQLite database, which holds two one-column settings tables: a
 * language choice and a map display type. On first creation each table is seeded with a single
 * default row ("english" and "normal"). On a fresh table that row gets _id 1, which the adapters
 * read and update. Any version change drops both tables and rebuilds them, so stored choices fall
 * back to those defaults.
 */
package com.dormetro.KaveriDelta;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KaveriDatabaseHelper extends SQLiteOpenHelper {

	private static final String MAPTABLE_NAME = "MapType";
	private static final String LANTABLE_NAME = "Language";
	private static final String CREATE_MAPTABLE = "CREATE TABLE " + MAPTABLE_NAME
			+ " (_id integer primary key autoincrement, " + "mapstatus TEXT)";
	private static final String CREATE_LANTABLE = "CREATE TABLE " + LANTABLE_NAME
			+ " (_id integer primary key autoincrement, " + "lanstatus TEXT)";
	private static final String DROP_MAPTABLE = "DROP TABLE IF EXISTS " + MAPTABLE_NAME;
	private static final String DROP_LANTABLE = "DROP TABLE IF EXISTS " + LANTABLE_NAME;
	/**
	 * Raising this number makes the platform call onUpgrade, which discards both stored settings.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "KaveriDelta.db";

	public KaveriDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_LANTABLE);
		db.execSQL(CREATE_MAPTABLE);

		// Seeding must follow table creation. Readers fetch row 1 and read from the cursor right
		// away, so an empty table would leave them with no row to read.
		InsertLanguage(db);
		InsertMapType(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DROP_LANTABLE);
		db.execSQL(DROP_MAPTABLE);
		onCreate(db);
	}

	void InsertLanguage(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		// The loop runs once, inserting one row. Raising the bound would add rows with _id 2, 3
		// and so on, which readers never query.
		for (int count = 0; count < 1; count++) {
			cv.put("lanstatus", "english");
			db.insert(LANTABLE_NAME, null, cv);
		}
	}

	void InsertMapType(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		for (int count = 0; count < 1; count++) {
			cv.put("mapstatus", "normal");
			db.insert(MAPTABLE_NAME, null, cv);
		}
	}
}
