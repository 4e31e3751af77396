/*
 * Shows a Vedaranyam page with text sections and a Google map of twenty places, in one of two
 * languages. onCreate reads a language string from row 1 through MannaiDBAdapter and a map type
 * string from row 1 through TypeDBAdapter. It then hides either the e-prefixed or the t-prefixed
 * views. The same language string later picks the menu titles, the window title and the marker
 * titles. The map is built once, as soon as the fragment yields a GoogleMap, and the menu changes
 * its type both on screen and through updateMapType. Both adapters stay open until onDestroy.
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

public class VedaranyamActivity extends Activity {
private TextView dvedaranyam,placeshead,personalitieshead,otherhead;
private TextView evedaranyamwiki,tvedaranyamwiki,evedaranyam1,evedaranyam2,evedaranyam3,evedaranyam4,tvedaranyam1,tvedaranyam2,tvedaranyam3,tvedaranyam4;
private String getlanguage,getmap;
private String vedaranyamhead[],ehead[],thead[];
/**
 * Cursors for the language and map type rows; startManagingCursor in onCreate ties each one to the
 * activity lifecycle.
 */
private Cursor slang,stype;
private Long mRowId,lRowId;
private MannaiDBAdapter lanhlp;
private TypeDBAdapter maphlp;
private GoogleMap mMap;
/**
 * Marker icons, created in setUpMap, so they stay null until a map exists.
 */
