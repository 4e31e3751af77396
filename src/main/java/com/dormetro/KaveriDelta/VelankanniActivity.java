/*
 * Shows a Velankanni page with text sections and a Google map of ten places, in one of two
 * languages. onCreate reads a language string and a map type string from row 1 through the two
 * adapters, then hides the views of the unused language. The map is built once, when getMap first
 * returns a map, from onCreate or onResume. Every marker gets an explicit color. The menu switches
 * the map type on screen and through updateMapType, and both adapters are closed in onDestroy.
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

public class VelankanniActivity extends Activity {
private TextView dvelankanni,placeshead,otherhead;
private TextView evelankanniwiki,tvelankanniwiki,evelankanni1,evelankanni2,tvelankanni1,tvelankanni2;
private String getlanguage,getmap;
private String velankannihead[],ehead[],thead[];
/**
 * Cursors for the settings rows, handed to startManagingCursor so the activity manages them.
 */
private Cursor slang,stype;
private Long mRowId,lRowId;
private MannaiDBAdapter lanhlp;
private TypeDBAdapter maphlp;
private GoogleMap mMap;
/**
 * Created in setUpMap, so these stay null until the map is available.
 */
private BitmapDescriptor azure,green,rose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velankanni);
		dvelankanni=(TextView)findViewById(R.id.dvelankanni);
		placeshead=(TextView)findViewById(R.id.velplaceshead);
		otherhead=(TextView)findViewById(R.id.velotherhead);
		evelankanniwiki=(TextView)findViewById(R.id.evelankanniwiki);
		tvelankanniwiki=(TextView)findViewById(R.id.tvelankanniwiki);
		evelankanni1=(TextView)findViewById(R.id.evelankanni1text);
		evelankanni2=(TextView)findViewById(R.id.evelankanni2text);
		tvelankanni1=(TextView)findViewById(R.id.tvelankanni1text);
		tvelankanni2=(TextView)findViewById(R.id.tvelankanni2text);
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		// velankannihead must hold at least ten titles, in the same order as the English marker
		// titles in setUpMap.
		velankannihead=getResources().getStringArray(R.array.velankanni_array);
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		// Row 1 holds the language setting; mRowId uses the same row for the map type, both here
		// and when the menu writes it.
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long) 1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		// Only the exact string "english" picks the e-prefixed views; every other value, including
		// null-free variants in another case, goes to the t-prefixed branch.
		if(getlanguage.equals("english")){
			// The wiki link and two text views of the unused language are set GONE so only one
			// language shows.
			tvelankanniwiki.setVisibility(View.GONE);
			tvelankanni1.setVisibility(View.GONE);
			tvelankanni2.setVisibility(View.GONE);
			// LinkMovementMethod lets links in the visible texts respond to taps.
			evelankanniwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dvelankanni.setText(getResources().getString(R.string.edvelankanni_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			evelankanni1.setMovementMethod(LinkMovementMethod.getInstance());
			evelankanni2.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			evelankanniwiki.setVisibility(View.GONE);
			evelankanni1.setVisibility(View.GONE);
			evelankanni2.setVisibility(View.GONE);
			tvelankanniwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dvelankanni.setText(getResources().getString(R.string.tdvelankanni_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			tvelankanni1.setMovementMethod(LinkMovementMethod.getInstance());
			tvelankanni2.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Does nothing until the fragment can return a map; onResume retries.
		setUpMapIfNeeded(); 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Titles are set by position: item 0 needs a submenu whose items 0 and 1 are the normal
		// and satellite choices.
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
	 * Writes the choice to row 1 and changes the map only if it exists. getmap is not updated,
	 * which is harmless because setUpMap runs at most once per instance.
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
		return super.onOptionsItemSelected(item);
	}
	protected void onResume() {
		super.onResume();
	    setUpMapIfNeeded();
	}
	/**
	 * A non-null mMap means setup is done, so repeated onResume calls add no duplicate markers.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// getMap may return null before the map is ready, which leaves mMap null for a later
			// try.
			mMap = ((MapFragment)getFragmentManager().findFragmentById(R.id.map)).getMap();
	      
			if (mMap != null) {
				setUpMap();
			}
		}
	}
	private void setUpMap() {
		// Anything but "normal" selects satellite, including an unexpected stored string.
		if(getmap.equals("normal")){
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		// Every marker here sets one of these icons.
		azure=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		green=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		// Both branches place the same ten coordinates in the same order: eight azure, one green
		// at index 7 and one rose at index 9. Only the titles differ, so a new place belongs in
		// both branches and in velankanni_array.
		if (getlanguage.equals("english")){
			// Position 15 of each list array is the window title, so each list array needs at
			// least sixteen entries.
			setTitle(ehead[15]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.680306,79.849606)).title("Basilica of Our Lady of Good Health").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6818843,79.8487562)).title("Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679270,79.848461)).title("Confession Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679106,79.848461)).title("Adoration Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.682389,79.845288)).title("Saint Sebastian Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.681088,79.843842)).title("Morning Star Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.680776,79.842528)).title("Our Lady's Tank Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.677382,79.841353)).title("Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679657,79.849421)).title("Biblical Museum").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6818895,79.853521)).title("Velankanni Beach").icon(rose));
		} else {
			setTitle(thead[15]);
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.680306,79.849606)).title(velankannihead[0]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6818843,79.8487562)).title(velankannihead[1]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679270,79.848461)).title(velankannihead[2]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679106,79.848461)).title(velankannihead[3]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.682389,79.845288)).title(velankannihead[4]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.681088,79.843842)).title(velankannihead[5]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.680776,79.842528)).title(velankannihead[6]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.677382,79.841353)).title(velankannihead[7]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.679657,79.849421)).title(velankannihead[8]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6818895,79.853521)).title(velankannihead[9]).icon(rose));
			
		}
	}
	/**
	 * The superclass runs first, then the adapters opened in onCreate are closed if they were
	 * created.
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
