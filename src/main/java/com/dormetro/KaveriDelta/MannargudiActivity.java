/*
 * Shows a place page whose text and map markers appear in English or Tamil, depending on a
 * language value stored in a database. onCreate binds every text view, reads the language from row
 * 1 of MannaiDBAdapter and the map type from row 1 of TypeDBAdapter, then hides the other
 * language's views and makes the shown ones' links clickable. It then tries to build the map;
 * onResume tries again until a GoogleMap is obtained, and markers are added only on the call that
 * first obtains it. The options menu labels its map-type choices in the same language. A choice is
 * written back to TypeDBAdapter and applied to the live map. onDestroy closes both adapters.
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

/**
 * A single activity holds both languages' views side by side and decides at creation which set
 * stays visible, so the layout must contain every id looked up below.
 */
public class MannargudiActivity extends Activity {

	/**
	 * Top heading whose text is set from an English or Tamil string resource, depending on the
	 * stored language.
	 */
	private TextView dmannargudi;
	/**
	 * Section heading, relabelled per language in onCreate.
	 */
	private TextView placeshead;
	/**
	 * Second section heading, relabelled per language in onCreate.
	 */
	private TextView personalitieshead;
	/**
	 * English link view, made clickable in the English branch and hidden in the Tamil branch.
	 */
	private TextView emannargudiwiki;
	/**
	 * English entries 1 to 29 pair by number with tmannargudi1 to tmannargudi29. Each pair is
	 * handled the same way: one side is hidden and the other gets a link movement method, so
	 * adding an entry means touching both lists and both branches of onCreate.
	 */
	private TextView emannargudi1;
	private TextView emannargudi2;
	private TextView emannargudi3;
	private TextView emannargudi4;
	private TextView emannargudi5;
	private TextView emannargudi6;
	private TextView emannargudi7;
	private TextView emannargudi8;
	private TextView emannargudi9;
	private TextView emannargudi10;
	private TextView emannargudi11;
	private TextView emannargudi12;
	private TextView emannargudi13;
	private TextView emannargudi14;
	private TextView emannargudi15;
	private TextView emannargudi16;
	private TextView emannargudi17;
	private TextView emannargudi18;
	private TextView emannargudi19;
	private TextView emannargudi20;
	private TextView emannargudi21;
	private TextView emannargudi22;
	private TextView emannargudi23;
	private TextView emannargudi24;
	private TextView emannargudi25;
	private TextView emannargudi26;
	private TextView emannargudi27;
	private TextView emannargudi28;
	private TextView emannargudi29;
	/**
	 * Third section heading, relabelled per language like the other two.
	 */
	private TextView otherhead;

	// tamil
	private TextView tmannargudiwiki;
	/**
	 * Tamil counterparts of emannargudi1 to emannargudi29. They are hidden when the stored
	 * language is "english" and shown with clickable links otherwise.
	 */
	private TextView tmannargudi1;
	private TextView tmannargudi2;
	private TextView tmannargudi3;
	private TextView tmannargudi4;
	private TextView tmannargudi5;
	private TextView tmannargudi6;
	private TextView tmannargudi7;
	private TextView tmannargudi8;
	private TextView tmannargudi9;
	private TextView tmannargudi10;
	private TextView tmannargudi11;
	private TextView tmannargudi12;
	private TextView tmannargudi13;
	private TextView tmannargudi14;
	private TextView tmannargudi15;
	private TextView tmannargudi16;
	private TextView tmannargudi17;
	private TextView tmannargudi18;
	private TextView tmannargudi19;
	private TextView tmannargudi20;
	private TextView tmannargudi21;
	private TextView tmannargudi22;
	private TextView tmannargudi23;
	private TextView tmannargudi24;
	private TextView tmannargudi25;
	private TextView tmannargudi26;
	private TextView tmannargudi27;
	private TextView tmannargudi28;
	private TextView tmannargudi29;

