/*
 * Builds a screen of linked text views and a Google map of eighteen marked sites, shown either in
 * English or in a second set of strings. onCreate reads a language and a map type from row 1 of
 * two database adapters. The language decides which e- or t-prefixed views stay visible, the
 * heading texts, the menu labels, the window title and the marker titles, while the map type sets
 * the initial map. Map setup runs from onCreate and is retried from onResume until the fragment
 * yields a map, then never runs again. Menu choices store the new map type and apply it to a live
 * map.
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

public class PattukkottaiActivity extends Activity{
	private TextView dpattukkottai;
	private TextView placeshead;
	private TextView personalitieshead;
	private TextView epattukkottaiwiki;
	private TextView tpattukkottaiwiki;
	/**
	 * Five e-prefixed text views are shown when the language is "english", and the five t-prefixed
	 * ones below are shown otherwise. onCreate always hides one group.
	 */
	private TextView epattukkottai1,epattukkottai2,epattukkottai3,epattukkottai4,epattukkottai5;
	private TextView tpattukkottai1,tpattukkottai2,tpattukkottai3,tpattukkottai4,tpattukkottai5;
	private MannaiDBAdapter lanhlp;
	private Cursor slang;
	/**
	 * Row ids of the single settings row. They are set to 1 before each read or write.
	 */
	private Long lRowId;
	private TypeDBAdapter maphlp;
	private Cursor stype;
	private Long mRowId;
	/**
	 * getlanguage drives every language branch in this class, and getmap only the map type chosen
	 * in setUpMap. equals is called on both, so neither may be null.
	 */
	private String getlanguage,getmap;
	private String[] pattukkottaihead;
	/**
	 * This stays null until the MapFragment yields a map. Code that touches the map checks it
	 * first or runs only after it is set.
	 */
	private GoogleMap mMap;
	private String[] ehead,thead;
	/**
	 * Marker icons built in setUpMap: green for two markers and azure for two others. The
	 * remaining fourteen markers use the default icon.
	 */
	private BitmapDescriptor green,azure;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pattukkottai);
		dpattukkottai=(TextView)findViewById(R.id.dpattukkottai);
		placeshead=(TextView)findViewById(R.id.patplaceshead);
		personalitieshead=(TextView)findViewById(R.id.patpersonalitieshead);
		epattukkottaiwiki=(TextView)findViewById(R.id.epattukkottaiwiki);
		tpattukkottaiwiki=(TextView)findViewById(R.id.tpattukkottaiwiki);
		epattukkottai1=(TextView)findViewById(R.id.epattukkottai1text);
		epattukkottai2=(TextView)findViewById(R.id.epattukkottai2text);
		epattukkottai3=(TextView)findViewById(R.id.epattukkottai3text);
		epattukkottai4=(TextView)findViewById(R.id.epattukkottai4text);
		epattukkottai5=(TextView)findViewById(R.id.epattukkottai5text);
		tpattukkottai1=(TextView)findViewById(R.id.tpattukkottai1text);
		tpattukkottai2=(TextView)findViewById(R.id.tpattukkottai2text);
		tpattukkottai3=(TextView)findViewById(R.id.tpattukkottai3text);
		tpattukkottai4=(TextView)findViewById(R.id.tpattukkottai4text);
		tpattukkottai5=(TextView)findViewById(R.id.tpattukkottai5text);
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		pattukkottaihead=getResources().getStringArray(R.array.pattukkottai_array);
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		// The settings sit in row 1. getString reads the cursor's current row, so fetchLanguage
		// and fetchMapType must return cursors already placed on it. A missing column throws from
		// getColumnIndexOrThrow.
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		// Handing the cursor to the activity ties its lifecycle to the activity's, which is why
		// this class never closes it.
		startManagingCursor(slang);
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long) 1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		
		// The test is an exact, case-sensitive match on "english", so any other stored value, such
		// as "English", selects the t-prefixed views and strings. Views not picked are set to GONE
		// so they take no layout space.
		if(getlanguage.equals("english")){
			tpattukkottaiwiki.setVisibility(View.GONE);
			tpattukkottai1.setVisibility(View.GONE);
			tpattukkottai2.setVisibility(View.GONE);
			tpattukkottai3.setVisibility(View.GONE);
			tpattukkottai4.setVisibility(View.GONE);
			tpattukkottai5.setVisibility(View.GONE);
			// LinkMovementMethod lets links inside the text be tapped. It is set only on the
			// visible group.
			epattukkottaiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dpattukkottai.setText(this.getResources().getString(R.string.edpattukkottai_name));
			placeshead.setText(this.getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(this.getResources().getString(R.string.epersonalitieshead_name));
			epattukkottai1.setMovementMethod(LinkMovementMethod.getInstance());
			epattukkottai2.setMovementMethod(LinkMovementMethod.getInstance());
			epattukkottai3.setMovementMethod(LinkMovementMethod.getInstance());
			epattukkottai4.setMovementMethod(LinkMovementMethod.getInstance());
			epattukkottai5.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else{
			epattukkottaiwiki.setVisibility(View.GONE);
			epattukkottai1.setVisibility(View.GONE);
			epattukkottai2.setVisibility(View.GONE);
			epattukkottai3.setVisibility(View.GONE);
			epattukkottai4.setVisibility(View.GONE);
			epattukkottai5.setVisibility(View.GONE);
			tpattukkottaiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dpattukkottai.setText(this.getResources().getString(R.string.tdpattukkottai_name));
			placeshead.setText(this.getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(this.getResources().getString(R.string.tpersonalitieshead_name));
			tpattukkottai1.setMovementMethod(LinkMovementMethod.getInstance());
			tpattukkottai2.setMovementMethod(LinkMovementMethod.getInstance());
			tpattukkottai3.setMovementMethod(LinkMovementMethod.getInstance());
			tpattukkottai4.setMovementMethod(LinkMovementMethod.getInstance());
			tpattukkottai5.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// First attempt at the map. If the fragment has none yet, onResume tries again.
		setUpMapIfNeeded();
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.mapmenu, menu);
        // getlanguage is already set because onCreate precedes menu creation. Labels are set by
        // position, so item 0 of mapmenu must hold a submenu of at least two items, and their
        // order in the resource decides which entry gets the normal or the satellite label.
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
              // The choice is saved to row 1 before it is applied, so other screens open with the
              // same type. The live map changes only once mMap is set.
              maphlp.updateMapType(mRowId, "normal");
              if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
              break;
          case R.id.satellitemenu:
        	  // The satellite case keeps the same save-then-apply order as the normal case. getmap
        	  // keeps the value read in onCreate, so the new choice reaches this screen's map only
        	  // through the setMapType call.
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
	    // This retries for the case where onCreate found no map. Once mMap is set the call returns
	    // at once, so markers are added only once per activity instance.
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
	            // setUpMap runs only on the call that first obtains a map, since mMap stays set
	            // afterwards.
	            setUpMap();
	        }
	    }
	} 
	private void setUpMap() {
        // Only the stored value "normal" gives the normal type. "satellite" or any other value
        // gives satellite.
        if(getmap.equals("normal")){
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
		else{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
        green=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
        azure=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        if(getlanguage.equals("english")){
			// Index 12 must exist in both delta list arrays, so each needs at least 13 entries.
			setTitle(ehead[12]);
			
			// add Markers
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.428177, 79.315415)).title("Sri Kaatthayi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.427185, 79.319645)).title("Murugan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.426183, 79.319784)).title("Puradhana Vaneswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4255766, 79.2996079)).title("Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.424911, 79.320911)).title("Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.428109, 79.319632)).title("Angalamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.423998, 79.317062)).title("Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.423791, 79.314121)).title("Kaliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4207475, 79.3108137)).title("Ayyanar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.418106, 79.312811)).title("Kailasanathar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.422566, 79.296935)).title("Ranganathar Swamy Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.412392, 79.316001)).title("Nadiamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.415127, 79.317222)).title("Ayyappan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.425832, 79.319784)).title("Aathiparasakthi Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.429277, 79.315378)).title("Vadaseri Road Pallivasal")
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.422722, 79.318061)).title("Masjid")
				.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.421838, 79.313167)).title("The Holy Redeemers Church")
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.421904, 79.324510)).title("C.S.I Church")
					.icon(azure));
        }
		else{
			setTitle(thead[12]);
			
			// add Markers
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.428177, 79.315415)).title(pattukkottaihead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.427185, 79.319645)).title(pattukkottaihead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.426183, 79.319784)).title(pattukkottaihead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4255766, 79.2996079)).title(pattukkottaihead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.424911, 79.320911)).title(pattukkottaihead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.428109, 79.319632)).title(pattukkottaihead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.423998, 79.317062)).title(pattukkottaihead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.423791, 79.314121)).title(pattukkottaihead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4207475, 79.3108137)).title(pattukkottaihead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.418106, 79.312811)).title(pattukkottaihead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.422566, 79.296935)).title(pattukkottaihead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.412392, 79.316001)).title(pattukkottaihead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.415127, 79.317222)).title(pattukkottaihead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.425832, 79.319784)).title(pattukkottaihead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.429277, 79.315378)).title(pattukkottaihead[14])
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.422722, 79.318061)).title(pattukkottaihead[15])
					.icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.421838, 79.313167)).title(pattukkottaihead[16])
					.icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.421904, 79.324510)).title(pattukkottaihead[17])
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
