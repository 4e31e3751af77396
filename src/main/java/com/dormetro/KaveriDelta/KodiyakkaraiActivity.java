/*
 * Shows the Kodiyakkarai page: a text panel in English or Tamil, plus a map with eleven fixed
 * markers. onCreate opens two adapters and reads row 1 of the language and map-type tables into
 * getlanguage and getmap. These two strings then decide which TextViews are hidden, the menu
 * titles, the window title, the marker titles and the initial map type. Both fields must be set
 * before setUpMapIfNeeded and onCreateOptionsMenu run, which the order in onCreate ensures.
 * Choosing a menu item writes the new map type back to row 1, so the next screen that reads it
 * opens with that type.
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

public class KodiyakkaraiActivity extends Activity {

	private GoogleMap mMap;

	/**
	 * The "e" views carry English text and the "t" views Tamil. Only one set stays visible,
	 * depending on getlanguage.
	 */
	private TextView dkodiyakkarai, placeshead, ekodiyakkaraiwiki, tkodiyakkaraiwiki, ekodiyakkarai1, ekodiyakkarai2,
			ekodiyakkarai3, ekodiyakkarai4, tkodiyakkarai1, tkodiyakkarai2, tkodiyakkarai3, tkodiyakkarai4;

	/**
	 * ehead and thead supply the window title at index 20, so each needs at least 21 entries.
	 * kodiyakkaraihead supplies the Tamil marker titles at indexes 0 to 10, so it needs at least
	 * 11.
	 */
	private String[] ehead, thead, kodiyakkaraihead;

	private String getlanguage, getmap;

	private MannaiDBAdapter lanhlp;

	private TypeDBAdapter maphlp;

	private Long mRowId;

	private Long lRowId;

	private Cursor slang, stype;

	private BitmapDescriptor azure, green, rose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kodiyakkarai);
		dkodiyakkarai = (TextView) findViewById(R.id.dkodiyakkarai);
		placeshead = (TextView) findViewById(R.id.kodplaceshead);
		ekodiyakkaraiwiki = (TextView) findViewById(R.id.ekodiyakkaraiwiki);
		tkodiyakkaraiwiki = (TextView) findViewById(R.id.tkodiyakkaraiwiki);
		ekodiyakkarai1 = (TextView) findViewById(R.id.ekodiyakkarai1text);
		ekodiyakkarai2 = (TextView) findViewById(R.id.ekodiyakkarai2text);
		ekodiyakkarai3 = (TextView) findViewById(R.id.ekodiyakkarai3text);
		ekodiyakkarai4 = (TextView) findViewById(R.id.ekodiyakkarai4text);
		tkodiyakkarai1 = (TextView) findViewById(R.id.tkodiyakkarai1text);
		tkodiyakkarai2 = (TextView) findViewById(R.id.tkodiyakkarai2text);
		tkodiyakkarai3 = (TextView) findViewById(R.id.tkodiyakkarai3text);
		tkodiyakkarai4 = (TextView) findViewById(R.id.tkodiyakkarai4text);
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		kodiyakkaraihead = getResources().getStringArray(R.array.kodiyakkarai_array);

		lanhlp = new MannaiDBAdapter(this);
		lanhlp.open();

		maphlp = new TypeDBAdapter(this);
		maphlp.open();

		// Row 1 is the single row seeded by KaveriDatabaseHelper. fetchLanguage has already moved
		// the cursor onto it, so getString can be called directly. If that row were missing, the
		// cursor would be empty and the read would throw.
		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		// Managed cursors are tied to the activity's lifecycle, so they are not closed by hand
		// here.
		startManagingCursor(slang);
		getlanguage = slang.getString(slang.getColumnIndexOrThrow(MannaiDBAdapter.KEY_LANSTATUS));
		mRowId = (long) 1;
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

		// Any stored value other than "english" takes the Tamil branch.
		if (getlanguage.equals("english")) {
			tkodiyakkaraiwiki.setVisibility(View.GONE);
			tkodiyakkarai1.setVisibility(View.GONE);
			tkodiyakkarai2.setVisibility(View.GONE);
			tkodiyakkarai3.setVisibility(View.GONE);
			tkodiyakkarai4.setVisibility(View.GONE);
			// LinkMovementMethod makes links inside the visible texts clickable. It is set only on
			// the views that stay shown.
			ekodiyakkaraiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dkodiyakkarai.setText(getResources().getString(R.string.edkodiyakkarai_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			ekodiyakkarai1.setMovementMethod(LinkMovementMethod.getInstance());
			ekodiyakkarai2.setMovementMethod(LinkMovementMethod.getInstance());
			ekodiyakkarai3.setMovementMethod(LinkMovementMethod.getInstance());
			ekodiyakkarai4.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			ekodiyakkaraiwiki.setVisibility(View.GONE);
			ekodiyakkarai1.setVisibility(View.GONE);
			ekodiyakkarai2.setVisibility(View.GONE);
			ekodiyakkarai3.setVisibility(View.GONE);
			ekodiyakkarai4.setVisibility(View.GONE);
			tkodiyakkaraiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dkodiyakkarai.setText(getResources().getString(R.string.tdkodiyakkarai_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			tkodiyakkarai1.setMovementMethod(LinkMovementMethod.getInstance());
			tkodiyakkarai2.setMovementMethod(LinkMovementMethod.getInstance());
			tkodiyakkarai3.setMovementMethod(LinkMovementMethod.getInstance());
			tkodiyakkarai4.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Called here and again from onResume. The null check inside keeps markers from being
		// added twice.
		setUpMapIfNeeded();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		// Item 0 is the map-type menu. Its submenu items 0 and 1 are assumed to be the normal and
		// satellite entries that onOptionsItemSelected handles.
		if (getlanguage.equals("english")) {
			menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
		} else {
			menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.normalmenu:
			// The choice is saved to row 1 before the map changes. The saved value persists even
			// while the map is not yet available and mMap is null.
			mRowId = (long) 1;
			maphlp.updateMapType(mRowId, "normal");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
		case R.id.satellitemenu:
			mRowId = (long) 1;
			maphlp.updateMapType(mRowId, "satellite");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		}
		// Both handled cases still fall through to the superclass, so the return value is whatever
		// it returns.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	/**
	 * The map is fetched lazily because getMap can return null before the fragment's map is ready.
	 * A later onResume then retries.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the MapFragment.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				// Runs only once per non-null map, since mMap stays set afterwards.
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		// Only the exact string "normal" picks the normal map. "satellite", or any other stored
		// value, gives the satellite view.
		if (getmap.equals("normal")) {
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}

		// These icons are built here rather than at field setup, once the map exists. Markers
		// given no icon keep the default marker.
		azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);

		// Both branches place markers at the same coordinates with the same icons. Only the titles
		// differ: English literals here, and kodiyakkaraihead entries 0 to 10 in the same order
		// below.
		if (getlanguage.equals("english")) {
			setTitle(ehead[20]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3320820, 79.8424540)).title("Ramar Paatham"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2986230, 79.8286680)).title("Sri Kuzhagar Kovil"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2877270, 79.8215750))
					.title("Sri Kodimuthu Mariamman Aalayam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2869880, 79.8211670)).title("Sri Balamurugan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2868440, 79.8259750)).title("Sri Veeranar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2821980, 79.8221460)).title("Sri Kaliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3293960, 79.8411280)).title("Auliya Gani Dargah")
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3134310, 79.8632830))
					.title("Kodiyakkarai Sanctuary").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3026100, 79.8811820)).title("Kodiyakkarai Beach")
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2868250, 79.8239670)).title("BNHS Birds Museum")
					.icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2746850, 79.8236080))
					.title("Kodiyakkarai Fishing Boat Jetty").icon(azure));
		} else {
			setTitle(thead[20]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3320820, 79.8424540)).title(kodiyakkaraihead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2986230, 79.8286680)).title(kodiyakkaraihead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2877270, 79.8215750)).title(kodiyakkaraihead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2869880, 79.8211670)).title(kodiyakkaraihead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2868440, 79.8259750)).title(kodiyakkaraihead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2821980, 79.8221460)).title(kodiyakkaraihead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3293960, 79.8411280)).title(kodiyakkaraihead[6])
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3134310, 79.8632830)).title(kodiyakkaraihead[7])
					.icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3026100, 79.8811820)).title(kodiyakkaraihead[8])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2868250, 79.8239670)).title(kodiyakkaraihead[9])
					.icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2746850, 79.8236080)).title(kodiyakkaraihead[10])
					.icon(azure));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover an activity destroyed before onCreate assigned the adapters.
		// Closing an adapter closes its helper and the database it opened.
		if (lanhlp != null) {
			lanhlp.close();
		}
		if (maphlp != null) {
			maphlp.close();
		}
	}
}