	/**
	 * Adapter for the table holding the language choice. It is opened in onCreate and closed in
	 * onDestroy.
	 */
	private MannaiDBAdapter lanhlp;
	/**
	 * Adapter for the table holding the map type. It is read in onCreate and written whenever a
	 * map-type menu item is picked.
	 */
	private TypeDBAdapter maphlp;
	/**
	 * Cursors for the language row and the map-type row, handed to startManagingCursor so the
	 * activity manages them.
	 */
	private Cursor slang, stype;
	/**
	 * Row ids used for lookups and updates. They are always set to 1L, so one row in each table
	 * holds the setting.
	 */
	private Long lRowId, mRowId;
	/**
	 * Setting values read once in onCreate. Both are compared by exact, case-sensitive equals, so
	 * any language other than "english" takes the Tamil path and any map type other than "normal"
	 * gives satellite.
	 */
	private String getlanguage, getmap;
	// For google map
	private GoogleMap mMap;
	/**
	 * Coloured default-marker descriptors, built in setUpMap before any marker uses them.
	 */
	private BitmapDescriptor green, azure, yellow, rose;
	/**
	 * English title list. Index 5 becomes the activity title in setUpMap, so the array needs at
	 * least six entries.
	 */
	private String ehead[];
	/**
	 * Tamil title list. Index 5 is used the same way as in ehead.
	 */
	private String thead[];
	// Array for saving all places
	private String mannargudihead[];

