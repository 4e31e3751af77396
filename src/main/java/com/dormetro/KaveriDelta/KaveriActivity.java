package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the towns of the Kaveri delta on a map, titled in English or Tamil.
 * <p>
 * The map is only set up once the Google Play services map is available.
 */
public class KaveriActivity extends Activity {

    /**
     * Note that this may be null if the Google Play services APK is not available.
     */
    private GoogleMap mMap;
    /**
     * Tamil town names from tdeltalist_array. Markers pick entries by index, not in list order, so
     * the array needs at least 23 entries (indices 2 to 22 are used).
     */
    private String[] kaverihead;
    private String getlanguage,getmap;
    private Cursor slang,stype;
    private MannaiDBAdapter lanhlp;
    private TypeDBAdapter maphlp;
    private Long lRowId;
    private Long mRowId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaveri);

        // Only the Tamil list is loaded, because the English marker titles are literals in
        // setUpMap.
        kaverihead = getResources().getStringArray(R.array.tdeltalist_array);
    	
    	lanhlp =new MannaiDBAdapter(KaveriActivity.this);
        lanhlp.open();
        maphlp =new TypeDBAdapter(KaveriActivity.this);
        maphlp.open();
        
        // Both settings come from row 1 of their tables, the same rows KaraikkalActivity reads;
        // the options menu writes the map type back to that row.
        lRowId = (long) 1;
	   	 slang =lanhlp.fetchLanguage(lRowId);
	     startManagingCursor(slang);
	     // Kept for onCreateOptionsMenu and setUpMap; any value other than "english" selects
	     // Tamil.
	     getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
	     
	     mRowId = (long) 1;
	   	 stype =maphlp.fetchMapType(mRowId);
	     startManagingCursor(stype);
	     getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));

        // Also called from onResume; the null check inside keeps the markers from being added
        // twice.
        setUpMapIfNeeded();
    }
  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mapmenu, menu);
        // Items are addressed by position: the map-type item first, then normal and satellite as
        // the first two entries of its submenu.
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        	case R.id.normalmenu:
        		// Saved to row 1 so both map screens start with this type next time, and also
        		// applied to the live map.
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
		// Handled items also reach the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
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
                setUpMap();
            }
        }
    }

    /**
     * Applies the saved map type, sets the title and adds the town markers in the chosen language.
     * <p>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap() {
    	// Any stored value other than "normal" gives the satellite map. Later menu changes are
    	// applied directly, since this runs only once.
    	if(getmap.equals("normal"))
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    	else
    		mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
	    if(getlanguage.equals("english"))
		{
			// The title comes from string resources here, not from a heading array as in
			// KaraikkalActivity.
			setTitle(getResources().getString(R.string.ehead_name));
			// The English and Tamil branches list the same towns in the same order with the same
			// coordinates; change both together.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9621723, 79.3680668)).title("Kumbakonam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7528199, 79.1419030)).title("Thanjavur"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6661177, 79.4475463)).title("Mannargudi"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1082922, 79.6398498)).title("Mayiladuthurai"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7674367, 79.6354238)).title("Thiruvarur"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.5318287, 79.6389075)).title("Thiruthuraipoondi"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7795421, 79.8228392)).title("Nagapattinam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8167261, 79.8414475)).title("Nagore"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9266418, 79.8344357)).title("Karaikkal"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6843407, 79.8438904)).title("Velankanni"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3794376, 79.8577093)).title("Vedaranyam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3970507, 79.4952679)).title("Muthupettai"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4248025, 79.3151307)).title("Pattukkottai"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.2380527, 79.7345531)).title("Sirkazhi"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1494136, 79.8458434)).title("Poompuhar"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8836522, 79.1095075)).title("Thiruvaiyaru"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.0282532, 79.8516478)).title("Tharangampadi"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2886394, 79.8248556)).title("Kodikkarai"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6261266, 79.2565936)).title("Orathanadu"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8807376, 79.6140363)).title("Nannilam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3331, 79.3851041)).title("Adirampattinam"));
		}
		else
		{
			setTitle(getResources().getString(R.string.thead_name));
			// Each Tamil title is picked from tdeltalist_array by that town's own index. For
			// example, Kumbakonam is 3, Thanjavur is 2, Nagore is 13 and Karaikkal is 14; index 14
			// is also the one KaraikkalActivity uses for its Tamil title.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9621723, 79.3680668)).title(kaverihead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7528199, 79.1419030)).title(kaverihead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6661177, 79.4475463)).title(kaverihead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1082922, 79.6398498)).title(kaverihead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7674367, 79.6354238)).title(kaverihead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.5318287, 79.6389075)).title(kaverihead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7795421, 79.8228392)).title(kaverihead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8167261, 79.8414475)).title(kaverihead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9266418, 79.8344357)).title(kaverihead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6843407, 79.8438904)).title(kaverihead[15]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3794376, 79.8577093)).title(kaverihead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3970507, 79.4952679)).title(kaverihead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.4248025, 79.3151307)).title(kaverihead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.2380527, 79.7345531)).title(kaverihead[16]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1494136, 79.8458434)).title(kaverihead[17]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8836522, 79.1095075)).title(kaverihead[18]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.0282532, 79.8516478)).title(kaverihead[19]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.2886394, 79.8248556)).title(kaverihead[20]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.6261266, 79.2565936)).title(kaverihead[21]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.8807376, 79.6140363)).title(kaverihead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.3331, 79.3851041)).title(kaverihead[22]));			
		}
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// The adapters are assigned only in onCreate; each is closed only if it was created.
    	if (lanhlp != null) {
    		lanhlp.close();
        }
    	if (maphlp != null) {
        	maphlp.close();
            }
    }
}
