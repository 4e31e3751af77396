/*
 * Reads and updates rows of the Language table in the database built by KaveriDatabaseHelper. The
 * adapter opens its own writable database in open(), which must be called before fetchLanguage or
 * updateLanguage, since landb is null until then. close() releases that connection through the
 * helper.
 */
package com.dormetro.KaveriDelta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MannaiDBAdapter {

	public static final String KEY_LANSTATUS = "lanstatus";

	public static final String KEY_LANROWID = "_id";

	private static final String LANTABLE_NAME = "Language";

	private SQLiteDatabase landb;
	private KaveriDatabaseHelper landbHelper;
	private Context context;

	public MannaiDBAdapter(Context context) {
		this.context = context;
	}

	public MannaiDBAdapter open() throws SQLException {
		landbHelper = new KaveriDatabaseHelper(context);
		landb = landbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		landbHelper.close();
	}

	private ContentValues createContentValues(String lanstatus) {
		ContentValues values = new ContentValues();
		values.put(KEY_LANSTATUS, lanstatus);

		return values;

	}

	public boolean updateLanguage(long lanrowId, String lanstatus) {
		ContentValues updateValues = createContentValues(lanstatus);

		// The where clause is built from a long, so it is always a plain numeric comparison. The
		// method returns true when at least one row changed. It returns false, for example, when
		// row 1 does not exist.
		return landb.update(LANTABLE_NAME, updateValues, KEY_LANROWID + "=" + lanrowId, null) > 0;
	}

	public Cursor fetchLanguage(long rowId) throws SQLException {

		Cursor lanCursor =

		landb.query(true, LANTABLE_NAME, new String[] { KEY_LANROWID, KEY_LANSTATUS }, KEY_LANROWID + "=" + rowId,
				null, null, null, null, null);
		if (lanCursor != null) {
			// The cursor is moved onto its first row so callers can read columns at once. On an
			// empty result it stays before the first row.
			lanCursor.moveToFirst();
		}
		return lanCursor;

	}
}
