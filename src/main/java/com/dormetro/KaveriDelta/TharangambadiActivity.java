/*
 * Shows an information page for one place in one of two languages, with a Google map of its
 * landmarks, and lets the user switch the map between normal and satellite. onCreate opens two
 * database adapters and reads row 1 of each: the language status and the map type. The language
 * decides which of two parallel sets of text views stays visible, which headings are used, and, in
 * setUpMap and onCreateOptionsMenu, which titles appear. The map type is applied when the map
 * first becomes available. The menu writes a new map type back to the database, and onDestroy
 * closes both adapters.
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

public class TharangambadiActivity extends Activity {
	
	/**
	 * ehead and thead hold the activity titles in the two languages, and both are read at index
	 * 19. tharangambadihead holds the marker titles for the non-English branch and is read at
	 * indexes 0 to 14, so it needs at least 15 entries.
	 */
	private String[] ehead,thead,tharangambadihead;
	private TextView dtharangambadi,placeshead,personalitieshead,otherhead,etharangambadiwiki,ttharangambadiwiki;
	/**
	 * The e-prefixed views are shown when the language is "english", and the t-prefixed views are
	 * shown otherwise. The two sets are matched one to one.
	 */
	private TextView etharangambadi1,etharangambadi2,etharangambadi3,etharangambadi4,etharangambadi5,etharangambadi6,etharangambadi7,etharangambadi8;
	private TextView ttharangambadi1,ttharangambadi2,ttharangambadi3,ttharangambadi4,ttharangambadi5,ttharangambadi6,ttharangambadi7,ttharangambadi8;
	/**
	 * Both cursors are handed to startManagingCursor, so the Activity manages their lifecycle
	 * instead of this code.
	 */
	private Cursor stype,slang;
	/**
	 * Both row ids are always 1, so the language and the map type are each read from and written
	 * to that single row.
	 */
	private Long lRowId,mRowId;
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	/**
	 * Both values are read once in onCreate and not refreshed later. getlanguage equal to
	 * "english" selects English, and any other value selects the second language. getmap equal to
	 * "normal" selects the normal map, and anything else selects satellite.
	 */
	private String getlanguage,getmap;
	/**
	 * mMap stays null until the MapFragment supplies a map. Once it is non-null, setUpMapIfNeeded
	 * skips setup, which keeps markers from being added twice.
	 */
	private GoogleMap mMap;
	private BitmapDescriptor azure,green,rose;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those calls return null.
        setContentView(R.layout.tharangambadi);
        
        dtharangambadi = (TextView) this.findViewById(R.id.dtharangambadi);
        placeshead = (TextView) this.findViewById(R.id.thaplaceshead);
        personalitieshead = (TextView) this.findViewById(R.id.thapersonalitieshead);
        otherhead = (TextView) this.findViewById(R.id.thaotherhead);
        etharangambadiwiki = (TextView) this.findViewById(R.id.etharangambadiwiki);
        ttharangambadiwiki = (TextView) this.findViewById(R.id.ttharangambadiwiki);
        etharangambadi1 = (TextView) this.findViewById(R.id.etharangambadi1text);
        etharangambadi2 = (TextView) this.findViewById(R.id.etharangambadi2text);
        etharangambadi3 = (TextView) this.findViewById(R.id.etharangambadi3text);
        etharangambadi4 = (TextView) this.findViewById(R.id.etharangambadi4text);
        etharangambadi5 = (TextView) this.findViewById(R.id.etharangambadi5text);
        etharangambadi6 = (TextView) this.findViewById(R.id.etharangambadi6text);
        etharangambadi7 = (TextView) this.findViewById(R.id.etharangambadi7text);
        etharangambadi8 = (TextView) this.findViewById(R.id.etharangambadi8text);
        ttharangambadi1 = (TextView) this.findViewById(R.id.ttharangambadi1text);
        ttharangambadi2 = (TextView) this.findViewById(R.id.ttharangambadi2text);
        ttharangambadi3 = (TextView) this.findViewById(R.id.ttharangambadi3text);
        ttharangambadi4 = (TextView) this.findViewById(R.id.ttharangambadi4text);
        ttharangambadi5 = (TextView) this.findViewById(R.id.ttharangambadi5text);
        ttharangambadi6 = (TextView) this.findViewById(R.id.ttharangambadi6text);
        ttharangambadi7 = (TextView) this.findViewById(R.id.ttharangambadi7text);
        ttharangambadi8 = (TextView) this.findViewById(R.id.ttharangambadi8text);
        //Getting Value From ''res'' folder of arrays.xml
        ehead = this.getResources().getStringArray(R.array.edeltalist_array);
        // thead is filled from a separate array resource so that index 19 gives the same place's
        // title in the second language.
        thead = this.getResources().getStringArray(R.array.tdeltalist_array);
        tharangambadihead = this.getResources().getStringArray(R.array.tharangambadi_array);
        
        //Language Database
        lanhlp = new MannaiDBAdapter(this);
        // The adapter has to be open before fetchLanguage runs below. It stays open until
        // onDestroy closes it.
        lanhlp.open();
        
        //Map Type Database
        maphlp = new TypeDBAdapter(this);
        maphlp.open();

	    //Fetching Value From Language Database
		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "lanstatus"
		// column. The value comes from the cursor's current row.
		getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
        
	    //Fetching Value From Map Type Database
		mRowId  = (long) 1;
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

        // The comparison is exact and case-sensitive, so a value such as "English" takes the else
        // branch.
        if(getlanguage.equals("english"))
        {
        	// GONE hides the second-language views and also frees their layout space, so the
        	// English views move up into it.
        	ttharangambadiwiki.setVisibility(View.GONE);
        	ttharangambadi1.setVisibility(View.GONE);
            ttharangambadi2.setVisibility(View.GONE);
            ttharangambadi3.setVisibility(View.GONE);
            ttharangambadi4.setVisibility(View.GONE);
            ttharangambadi5.setVisibility(View.GONE);
            ttharangambadi6.setVisibility(View.GONE);
            ttharangambadi7.setVisibility(View.GONE);
            ttharangambadi8.setVisibility(View.GONE);
        	
        	// LinkMovementMethod makes links in the text clickable. It is set only on the views
        	// that remain visible.
        	etharangambadiwiki.setMovementMethod(LinkMovementMethod.getInstance());
        	dtharangambadi.setText(this.getResources().getString(R.string.edtharangambadi_name));
            placeshead.setText(this.getResources().getString(R.string.eplaceshead_name));
            personalitieshead.setText(this.getResources().getString(R.string.epersonalitieshead_name));
            otherhead.setText(this.getResources().getString(R.string.eotherhead_name));
            etharangambadi1.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi2.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi3.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi4.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi5.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi6.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi7.setMovementMethod(LinkMovementMethod.getInstance());
            etharangambadi8.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
        	// This mirrors the English branch: the English views are hidden and the
        	// second-language views get the links and headings.
        	etharangambadiwiki.setVisibility(View.GONE);
        	etharangambadi1.setVisibility(View.GONE);
            etharangambadi2.setVisibility(View.GONE);
            etharangambadi3.setVisibility(View.GONE);
            etharangambadi4.setVisibility(View.GONE);
            etharangambadi5.setVisibility(View.GONE);
            etharangambadi6.setVisibility(View.GONE);
            etharangambadi7.setVisibility(View.GONE);
            etharangambadi8.setVisibility(View.GONE);
            
            ttharangambadiwiki.setMovementMethod(LinkMovementMethod.getInstance());
            dtharangambadi.setText(this.getResources().getString(R.string.tdtharangambadi_name));
            placeshead.setText(this.getResources().getString(R.string.tplaceshead_name));
            personalitieshead.setText(this.getResources().getString(R.string.tpersonalitieshead_name));
            otherhead.setText(this.getResources().getString(R.string.totherhead_name));
            ttharangambadi1.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi2.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi3.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi4.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi5.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi6.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi7.setMovementMethod(LinkMovementMethod.getInstance());
            ttharangambadi8.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // This runs last because setUpMap reads getlanguage, getmap and the title arrays, which
        // must all be set above.
        setUpMapIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    { 		
        // The code assumes item 0 of mapmenu is the map-type entry and that its submenu holds
        // normal at position 0 and satellite at position 1. A different order would put the wrong
        // labels on the items.
        getMenuInflater().inflate(R.menu.mapmenu, menu);
        if(getlanguage.equals("english"))
        {
        	menu.getItem(0).setTitle(this.getResources().getString(R.string.etype_name));
            menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.enormal_name));
        	menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.esatellite_name));
        }
        else
        {
        	menu.getItem(0).setTitle(this.getResources().getString(R.string.ttype_name));
            menu.getItem(0).getSubMenu().getItem(0).setTitle(this.getResources().getString(R.string.tnormal_name));
        	menu.getItem(0).getSubMenu().getItem(1).setTitle(this.getResources().getString(R.string.tsatellite_name));
        }
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
            case R.id.normalmenu:
            {
            	mRowId = (long) 1;
        		// The choice is saved to row 1, so onCreate reads it into getmap the next time the
        		// activity is created.
        		maphlp.updateMapType(mRowId,"normal");
        		// If the map is not available yet, only the stored value changes.
        		if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	            break;
            }
            case R.id.satellitemenu:
            {
            	mRowId = (long) 1;
            	maphlp.updateMapType(mRowId,"satellite");
	            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
	            break;
            }
        }
        // Every selection, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
    
	    @Override
	    protected void onResume() 
	{
	        super.onResume();
	        // The map may not have been available during onCreate, so each resume tries again.
	        // After setup succeeds, mMap is non-null and this call does nothing.
	        setUpMapIfNeeded();
	    }

    /**
     * Sets up the map if it has not already been obtained from the {@link MapFragment}.
     * Called from {@link #onCreate(Bundle)} and {@link #onResume()}, so {@link #setUpMap()}
     * runs once as soon as the map becomes available.
     */
    private void setUpMapIfNeeded() 
    {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) 
        {
            // Try to obtain the map from the MapFragment.
            mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();

            // Check if we were successful in obtaining the map.
            if (mMap != null) 
            {
                setUpMap();
            }
        }
    }

    /**
     * Applies the stored map type, sets the title and adds the place markers
     * in the selected language.
     * <p>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap() 
    {
    	// Any stored value other than "normal", including an unexpected one, gives a satellite
    	// map.
    	if(getmap.equals("normal"))
        	mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        else
        	mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    	
        // The three marker colours mark groups of places: rose for the first five markers, azure
        // for the next five and green for one. The last four markers use the default marker.
        azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
        rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
        if(getlanguage.equals("english"))
        {
        	// Index 19 of ehead is the title for this place, and the else branch uses the same
        	// index in thead.
        	setTitle(ehead[19]);
        	
        	// The English titles are written directly in the code, while the other branch takes
        	// them from tharangambadihead. Both branches use the same coordinates in the same
        	// order.
        	mMap.addMarker(new MarkerOptions().position(new LatLng(11.026980, 79.854901)).title("Tharangambadi Maritime Museum").icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.024568, 79.855969)).title("TamilNadu Government Danish Art Museum").icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.026085, 79.851970)).title("Danish Fort Gate").icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.024497, 79.855758)).title("Fort Dansborg (Danish Fort)").icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.023702, 79.856315)).title("Tharangambadi Beach").icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.025619, 79.854013)).title("Danish Church").icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028741, 79.848389)).title("Parish Priest House").icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028862, 79.847925)).title("Holy Rosary Church").icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.030344, 79.849043)).title("St. Antony Church").icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.025894, 79.854589)).title("Church of South India").icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028683, 79.852753)).title("Tharangambadi Mosque").icon(green));
            // With no icon set, MarkerOptions uses the default marker, which sets these four
            // places apart from the coloured ones above.
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.026527, 79.856505)).title("Masilaamaninathar Temple"));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.029505, 79.855532)).title("Sri Angalamman Temple"));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.030695, 79.854185)).title("Renuka Devi Amman Temple"));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.029631, 79.845012)).title("Karpaga Vinayagar Temple"));

        }
        else
        {
        	setTitle(thead[19]);
        	// The array index must follow the marker order. For example, index 0 is paired with
        	// 11.026980, 79.854901, the first rose marker, which matches the first English entry.
        	// Reordering the array would put titles on the wrong places.
        	mMap.addMarker(new MarkerOptions().position(new LatLng(11.026980, 79.854901)).title(tharangambadihead[0]).icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.024568, 79.855969)).title(tharangambadihead[1]).icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.026085, 79.851970)).title(tharangambadihead[2]).icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.024497, 79.855758)).title(tharangambadihead[3]).icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.023702, 79.856315)).title(tharangambadihead[4]).icon(rose));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.025619, 79.854013)).title(tharangambadihead[5]).icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028741, 79.848389)).title(tharangambadihead[6]).icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028862, 79.847925)).title(tharangambadihead[7]).icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.030344, 79.849043)).title(tharangambadihead[8]).icon(azure));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.025894, 79.854589)).title(tharangambadihead[9]).icon(azure));
            // Index 10 is the only green marker, matching the single green entry in the English
            // list.
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.028683, 79.852753)).title(tharangambadihead[10]).icon(green));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.026527, 79.856505)).title(tharangambadihead[11]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.029505, 79.855532)).title(tharangambadihead[12]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.030695, 79.854185)).title(tharangambadihead[13]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.029631, 79.845012)).title(tharangambadihead[14]));
        }
    }
	   
	   @Override
	   protected void onDestroy() 
	   {
	   super.onDestroy();
	   // The null checks let onDestroy finish even if onCreate stopped before creating an adapter.
	   if (lanhlp != null)
		   lanhlp.close();
	   if (maphlp != null)
		   maphlp.close();
	   }
}
