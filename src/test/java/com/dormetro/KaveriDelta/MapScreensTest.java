/*
 * Opens each map screen from its home row in English and Tamil, then checks titles, descriptions,
 * heading texts, link entries and the markers set on the map. Town screens are checked by walking
 * their whole view tree and matching resource entry names built from the screen's class name, so
 * id and string naming conventions are part of what is tested. English markers are recorded on the
 * first pass and compared with the Tamil ones on the second. The last two tests check that the
 * stored map type carries over to screens opened later.
 */
package com.dormetro.KaveriDelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 4 to 7: the map screens, opened from their home rows. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

	/**
	 * Suffixes of heading view ids; each heading's text must equal the string named by language
	 * prefix + suffix + "_name".
	 */
	private static final String[] HEADS = { "placeshead", "personalitieshead", "otherhead", "relatedhead" };

	/**
	 * Returns a freshly launched home screen, switched to Tamil through its menu item when asked;
	 * the switch is stored, so later launches also start in Tamil.
	 */
	static Activity home(boolean tamil) throws Exception {
		Activity home = Launch.home();
		if (tamil) {
			shadowOf(home).clickMenuItem(R.id.tamilmenu);
		}
		return home;
	}

	/**
	 * Clicks the home row and starts the screen that click asked for, leaving the home screen
	 * usable for the next row.
	 */
	static Activity open(Activity home, int row) throws Exception {
		shadowOf((ListView) home.findViewById(R.id.deltalist)).performItemClick(row);
		return Launch.next(home);
	}

	static GoogleMap map(Activity screen) {
		// The cast assumes every map screen holds a MapFragment at R.id.map.
		return ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	static boolean isTamil(String text) {
		// Tamil means any code point in the Tamil Unicode block, 0B80 to 0BFF, so a single Tamil
		// letter in otherwise English text counts.
		return text.codePoints().anyMatch(c -> c >= 0x0B80 && c <= 0x0BFF);
	}

	/**
	 * Collects the view and all its descendants depth first, each parent before its children,
	 * appending them to into and returning it.
	 */
	private static List<View> views(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	/** Checks a shown entry's text and language, taps its one link and returns the address that it starts. */
	static String tapLink(TextView view, boolean tamil) {
		// The text must be a Spanned holding exactly one URLSpan; otherwise the cast or the count
		// check below fails.
		Spanned text = (Spanned) view.getText();
		assertTrue(text.length() > 0);
		// The text itself is the failure message, so a mismatch shows which entry is in the wrong
		// language.
		assertEquals(text.toString(), tamil, isTamil(text.toString()));
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(text.toString(), 1, links.length);
		Layout layout = view.getLayout();
		int start = text.getSpanStart(links[0]);
		// Touch point is one pixel right of and below the link's first character, plus the total
		// padding. For example, padding 8, glyph x 40 and line top 20 give (49, 29), inside that
		// character on its laid-out line.
		float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 1;
		float y = view.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(start)) + 1;
		// A down and an up at the same point make a tap for the text's link handling; the up is
		// what starts the link's intent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		Intent page = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The intent must open the span's own URL, and that URL is what the method returns.
		assertEquals(links[0].getURL(), page.getDataString());
		return page.getDataString();
	}

	/**
	 * Requires the same count, identical coordinates and the same hue at each index, so both
	 * languages must list places in the same order; the English titles must contain no Tamil.
	 */
	private static void assertSamePlaces(List<MarkerOptions> english, List<MarkerOptions> tamil) {
		assertEquals(english.size(), tamil.size());
		for (int i = 0; i < english.size(); i++) {
			// A delta of 0 makes the double comparison exact.
			assertEquals(english.get(i).getPosition().latitude, tamil.get(i).getPosition().latitude, 0);
			assertEquals(english.get(i).getPosition().longitude, tamil.get(i).getPosition().longitude, 0);
			assertEquals(hue(english.get(i)), hue(tamil.get(i)));
			assertFalse(isTamil(english.get(i).getTitle()));
		}
	}

	private static Float hue(MarkerOptions marker) {
		// A null hue stands for a marker with the default icon, which tells default markers apart
		// from coloured ones.
		return marker.getIcon() == null ? null : marker.getIcon().getHue();
	}

	@Test
	public void townPagesShowTheirTextViewsAndPlacesInEachLanguage() throws Exception {
		// English markers keyed by home row; filled on the English pass and read on the Tamil
		// pass, which relies on the loop running false first.
		Map<Integer, List<MarkerOptions>> english = new HashMap<Integer, List<MarkerOptions>>();
		for (boolean tamil : new boolean[] { false, true }) {
			Activity home = home(tamil);
			String e = tamil ? "t" : "e";
			// Rows 2 to 22 are the towns; rows 0 and 1, the delta and navagraha maps, are checked
			// in their own test.
			for (int row = 2; row < 23; row++) {
				Activity town = open(home, row);
				Resources res = town.getResources();
				String pkg = town.getPackageName();
				// For example, ThanjavurActivity gives thanjavur, which builds ids like dthanjavur
				// and strings like edthanjavur_name or tdthanjavur_name.
				String name = town.getClass().getSimpleName().replace("Activity", "").toLowerCase();
				String[] titles = res.getStringArray(tamil ? R.array.tdeltalist_array : R.array.edeltalist_array);
				assertEquals(titles[row], town.getTitle().toString());
				TextView description = town.findViewById(res.getIdentifier("d" + name, "id", pkg));
				assertEquals(res.getString(res.getIdentifier(e + "d" + name + "_name", "string", pkg)),
						description.getText().toString());
				int headings = 0;
				for (View view : views(town.findViewById(android.R.id.content), new ArrayList<View>())) {
					// Views without an id, and the map itself, have no entry name to check.
					if (view.getId() == View.NO_ID || view.getId() == R.id.map) {
						continue;
					}
					String id = res.getResourceEntryName(view.getId());
					// Entries are ids starting with e or t followed by the town name; only those
					// with the current language's prefix may be visible, and the others must be
					// GONE.
					if (id.startsWith("e" + name) || id.startsWith("t" + name)) {
						boolean shown = id.startsWith(e);
						assertEquals(id, shown ? View.VISIBLE : View.GONE, view.getVisibility());
						if (shown) {
							// The tree is walked in layout order, so a visible entry must come
							// after at least one heading unless its id ends in wiki.
							assertTrue(id, id.endsWith("wiki") || headings > 0);
							tapLink((TextView) view, tamil);
						}
					}
					for (String head : HEADS) {
						if (id.endsWith(head)) {
							headings++;
							assertEquals(res.getString(res.getIdentifier(e + head + "_name", "string", pkg)),
									((TextView) view).getText().toString());
						}
					}
				}
				assertTrue(name, headings > 0);

				// On the English pass the markers are only stored.
				List<MarkerOptions> markers = map(town).getMarkers();
				if (!tamil) {
					english.put(row, markers);
					continue;
				}
				// Tamil markers must carry, in order, the titles from the town's own array, e.g.
				// thanjavur_array.
				String[] places = res.getStringArray(res.getIdentifier(name + "_array", "array", pkg));
				assertEquals(name, places.length, markers.size());
				for (int i = 0; i < places.length; i++) {
					assertEquals(places[i], markers.get(i).getTitle());
				}
				// Compared against the English markers stored for the same row.
				assertSamePlaces(english.get(row), markers);
			}
		}
	}

	@Test
	public void deltaAndNavagrahaMapsHoldTheirMarkersInEachLanguage() throws Exception {
		Activity delta = open(home(false), 0);
		assertEquals(delta.getString(R.string.ehead_name), delta.getTitle().toString());
		List<MarkerOptions> deltaEnglish = map(delta).getMarkers();
		// The first English delta marker is Kumbakonam; the Tamil check below expects towns[3] in
		// the same first place.
		assertEquals("Kumbakonam", deltaEnglish.get(0).getTitle());
		Activity navagraha = open(home(false), 1);
		assertEquals("Navagraha Temples", navagraha.getTitle().toString());
		List<MarkerOptions> navagrahaEnglish = map(navagraha).getMarkers();

		Activity home = home(true);
		delta = open(home, 0);
		assertEquals(delta.getString(R.string.thead_name), delta.getTitle().toString());
		String[] towns = delta.getResources().getStringArray(R.array.tdeltalist_array);
		List<MarkerOptions> markers = map(delta).getMarkers();
		// One marker for each town row, 2 to 22; the first is row 3's name, and all 21 town names
		// must appear.
		assertEquals(21, markers.size());
		List<String> titles = new ArrayList<String>();
		for (MarkerOptions marker : markers) {
			titles.add(marker.getTitle());
		}
		assertEquals(towns[3], titles.get(0));
		assertTrue(titles.containsAll(List.of(towns).subList(2, 23)));
		assertSamePlaces(deltaEnglish, markers);

		navagraha = open(home, 1);
		assertEquals(towns[1], navagraha.getTitle().toString());
		String[] temples = navagraha.getResources().getStringArray(R.array.navagraha_array);
		markers = map(navagraha).getMarkers();
		// 14 markers: first the nine temples from navagraha_array with default icons, then five
		// towns in azure.
		assertEquals(14, markers.size());
		for (int i = 0; i < 9; i++) {
			assertEquals(temples[i], markers.get(i).getTitle());
			assertNull(markers.get(i).getIcon());
		}
		// Home rows of those five towns in marker order: Mannargudi, Kumbakonam, Thanjavur,
		// Mayiladuthurai and Thiruvarur.
		int[] townRows = { 5, 3, 2, 4, 6 };
		for (int i = 0; i < 5; i++) {
			assertEquals(towns[townRows[i]], markers.get(9 + i).getTitle());
			assertEquals(BitmapDescriptorFactory.HUE_AZURE, markers.get(9 + i).getIcon().getHue(), 0);
		}
		assertSamePlaces(navagrahaEnglish, markers);
	}

	@Test
	public void mapTypeMenuChangesTheMapAndIsKeptForTheNextMapScreen() throws Exception {
		Activity home = home(true);
		Activity delta = open(home, 0);
		// The type is applied when a screen opens, so a new screen shows whatever type is stored.
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(delta).getMapType());
		Menu menu = HomeActivityTest.menu(delta);
		assertEquals(delta.getString(R.string.ttype_name), menu.getItem(0).getTitle().toString());
		assertEquals(delta.getString(R.string.tsatellite_name),
				menu.getItem(0).getSubMenu().getItem(1).getTitle().toString());

		// Picking satellite changes this map at once and, as row 21 then shows, is stored for
		// screens opened later.
		shadowOf(delta).clickMenuItem(R.id.satellitemenu);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map(delta).getMapType());
		Activity town = open(home, 21);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map(town).getMapType());

		shadowOf(town).clickMenuItem(R.id.normalmenu);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(town).getMapType());
		// Row 1, opened afterwards, shows the normal type that the town screen stored.
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(open(home, 1)).getMapType());
	}

	@Test
	public void mapTypePickedWhileAScreenHasNoMapIsStoredWithoutACrash() throws Exception {
		Activity home = home(false);
		for (int row = 0; row < 23; row++) {
			Activity screen = open(home, row);
			// Clears the screen's private mMap field by reflection, so the menu handler runs as if
			// no map had arrived yet; every screen class must declare that field.
			Field noMapYet = screen.getClass().getDeclaredField("mMap");
			noMapYet.setAccessible(true);
			noMapYet.set(screen, null);
			// Even rows pick satellite and odd rows normal, so every step changes the stored
			// value.
			boolean satellite = row % 2 == 0;
			shadowOf(screen).clickMenuItem(satellite ? R.id.satellitemenu : R.id.normalmenu);
			// The same row opened again must show the picked type, which proves the type was
			// stored even with no map to apply it to.
			assertEquals(screen.getClass().getSimpleName(),
					satellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL, map(open(home, row)).getMapType());
		}
	}
}
