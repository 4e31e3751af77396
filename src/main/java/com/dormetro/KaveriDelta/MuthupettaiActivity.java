/*
 * Shows a place page with a map, with its text and map labels in English or, for any other stored
 * language value, in the second language. onCreate reads the language and the map type from row 1
 * of two adapter-backed tables. It hides the views of the unused language and then calls
 * setUpMapIfNeeded, which hands a ready map to setUpMap to apply the map type and add the markers.
 * The options menu is relabelled by the same language value and writes the chosen map type back to
 * row 1. Both adapters stay open from onCreate until onDestroy.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MuthupettaiActivity extends Activity{
	/**
	 * Stays null until the MapFragment returns a map, so the menu handler and setUpMapIfNeeded
	 * both test it before use.
	 */
	private GoogleMap mMap;
	private TypeDBAdapter maphlp;
	private Long mRowId;
	private Cursor stype;
	private MannaiDBAdapter lanhlp;
	private Long lRowId;
	private Cursor slang;
	/**
	 * Read once in onCreate and compared with the literals "english" and "normal"; any other value
	 * takes the else branch wherever they are tested.
	 */
	private String getmap, getlanguage;
	private TextView dmuthupettai, placeshead, personalitieshead,emuthupettaiwiki,tmuthupettaiwiki,emuthupettai1,emuthupettai2,emuthupettai3,tmuthupettai1,tmuthupettai2,tmuthupettai3;
	/**
	 * setUpMap reads index 11 of ehead or thead for the page title and indexes 0 to 21 of
	 * muthupettaihead, so that array needs at least 22 entries.
	 */
	private String[] ehead,thead,muthupettaihead;	
	/**
	 * Built in setUpMap, because marker icons are only made once a map exists.
	 */
	private BitmapDescriptor green, rose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.muthupettai);
		 dmuthupettai=(TextView)findViewById(R.id.dmuthupettai);
		 placeshead=(TextView)findViewById(R.id.mutplaceshead);
		 personalitieshead=(TextView)findViewById(R.id.mutpersonalitieshead);
		 emuthupettaiwiki=(TextView)findViewById(R.id.emuthupettaiwiki);
		 tmuthupettaiwiki=(TextView)findViewById(R.id.tmuthupettaiwiki);
		 emuthupettai1=(TextView)findViewById(R.id.emuthupettai1text);
		 emuthupettai2=(TextView)findViewById(R.id.emuthupettai2text);
		 emuthupettai3=(TextView)findViewById(R.id.emuthupettai3text);
		 tmuthupettai1=(TextView)findViewById(R.id.tmuthupettai1text);
		 tmuthupettai2=(TextView)findViewById(R.id.tmuthupettai2text);
		 tmuthupettai3=(TextView)findViewById(R.id.tmuthupettai3text);
		 ehead=getResources().getStringArray(R.array.edeltalist_array);
		 thead=getResources().getStringArray(R.array.tdeltalist_array);
		 muthupettaihead=getResources().getStringArray(R.array.muthupettai_array);
		// Cursor for Language Selection from DB to Display Location Name
		 lanhlp = new MannaiDBAdapter(this);
		 // The adapters must be opened before the fetch calls below, and they are closed only in
		 // onDestroy.
		 lanhlp.open();
		 maphlp = new TypeDBAdapter(this);
		 maphlp.open();
		 lRowId = (long) 1;
		 // Both settings live in row 1 of their tables, and the menu handler later writes the map
		 // type to that same row.
		 slang = lanhlp.fetchLanguage(lRowId);	
		 // The activity now manages this cursor's lifecycle.
		 startManagingCursor(slang);
		 getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		 mRowId = (long) 1;
		 stype = maphlp.fetchMapType(mRowId);	
         startManagingCursor(stype);
         getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		 // Only the exact string "english" selects English text; a null value would throw here.
		 if(getlanguage.equals("english")){
			 // Each language has its own wiki link and three text views. GONE removes the unused
			 // set from the layout entirely, leaving no blank space.
			 tmuthupettaiwiki.setVisibility(TextView.GONE);
			 tmuthupettai1.setVisibility(TextView.GONE);
			 tmuthupettai2.setVisibility(TextView.GONE);
			 tmuthupettai3.setVisibility(TextView.GONE);
			 // LinkMovementMethod makes any links in the text respond to taps.
			 emuthupettaiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			 dmuthupettai.setText(getResources().getString(R.string.edmuthupettai_name));
			 placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			 personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			 emuthupettai1.setMovementMethod(LinkMovementMethod.getInstance());
			 emuthupettai2.setMovementMethod(LinkMovementMethod.getInstance());
			 emuthupettai3.setMovementMethod(LinkMovementMethod.getInstance());
		 }
		 else{
			 emuthupettaiwiki.setVisibility(TextView.GONE);
			 emuthupettai1.setVisibility(TextView.GONE);
			 emuthupettai2.setVisibility(TextView.GONE);
			 emuthupettai3.setVisibility(TextView.GONE);
			 tmuthupettaiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			 dmuthupettai.setText(getResources().getString(R.string.tdmuthupettai_name));
			 placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			 personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			 tmuthupettai1.setMovementMethod(LinkMovementMethod.getInstance());
			 tmuthupettai2.setMovementMethod(LinkMovementMethod.getInstance());
			 tmuthupettai3.setMovementMethod(LinkMovementMethod.getInstance());
		 }
		 
		 // First attempt at the map; onResume calls this again in case the map was not available
		 // yet.
		 setUpMapIfNeeded();
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.mapmenu, menu);
				// The inflated menu is expected to have item 0 holding a submenu whose items 0 and
				// 1 are the normal and satellite choices, and their titles are replaced per
				// language.
				if(getlanguage.equals("english")){
					 menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
					 menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
					 menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
				}
				else{
					menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
					 menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
					 menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
				}
				// Returning true lets the menu be shown.
				return true;
			}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection	
		    switch (item.getItemId()) {
	        
	        // The choice is saved before it is applied, so a map that is still null loses nothing.
	        // Because getmap is read only in onCreate, setUpMap in a newly created activity picks
	        // up the saved value.
	        case R.id.normalmenu:
	        	mRowId = (long) 1;
				 maphlp.updateMapType(mRowId,"normal");
	        	if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	            break;
	       case R.id.satellitemenu:
	    	   mRowId = (long) 1;
				 maphlp.updateMapType(mRowId,"satellite");
	    	   if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
	            break;
	       }
	  	              
	        // Both cases break to here, so every selection, handled or not, also goes to the
	        // superclass and returns its result.
	        return super.onOptionsItemSelected(item);
		}	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, and the null check in setUpMapIfNeeded makes this call do
		// nothing once the map is set.
		setUpMapIfNeeded();
	}