	/**
	 * Runs the whole setup in a fixed order: layout, view lookups, resource arrays, the database
	 * reads, language-driven visibility, and finally the map. The map setup comes last because
	 * setUpMap reads getlanguage and getmap, which are assigned here first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups below find nothing.
		setContentView(R.layout.mannargudi);

		// Binds the heading and link views used in both branches.
		dmannargudi = (TextView) findViewById(R.id.dmannargudi);
		placeshead = (TextView) findViewById(R.id.mngplaceshead);
		personalitieshead = (TextView) findViewById(R.id.mngpersonalitieshead);
		otherhead = (TextView) findViewById(R.id.mngotherhead);
		emannargudiwiki = (TextView) findViewById(R.id.emannargudiwiki);
		tmannargudiwiki = (TextView) findViewById(R.id.tmannargudiwiki);

		// Binds the 29 English entry views, numbered to match the layout ids.
		emannargudi1 = (TextView) findViewById(R.id.emannargudi1text);
		emannargudi2 = (TextView) findViewById(R.id.emannargudi2text);
		emannargudi3 = (TextView) findViewById(R.id.emannargudi3text);
		emannargudi4 = (TextView) findViewById(R.id.emannargudi4text);
		emannargudi5 = (TextView) findViewById(R.id.emannargudi5text);
		emannargudi6 = (TextView) findViewById(R.id.emannargudi6text);
		emannargudi7 = (TextView) findViewById(R.id.emannargudi7text);
		emannargudi8 = (TextView) findViewById(R.id.emannargudi8text);
		emannargudi9 = (TextView) findViewById(R.id.emannargudi9text);
		emannargudi10 = (TextView) findViewById(R.id.emannargudi10text);
		emannargudi11 = (TextView) findViewById(R.id.emannargudi11text);
		emannargudi12 = (TextView) findViewById(R.id.emannargudi12text);
		emannargudi13 = (TextView) findViewById(R.id.emannargudi13text);
		emannargudi14 = (TextView) findViewById(R.id.emannargudi14text);
		emannargudi15 = (TextView) findViewById(R.id.emannargudi15text);
		emannargudi16 = (TextView) findViewById(R.id.emannargudi16text);
		emannargudi17 = (TextView) findViewById(R.id.emannargudi17text);
		emannargudi18 = (TextView) findViewById(R.id.emannargudi18text);
		emannargudi19 = (TextView) findViewById(R.id.emannargudi19text);
		emannargudi20 = (TextView) findViewById(R.id.emannargudi20text);
		emannargudi21 = (TextView) findViewById(R.id.emannargudi21text);
		emannargudi22 = (TextView) findViewById(R.id.emannargudi22text);
		emannargudi23 = (TextView) findViewById(R.id.emannargudi23text);
		emannargudi24 = (TextView) findViewById(R.id.emannargudi24text);
		emannargudi25 = (TextView) findViewById(R.id.emannargudi25text);
		emannargudi26 = (TextView) findViewById(R.id.emannargudi26text);
		emannargudi27 = (TextView) findViewById(R.id.emannargudi27text);
		emannargudi28 = (TextView) findViewById(R.id.emannargudi28text);
		emannargudi29 = (TextView) findViewById(R.id.emannargudi29text);

		// Binds the 29 Tamil entry views in the same order as the English ones.
		tmannargudi1 = (TextView) findViewById(R.id.tmannargudi1text);
		tmannargudi2 = (TextView) findViewById(R.id.tmannargudi2text);
		tmannargudi3 = (TextView) findViewById(R.id.tmannargudi3text);
		tmannargudi4 = (TextView) findViewById(R.id.tmannargudi4text);
		tmannargudi5 = (TextView) findViewById(R.id.tmannargudi5text);
		tmannargudi6 = (TextView) findViewById(R.id.tmannargudi6text);
		tmannargudi7 = (TextView) findViewById(R.id.tmannargudi7text);
		tmannargudi8 = (TextView) findViewById(R.id.tmannargudi8text);
		tmannargudi9 = (TextView) findViewById(R.id.tmannargudi9text);
		tmannargudi10 = (TextView) findViewById(R.id.tmannargudi10text);
		tmannargudi11 = (TextView) findViewById(R.id.tmannargudi11text);
		tmannargudi12 = (TextView) findViewById(R.id.tmannargudi12text);
		tmannargudi13 = (TextView) findViewById(R.id.tmannargudi13text);
		tmannargudi14 = (TextView) findViewById(R.id.tmannargudi14text);
		tmannargudi15 = (TextView) findViewById(R.id.tmannargudi15text);
		tmannargudi16 = (TextView) findViewById(R.id.tmannargudi16text);
		tmannargudi17 = (TextView) findViewById(R.id.tmannargudi17text);
		tmannargudi18 = (TextView) findViewById(R.id.tmannargudi18text);
		tmannargudi19 = (TextView) findViewById(R.id.tmannargudi19text);
		tmannargudi20 = (TextView) findViewById(R.id.tmannargudi20text);
		tmannargudi21 = (TextView) findViewById(R.id.tmannargudi21text);
		tmannargudi22 = (TextView) findViewById(R.id.tmannargudi22text);
		tmannargudi23 = (TextView) findViewById(R.id.tmannargudi23text);
		tmannargudi24 = (TextView) findViewById(R.id.tmannargudi24text);
		tmannargudi25 = (TextView) findViewById(R.id.tmannargudi25text);
		tmannargudi26 = (TextView) findViewById(R.id.tmannargudi26text);
		tmannargudi27 = (TextView) findViewById(R.id.tmannargudi27text);
		tmannargudi28 = (TextView) findViewById(R.id.tmannargudi28text);
		tmannargudi29 = (TextView) findViewById(R.id.tmannargudi29text);

		// Loads the title and marker-name arrays once. The Tamil marker branch reads
		// mannargudihead[0] to mannargudihead[49], so that array needs at least 50 entries.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		mannargudihead = getResources().getStringArray(R.array.mannargudi_array);

		// database for language selection english||tamil
		lanhlp = new MannaiDBAdapter(this);
		// Each adapter is opened before it is queried, and the pair is released in onDestroy.
		lanhlp.open();
		maphlp = new TypeDBAdapter(this);
		maphlp.open();

		// To get what type of information user selected Tamil (or) English
		lRowId = 1L;
		// Fetches row 1 and reads its "lanstatus" column. getColumnIndexOrThrow throws
		// IllegalArgumentException if the column is absent, rather than returning -1.
		slang = lanhlp.fetchLanguage(lRowId);
		// Lets the activity manage this cursor across its lifecycle instead of closing it by hand.
		startManagingCursor(slang);
		// The value read here decides the branch below, the menu labels and the marker titles, and
		// it is not re-read later in this activity.
		getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));

		// Same single-row pattern for the map type: row 1, column "mapstatus".
		mRowId = 1L;
		// Fetches row 1 of the map-type table.
		stype = maphlp.fetchMapType(mRowId);
		// This cursor is also left to the activity to manage.
		startManagingCursor(stype);
		// The map type is read once here; a later menu choice updates the database and the live
		// map but leaves this field unchanged.
		getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

		// Only the exact string "english" selects English. A stored "tamil", or any other spelling
		// such as "English", takes the else branch.
		if (getlanguage.equals("english")) {
			// hide the tamil text views
			tmannargudiwiki.setVisibility(View.GONE);
			// View.GONE removes each hidden view from layout, so the hidden language takes up no
			// space.
			tmannargudi1.setVisibility(View.GONE);
			tmannargudi2.setVisibility(View.GONE);
			tmannargudi3.setVisibility(View.GONE);
			tmannargudi4.setVisibility(View.GONE);
			tmannargudi5.setVisibility(View.GONE);
			tmannargudi6.setVisibility(View.GONE);
			tmannargudi7.setVisibility(View.GONE);
			tmannargudi8.setVisibility(View.GONE);
			tmannargudi9.setVisibility(View.GONE);
			tmannargudi10.setVisibility(View.GONE);
			tmannargudi11.setVisibility(View.GONE);
			tmannargudi12.setVisibility(View.GONE);
			tmannargudi13.setVisibility(View.GONE);
			tmannargudi14.setVisibility(View.GONE);
			tmannargudi15.setVisibility(View.GONE);
			tmannargudi16.setVisibility(View.GONE);
			tmannargudi17.setVisibility(View.GONE);
			tmannargudi18.setVisibility(View.GONE);
			tmannargudi19.setVisibility(View.GONE);
			tmannargudi20.setVisibility(View.GONE);
			tmannargudi21.setVisibility(View.GONE);
			tmannargudi22.setVisibility(View.GONE);
			tmannargudi23.setVisibility(View.GONE);
			tmannargudi24.setVisibility(View.GONE);
			tmannargudi25.setVisibility(View.GONE);
			tmannargudi26.setVisibility(View.GONE);
			tmannargudi27.setVisibility(View.GONE);
			tmannargudi28.setVisibility(View.GONE);
			tmannargudi29.setVisibility(View.GONE);

			// LinkMovementMethod makes link spans inside the text respond to taps; without it,
			// links render but do nothing when touched.
			emannargudiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			// The headings are shared views, so their text is swapped per language instead of
			// toggling separate views.
			dmannargudi.setText(getResources().getString(
					R.string.edmannargudi_name));
			placeshead.setText(getResources().getString(
					R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(
					R.string.epersonalitieshead_name));
			otherhead
					.setText(getResources().getString(R.string.eotherhead_name));

			// Enables link taps on each English entry; the Tamil entries stay hidden in this
			// branch.
			emannargudi1.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi2.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi3.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi4.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi5.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi6.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi7.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi8.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi9.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi10.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi11.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi12.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi13.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi14.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi15.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi16.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi17.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi18.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi19.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi20.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi21.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi22.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi23.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi24.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi25.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi26.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi27.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi28.setMovementMethod(LinkMovementMethod.getInstance());
			emannargudi29.setMovementMethod(LinkMovementMethod.getInstance());

		} else {
			// The mirror image of the English branch: the English views are hidden and the Tamil
			// ones get links and headings.
			emannargudiwiki.setVisibility(View.GONE);
			emannargudi1.setVisibility(View.GONE);
			emannargudi2.setVisibility(View.GONE);
			emannargudi3.setVisibility(View.GONE);
			emannargudi4.setVisibility(View.GONE);
			emannargudi5.setVisibility(View.GONE);
			emannargudi6.setVisibility(View.GONE);
			emannargudi7.setVisibility(View.GONE);
			emannargudi8.setVisibility(View.GONE);
			emannargudi9.setVisibility(View.GONE);
			emannargudi10.setVisibility(View.GONE);
			emannargudi11.setVisibility(View.GONE);
			emannargudi12.setVisibility(View.GONE);
			emannargudi13.setVisibility(View.GONE);
			emannargudi14.setVisibility(View.GONE);
			emannargudi15.setVisibility(View.GONE);
			emannargudi16.setVisibility(View.GONE);
			emannargudi17.setVisibility(View.GONE);
			emannargudi18.setVisibility(View.GONE);
			emannargudi19.setVisibility(View.GONE);
			emannargudi20.setVisibility(View.GONE);
			emannargudi21.setVisibility(View.GONE);
			emannargudi22.setVisibility(View.GONE);
			emannargudi23.setVisibility(View.GONE);
			emannargudi24.setVisibility(View.GONE);
			emannargudi25.setVisibility(View.GONE);
			emannargudi26.setVisibility(View.GONE);
			emannargudi27.setVisibility(View.GONE);
			emannargudi28.setVisibility(View.GONE);
			emannargudi29.setVisibility(View.GONE);

			// Enables link taps on the Tamil link view.
			tmannargudiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			// Same shared headings as the English branch, filled from the Tamil string resources.
			dmannargudi.setText(getResources().getString(
					R.string.tdmannargudi_name));
			placeshead.setText(getResources().getString(
					R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(
					R.string.tpersonalitieshead_name));
			otherhead
					.setText(getResources().getString(R.string.totherhead_name));

			// Enables link taps on each Tamil entry.
			tmannargudi1.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi2.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi3.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi4.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi5.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi6.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi7.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi8.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi9.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi10.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi11.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi12.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi13.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi14.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi15.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi16.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi17.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi18.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi19.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi20.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi21.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi22.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi23.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi24.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi25.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi26.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi27.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi28.setMovementMethod(LinkMovementMethod.getInstance());
			tmannargudi29.setMovementMethod(LinkMovementMethod.getInstance());

		}
		// First attempt to obtain and populate the map; if it fails, onResume tries again.
		setUpMapIfNeeded();
	}

	/**
	 * Inflates the map menu, then relabels it by position. This needs the first item to carry a
	 * submenu with at least two items, whose first two are normal and satellite, because it calls
	 * getItem(0) and getSubMenu().getItem(0) and getItem(1).
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		// getlanguage is assigned in onCreate, which runs before the menu is first created, so it
		// is set here.
		if (getlanguage.equals("english")) {
			menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
		} else {
			menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
		}
		// Returning true makes the menu show.
		return true;
	}

	/**
	 * A map-type choice is saved to row 1 first and then applied to the map, so the choice holds
	 * on the next onCreate even if no map exists now.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.normalmenu:
			// The row id is reset to 1 so the update hits the same row onCreate reads.
			mRowId = 1L;
			maphlp.updateMapType(mRowId, "normal");
			// The map may still be null if it could not be obtained, so it is only changed when
			// present.
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
		case R.id.satellitemenu:
			mRowId = 1L;
			// Stores "satellite", which setUpMap treats as any non-"normal" value.
			maphlp.updateMapType(mRowId, "satellite");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		default:
			break;
		}
		// Every item, handled or not, is also passed to the base implementation, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Retries map setup on each resume; once mMap is set, the null guard makes this a no-op, so
	 * markers are not added twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the activity tries again to obtain the map.
		setUpMapIfNeeded();
	}

	/**
	 * Looks up the map fragment with id map and asks it for its GoogleMap. getMap can return null,
	 * for example when the map is not ready, in which case nothing is drawn and a later onResume
	 * tries again. setUpMap runs only on the call that first gets a non-null map.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the MapFragment.
			mMap = ((MapFragment) getFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				// The Map is verified. It is now safe to manipulate the map.
				setUpMap();
			}
		}
	}

	/**
	 * Applies the stored map type, builds the four marker colours and then adds one fixed set of
	 * markers. The English branch has literal titles and the Tamil branch has the same coordinates
	 * in the same order, titled from mannargudihead. The colours must be built before the marker
	 * calls that use them, or icon would receive null.
	 */
	private void setUpMap() {
		if (getmap.equals("normal"))
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		else
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		// for markers color
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		// Azure is used for the markers whose English titles name churches (Tamil indexes 14 to
		// 17).
		azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		// Yellow is used once, for the Jain temple (Tamil index 18).
		yellow = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
		// Rose is used once, for the last marker (Tamil index 49).
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);

