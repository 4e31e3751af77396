/*
 * Shows an information page in one of two languages, with a Google map of fixed points of
 * interest. onCreate reads the language and map-type settings from row 1 of two database adapters.
 * It hides the text views for the other language and sets the headings. The map is fetched lazily
 * by setUpMapIfNeeded, first from onCreate and again from every onResume. Once a map is available,
 * setUpMap applies the stored map type, sets the activity title and adds thirteen markers. The
 * options menu switches the map type, writes the choice back to row 1 and applies it to the live
 * map if there is one.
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

public class PoompuharActivity extends Activity {

	/**
	 * Title arrays for the two languages; setUpMap reads index 17 of whichever one the language
	 * selects, so each must hold at least 18 entries.
	 */
	private String[] ehead;
	private String[] thead;
	/**
	 * Marker titles for the non-English branch, read by position 0 to 12 in the same order as the
	 * English titles in setUpMap. It needs at least 13 entries, and reordering it puts the wrong
	 * label on a pin.
	 */
	private String[]poompuharhead;
	/**
	 * Stays null until the map fragment returns a map; setUpMapIfNeeded tests it so the markers
	 * are added only once per activity instance.
	 */
	private GoogleMap mMap;
	/**
	 * Read once in onCreate; any value other than "english" selects the second set of views,
	 * strings, menu titles and marker titles.
	 */
	private String getlanguage;
	/**
	 * Read once in onCreate and used only by setUpMap; any value other than "normal" gives a
	 * satellite map.
	 */
	private String getmap;
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	/**
	 * Both settings live in row 1 of their tables, so these keys are always set to 1 before a
	 * fetch or update.
	 */
	private Long mRowId;
	private Long lRowId;
	private Cursor slang;
	private Cursor stype;
	/**
	 * Built in setUpMap: azure marks three points, rose marks four, and the other seven markers
	 * keep the default icon.
	 */
	private BitmapDescriptor azure;
	private BitmapDescriptor rose;
	private TextView dpoompuhar;
	private TextView placeshead;
	private TextView otherhead;
	/**
	 * The e-prefixed and t-prefixed views are parallel sets for the two languages; the unused set
	 * is set to GONE so it takes no layout space.
	 */
	private TextView epoompuharwiki;
	private TextView tpoompuharwiki;
	private TextView epoompuhar1;
	private TextView epoompuhar2;
	private TextView epoompuhar3;
	private TextView epoompuhar4;
	private TextView epoompuhar5;
	private TextView epoompuhar6;
	private TextView epoompuhar7;
	private TextView epoompuhar8;

	private TextView tpoompuhar1;
	private TextView tpoompuhar2;
	private TextView tpoompuhar3;
	private TextView tpoompuhar4;
	private TextView tpoompuhar5;
	private TextView tpoompuhar6;
	private TextView tpoompuhar7;
	private TextView tpoompuhar8;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poompuhar);

		// findViewById only finds these views after setContentView has inflated the layout.
		dpoompuhar = (TextView) findViewById(R.id.dpoompuhar);
		placeshead = (TextView) findViewById(R.id.pooplaceshead);
		otherhead = (TextView) findViewById(R.id.poootherhead);
		epoompuharwiki = (TextView) findViewById(R.id.epoompuharwiki);
		tpoompuharwiki = (TextView) findViewById(R.id.tpoompuharwiki);
		epoompuhar1 = (TextView) findViewById(R.id.epoompuhar1text);
		epoompuhar2 = (TextView) findViewById(R.id.epoompuhar2text);
		epoompuhar3 = (TextView) findViewById(R.id.epoompuhar3text);
		epoompuhar4 = (TextView) findViewById(R.id.epoompuhar4text);
		epoompuhar5 = (TextView) findViewById(R.id.epoompuhar5text);
		epoompuhar6 = (TextView) findViewById(R.id.epoompuhar6text);
		epoompuhar7 = (TextView) findViewById(R.id.epoompuhar7text);
		epoompuhar8 = (TextView) findViewById(R.id.epoompuhar8text);
		
		tpoompuhar1 = (TextView) findViewById(R.id.tpoompuhar1text);
		tpoompuhar2 = (TextView) findViewById(R.id.tpoompuhar2text);
		tpoompuhar3 = (TextView) findViewById(R.id.tpoompuhar3text);
		tpoompuhar4 = (TextView) findViewById(R.id.tpoompuhar4text);
		tpoompuhar5 = (TextView) findViewById(R.id.tpoompuhar5text);
		tpoompuhar6 = (TextView) findViewById(R.id.tpoompuhar6text);
		tpoompuhar7 = (TextView) findViewById(R.id.tpoompuhar7text);
		tpoompuhar8 = (TextView) findViewById(R.id.tpoompuhar8text);
		

		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		poompuharhead = getResources().getStringArray(
				R.array.poompuhar_array);
		// Both adapters stay open until onDestroy, because the fetches here and the updates from
		// the options menu rely on them.
		lanhlp = new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp = new TypeDBAdapter(this);
		maphlp.open();

		lRowId = (long) 1;
		// Reads column "lanstatus" from row 1; startManagingCursor lets the activity handle the
		// cursor's lifecycle.
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId = (long) 1;
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

		if (getlanguage.equals("english")) {
			tpoompuharwiki.setVisibility(View.GONE);
			tpoompuhar1.setVisibility(View.GONE);
			tpoompuhar2.setVisibility(View.GONE);
			tpoompuhar3.setVisibility(View.GONE);
			tpoompuhar4.setVisibility(View.GONE);
			tpoompuhar5.setVisibility(View.GONE);
			tpoompuhar6.setVisibility(View.GONE);
			tpoompuhar7.setVisibility(View.GONE);
			tpoompuhar8.setVisibility(View.GONE);
			// LinkMovementMethod makes links inside the text clickable; only the visible set of
			// views gets it.
			epoompuharwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dpoompuhar.setText(getResources().getString(R.string.edpoompuhar_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			epoompuhar1.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar2.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar3.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar4.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar5.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar6.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar7.setMovementMethod(LinkMovementMethod.getInstance());
			epoompuhar8.setMovementMethod(LinkMovementMethod.getInstance());
			
		} else {

			epoompuharwiki.setVisibility(View.GONE);
			epoompuhar1.setVisibility(View.GONE);
			epoompuhar2.setVisibility(View.GONE);
			epoompuhar3.setVisibility(View.GONE);
			epoompuhar4.setVisibility(View.GONE);
			epoompuhar5.setVisibility(View.GONE);
			epoompuhar6.setVisibility(View.GONE);
			epoompuhar7.setVisibility(View.GONE);
			epoompuhar8.setVisibility(View.GONE);
			tpoompuharwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dpoompuhar.setText(getResources().getString(R.string.tdpoompuhar_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			tpoompuhar1.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar2.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar3.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar4.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar5.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar6.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar7.setMovementMethod(LinkMovementMethod.getInstance());
			tpoompuhar8.setMovementMethod(LinkMovementMethod.getInstance());
			
		}

		// The map may not be ready yet; onResume calls this again, so a null result here is
		// retried.
		setUpMapIfNeeded();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The mapmenu layout must have a first item with a submenu of at least two items, normal
		// first and satellite second, or these getItem calls fail.
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		if(getlanguage.equals("english"))
		{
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
		else
		{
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
	 * Each map-type choice is saved to row 1 first, so it survives even when the map is still
	 * null. It is then applied to the live map, and the stored value is read again the next time
	 * the activity is created.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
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
		// Returns the superclass result rather than true, even for the two handled items.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retries fetching the map on each resume until one is available.
		setUpMapIfNeeded();

	}

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// getMap can return null, for example when the map service is unavailable; mMap then
			// stays null and setUpMap is skipped until a later call succeeds.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMap();

			if (mMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * Requires mMap to be non-null and getmap, getlanguage and the title arrays to be loaded; it
	 * is only called from setUpMapIfNeeded after its null check.
	 */
	private void setUpMap() {

		if (getmap.equals("normal")) {
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		azure = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		rose = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		if (getlanguage.equals("english")) {
			setTitle(ehead[17]);
			// The English branch uses literal titles. The coordinates and icons are repeated in
			// the same order in the other branch, so a change to a point must be made in both
			// branches.
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.146856, 79.829605))
					.title("Pallavananeswarar Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.135034, 79.835200))
					.title("Naganathaswamy Temple, Keezhaperumpallam"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.138214, 79.809275))
					.title("Valampuranathar Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.147650, 79.823911))
					.title("Chaayaavaneswarar Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.156687, 79.813512))
					.title("Muthu Mariamman Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.158366, 79.818399))
					.title("Thirumeni Azhagar Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.175347, 79.809713))
					.title("Suvedharanyeswarar Swami Temple"));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143309, 79.854035))
					.title("Maritime Archaeological Museum").icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143137, 79.855993))
					.title("Silapathikaram Art Gallery").icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143760, 79.856639))
					.title("Pavai Mandram").icon(rose));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.142177, 79.857221))
					.title("Nedungal Mandram").icon(rose));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.1416334, 79.8566526))
					.title("Poompuhar Light House").icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.1440058, 79.8569504))
					.title("Ilanji Mandram").icon(rose));

		} else {
			// The same thirteen positions and icons, with titles taken by index from the array, so
			// marker i gets the entry at index i.
			setTitle(thead[17]);
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.146856, 79.829605))
					.title(poompuharhead[0]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.135034, 79.835200))
					.title(poompuharhead[1]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.138214, 79.809275))
					.title(poompuharhead[2]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.147650, 79.823911))
					.title(poompuharhead[3]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.156687, 79.813512))
					.title(poompuharhead[4]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.158366, 79.818399))
					.title(poompuharhead[5]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.175347, 79.809713))
					.title(poompuharhead[6]));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143309, 79.854035))
					.title(poompuharhead[7]).icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143137, 79.855993))
					.title(poompuharhead[8]).icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.143760, 79.856639))
					.title(poompuharhead[9]).icon(rose));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.142177, 79.857221))
					.title(poompuharhead[10]).icon(rose));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.1416334, 79.8566526))
					.title(poompuharhead[11]).icon(azure));
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(11.1440058, 79.8569504))
					.title(poompuharhead[12]).icon(rose));

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapters are closed only here, after super.onDestroy; the null checks cover an
		// onCreate that failed before they were created.
		if (lanhlp != null) {
			lanhlp.close();
		}
		if (maphlp != null) {
			maphlp.close();
		}

	}

}
