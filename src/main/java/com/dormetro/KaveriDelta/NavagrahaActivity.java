/*
 * Shows a map of fourteen markers, nine with the default icon and five with an azure icon, titled
 * in one of two languages. onCreate loads the title arrays, opens the two database adapters, reads
 * the stored language and map type from row 1 of each and then sets up the map. setUpMapIfNeeded
 * runs from both onCreate and onResume but configures the map only once. The options menu writes
 * the chosen map type back to row 1 and applies it to the map if it exists, and onDestroy closes
 * both adapters.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class NavagrahaActivity extends Activity {
	/**
	 * Null until the MapFragment yields a map; once set it is never cleared, so the markers are
	 * added only once.
	 */
	private GoogleMap mMap;
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	private Long lRowId;
	private Cursor slang;
	private String getlanguage;
	private Cursor stype;
	private String getmap;
	private Long mRowId;
	private String[] ehead;
	private String[] thead;
	/**
	 * Titles for the nine default markers in the non-English branch, read by position 0 to 8 in
	 * the same order as the English literals.
	 */
	private String[] navagrahahead;
	/**
	 * Read from the same array as thead; entries 2 to 6 title the five azure markers in the
	 * non-English branch, so the array needs at least seven entries.
	 */
	private String[] kaverihead;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navagraha);
		// Both heading arrays are read at index 1 for the activity title.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		navagrahahead = getResources().getStringArray(R.array.navagraha_array); 
		 kaverihead = getResources().getStringArray(R.array.tdeltalist_array);
		// The adapters must be open before the fetch calls below and are closed in onDestroy.
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		lRowId=(long)1;
		slang=lanhlp.fetchLanguage(lRowId);
		// The cursor's lifecycle follows the activity's; its value is copied into a String on the
		// next line.
		startManagingCursor(slang);
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long)1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		// If the map is not ready yet, onResume retries.
		setUpMapIfNeeded();
	}
	
	//Set up Map type
		public boolean onCreateOptionsMenu(Menu menu) {
			// Assumes that menu item 0 has a submenu holding normal at position 0 and satellite at
			// position 1.
			getMenuInflater().inflate(R.menu.mapmenu, menu);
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
			return true;
		}
			public boolean onOptionsItemSelected(MenuItem item) {
				// The choice is saved to row 1 for the next onCreate, and the map type changes
				// right away only when mMap exists.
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
			 
			  // Every item, handled or not, also goes to the superclass, whose result is returned.
			  return super.onOptionsItemSelected(item);
			}
			protected void onResume() {
			    super.onResume();
			    // Does nothing once mMap has been set.
			    setUpMapIfNeeded();
			}
			
			private void setUpMapIfNeeded() {
			    // Do a null check to confirm that we have not already instantiated the map.
			    if (mMap == null) {
			        // getMap can return null when the map is unavailable, hence the check below.
			        mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
			                            .getMap();
			        
			        if (mMap != null) {
			            setUpMap();
			        }
			    }
			}
			
			private void setUpMap() {
				// Only the exact string "normal" gives the normal type; any other value gives
				// satellite.
				if(getmap.equals("normal")){
					mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);  
				}
				else{
					mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				}
				// Both branches place the same fourteen positions in the same order. In the
				// non-English branch the azure titles are taken out of order: the five positions
				// use kaverihead entries 5, 3, 2, 4 and 6, so Mannargudi's marker gets entry 5 and
				// Kumbakonam's gets entry 3.
				if(getlanguage.equals("english")){
					setTitle(ehead[1]);
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.031074, 79.478638)).title("Sooriyanar Temple (Sooriyan), Sooriyanarkoil"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.897637, 79.130497)).title("Kailasanathar Temple (Chandran), Thingaloor"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.197131, 79.711591)).title("Vaidyanatha Swamy Temple (Sevvaai), Vaitheeswarankoil"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.175347, 79.809713)).title("Suvedharanyeswarar Swami Temple (Budhan), Thiruvenkadu"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.829955, 79.410489)).title("Aabhatsakaya Eswarar Temple (Guru), Alangudi"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.046337, 79.494442)).title("Agneeswarar Temple (Sukran), Kanjanur"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.925664, 79.791791)).title("Saneeswaran Temple (Sani), Thirunallar"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.963291, 79.428856)).title("Naganatha Swamy Temple (Rahu), Thirunageswaram"));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.135034, 79.835200)).title("Naganatha Swamy Temple (Kethu), Keezhaperumpallam"));
					// Each azure marker builds its own HUE_AZURE descriptor inline.
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.6661177, 79.4475463)).title("Mannargudi").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.9621723, 79.3680668)).title("Kumbakonam").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.7528199, 79.141903)).title("Thanjavur").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.1082922, 79.6398498)).title("Mayiladuthurai").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.7674367, 79.6354238)).title("Thiruvarur").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
				}
				else{
					setTitle(thead[1]);
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.031074, 79.478638)).title(navagrahahead[0]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.897637, 79.130497)).title(navagrahahead[1]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.197131, 79.711591)).title(navagrahahead[2]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.175347, 79.809713)).title(navagrahahead[3]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.829955, 79.410489)).title(navagrahahead[4]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.046337, 79.494442)).title(navagrahahead[5]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.925664, 79.791791)).title(navagrahahead[6]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.963291, 79.428856)).title(navagrahahead[7]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.135034, 79.835200)).title(navagrahahead[8]));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.6661177, 79.4475463)).title(kaverihead[5]).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.9621723, 79.3680668)).title(kaverihead[3]).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.7528199, 79.141903)).title(kaverihead[2]).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(11.1082922, 79.6398498)).title(kaverihead[4]).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
					mMap.addMarker(new MarkerOptions().position(new LatLng(10.7674367, 79.6354238)).title(kaverihead[6]).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
				}
			}
			protected void onDestroy()
			{
				// Adapters are closed after the superclass call; the null checks cover an onCreate
				// that stopped before creating them.
				super.onDestroy();
				if(lanhlp != null) {
				lanhlp.close();
				}
				if(maphlp != null) {
				maphlp.close();
				}
			}
}
