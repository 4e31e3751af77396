/*
 * Checks the two settings tables directly through their adapters. A new database holds one row
 * with english and normal, updates touch only existing rows, and an upgrade resets both. Screens
 * treat any stored text other than exactly english or normal as Tamil or satellite. Each test
 * opens both adapters before it runs and closes them after.
 */
package com.dormetro.KaveriDelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the settings store that every screen reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private MannaiDBAdapter language;
	private TypeDBAdapter mapType;

	@Before
	public void open() {
		// open() returns the adapter itself, so creating and opening can be chained.
		language = new MannaiDBAdapter(context).open();
		mapType = new TypeDBAdapter(context).open();
	}

	@After
	public void close() {
		language.close();
		mapType.close();
	}

	private String storedLanguage() {
		Cursor row = language.fetchLanguage(1);
		// The fetch returns a cursor already on its first row (position 0), so no moveToFirst is
		// needed before reading.
		assertEquals(0, row.getPosition());
		assertEquals(1, row.getLong(row.getColumnIndexOrThrow(MannaiDBAdapter.KEY_LANROWID)));
		return row.getString(row.getColumnIndexOrThrow(MannaiDBAdapter.KEY_LANSTATUS));
	}

	private String storedMapType() {
		Cursor row = mapType.fetchMapType(1);
		assertEquals(0, row.getPosition());
		assertEquals(1, row.getLong(row.getColumnIndexOrThrow(TypeDBAdapter.KEY_MAPROWID)));
		return row.getString(row.getColumnIndexOrThrow(TypeDBAdapter.KEY_MAPSTATUS));
	}

	@Test
	public void newDatabaseHoldsTheDefaultsInRowOneAndUpdatesOnlyExistingRows() {
		// Opening the adapters has created the database file named here.
		assertTrue(context.getDatabasePath("KaveriDelta.db").exists());
		assertEquals("english", storedLanguage());
		assertEquals("normal", storedMapType());

		assertTrue(language.updateLanguage(1, "tamil"));
		assertTrue(mapType.updateMapType(1, "satellite"));
		// Row 2 never exists, so an update on it returns false rather than adding the row.
		assertFalse(language.updateLanguage(2, "english"));
		assertFalse(mapType.updateMapType(2, "normal"));
		assertEquals("tamil", storedLanguage());
		assertEquals("satellite", storedMapType());
		assertFalse(language.fetchLanguage(2).moveToFirst());
		assertFalse(mapType.fetchMapType(2).moveToFirst());
	}

	@Test
	public void upgradeDropsBothTablesAndReseedsTheDefaults() {
		language.updateLanguage(1, "tamil");
		mapType.updateMapType(1, "satellite");
		KaveriDatabaseHelper helper = new KaveriDatabaseHelper(context);
		// onUpgrade is called directly with versions 1 to 2 instead of through a version change.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		helper.close();
		assertEquals("english", storedLanguage());
		assertEquals("normal", storedMapType());
	}

	@Test
	public void onlyExactEnglishAndNormalSelectThemOtherValuesShowTamilAndSatellite() throws Exception {
		// Matching is case sensitive: English and Normal written with capitals give the Tamil
		// title and the satellite map.
		language.updateLanguage(1, "English");
		mapType.updateMapType(1, "Normal");
		assertEquals(context.getString(R.string.thead_name), Launch.home().getTitle().toString());
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, MapScreensTest.map(MapScreensTest.open(Launch.home(), 2)).getMapType());
	}
}
