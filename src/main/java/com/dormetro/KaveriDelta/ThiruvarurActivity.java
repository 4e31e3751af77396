/*
 * Shows a map and linked text for one place, in one of two languages chosen by a stored setting.
 * onCreate opens two database adapters and reads row 1 of each, giving the language status and the
 * map type. It then hides either the e-prefixed or the t-prefixed text views and makes links
 * clickable in the set that stays. It builds the map once per activity instance, with 24 markers
 * at fixed coordinates. The options menu switches the map type, applies it at once and saves it to
 * row 1, so later screens start with it. Both adapters stay open until onDestroy.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ThiruvarurActivity extends Activity {

	/**
	 * Null until the map fragment returns a map; setUpMapIfNeeded uses this null check so markers
	 * are added only once.
	 */
	private GoogleMap mMap;
	/**
	 * Heading arrays for the two languages; only index 6 is read, as the window title, so each
	 * array needs at least seven entries.
	 */
	private String[] ehead, thead;
	/**
	 * Value of the lanstatus column in row 1; only the exact, case-sensitive string "english"
	 * selects the e-set, and any other value selects the t-set.
	 */
	private String getlanguage;
	/**
	 * Kept as a field so onDestroy can close the adapter that onCreate opened.
	 */
	private MannaiDBAdapter lanhlp;
	/**
	 * Always 1, because the settings live in a single row.
	 */
	private Long lRowId;
	/**
	 * Handed to startManagingCursor, so the activity handles this cursor's lifecycle instead of
	 * closing it by hand.
	 */
	private Cursor slang;
	/**
	 * Fifteen e-views and fifteen t-views in parallel, plus a wiki view for each language; only
	 * one of each pair stays visible.
	 */
	private TextView ethiruvarur1, ethiruvarur2, ethiruvarur3, ethiruvarur4,
			ethiruvarur5, ethiruvarur6, ethiruvarur7, ethiruvarur8,
			ethiruvarur9, ethiruvarur10, ethiruvarur11, ethiruvarur12,
			ethiruvarur13, ethiruvarur14, ethiruvarur15, tthiruvarur1,
			tthiruvarur2, tthiruvarur3, tthiruvarur4, tthiruvarur5,
			tthiruvarur6, tthiruvarur7, tthiruvarur8, tthiruvarur9,
			tthiruvarur10, tthiruvarur11, tthiruvarur12, tthiruvarur13,
			tthiruvarur14, tthiruvarur15, ethiruvarurwiki, tthiruvarurwiki,
			dthiruvarur, placeshead, personalitieshead;
	/**
	 * Marker titles for the non-English branch, read at indices 0 to 23, so the array needs at
	 * least 24 entries or setUpMap throws ArrayIndexOutOfBoundsException.
	 */
	private String[] thiruvarurhead;
	/**
	 * Colored default-marker icons, created in setUpMap each time it runs.
	 */
	private BitmapDescriptor green, rose, azure, orange;
	private TypeDBAdapter maphlp;
	/**
	 * Reset to 1 before each read or write, so map settings always go to the same row.
	 */
	private Long mRowId;
	private Cursor stype;
	/**
	 * "normal" gives a normal map, and any other stored value gives satellite.
	 */
	private String getmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thiruvarur);

		dthiruvarur = (TextView) findViewById(R.id.dthiruvarur);
		placeshead = (TextView) findViewById(R.id.tvrplaceshead);
		personalitieshead = (TextView) findViewById(R.id.tvrpersonalitieshead);
		ethiruvarurwiki = (TextView) findViewById(R.id.ethiruvarurwiki);
		tthiruvarurwiki = (TextView) findViewById(R.id.tthiruvarurwiki);
		ethiruvarur1 = (TextView) findViewById(R.id.ethiruvarur1text);
		ethiruvarur2 = (TextView) findViewById(R.id.ethiruvarur2text);
		ethiruvarur3 = (TextView) findViewById(R.id.ethiruvarur3text);
		ethiruvarur4 = (TextView) findViewById(R.id.ethiruvarur4text);
		ethiruvarur5 = (TextView) findViewById(R.id.ethiruvarur5text);
		ethiruvarur6 = (TextView) findViewById(R.id.ethiruvarur6text);
		ethiruvarur7 = (TextView) findViewById(R.id.ethiruvarur7text);
		ethiruvarur8 = (TextView) findViewById(R.id.ethiruvarur8text);
		ethiruvarur9 = (TextView) findViewById(R.id.ethiruvarur9text);
		ethiruvarur10 = (TextView) findViewById(R.id.ethiruvarur10text);
		ethiruvarur11 = (TextView) findViewById(R.id.ethiruvarur11text);
		ethiruvarur12 = (TextView) findViewById(R.id.ethiruvarur12text);
		ethiruvarur13 = (TextView) findViewById(R.id.ethiruvarur13text);
		ethiruvarur14 = (TextView) findViewById(R.id.ethiruvarur14text);
		ethiruvarur15 = (TextView) findViewById(R.id.ethiruvarur15text);
		tthiruvarur1 = (TextView) findViewById(R.id.tthiruvarur1text);
		tthiruvarur2 = (TextView) findViewById(R.id.tthiruvarur2text);
		tthiruvarur3 = (TextView) findViewById(R.id.tthiruvarur3text);
		tthiruvarur4 = (TextView) findViewById(R.id.tthiruvarur4text);
		tthiruvarur5 = (TextView) findViewById(R.id.tthiruvarur5text);
		tthiruvarur6 = (TextView) findViewById(R.id.tthiruvarur6text);
		tthiruvarur7 = (TextView) findViewById(R.id.tthiruvarur7text);
		tthiruvarur8 = (TextView) findViewById(R.id.tthiruvarur8text);
		tthiruvarur9 = (TextView) findViewById(R.id.tthiruvarur9text);
		tthiruvarur10 = (TextView) findViewById(R.id.tthiruvarur10text);
		tthiruvarur11 = (TextView) findViewById(R.id.tthiruvarur11text);
		tthiruvarur12 = (TextView) findViewById(R.id.tthiruvarur12text);
		tthiruvarur13 = (TextView) findViewById(R.id.tthiruvarur13text);
		tthiruvarur14 = (TextView) findViewById(R.id.tthiruvarur14text);
		tthiruvarur15 = (TextView) findViewById(R.id.tthiruvarur15text);

		// Loaded before setUpMapIfNeeded runs at the end of onCreate, because setUpMap reads these
		// arrays.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		thiruvarurhead = getResources().getStringArray(R.array.thiruvarur_array);

		// Both adapters must be opened before the fetch calls below, since their database fields
		// are set only by open().
		lanhlp = new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp = new TypeDBAdapter(this);
		maphlp.open();

		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// getString works only if the cursor sits on a row, so row 1 must exist in the language
		// table.
		getlanguage = slang.getString(slang
				.getColumnIndexOrThrow("lanstatus"));

		mRowId = (long) 1;
		// fetchMapType moves the cursor to its first row; if no row has _id 1, the getString call
		// below throws.
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap = stype.getString(stype
				.getColumnIndexOrThrow(TypeDBAdapter.KEY_MAPSTATUS));

		// English mode hides all t-views, so only the e-set and its headings take up space.
		if (getlanguage.equals("english")) {
			tthiruvarurwiki.setVisibility(View.GONE);
			tthiruvarur1.setVisibility(View.GONE);
			tthiruvarur2.setVisibility(View.GONE);
			tthiruvarur3.setVisibility(View.GONE);
			tthiruvarur4.setVisibility(View.GONE);
			tthiruvarur5.setVisibility(View.GONE);
			tthiruvarur6.setVisibility(View.GONE);
			tthiruvarur7.setVisibility(View.GONE);
			tthiruvarur8.setVisibility(View.GONE);
			tthiruvarur9.setVisibility(View.GONE);
			tthiruvarur10.setVisibility(View.GONE);
			tthiruvarur11.setVisibility(View.GONE);
			tthiruvarur12.setVisibility(View.GONE);
			tthiruvarur13.setVisibility(View.GONE);
			tthiruvarur14.setVisibility(View.GONE);
			tthiruvarur15.setVisibility(View.GONE);

			// Without LinkMovementMethod, links inside the text would show but not respond to
			// taps.
			ethiruvarurwiki.setMovementMethod(LinkMovementMethod.getInstance());

			dthiruvarur.setText(this.getResources().getString(
					R.string.edthiruvarur_name));
			placeshead.setText(this.getResources().getString(
					R.string.eplaceshead_name));
			personalitieshead.setText(this.getResources().getString(
					R.string.epersonalitieshead_name));

			ethiruvarur1.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur2.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur3.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur4.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur5.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur6.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur7.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur8.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur9.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur10.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur11.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur12.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur13.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur14.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvarur15.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			ethiruvarurwiki.setVisibility(View.GONE);
			ethiruvarur1.setVisibility(View.GONE);
			ethiruvarur2.setVisibility(View.GONE);
			ethiruvarur3.setVisibility(View.GONE);
			ethiruvarur4.setVisibility(View.GONE);
			ethiruvarur5.setVisibility(View.GONE);
			ethiruvarur6.setVisibility(View.GONE);
			ethiruvarur7.setVisibility(View.GONE);
			ethiruvarur8.setVisibility(View.GONE);
			ethiruvarur9.setVisibility(View.GONE);
			ethiruvarur10.setVisibility(View.GONE);
			ethiruvarur11.setVisibility(View.GONE);
			ethiruvarur12.setVisibility(View.GONE);
			ethiruvarur13.setVisibility(View.GONE);
			ethiruvarur14.setVisibility(View.GONE);
			ethiruvarur15.setVisibility(View.GONE);

			tthiruvarurwiki.setMovementMethod(LinkMovementMethod.getInstance());

			dthiruvarur.setText(this.getResources().getString(
					R.string.tdthiruvarur_name));
			placeshead.setText(this.getResources().getString(
					R.string.tplaceshead_name));
			personalitieshead.setText(this.getResources().getString(
					R.string.tpersonalitieshead_name));

			tthiruvarur1.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur2.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur3.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur4.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur5.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur6.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur7.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur8.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur9.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur10.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur11.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur12.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur13.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur14.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvarur15.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Runs last because setUpMap needs getlanguage, getmap and the heading arrays, all set
		// above.
		setUpMapIfNeeded();
	}

	/**
	 * The mapmenu resource must have a first item with a submenu of at least two items, because
	 * positions 0 and 1 are relabeled here; reordering the XML would put the wrong labels on
	 * items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		if (getlanguage.equals("english")) {
			menu.getItem(0).setTitle(this.getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.esatellite_name));
		} else {
			menu.getItem(0).setTitle(this.getResources().getString(R.string.ttype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.tnormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.tsatellite_name));
		}

		return true;
	}

	/**
	 * Saves the chosen type to row 1 before applying it, so the next onCreate reads it through
	 * fetchMapType. The live map changes only if it already exists; otherwise setUpMap will use
	 * the saved value later.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.normalmenu:
			mRowId = (long) 1;
			// If row 1 is missing, updateMapType returns false and nothing is saved; the result is
			// ignored here.
			maphlp.updateMapType(mRowId, "normal");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
		case R.id.satellitemenu:
			mRowId = (long) 1;
			maphlp.updateMapType(mRowId, "satellite");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		}
		// Both known items fall through to the superclass result, so other items get default
		// handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Tries the map again on each resume, because getMap can return null while the map is not
	 * ready; once it succeeds, the null check stops repeat setup.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	/**
	 * Builds the map at most once per instance; for example, if onCreate gets the map, the later
	 * onResume sees mMap set and adds no duplicate markers.
	 */
	private void setUpMapIfNeeded() {

		if (mMap == null) {

			// The view with id map must be a MapFragment, or the cast throws ClassCastException.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.map)).getMap();

			if (mMap != null) {

				setUpMap();
			}
		}
	}

	/**
	 * Needs mMap set and the language, map type and heading arrays already loaded; only
	 * setUpMapIfNeeded calls it.
	 */
	private void setUpMap() {
		if (getmap.equals("normal"))
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		else
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		// Markers without icon() keep the default marker.
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		orange = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
		// Both branches add the same 24 coordinates in the same order; the non-English branch
		// takes the title for the n-th marker from thiruvarurhead[n]. For example, the marker at
		// 10.776155, 79.633718 is position 0 and gets thiruvarurhead[0]. Adding or moving a marker
		// means changing both branches and the array together.
		if (getlanguage.equals("english")) {
			// Reuses element 6 of the English heading array as the window title.
			setTitle(ehead[6]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776155,
					79.633718)).title("Thyagarajar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775098,
					79.637184)).title("Palani Andavar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.766292,
					79.638637)).title("Ellaiamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.777857,
					79.612271)).title("Sri Pathanjali Manoharar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.784964,
					79.601418)).title("Sri Hari Hara Putra Iyyanar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.777025,
					79.632706)).title("Sri Kamalambika Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7735807,
					79.6339126)).title("Kumaran Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778140,
					79.635616)).title("Kaliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.773256,
					79.637404)).title("Sri Angalaparameswari Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7729061,
					79.637948)).title("Ayyanar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775676,
					79.642974)).title("Shirdi Sai Baba Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.771029,
					79.647811)).title("Sri Kamatchi Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.779678,
					79.629583)).title("Seethaladevi Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772226,
					79.625471)).title("Sri Guru Dhakshinamurthy Mutt"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776590,
					79.619594)).title("Sri Somanatha Swami Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.786849,
					79.632589)).title("Ragavendhra Temple"));
			// The first 16 markers use the default icon; from here on, colors group the rest: two
			// green, three azure, two rose, one orange.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782969,
					79.645906)).title("Tamilnadu Thawheed Jamath").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783124,
					79.644739)).title("Mohaideen Andavarkal Masjid")
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778169,
					79.636679)).title("Our Lady Of Fatima Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772331,
					79.636497)).title("CSI Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783390,
					79.614015)).title("Church Pavithiramanickam").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7757993,
					79.6304512)).title("Kamalalayam Tank").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775812,
					79.634474)).title("Aayiram Kaal Mandapam").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.813368,
					79.542475)).title("Enkan Murugan Temple").icon(orange));

		} else {
			// The title comes from element 6 of the t-heading array, matching the English branch.
			setTitle(thead[6]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776155,
					79.633718)).title(thiruvarurhead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775098,
					79.637184)).title(thiruvarurhead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.766292,
					79.638637)).title(thiruvarurhead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.777857,
					79.612271)).title(thiruvarurhead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.784964,
					79.601418)).title(thiruvarurhead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.777025,
					79.632706)).title(thiruvarurhead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7735807,
					79.6339126)).title(thiruvarurhead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778140,
					79.635616)).title(thiruvarurhead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.773256,
					79.637404)).title(thiruvarurhead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7729061,
					79.637948)).title(thiruvarurhead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775676,
					79.642974)).title(thiruvarurhead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.771029,
					79.647811)).title(thiruvarurhead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.779678,
					79.629583)).title(thiruvarurhead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772226,
					79.625471)).title(thiruvarurhead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776590,
					79.619594)).title(thiruvarurhead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.786849,
					79.632589)).title(thiruvarurhead[15]));
			// Uses the same icon colors as the English branch, for indices 16 to 23.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782969,
					79.645906)).title(thiruvarurhead[16]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783124,
					79.644739)).title(thiruvarurhead[17]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778169,
					79.636679)).title(thiruvarurhead[18]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772331,
					79.636497)).title(thiruvarurhead[19]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783390,
					79.614015)).title(thiruvarurhead[20]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7757993,
					79.6304512)).title(thiruvarurhead[21]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.775812,
					79.634474)).title(thiruvarurhead[22]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.813368,
					79.542475)).title(thiruvarurhead[23]).icon(orange));
		}
	}

	/**
	 * Closes both adapters after the superclass teardown; the null checks cover an onCreate that
	 * stopped before creating them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lanhlp != null) {
			lanhlp.close();
		}
		if (maphlp != null) {
			maphlp.close();
		}
	}

}
