/*
 * Shows a place screen whose text, headings, menu titles and map markers appear in one of two
 * languages, and lets the user switch the map between normal and satellite. onCreate reads two
 * settings from row 1 of two database adapters: the language from column "lanstatus" and the map
 * type from column "mapstatus". It then hides the views of the language not chosen and calls
 * setUpMapIfNeeded. That method, also run from onResume, adds the markers once a map is available.
 * The menu writes a new map type back to row 1 and applies it to the live map.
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

public class NagoreActivity extends Activity {

	/**
	 * Stays null until the map fragment hands out a map. Being non-null also marks that setUpMap
	 * has already run, so markers are not added twice.
	 */
	private GoogleMap mMap;
	/**
	 * Views with the e prefix are used when the language is "english" and those with the t prefix
	 * otherwise. The unused set is set to GONE in onCreate.
	 */
	private TextView tnagorewiki, enagorewiki, dnagore, placeshead, personalitieshead, otherhead;
	private TextView tnagore1, tnagore2, tnagore3, tnagore4, tnagore5, tnagore6, tnagore7;
	private TextView enagore1, enagore2, enagore3, enagore4, enagore5, enagore6, enagore7;
	/**
	 * ehead and thead are read only at index 13, for the screen title. nagorehead supplies the
	 * marker titles at indices 0 to 17, so it needs at least 18 entries or setUpMap throws.
	 */
	private String[] ehead, thead, nagorehead;
	/**
	 * Marker icons, built in setUpMap before any marker that uses them.
	 */
	private BitmapDescriptor azure, green, rose; 
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	private Cursor slang, stype;
	/**
	 * Both ids are always 1, so each adapter is read and written at a single row.
	 */
	private Long mRowId, lRowId;
	/**
	 * Cached in onCreate and read by the menu and by setUpMap. A later menu choice does not change
	 * getmap.
	 */
	private String getlanguage, getmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nagore);
		
		dnagore = (TextView) findViewById(R.id.dnagore);
		
		placeshead = (TextView) findViewById(R.id.nagplaceshead);
		personalitieshead = (TextView) findViewById(R.id.nagpersonalitieshead);
		otherhead = (TextView) findViewById(R.id.nagotherhead);
		
		enagorewiki = (TextView) findViewById(R.id.enagorewiki);
		tnagorewiki = (TextView) findViewById(R.id.tnagorewiki);
		
		enagore1 = (TextView) findViewById(R.id.enagore1text);
		enagore2 = (TextView) findViewById(R.id.enagore2text);
		enagore3 = (TextView) findViewById(R.id.enagore3text);
		enagore4 = (TextView) findViewById(R.id.enagore4text);
		enagore5 = (TextView) findViewById(R.id.enagore5text);
		enagore6 = (TextView) findViewById(R.id.enagore6text);
		enagore7 = (TextView) findViewById(R.id.enagore7text);
		
		tnagore1 = (TextView) findViewById(R.id.tnagore1text);
		tnagore2 = (TextView) findViewById(R.id.tnagore2text);
		tnagore3 = (TextView) findViewById(R.id.tnagore3text);
		tnagore4 = (TextView) findViewById(R.id.tnagore4text);
		tnagore5 = (TextView) findViewById(R.id.tnagore5text);
		tnagore6 = (TextView) findViewById(R.id.tnagore6text);
		tnagore7 = (TextView) findViewById(R.id.tnagore7text);

		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		nagorehead = getResources().getStringArray(R.array.nagore_array);

		// Both adapters are opened here and closed in onDestroy, so they stay open for the whole
		// life of the activity.
		lanhlp = new MannaiDBAdapter(this);
		lanhlp.open();

		maphlp = new TypeDBAdapter(this);
		maphlp.open();

		// lRowId using to fetch the data from the database
		lRowId = (long) 1;

		// Fetching the language setting
		slang = lanhlp.fetchLanguage(lRowId);
		// The activity manages this cursor's lifecycle, so it is not closed by hand.
		startManagingCursor(slang);

		// getting language and storing in a string
		getlanguage = slang.getString(slang
				.getColumnIndexOrThrow("lanstatus"));

		// mRowId using to fetch the data from the database
		mRowId = (long) 1;

		// Fetching map normal or satellite
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);

		// Getting map and storing it in a string
		getmap = stype.getString(stype
				.getColumnIndexOrThrow("mapstatus"));


		// Only the exact string "english" chooses the English views. Any other value, including
		// "English", falls to the else branch.
		if (getlanguage.equals("english")) {
			tnagorewiki.setVisibility(View.GONE);
			
			tnagore1.setVisibility(View.GONE);
			tnagore2.setVisibility(View.GONE);
			tnagore3.setVisibility(View.GONE);
			tnagore4.setVisibility(View.GONE);
			tnagore5.setVisibility(View.GONE);
			tnagore6.setVisibility(View.GONE);
			tnagore7.setVisibility(View.GONE);
			
			// Makes links inside the text clickable. Without a movement method, links would show
			// but not respond to taps.
			enagorewiki.setMovementMethod(LinkMovementMethod.getInstance());

			dnagore.setText(getResources().getString(R.string.ednagore_name));
			
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			
			enagore1.setMovementMethod(LinkMovementMethod.getInstance());
			enagore2.setMovementMethod(LinkMovementMethod.getInstance());
			enagore3.setMovementMethod(LinkMovementMethod.getInstance());
			enagore4.setMovementMethod(LinkMovementMethod.getInstance());
			enagore5.setMovementMethod(LinkMovementMethod.getInstance());
			enagore6.setMovementMethod(LinkMovementMethod.getInstance());
			enagore7.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			enagorewiki.setVisibility(View.GONE);

			enagore1.setVisibility(View.GONE);
			enagore2.setVisibility(View.GONE);
			enagore3.setVisibility(View.GONE);
			enagore4.setVisibility(View.GONE);
			enagore5.setVisibility(View.GONE);
			enagore6.setVisibility(View.GONE);
			enagore7.setVisibility(View.GONE);
			
			tnagorewiki.setMovementMethod(LinkMovementMethod.getInstance());

			dnagore.setText(getResources().getString(R.string.tdnagore_name));

			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			
			tnagore1.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore2.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore3.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore4.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore5.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore6.setMovementMethod(LinkMovementMethod.getInstance());
			tnagore7.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Runs after getlanguage and getmap are set, because setUpMap reads both to pick the map
		// type and the marker titles.
		setUpMapIfNeeded();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu must have a first item with a submenu of at least two items. Only the
		// titles are replaced here, and the ids stay as defined in the menu resource.
		getMenuInflater().inflate(R.menu.mapmenu, menu);

		// The same language test as in onCreate keeps the menu titles in step with the screen
		// text.
		if (getlanguage.equals("english")) {
			menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
			menu.getItem(0)
					.getSubMenu()
					.getItem(0)
					.setTitle(getResources().getString(R.string.enormal_name));
			menu.getItem(0)
					.getSubMenu()
					.getItem(1)
					.setTitle(getResources().getString(R.string.esatellite_name));
		} 
		else {
			menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
			menu.getItem(0)
					.getSubMenu()
					.getItem(0)
					.setTitle(getResources().getString(R.string.tnormal_name));
			menu.getItem(0)
					.getSubMenu()
					.getItem(1)
					.setTitle(getResources().getString(R.string.tsatellite_name));
		}

		return true;
	}

	/**
	 * Each choice is saved to row 1 before it is applied, so it survives to the next onCreate. It
	 * is applied at once only when a map exists. The super result is returned, so this method does
	 * not report the item as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.normalmenu:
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

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Gives the map a second chance: if the fragment had no map during onCreate, markers are
		// added on a later resume.
		setUpMapIfNeeded();
	}

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the map.
		if (mMap == null) {
			// Try to obtain the map from the MapFragment.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * Sets the map type and adds the place markers with titles in the
	 * selected language.
	 * <p>
	 * This should only be called once and when we are sure that {@link #mMap} is
	 * not null.
	 */
	private void setUpMap() {
		// Any value other than "normal", including an unknown one, gives a satellite map.
		if (getmap.equals("normal")) {
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}

		// Hue constants tint the default marker pin. The colour marks a group of places.
		azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);

		// Both branches add the same 18 positions in the same order. English titles are written
		// here, while the other branch takes nagorehead[k] for the k-th position. Adding or
		// reordering a place means changing both branches and the array. For example, the position
		// 10.818297, 79.841836 is "Nagore Dargah" here and nagorehead[0] below.
		if (getlanguage.equals("english")) {
			// Index 13 in the list array is this screen's heading. The other language uses the
			// same index in thead.
			setTitle(ehead[13]);

			// Markers 0 to 12 use green.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818297, 79.841836)).title("Nagore Dargah").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816726, 79.8414475)).title("Hiluru Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.819943, 79.844861)).title("Muhaiyadeen Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818699, 79.841448)).title("Masjid Nawab Jamia").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818396, 79.84088)).title("Nagore Dargah Periya Minarah").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818146, 79.841326)).title("Matharsha Maraicar Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818048, 79.842532)).title("Qadiriya Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816682, 79.842946)).title("Thozhai Sahib Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816588, 79.841133)).title("Syed Palli Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.814782, 79.844074)).title("Fathima Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8134874, 79.8481346)).title("Chilladi Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812834, 79.841754)).title("Yelu Lebbai Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812691, 79.840196)).title("Kollam Palli Masjid").icon(green));
			
			// These two markers set no icon and so keep the default pin colour. The next one uses
			// azure.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.820843, 79.837859)).title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.81684, 79.836348)).title("Perumal Kovil"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.814123, 79.830741)).title("Church").icon(azure));
			
			// The last two markers, indices 16 and 17 in the other branch, use rose.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812658, 79.850907)).title("Nagore Beach").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.813509, 79.849019)).title("Nagore Beach Park").icon(rose));
			
		} else {
			// Every title in this branch comes from resources, so translations live in the arrays
			// and not in code.
			setTitle(thead[13]);
			
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818297, 79.841836)).title(nagorehead[0]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816726, 79.8414475)).title(nagorehead[1]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.819943, 79.844861)).title(nagorehead[2]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818699, 79.841448)).title(nagorehead[3]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818396, 79.84088)).title(nagorehead[4]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818146, 79.841326)).title(nagorehead[5]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.818048, 79.842532)).title(nagorehead[6]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816682, 79.842946)).title(nagorehead[7]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.816588, 79.841133)).title(nagorehead[8]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.814782, 79.844074)).title(nagorehead[9]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8134874, 79.8481346)).title(nagorehead[10]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812834, 79.841754)).title(nagorehead[11]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812691, 79.840196)).title(nagorehead[12]).icon(green));
			
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.820843, 79.837859)).title(nagorehead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.81684, 79.836348)).title(nagorehead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.814123, 79.830741)).title(nagorehead[15]).icon(azure));
			
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.812658, 79.850907)).title(nagorehead[16]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.813509, 79.849019)).title(nagorehead[17]).icon(rose));
		}
	}

	/**
	 * The null checks cover an onCreate that failed before an adapter was assigned. Cursors are
	 * left to the activity's cursor management.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (lanhlp != null)
			lanhlp.close();
		if (maphlp != null)
			maphlp.close();
	}
}
