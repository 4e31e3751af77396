/*
 * Builds a screen of linked text views and a Google map of three marked sites, shown either in
 * English or in a second set of strings. onCreate reads two settings from row 1 of two database
 * adapters, a language and a map type. Each later step branches on them: which e- or t-prefixed
 * views stay visible, the menu labels, the map type, the window title and the marker titles. Map
 * setup runs from onCreate and is retried from onResume until the fragment yields a map. Menu
 * choices write the map type back to row 1 and apply it at once.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class OrathanaduActivity extends Activity {
	private TextView dorathanadu;
	private TextView personalitieshead;
	private TextView eorathanaduwiki;
	private TextView torathanaduwiki;
	private TextView eorathanadu1,torathanadu1,eorathanadu2,torathanadu2;
	private MannaiDBAdapter lanhlp;
	private Cursor slang;
	private Long lRowId;
	private TypeDBAdapter maphlp;
	private Cursor stype;
	private Long mRowId;
	/**
	 * These are read once in onCreate. getlanguage selects the branch in onCreate, the menu and
	 * setUpMap, while getmap only sets the initial map type. Neither may be null, since equals is
	 * called on both.
	 */
	private String getlanguage,getmap;
	private String[] orathanaduhead;
	private GoogleMap mMap;
	private String[] ehead,thead;
	private BitmapDescriptor azure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orathanadu);
		dorathanadu=(TextView)findViewById(R.id.dorathanadu);
		personalitieshead=(TextView)findViewById(R.id.orapersonalitieshead);
		eorathanaduwiki=(TextView)findViewById(R.id.eorathanaduwiki);
		torathanaduwiki=(TextView)findViewById(R.id.torathanaduwiki);
		eorathanadu1=(TextView)findViewById(R.id.eorathanadu1text);
		torathanadu1=(TextView)findViewById(R.id.torathanadu1text);
		eorathanadu2=(TextView)findViewById(R.id.eorathanadu2text);
		torathanadu2=(TextView)findViewById(R.id.torathanadu2text);
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		orathanaduhead=getResources().getStringArray(R.array.orathanadu_array);
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		// Both settings live in row 1 of their tables. getString reads the cursor's current row,
		// so fetchLanguage must return a cursor already placed on that row.
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		// The activity takes over this cursor's lifecycle, so it is not closed here.
		startManagingCursor(slang);
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long) 1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		
		// Any value other than exactly "english" takes the else branch. Each branch hides the
		// other branch's wiki and text views and enables link taps on its own views, so only one
		// set of links is shown.
		if(getlanguage.equals("english")){
			torathanaduwiki.setVisibility(View.GONE);
			torathanadu1.setVisibility(View.GONE);
			torathanadu2.setVisibility(View.GONE);
			eorathanaduwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dorathanadu.setText(this.getResources().getString(R.string.edorathanadu_name));
			personalitieshead.setText(this.getResources().getString(R.string.epersonalitieshead_name));
			eorathanadu1.setMovementMethod(LinkMovementMethod.getInstance());
			eorathanadu2.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else{
			eorathanaduwiki.setVisibility(View.GONE);
			eorathanadu1.setVisibility(View.GONE);
			eorathanadu2.setVisibility(View.GONE);
			torathanaduwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dorathanadu.setText(this.getResources().getString(R.string.tdorathanadu_name));
			personalitieshead.setText(this.getResources().getString(R.string.tpersonalitieshead_name));
			torathanadu1.setMovementMethod(LinkMovementMethod.getInstance());
			torathanadu2.setMovementMethod(LinkMovementMethod.getInstance());
		}
			// This is called here and again in onResume. Setup happens on the first call that
			// finds a map.
			setUpMapIfNeeded();
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.mapmenu, menu);
        // getlanguage is already set, because onCreate runs before the menu is built. Item 0 of
        // mapmenu must hold a submenu with at least two items, or these positional lookups fail.
        if(getlanguage.equals("english")){
			menu.getItem(0).setTitle(this.getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.esatellite_name));
			}
			else{
				menu.getItem(0).setTitle(this.getResources().getString(R.string.ttype_name));
				menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.tnormal_name));
				menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.tsatellite_name));
			}
       return true;
  }
	@Override
  public boolean onOptionsItemSelected(MenuItem item) {
      // Handle item selection
      switch (item.getItemId()) {
          case R.id.normalmenu:
              mRowId=(long) 1;
              // The choice is saved to row 1 before it is applied, so later screens open with the
              // same type. The live map changes only once mMap is set.
              maphlp.updateMapType(mRowId, "normal");
              if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
              break;
          case R.id.satellitemenu:
        	  mRowId=(long) 1;
              maphlp.updateMapType(mRowId, "satellite");
              if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
              break;
      }
      return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // This retries the map lookup in case the map was not ready in onCreate. Once mMap is set
	    // the call does nothing, so resuming never adds markers twice.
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
	private void setUpMap() {
        // Only "normal" selects the normal type. "satellite" or any other stored value gives
        // satellite.
        if(getmap.equals("normal")){
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
		else{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
        // Two markers share this azure icon. The first marker keeps the default icon.
        azure=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        if(getlanguage.equals("english")){
			// Index 21 must exist in both delta list arrays, so each needs at least 22 entries.
			setTitle(ehead[21]);
			
			// add Markers
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.629014, 79.254454)).title("Sri Vishalatchi Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.645193, 79.231022)).title("Mariamman Temple")
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.590200,79.251804)).title("Valmikinathar Temple, Kovilur")
					.icon(azure));
        }
		else{
			setTitle(thead[21]);
			
			// add Markers
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.629014, 79.254454)).title(orathanaduhead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.645193, 79.231022)).title(orathanaduhead[1])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.590200,79.251804)).title(orathanaduhead[2])
					.icon(azure));
        } 
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Both adapters opened in onCreate are closed here, skipping any that were never assigned.
		if(lanhlp!=null){
			lanhlp.close();
		}
		if(maphlp!=null){
			maphlp.close();
		}
	}
}
