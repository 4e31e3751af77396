/*
 * Shows a map of places plus description text, in English when the stored language is exactly
 * "english" and in the t-prefixed variant for any other value. onCreate reads the language and map
 * type from row 1 of two database adapters and must run before the menu and map code, which only
 * use those two strings. It hides the unused text set, makes the shown links clickable, and tries
 * to build the map. setUpMap runs once per activity instance, on the first onCreate or onResume
 * that obtains a map. The options menu writes the chosen map type back to row 1 for later
 * launches.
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

/**
 * Shows the places of Karaikkal on a map, with their descriptions in English or Tamil.
 * <p>
 * The map is only set up once the Google Play services map is available.
 */
public class KaraikkalActivity extends Activity {

    /**
     * Note that this may be null if the Google Play services APK is not available.
     */
    private GoogleMap mMap;
    /**
     * Title sources: setUpMap uses only index 14, from ehead for English and thead otherwise, so
     * each array needs at least 15 entries.
     */
    private String[] ehead;
    private String[] thead;
    /**
     * Marker titles for the non-English branch, read at indices 0 to 19 in the same order as the
     * English titles, so it needs at least 20 entries.
     */
    private String[] karaikkalhead;
    /**
     * Marker colours, assigned in setUpMap after the map has been obtained and used only there.
     */
    private BitmapDescriptor azure,yellow,green,rose;
    private TextView dkaraikkal,placeshead,otherhead,ekaraikkalwiki,tkaraikkalwiki;
    private TextView ekaraikkal1,ekaraikkal2,ekaraikkal3,ekaraikkal4,ekaraikkal5,ekaraikkal6;
    private TextView tkaraikkal1,tkaraikkal2,tkaraikkal3,tkaraikkal4,tkaraikkal5,tkaraikkal6;
    /**
     * Both values are read once in onCreate and not refreshed, so a change made to the database
     * elsewhere is only seen on the next onCreate.
     */
    private String getlanguage,getmap;
    private Cursor slang,stype;
    private MannaiDBAdapter lanhlp;
    private TypeDBAdapter maphlp;
    /**
     * Always 1: the language and the map type are each kept in row 1 of their table.
     */
    private Long lRowId;
    /**
     * Also reset to 1 before every map type update, so reads and writes hit the same row.
     */
    private Long mRowId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.karaikkal);

        // These lookups only work after setContentView has inflated the karaikkal layout.
        dkaraikkal = (TextView) findViewById(R.id.dkaraikkal);
        placeshead = (TextView) findViewById(R.id.karplaceshead);
        otherhead = (TextView) findViewById(R.id.karotherhead);
        ekaraikkalwiki=(TextView) findViewById(R.id.ekaraikkalwiki);
        tkaraikkalwiki=(TextView) findViewById(R.id.tkaraikkalwiki);
        
        ekaraikkal1 = (TextView) findViewById(R.id.ekaraikkal1text);
        ekaraikkal2=(TextView) findViewById(R.id.ekaraikkal2text);
        ekaraikkal3=(TextView) findViewById(R.id.ekaraikkal3text);
        ekaraikkal4=(TextView) findViewById(R.id.ekaraikkal4text);
        ekaraikkal5 = (TextView) findViewById(R.id.ekaraikkal5text);
        ekaraikkal6=(TextView) findViewById(R.id.ekaraikkal6text);
        
        tkaraikkal1 = (TextView) findViewById(R.id.tkaraikkal1text);
        tkaraikkal2=(TextView) findViewById(R.id.tkaraikkal2text);
        tkaraikkal3=(TextView) findViewById(R.id.tkaraikkal3text);
        tkaraikkal4=(TextView) findViewById(R.id.tkaraikkal4text);
        tkaraikkal5 = (TextView) findViewById(R.id.tkaraikkal5text);
        tkaraikkal6=(TextView) findViewById(R.id.tkaraikkal6text);
        
        
        ehead = getResources().getStringArray(R.array.edeltalist_array);
    	thead = getResources().getStringArray(R.array.tdeltalist_array);
    	karaikkalhead=getResources().getStringArray(R.array.karaikkal_array);
    	
    	// Both adapters stay open for the activity's lifetime and are closed in onDestroy.
    	lanhlp =new MannaiDBAdapter(KaraikkalActivity.this);
        lanhlp.open();
        maphlp =new TypeDBAdapter(KaraikkalActivity.this);
        maphlp.open();
        
        lRowId = (long) 1;
	   	 // getString is called right away with no move, so the returned cursor must already sit on
	   	 // a row, or the read fails.
	   	 slang =lanhlp.fetchLanguage(lRowId);
	     // Hands the cursor's lifecycle to the activity, so it is not closed by hand here.
	     startManagingCursor(slang);
	     getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
	     
	     mRowId = (long) 1;
	   	 stype =maphlp.fetchMapType(mRowId);
	     startManagingCursor(stype);
	     getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

	     // The comparison is exact and case-sensitive, so "English" or any other value takes the
	     // else branch.
	     if(getlanguage.equals("english"))
	     {
	    	 // GONE, not INVISIBLE, so the hidden set takes no room in the layout.
	    	 tkaraikkalwiki.setVisibility(View.GONE);
	  		tkaraikkal1.setVisibility(View.GONE);
	  		tkaraikkal2.setVisibility(View.GONE);
	  		tkaraikkal3.setVisibility(View.GONE);
	  		tkaraikkal4.setVisibility(View.GONE);
	  		tkaraikkal5.setVisibility(View.GONE);
	  		tkaraikkal6.setVisibility(View.GONE);
	  		
			// Without LinkMovementMethod, links in the text are drawn but do not respond to taps.
			ekaraikkalwiki.setMovementMethod(LinkMovementMethod.getInstance());
			// The heading views are shared by both languages, so only their text changes between
			// the branches.
			dkaraikkal.setText(getResources().getString(R.string.edkaraikkal_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			ekaraikkal1.setMovementMethod(LinkMovementMethod.getInstance());
			ekaraikkal2.setMovementMethod(LinkMovementMethod.getInstance());
			ekaraikkal3.setMovementMethod(LinkMovementMethod.getInstance());
			ekaraikkal4.setMovementMethod(LinkMovementMethod.getInstance());
			ekaraikkal5.setMovementMethod(LinkMovementMethod.getInstance());
			ekaraikkal6.setMovementMethod(LinkMovementMethod.getInstance());
	     }
	     else
	     {
	    	 // Mirror of the English branch: the English set is hidden and the t-prefixed views
	    	 // get link handling and headings.
	    	 ekaraikkalwiki.setVisibility(View.GONE);
			ekaraikkal1.setVisibility(View.GONE);
			ekaraikkal2.setVisibility(View.GONE);
			ekaraikkal3.setVisibility(View.GONE);
			ekaraikkal4.setVisibility(View.GONE);
			ekaraikkal5.setVisibility(View.GONE);
			ekaraikkal6.setVisibility(View.GONE);

			tkaraikkalwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dkaraikkal.setText(getResources().getString(R.string.tdkaraikkal_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			tkaraikkal1.setMovementMethod(LinkMovementMethod.getInstance());
			tkaraikkal2.setMovementMethod(LinkMovementMethod.getInstance());
			tkaraikkal3.setMovementMethod(LinkMovementMethod.getInstance());
			tkaraikkal4.setMovementMethod(LinkMovementMethod.getInstance());
			tkaraikkal5.setMovementMethod(LinkMovementMethod.getInstance());
			tkaraikkal6.setMovementMethod(LinkMovementMethod.getInstance());
	     }


        // A first try only; if the map is not ready yet, mMap stays null and onResume tries again.
        setUpMapIfNeeded();
    }
  
    /**
     * Runs after onCreate, so getlanguage is already set when the titles are chosen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mapmenu, menu);
        // Relies on mapmenu having item 0 with a submenu whose items 0 and 1 are the normal and
        // satellite choices; another order would put the wrong titles on them.
        if(getlanguage.equals("english"))
		{
			menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
		}
		else
		{
			menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
		}
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        	// The choice is saved first, so it persists even when mMap is still null; setUpMap
        	// then applies the saved value once the map appears.
        	case R.id.normalmenu:
        		// Map type rows always use id 1, the same row onCreate reads.
        		mRowId = (long) 1;
        		maphlp.updateMapType(mRowId,"normal");
    			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        		break;
        	// Mirror of the normal case, storing "satellite", which setUpMap maps to
        	// MAP_TYPE_SATELLITE.
        	case R.id.satellitemenu:
        		mRowId = (long) 1;
        		maphlp.updateMapType(mRowId,"satellite");
        		if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        		break;
        	
        }
		// The super result is returned even for the two handled items, so the return value does
		// not signal that they were consumed.
		return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Retries each time the activity resumes; once mMap is set, the null check in
        // setUpMapIfNeeded turns this into a no-op.
        setUpMapIfNeeded();
    }

    /**
     * Sets up the map if it is possible to do so and the map has not already been instantiated.
     * This will ensure that we only ever call {@link #setUpMap()} once when {@link #mMap} is not null.
     * <p>
     * It is also called from {@link #onResume()}, so a map that was not available in
     * {@link #onCreate(Bundle)} is set up once it becomes available.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the MapFragment.
            mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                // Reached at most once per activity instance, since mMap is non-null from here on
                // and the outer check fails on later calls.
                setUpMap();
            }
        }
    }

    /**
     * Applies the saved map type, sets the title and adds the place markers in the chosen language.
     * <p>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap() {
    	// Only "normal" gives the normal map; any other stored value, null excepted, gives
    	// satellite.
    	if(getmap.equals("normal"))
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    	else
    		mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    	azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		yellow = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
	    if(getlanguage.equals("english"))
		{
	    	setTitle(ehead[14]);	
	    	// The first eight markers have no icon and keep the default marker. After them come
	    	// four green, four azure, two yellow and two rose markers, the same grouping as the
	    	// other branch.
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.925770,79.792024)).title("Saneeswaran Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.923830,79.832086)).title("Karaikkal Ammaiyar Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.922940,79.832249)).title("Lord Balaji Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9234940,79.8329680)).title("Kailasanathar Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9222120,79.8312790)).title("Pillaiyar Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.92798220,79.8330900)).title("Oppillamaniyar Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.932865,79.829455)).title("Parvathiswarar Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9326700,79.8293960)).title("Perumal Temple"));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.922517,79.828728)).title("Masjid Illahi").icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9216510,79.8314100)).title("Masthan Sahib Dargha").icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.918972,79.827162)).title("Masjid Thakva").icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.924206,79.838709)).title("Masjid Ar-rahman").icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.925119,79.829124)).title("Assembly of the Most Holy Prayer House").icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.920867,79.838697)).title("CSI Christ the King Church").icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.919950,79.836768)).title("St Antony's Church").icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.916985,79.834139)).title("St Marys's Church").icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.918183,79.852052)).title("Karaikkal Beach").icon(yellow));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.836445,79.845080)).title("Karaikkal Port").icon(yellow));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.921832,79.832660)).title("Karaikkal Alva Kadai").icon(rose));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.921914,79.832648)).title("Nagore Alva Kadai").icon(rose));	    	
		
		}
		else
		{
			setTitle(thead[14]);
			// Same 20 positions in the same order as the English branch. For example,
			// karaikkalhead[8] lands at 10.922517, 79.828728 with a green icon, the spot titled
			// "Masjid Illahi" in English, so the array order must match this list.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.925770,79.792024)).title(karaikkalhead[0]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.923830,79.832086)).title(karaikkalhead[1]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.922940,79.832249)).title(karaikkalhead[2]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9234940,79.8329680)).title(karaikkalhead[3]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9222120,79.8312790)).title(karaikkalhead[4]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.92798220,79.8330900)).title(karaikkalhead[5]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.932865,79.829455)).title(karaikkalhead[6]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9326700,79.8293960)).title(karaikkalhead[7]));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.922517,79.828728)).title(karaikkalhead[8]).icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.9216510,79.8314100)).title(karaikkalhead[9]).icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.918972,79.827162)).title(karaikkalhead[10]).icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.924206,79.838709)).title(karaikkalhead[11]).icon(green));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.925119,79.829124)).title(karaikkalhead[12]).icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.920867,79.838697)).title(karaikkalhead[13]).icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.919950,79.836768)).title(karaikkalhead[14]).icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.916985,79.834139)).title(karaikkalhead[15]).icon(azure));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.918183,79.852052)).title(karaikkalhead[16]).icon(yellow));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.836445,79.845080)).title(karaikkalhead[17]).icon(yellow));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.921832,79.832660)).title(karaikkalhead[18]).icon(rose));
	    	mMap.addMarker(new MarkerOptions().position(new LatLng(10.921914,79.832648)).title(karaikkalhead[19]).icon(rose));	    		
		}
    }
    /**
     * Closing the adapters here matches the opens in onCreate.
     */
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// The null checks cover an onCreate that failed before an adapter was created.
    	if (lanhlp != null) {
    		lanhlp.close();
        }
    	if (maphlp != null) {
        	maphlp.close();
            }
    }
}
