/*
 * Shows a map of places in and around one town, with markers in three colour groups, plus linked
 * text in one of two languages. onCreate reads the language from row 1 of the language table and
 * the map type from row 1 of the map-type table. It then hides the text views of the unused
 * language and calls setUpMapIfNeeded, which onResume calls again. That method fetches the map
 * from the fragment and, only on the first success, runs setUpMap to apply the stored map type,
 * set the title and add eighteen markers. The options menu switches between normal and satellite
 * maps, saving the choice and applying it at once when the map exists.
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

public class AdirampattinamActivity extends Activity {

	// Layout View Declarations
	private GoogleMap mMap;
	/**
	 * The text views come in e- and t-prefixed sets; onCreate hides the set for the language not
	 * in use and makes links in the other set tappable.
	 */
	private TextView dadirampattinam, placeshead, eadirampattinamwiki,
			tadirampattinamwiki, eadirampattinam1, eadirampattinam2,
			tadirampattinam1, tadirampattinam2;
	
	// Database Declarations
	private MannaiDBAdapter lanhlp;
	/**
	 * Adapter for the stored map type; kept open so onOptionsItemSelected can write the user's
	 * choice.
	 */
	private TypeDBAdapter maphlp;
	/**
	 * Both ids are 1, so each table is read and written at a single row.
	 */
	private Long mRowId, lRowId;
	private Cursor slang, stype;

	// Variable Declarations
	private BitmapDescriptor green, rose;
	/**
	 * getmap holds the map type read in onCreate; the menu does not update it, so setUpMap applies
	 * the value read when this activity was created.
	 */
	private String getlanguage, getmap;
    /**
     * ehead and thead are the per-language place-list arrays, read at index 22 for this screen's
     * title, so each needs at least 23 entries; adirampattinamhead gives the non-English marker
     * titles at indices 0 to 17, so it needs at least 18.
     */
    private String[] ehead,thead,adirampattinamhead;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adirampattinam);

		// Finding Views
		dadirampattinam = (TextView) findViewById(R.id.dadirampattinam);
		placeshead = (TextView) findViewById(R.id.adiplaceshead);
		eadirampattinamwiki = (TextView) findViewById(R.id.eadirampattinamwiki);
		tadirampattinamwiki = (TextView) findViewById(R.id.tadirampattinamwiki);
		eadirampattinam1 = (TextView) findViewById(R.id.eadirampattinam1text);
		eadirampattinam2 = (TextView) findViewById(R.id.eadirampattinam2text);
		tadirampattinam1 = (TextView) findViewById(R.id.tadirampattinam1text);
		tadirampattinam2 = (TextView) findViewById(R.id.tadirampattinam2text);

		// Array variable initializations
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		adirampattinamhead=getResources().getStringArray(R.array.adirampattinam_array);
		
		// Language DB Open
		lanhlp = new MannaiDBAdapter(this);
		// Both adapters are opened before the fetches below and stay open until onDestroy.
		lanhlp.open();
		
		// Map Type DB Open
		maphlp = new TypeDBAdapter(this);
		maphlp.open();		

		// Language DB value
		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// Compared later by exact equals; only "english" selects the English texts, title and
		// marker names.
		getlanguage = slang.getString(slang
				.getColumnIndexOrThrow("lanstatus"));
		
		// Map Type DB Value
		mRowId = (long) 1;
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		// In setUpMap any value other than exactly "normal", including an unexpected one, selects
		// the satellite map.
		getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		
		// Text Update based on Language
		if (getlanguage.equals("english")) 
		{
			// English branch: hides the t-prefixed views, and LinkMovementMethod makes links in
			// the visible e-prefixed views respond to taps.
			tadirampattinamwiki.setVisibility(View.GONE);
			tadirampattinam1.setVisibility(View.GONE);
			tadirampattinam2.setVisibility(View.GONE);
			eadirampattinamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dadirampattinam.setText(getResources().getString(R.string.edadirampattinam_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			eadirampattinam1.setMovementMethod(LinkMovementMethod.getInstance());
			eadirampattinam2.setMovementMethod(LinkMovementMethod.getInstance());
		} 
		else 
		{			
			// Mirror of the English branch: hides the e-prefixed views and enables links in the
			// t-prefixed ones.
			eadirampattinamwiki.setVisibility(View.GONE);
			eadirampattinam1.setVisibility(View.GONE);
			eadirampattinam2.setVisibility(View.GONE);
			tadirampattinamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dadirampattinam.setText(getResources().getString(R.string.tdadirampattinam_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			tadirampattinam1.setMovementMethod(LinkMovementMethod.getInstance());
			tadirampattinam2.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
		//Initializes Map
		setUpMapIfNeeded();
	}

    /**
     * Expects the first item of mapmenu to have a submenu whose items 0 and 1 are the normal and
     * satellite choices, and relabels all three in the stored language, which onCreate has already
     * read.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.mapmenu, menu);
			
        if (getlanguage.equals("english")) 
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
                            
		// Returning true lets the menu be shown.
		return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Handle item selection
        switch (item.getItemId()) 
        {
	        // Each case saves the choice to row 1 so the next onCreate reads it, then applies it
	        // at once; the null check skips the live change when no map was obtained.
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
        // Both handled cases still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onResume() {
		// Calling setup again here gives another chance to obtain the map if it was null during
		// onCreate.
		super.onResume();
		// Initializes Map
		setUpMapIfNeeded();
	}

	/**
	 * The mMap null guard runs setup once per map instance, so onResume does not add the markers a
	 * second time. If getMap returns null, nothing is added and the next onResume tries again. The
	 * cast requires R.id.map in the layout to be a MapFragment.
	 */
	private void setUpMapIfNeeded() 
	{
		// Checks if mMap object is available
		if (mMap == null) {
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			if (mMap != null) 
			{
				// Initializes Map settings
				setUpMap();
			}
		}
	}

	/**
	 * Needs a non-null mMap and relies on getmap and getlanguage having been read in onCreate.
	 */
	private void setUpMap() 
	{
		if(getmap.equals("normal"))
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
		else
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}

		// defaultMarker takes a hue in degrees in [0, 360). Masjids get green, the "Others"
		// group gets rose, and temples keep the default marker.
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		// The two descriptors are built on each setup call and shared by every marker of their
		// group.
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);

		// Both branches add the same eighteen positions in the same order: ten green, then five
		// with the default marker, then three rose. The non-English branch takes titles from
		// adirampattinamhead by index, so entry 0 must name the first position, entry 1 the
		// second, and so on.
		if (getlanguage.equals("english")) 
		{
			// Title Update
		    setTitle(ehead[22]);
		    
		    // Marker Initialization  ==> Masjids
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3464384, 79.3796673)).title("Ijaba Masjid").icon(green));
		    
		    // Each addMarker call adds one marker; nothing removes markers, so the guard in
		    // setUpMapIfNeeded is what stops duplicates.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.346692, 79.384648)).title("Khalifa Umar (R.A) Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.344668, 79.380974)).title("Mohideen Jumma Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.344070, 79.379573)).title("Sekkadi Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.342404, 79.378806)).title("Maraika Palli").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340214, 79.380086)).title("Thaqvaa Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340193, 79.377068)).title("West Street Big Jumma Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.341629, 79.374209)).title("Al-Bakiyathu Salihath Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.336230, 79.375888)).title("Hazrat Bilal (R.A) Masjid").icon(green));

		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.335347, 79.380744)).title("Ar-rahman Masjid").icon(green));
		    
		    // Marker Initialization  ==> Temples
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340167, 79.390522)).title("Mariamman Temple"));
		    
		    // Temple markers pass no icon, so they use the default marker.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.338003, 79.389085)).title("Vinayagar Temple"));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3341745, 79.3552807)).title("Aakasa Mariamman Temple"));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.320857, 79.366227)).title("Valathi Amman Temple"));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.359692, 79.406390)).title("Kamba Kamatchi Amman Temple"));
		    
		    // Marker Initialization  ==> Others
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3052502, 79.3748045)).title("Mangrove Forest, Erippurakkarai").icon(rose));
		    
		    // The last group shares the rose descriptor built above.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.269048, 79.304768)).title("Manora Fort").icon(rose));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.265711, 79.304284)).title("Manora Beach").icon(rose));
		} 
		else 
		{
			// Title Update
		    setTitle(thead[22]);
		    
		    // Marker Initialization  ==> Masjids
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3464384, 79.3796673)).title(adirampattinamhead[0]).icon(green));
		    
		    // Index 1 pairs with the second masjid position, matching the English order.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.346692, 79.384648)).title(adirampattinamhead[1]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.344668, 79.380974)).title(adirampattinamhead[2]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.344070, 79.379573)).title(adirampattinamhead[3]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.342404, 79.378806)).title(adirampattinamhead[4]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340214, 79.380086)).title(adirampattinamhead[5]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340193, 79.377068)).title(adirampattinamhead[6]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.341629, 79.374209)).title(adirampattinamhead[7]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.336230, 79.375888)).title(adirampattinamhead[8]).icon(green));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.335347, 79.380744)).title(adirampattinamhead[9]).icon(green));
		    
		    // Marker Initialization  ==> Temples
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.340167, 79.390522)).title(adirampattinamhead[10]));
		    
		    // Indices 10 to 14 cover the five temples in the same order as the English branch.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.338003, 79.389085)).title(adirampattinamhead[11]));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3341745, 79.3552807)).title(adirampattinamhead[12]));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.320857, 79.366227)).title(adirampattinamhead[13]));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.359692, 79.406390)).title(adirampattinamhead[14]));
		    
		    // Marker Initialization  ==> Others
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.3052502, 79.3748045)).title(adirampattinamhead[15]).icon(rose));
		    
		    // Indices 15 to 17 cover the rose group; index 17 is the highest read from the array.
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.269048, 79.304768)).title(adirampattinamhead[16]).icon(rose));
		    
		    mMap.addMarker(new MarkerOptions()
        	.position(new LatLng(10.265711, 79.304284)).title(adirampattinamhead[17]).icon(rose));
		}
	}
	
	/**
	 * Closes both adapters after super.onDestroy; each null check skips an adapter that onCreate
	 * never created.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (lanhlp != null) 
		{
			lanhlp.close();
		}
		if (maphlp != null) 
		{
			maphlp.close();
		}
	}
}