/**
* Sets up the map if it is possible to do so and the map has not already been instantiated.
* This ensures that {@link #setUpMap()} is only called once, when {@link #mMap} is not null.
* <p>
* Since the Activity may only have been stopped or paused, {@link #onCreate(Bundle)} may not
* be called again, so this method is also called in {@link #onResume()}.
*/
private void setUpMapIfNeeded() {
	// Do a null check to confirm that we have not already instantiated the map.
	if (mMap == null) {
		// Try to obtain the map from the MapFragment.
		mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
				// Check if we were successful in obtaining the map.
				if (mMap != null) {
					// Reached only when mMap changes from null to a map, so the markers are added
					// once per activity instance.
					setUpMap();
	}
}
}
/**
* Applies the stored map type and adds the place markers, titled in the selected language.
* <p>
* This should only be called once and when we are sure that {@link #mMap} is not null.
*/
private void setUpMap() {
	// "normal" selects the normal map, and every other stored value, "satellite" included, selects
	// satellite.
	if(getmap.equals("normal")){
		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);		 
	 }
	else{
		mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
	}
	// Green marks the first thirteen markers and the last one, rose marks three, and five markers
	// keep the default icon.
	green= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
	rose= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
	 if(getlanguage.equals("english")){
		 // Entry 11 of the list array is used as this screen's title.
		 setTitle(ehead[11]);
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.403696,79.502405)).title("Masjid-ur-Rahmath").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.400461,79.500680)).title("Azad Nagar Jummah Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.398803,79.508250)).title("Darga Muthupet").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.391273,79.493980)).title("Arab Shahib Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.394455,79.494946)).title("Jumma Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.396275,79.495987)).title("Madina Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.397911,79.495904)).title("Puthu Palli").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.398890,79.492288)).title("Noor Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.397166,79.491656)).title("Mecca Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395549,79.492468)).title("Mohideen Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.394666,79.488863)).title("Hathijah Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.393437,79.493315)).title("Kuttiyar Jumma Masjid").icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395479,79.487135)).title("Rahmath Masjid").icon(green));
		 
		 // These five markers set no icon, so they use the default marker.
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.392530,79.509184)).title("Kalladikkollai Angalamman Temple"));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.390429,79.482549)).title("Sri Varatharaja Perumal Temple"));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.386618,79.489942)).title("Angalamman Temple"));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.384092,79.4931141)).title("Pettai Sivan Temple"));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.383733,79.510396)).title("Tharmar Temple"));
		 
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.329102,79.551144)).title("Muthupettai Lagoon").icon(rose));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.340320,79.539878)).title("Forest Watch Tower and Wooden Walk Way").icon(rose));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.347594,79.521236)).title("Muthupettai Mangrove Forest").icon(rose));
		 // Green like the first group but listed last; the second-language branch titles it from
		 // index 21.
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395415,79.494881)).title("Jamia Masjid").icon(green));
		 
	 }
	 else {
		 // Same title index as the English branch, taken from the second-language list.
		 setTitle(thead[11]);
		 // The same 22 coordinates in the same order as the English branch. The marker at position
		 // i is titled muthupettaihead[i], so reordering either list mismatches the titles; for
		 // example, index 2 labels the marker at 10.398803, 79.508250.
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.403696,79.502405)).title(muthupettaihead[0]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.400461,79.500680)).title(muthupettaihead[1]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.398803,79.508250)).title(muthupettaihead[2]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.391273,79.493980)).title(muthupettaihead[3]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.394455,79.494946)).title(muthupettaihead[4]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.396275,79.495987)).title(muthupettaihead[5]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.397911,79.495904)).title(muthupettaihead[6]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.398890,79.492288)).title(muthupettaihead[7]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.397166,79.491656)).title(muthupettaihead[8]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395549,79.492468)).title(muthupettaihead[9]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.394666,79.488863)).title(muthupettaihead[10]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.393437,79.493315)).title(muthupettaihead[11]).icon(green));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395479,79.487135)).title(muthupettaihead[12]).icon(green));
		 
		 // As in the English branch, indexes 13 to 17 take the default marker icon.
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.392530,79.509184)).title(muthupettaihead[13]));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.390429,79.482549)).title(muthupettaihead[14]));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.386618,79.489942)).title(muthupettaihead[15]));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.384092,79.4931141)).title(muthupettaihead[16]));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.383733,79.510396)).title(muthupettaihead[17]));
		 
		 // Indexes 18 to 20 are the rose markers, matching the English order.
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.329102,79.551144)).title(muthupettaihead[18]).icon(rose));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.340320,79.539878)).title(muthupettaihead[19]).icon(rose));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.347594,79.521236)).title(muthupettaihead[20]).icon(rose));
		 mMap.addMarker(new MarkerOptions().position(new LatLng(10.395415,79.494881)).title(muthupettaihead[21]).icon(green));
	 }
}

	@Override
	protected void onDestroy() {
		// The adapters are closed only when non-null, so a failure before they were created does
		// not cause a second exception here.
		super.onDestroy();
		if (lanhlp != null){	
		lanhlp.close();}	
		if (maphlp != null){	
		maphlp.close();}
	}	
}