		// Same exact "english" test as in onCreate, so a single stored value keeps the text, the
		// menu and the markers in one language.
		if (getlanguage.equals("english")) {
			// Index 5 of the English title list becomes the activity title.
			this.setTitle(ehead[5]);
			// mannargudi
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666968, 79.443587)).title(
					"Rajagopala Swami Temple"));
			// Markers without an icon call use the default marker. Only the green, azure, yellow
			// and rose entries set one.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.672822, 79.403172)).title(
					"Ponniamman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.670682, 79.406401)).title("Veeran Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.668906, 79.404146)).title(
					"Nondi Veeran Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666515, 79.403394)).title("Ayyanar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666323, 79.403389)).title(
					"Uthandarayar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.66606, 79.403452)).title(
					"Pethaperumal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665922, 79.403461)).title(
					"Kattery Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6664, 79.430697)).title(
					"Annamalai Nathar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664572, 79.431686)).title("EB Nagar Temple"));
			// The four markers with mosque titles use green. Their positions correspond to Tamil
			// indexes 10 to 13.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6643987, 79.4312903)).title("Mosque").icon(
					green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666731, 79.445737)).title("Mosque").icon(
					green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.667861, 79.449241)).title("Thowheed Mosque")
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.674070, 79.463621)).title(
					"Masjid Gaffoorur Raheem").icon(green));
			// The four church markers use azure.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.658721, 79.454477)).title(
					"Church of South India").icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.658476, 79.454538)).title(
					"Church of South India Parish Hall").icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661901, 79.455078)).title("Findlay Chapel")
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.656628, 79.458578)).title(
					"Mannai Maranatha Church").icon(azure));
			// The only yellow marker in the English list.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673824, 79.438764)).title(
					"Mallinatha Swamy Digambar Jain Temple").icon(yellow));
			// Two markers share the title Pethaperumal Temple; this one has different coordinates
			// from the earlier one, so both appear.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664283, 79.437380)).title(
					"Pethaperumal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.662116, 79.440132)).title("Murugan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6553427, 79.4414869)).title(
					"Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661560, 79.444743)).title("Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.649293, 79.444715)).title("Muneeswaran Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.652090, 79.450329)).title("Vinayakar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.649172, 79.455050)).title("Ayyappan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.645994, 79.463661)).title("Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.646279, 79.465506)).title("Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.650747, 79.475420)).title("Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661130, 79.463360)).title("Kaliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.660070, 79.460045)).title("Kanagambal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661009, 79.462244)).title(
					"Meenakshi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.660783, 79.450551)).title(
					"Selva Kamakshi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661877, 79.452193)).title(
					"Annai Kamtchi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664554, 79.445717)).title(
					"Valampuri Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.662964, 79.459213)).title(
					"Visha Nivarthi Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6645433, 79.4543186)).title(
					"Anandha Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665217, 79.452149)).title(
					"Kamakshi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665469, 79.453698)).title("Hanuman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666016, 79.457775)).title(
					"Palani Andavar Kovil"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.667714, 79.460984)).title(
					"Kailasanadhar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.668101, 79.462811)).title("Vinayager Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.669791, 79.457758)).title(
					"Sanjeeverayan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.670417, 79.453189)).title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673120, 79.443839)).title("Hanumar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.675634, 79.444766)).title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673997, 79.454092)).title(
					"Jayankondanathar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.671974, 79.463269)).title(
					"Soottukol Ramalinga Swamigal"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.690321, 79.451314)).title(
					"Amirthanayagi Samedha Naganathaswamy Temple"));
			// The last marker and the only rose one. It is the 50th entry, which is why the Tamil
			// branch reads up to index 49.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6746736, 79.4426999)).title("Haridranadhi")
					.icon(rose));

		} else {
			// Index 5 of the Tamil title list becomes the activity title.
			this.setTitle(thead[5]);

			//mannargudi
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666968, 79.443587)).title(mannargudihead[0]));
			// Tamil markers follow the English list entry for entry. For example,
			// mannargudihead[0] titles the marker at 10.666968, 79.443587, which is Rajagopala
			// Swami Temple in English. Reordering either list without the other puts names on the
			// wrong points.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.672822, 79.403172)).title(mannargudihead[1]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.670682, 79.406401)).title(mannargudihead[2]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.668906, 79.404146)).title(mannargudihead[3]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666515, 79.403394)).title(mannargudihead[4]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666323, 79.403389)).title(mannargudihead[5]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.66606, 79.403452)).title(mannargudihead[6]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665922, 79.403461)).title(mannargudihead[7]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6664, 79.430697)).title(mannargudihead[8]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664572, 79.431686)).title(mannargudihead[9]));
			// Indexes 10 to 13 are green, matching the English mosque entries.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6643987, 79.4312903)).title(
					mannargudihead[10]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666731, 79.445737)).title(mannargudihead[11])
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.667861, 79.449241)).title(mannargudihead[12])
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.674070, 79.463621)).title(mannargudihead[13])
					.icon(green));
			// Indexes 14 to 17 are azure, matching the English church entries.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.658721, 79.454477)).title(mannargudihead[14])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.658476, 79.454538)).title(mannargudihead[15])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661901, 79.455078)).title(mannargudihead[16])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.656628, 79.458578)).title(mannargudihead[17])
					.icon(azure));
			// Index 18 is yellow, matching the Jain temple entry.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673824, 79.438764)).title(mannargudihead[18])
					.icon(yellow));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664283, 79.437380))
					.title(mannargudihead[19]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.662116, 79.440132))
					.title(mannargudihead[20]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6553427, 79.4414869)).title(
					mannargudihead[21]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661560, 79.444743))
					.title(mannargudihead[22]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.649293, 79.444715)).title(
					mannargudihead[23]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.652090, 79.450329))
					.title(mannargudihead[24]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.649172, 79.455050))
					.title(mannargudihead[25]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.645994, 79.463661))
					.title(mannargudihead[26]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.646279, 79.465506))
					.title(mannargudihead[27]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.650747, 79.475420))
					.title(mannargudihead[28]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661130, 79.463360))
					.title(mannargudihead[29]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.660070, 79.460045))
					.title(mannargudihead[30]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661009, 79.462244))
					.title(mannargudihead[31]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.660783, 79.450551))
					.title(mannargudihead[32]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.661877, 79.452193))
					.title(mannargudihead[33]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.664554, 79.445717))
					.title(mannargudihead[34]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.662964, 79.459213))
					.title(mannargudihead[35]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6645433, 79.4543186))
					.title(mannargudihead[36]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665217, 79.452149))
					.title(mannargudihead[37]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.665469, 79.453698))
					.title(mannargudihead[38]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.666016, 79.457775))
					.title(mannargudihead[39]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.667714, 79.460984))
					.title(mannargudihead[40]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.668101, 79.462811))
					.title(mannargudihead[41]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.669791, 79.457758))
					.title(mannargudihead[42]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.670417, 79.453189))
					.title(mannargudihead[43]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673120, 79.443839))
					.title(mannargudihead[44]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.675634, 79.444766))
					.title(mannargudihead[45]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.673997, 79.454092))
					.title(mannargudihead[46]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.671974, 79.463269))
					.title(mannargudihead[47]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.690321, 79.451314))
					.title(mannargudihead[48]));
			// Index 49 is the last and only rose marker, so mannargudihead must have at least 50
			// entries or this line throws ArrayIndexOutOfBoundsException.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.6746736, 79.4426999)).title(
					mannargudihead[49]).icon(rose));

		}
	}

	/**
	 * Closes both adapters when the activity ends. The managed cursors are left to the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks let teardown proceed if onCreate stopped before an adapter was created.
		if (lanhlp != null)
			lanhlp.close();
		if (maphlp != null)
			maphlp.close();
	}
}