private BitmapDescriptor green,rose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vedaranyam);
		dvedaranyam=(TextView)findViewById(R.id.dvedaranyam);
		placeshead=(TextView)findViewById(R.id.vedplaceshead);
		personalitieshead=(TextView)findViewById(R.id.vedpersonalitieshead);
		otherhead=(TextView)findViewById(R.id.vedotherhead);
		evedaranyamwiki=(TextView)findViewById(R.id.evedaranyamwiki);
		tvedaranyamwiki=(TextView)findViewById(R.id.tvedaranyamwiki);
		evedaranyam1=(TextView)findViewById(R.id.evedaranyam1text);
		evedaranyam2=(TextView)findViewById(R.id.evedaranyam2text);
		evedaranyam3=(TextView)findViewById(R.id.evedaranyam3text);
		evedaranyam4=(TextView)findViewById(R.id.evedaranyam4text);
		tvedaranyam1=(TextView)findViewById(R.id.tvedaranyam1text);
		tvedaranyam2=(TextView)findViewById(R.id.tvedaranyam2text);
		tvedaranyam3=(TextView)findViewById(R.id.tvedaranyam3text);
		tvedaranyam4=(TextView)findViewById(R.id.tvedaranyam4text);
		// ehead and thead give the window title by index. vedaranyamhead gives the t-branch marker
		// titles by position, so it needs at least twenty entries in the same order as the English
		// titles in setUpMap.
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		vedaranyamhead=getResources().getStringArray(R.array.vedaranyam_array);
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		// Both settings are read from row 1 of their tables, and the map type choice is written
		// back to row 1 in onOptionsItemSelected.
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long) 1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		// The comparison is exact and case-sensitive. Only "english" selects the e-prefixed views;
		// any other value, including "English", takes the t-prefixed branch.
		if(getlanguage.equals("english")){
			// Each language has its own wiki link and four text views in the layout. The other
			// language's five views are set GONE so they take no space.
			tvedaranyamwiki.setVisibility(View.GONE);
			tvedaranyam1.setVisibility(View.GONE);
			tvedaranyam2.setVisibility(View.GONE);
			tvedaranyam3.setVisibility(View.GONE);
			tvedaranyam4.setVisibility(View.GONE);
			// LinkMovementMethod makes links inside these texts respond to taps; only the views
			// left visible get it.
			evedaranyamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dvedaranyam.setText(getResources().getString(R.string.edvedaranyam_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			evedaranyam1.setMovementMethod(LinkMovementMethod.getInstance());
			evedaranyam2.setMovementMethod(LinkMovementMethod.getInstance());
			evedaranyam3.setMovementMethod(LinkMovementMethod.getInstance());
			evedaranyam4.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			evedaranyamwiki.setVisibility(View.GONE);
			evedaranyam1.setVisibility(View.GONE);
			evedaranyam2.setVisibility(View.GONE);
			evedaranyam3.setVisibility(View.GONE);
			evedaranyam4.setVisibility(View.GONE);
			tvedaranyamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dvedaranyam.setText(getResources().getString(R.string.tdvedaranyam_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			tvedaranyam1.setMovementMethod(LinkMovementMethod.getInstance());
			tvedaranyam2.setMovementMethod(LinkMovementMethod.getInstance());
			tvedaranyam3.setMovementMethod(LinkMovementMethod.getInstance());
			tvedaranyam4.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// May do nothing if the fragment has no map yet; onResume calls it again in that case.
		setUpMapIfNeeded(); 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Titles are set by position. Item 0 must be the map type entry with a submenu, whose
		// items 0 and 1 are the normal and satellite choices handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		if(getlanguage.equals("english")){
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
	/**
	 * Stores the choice under row 1 and applies it to the live map only if one exists. getmap
	 * keeps the value read in onCreate, which matters little because setUpMap runs at most once
	 * per instance.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.normalmenu:
				mRowId=(long) 1;
				maphlp.updateMapType(mRowId,"normal");
				if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				break;
			case R.id.satellitemenu:
				mRowId=(long) 1;
				maphlp.updateMapType(mRowId,"satellite");
				if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				break;
		}
		// Handled and unhandled items alike end here, returning the superclass result.
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Retries map setup when no map was available during onCreate.
	 */
	protected void onResume() {
		super.onResume();
	    setUpMapIfNeeded();
	}
	/**
	 * Once mMap is set, later calls skip everything, so markers are never added twice to the same
	 * map.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// getMap can return null before the map is ready; in that case mMap stays null and
			// setUpMap is not called.
			mMap = ((MapFragment)getFragmentManager().findFragmentById(R.id.map)).getMap();
	      
			if (mMap != null) {
				setUpMap();
			}
		}
	}
	private void setUpMap() {
		// Any value other than "normal" gives satellite, so an unexpected stored string falls back
		// to satellite.
		if(getmap.equals("normal")){
		  	mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		// The first sixteen markers set no icon and keep the default red marker.
		green=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		// Both branches place the same twenty coordinates in the same order and colors: sixteen
		// default, two green, then two rose. Only the titles differ, being literals here and array
		// entries by index below. A new place must go into both branches and into vedaranyam_array
		// at the matching index.
		if (getlanguage.equals("english")){
			// Uses position 10 of the list array as the window title, so each list array needs at
			// least eleven entries.
			setTitle(ehead[10]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375124,79.849778)).title("Vedaranyeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375015,79.850331)).title("Sri Thiru Marai Kadar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.377257,79.848307)).title("Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.400409,79.851393)).title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.399111,79.848161)).title("Throwpathi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.397563,79.848571)).title("Hanuman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.397593,79.848012)).title("Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.401135,79.846761)).title("Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.391342,79.851658)).title("Vanadhurkai Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.382253,79.848796)).title("Visvanathar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.378529,79.843316)).title("Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.366747,79.836506)).title("Siththi Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.365393,79.835514)).title("Sri Periyachi Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.362959,79.836513)).title("Sri Pathrakaliyamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.360553,79.831213)).title("Baktharkulam Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.357762,79.847006)).title("Sri Agatheeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.406549,79.851054)).title("Masjid Al Arifeen").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.402827,79.851324)).title("Jumma Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375976,79.867494)).title("Vedaranyam Beach").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.392524,79.868739)).title("Arcottuthurai Boat Jetty").icon(rose));
		} else {
			// The same position 10 is used in the t-prefixed list, so both list arrays must keep
			// the same order.
			setTitle(thead[10]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375124,79.849778)).title(vedaranyamhead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375015,79.850331)).title(vedaranyamhead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.377257,79.848307)).title(vedaranyamhead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.400409,79.851393)).title(vedaranyamhead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.399111,79.848161)).title(vedaranyamhead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.397563,79.848571)).title(vedaranyamhead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.397593,79.848012)).title(vedaranyamhead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.401135,79.846761)).title(vedaranyamhead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.391342,79.851658)).title(vedaranyamhead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.382253,79.848796)).title(vedaranyamhead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.378529,79.843316)).title(vedaranyamhead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.366747,79.836506)).title(vedaranyamhead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.365393,79.835514)).title(vedaranyamhead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.362959,79.836513)).title(vedaranyamhead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.360553,79.831213)).title(vedaranyamhead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.357762,79.847006)).title(vedaranyamhead[15]));
			// Indices 16 and 17 take green and 18 and 19 take rose, matching the English branch
			// above.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.406549,79.851054)).title(vedaranyamhead[16]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.402827,79.851324)).title(vedaranyamhead[17]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.375976,79.867494)).title(vedaranyamhead[18]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.392524,79.868739)).title(vedaranyamhead[19]).icon(rose));
		}
	}
	/**
	 * The superclass runs first, then each adapter is closed; the null checks skip an adapter that
	 * was never created.
	 */
	protected void onDestroy(){
		super.onDestroy();
		if(lanhlp!=null){
			lanhlp.close();
		}
		if(maphlp!=null){
			maphlp.close();
		}
	}
}
