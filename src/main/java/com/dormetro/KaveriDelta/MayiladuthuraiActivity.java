/*
 * Builds one screen whose text and map markers follow two settings, each read from row 1 of its
 * own database adapter: a language string and a map-type string. onCreate binds every TextView,
 * reads both settings once, hides one of two parallel sets of thirty-one text views and makes
 * links in the other set clickable, then asks setUpMapIfNeeded for the map. setUpMapIfNeeded,
 * called again from onResume, fetches the map from the MapFragment only while mMap is null and
 * hands it to setUpMap, which applies the stored map type and adds 31 markers. The options menu
 * writes a new map type back to row 1 and applies it to a live map, and onDestroy closes both
 * adapters.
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
 * Every method after onCreate depends on state onCreate sets: the language string that the menu
 * and marker code branch on, the map-type string, the opened adapters and the loaded string
 * arrays.
 */
public class MayiladuthuraiActivity extends Activity {
   
	/**
	 * Both strings are read once in onCreate from the lanstatus and mapstatus columns and are
	 * never reread, so onResume and the menu code work with the values seen at creation time.
	 */
	private String getlanguage,getmap;
    /**
     * ehead and thead supply the window title at index 4, so each needs at least five entries.
     * mayiladuthuraihead supplies marker titles in the non-english branch at indices 0 through 30,
     * so it needs at least 31 entries or setUpMap throws ArrayIndexOutOfBoundsException.
     */
    private String[] ehead,thead,mayiladuthuraihead;
    /**
     * Both ids are only ever set to 1, the single row that holds each setting, both when reading
     * and when the menu writes the map type back.
     */
    private Long lRowId,mRowId;
    /**
     * Both adapters are opened in onCreate and closed in onDestroy. The cursors they return are
     * passed to startManagingCursor, so the activity ties their lifecycle to its own.
     */
    private MannaiDBAdapter lanhlp;
    private TypeDBAdapter maphlp;
    private Cursor slang,stype;
    /**
     * Stays null until the MapFragment yields a map. Every use outside setUpMap checks it first,
     * and its being non-null is what keeps setUpMap from running a second time and adding
     * duplicate markers.
     */
    private GoogleMap mMap;
    /**
     * Marker icons of four default hues, created in setUpMap just before the markers that use
     * them; markers given none of these keep the standard icon.
     */
    private BitmapDescriptor green,rose,azure,orange;
    /**
     * The e-prefixed and t-prefixed views form two parallel sets, a wiki view plus thirty numbered
     * views each, and onCreate leaves exactly one set visible. dmayiladuthurai and the three head
     * views are shared by both languages and only have their text replaced.
     */
    private TextView placeshead,personalitieshead,relatedhead,dmayiladuthurai,emayiladuthuraiwiki,emayiladuthurai1,emayiladuthurai2,emayiladuthurai3,emayiladuthurai4,emayiladuthurai5,emayiladuthurai6,emayiladuthurai7,emayiladuthurai8,emayiladuthurai9,emayiladuthurai10,emayiladuthurai11,emayiladuthurai12,emayiladuthurai13,emayiladuthurai14,emayiladuthurai15,emayiladuthurai16,emayiladuthurai17,emayiladuthurai18,emayiladuthurai19,emayiladuthurai20,emayiladuthurai21,emayiladuthurai22,emayiladuthurai23,emayiladuthurai24,emayiladuthurai25,emayiladuthurai26,emayiladuthurai27,emayiladuthurai28,emayiladuthurai29,emayiladuthurai30,tmayiladuthuraiwiki,tmayiladuthurai1,tmayiladuthurai2,tmayiladuthurai3,tmayiladuthurai4,tmayiladuthurai5,tmayiladuthurai6,tmayiladuthurai7,tmayiladuthurai8,tmayiladuthurai9,tmayiladuthurai10,tmayiladuthurai11,tmayiladuthurai12,tmayiladuthurai13,tmayiladuthurai14,tmayiladuthurai15,tmayiladuthurai16,tmayiladuthurai17,tmayiladuthurai18,tmayiladuthurai19,tmayiladuthurai20,tmayiladuthurai21,tmayiladuthurai22,tmayiladuthurai23,tmayiladuthurai24,tmayiladuthurai25,tmayiladuthurai26,tmayiladuthurai27,tmayiladuthurai28,tmayiladuthurai29,tmayiladuthurai30;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the lookups below, because findViewById searches the
		// inflated layout and returns null when nothing has been inflated.
		setContentView(R.layout.mayiladuthurai);
		
        // Each lookup is cast to TextView; an id missing from the layout leaves its field null,
        // and the later setVisibility or setMovementMethod call on it would throw.
        dmayiladuthurai=(TextView)findViewById(R.id.dmayiladuthurai);
		placeshead=(TextView)findViewById(R.id.mayplaceshead);
		personalitieshead=(TextView)findViewById(R.id.maypersonalitieshead);
		relatedhead=(TextView)findViewById(R.id.mayrelatedhead);
		emayiladuthuraiwiki=(TextView)findViewById(R.id.emayiladuthuraiwiki);
		tmayiladuthuraiwiki=(TextView)findViewById(R.id.tmayiladuthuraiwiki);
		emayiladuthurai1=(TextView)findViewById(R.id.emayiladuthurai1text);
		emayiladuthurai2=(TextView)findViewById(R.id.emayiladuthurai2text);
		emayiladuthurai3=(TextView)findViewById(R.id.emayiladuthurai3text);
		emayiladuthurai4=(TextView)findViewById(R.id.emayiladuthurai4text);
		emayiladuthurai5=(TextView)findViewById(R.id.emayiladuthurai5text);
		emayiladuthurai6=(TextView)findViewById(R.id.emayiladuthurai6text);
		emayiladuthurai7=(TextView)findViewById(R.id.emayiladuthurai7text);
		emayiladuthurai8=(TextView)findViewById(R.id.emayiladuthurai8text);
		emayiladuthurai9=(TextView)findViewById(R.id.emayiladuthurai9text);
		emayiladuthurai10=(TextView)findViewById(R.id.emayiladuthurai10text);
		emayiladuthurai11=(TextView)findViewById(R.id.emayiladuthurai11text);
		emayiladuthurai12=(TextView)findViewById(R.id.emayiladuthurai12text);
		emayiladuthurai13=(TextView)findViewById(R.id.emayiladuthurai13text);
		emayiladuthurai14=(TextView)findViewById(R.id.emayiladuthurai14text);
		emayiladuthurai15=(TextView)findViewById(R.id.emayiladuthurai15text);
		emayiladuthurai16=(TextView)findViewById(R.id.emayiladuthurai16text);
		emayiladuthurai17=(TextView)findViewById(R.id.emayiladuthurai17text);
		emayiladuthurai18=(TextView)findViewById(R.id.emayiladuthurai18text);
		emayiladuthurai19=(TextView)findViewById(R.id.emayiladuthurai19text);
		emayiladuthurai20=(TextView)findViewById(R.id.emayiladuthurai20text);
		emayiladuthurai21=(TextView)findViewById(R.id.emayiladuthurai21text);
		emayiladuthurai22=(TextView)findViewById(R.id.emayiladuthurai22text);
		emayiladuthurai23=(TextView)findViewById(R.id.emayiladuthurai23text);
		emayiladuthurai24=(TextView)findViewById(R.id.emayiladuthurai24text);
		emayiladuthurai25=(TextView)findViewById(R.id.emayiladuthurai25text);
		emayiladuthurai26=(TextView)findViewById(R.id.emayiladuthurai26text);
		emayiladuthurai27=(TextView)findViewById(R.id.emayiladuthurai27text);
		emayiladuthurai28=(TextView)findViewById(R.id.emayiladuthurai28text);
		emayiladuthurai29=(TextView)findViewById(R.id.emayiladuthurai29text);
		emayiladuthurai30=(TextView)findViewById(R.id.emayiladuthurai30text);
		// The t-set is bound in the same order as the e-set, so tmayiladuthuraiN and
		// emayiladuthuraiN are the two language versions of the same numbered entry.
		tmayiladuthurai1=(TextView)findViewById(R.id.tmayiladuthurai1text);
		tmayiladuthurai2=(TextView)findViewById(R.id.tmayiladuthurai2text);
		tmayiladuthurai3=(TextView)findViewById(R.id.tmayiladuthurai3text);
		tmayiladuthurai4=(TextView)findViewById(R.id.tmayiladuthurai4text);
		tmayiladuthurai5=(TextView)findViewById(R.id.tmayiladuthurai5text);
		tmayiladuthurai6=(TextView)findViewById(R.id.tmayiladuthurai6text);
		tmayiladuthurai7=(TextView)findViewById(R.id.tmayiladuthurai7text);
		tmayiladuthurai8=(TextView)findViewById(R.id.tmayiladuthurai8text);
		tmayiladuthurai9=(TextView)findViewById(R.id.tmayiladuthurai9text);
		tmayiladuthurai10=(TextView)findViewById(R.id.tmayiladuthurai10text);
		tmayiladuthurai11=(TextView)findViewById(R.id.tmayiladuthurai11text);
		tmayiladuthurai12=(TextView)findViewById(R.id.tmayiladuthurai12text);
		tmayiladuthurai13=(TextView)findViewById(R.id.tmayiladuthurai13text);
		tmayiladuthurai14=(TextView)findViewById(R.id.tmayiladuthurai14text);
		tmayiladuthurai15=(TextView)findViewById(R.id.tmayiladuthurai15text);
		tmayiladuthurai16=(TextView)findViewById(R.id.tmayiladuthurai16text);
		tmayiladuthurai17=(TextView)findViewById(R.id.tmayiladuthurai17text);
		tmayiladuthurai18=(TextView)findViewById(R.id.tmayiladuthurai18text);
		tmayiladuthurai19=(TextView)findViewById(R.id.tmayiladuthurai19text);
		tmayiladuthurai20=(TextView)findViewById(R.id.tmayiladuthurai20text);
		tmayiladuthurai21=(TextView)findViewById(R.id.tmayiladuthurai21text);
		tmayiladuthurai22=(TextView)findViewById(R.id.tmayiladuthurai22text);
		tmayiladuthurai23=(TextView)findViewById(R.id.tmayiladuthurai23text);
		tmayiladuthurai24=(TextView)findViewById(R.id.tmayiladuthurai24text);
		tmayiladuthurai25=(TextView)findViewById(R.id.tmayiladuthurai25text);
		tmayiladuthurai26=(TextView)findViewById(R.id.tmayiladuthurai26text);
		tmayiladuthurai27=(TextView)findViewById(R.id.tmayiladuthurai27text);
		tmayiladuthurai28=(TextView)findViewById(R.id.tmayiladuthurai28text);
		tmayiladuthurai29=(TextView)findViewById(R.id.tmayiladuthurai29text);
		tmayiladuthurai30=(TextView)findViewById(R.id.tmayiladuthurai30text);

		// Loaded here but only read in setUpMap, which takes index 4 of ehead or thead as the
		// window title.
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		
		// Holds the marker titles for the non-english branch, in the same order as the English
		// literal titles in setUpMap.
		mayiladuthuraihead=getResources().getStringArray(R.array.mayiladuthurai_array);
		
        // The adapters are opened before any fetch, since both fetch calls below go through an
        // open database; onDestroy closes them again.
        lanhlp=new MannaiDBAdapter(this);
        lanhlp.open();
        
        maphlp=new TypeDBAdapter(this);
        maphlp.open();
        
        lRowId=1l;
        // Row 1 holds the language setting. getString reads the cursor's current row, so the
        // cursor from fetchLanguage must already be positioned on a row, and getColumnIndexOrThrow
        // throws IllegalArgumentException if the column is missing.
        slang=lanhlp.fetchLanguage(lRowId);
        startManagingCursor(slang);
        getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));

		mRowId=1l;
        // The map type is read the same way from row 1 of the second adapter; any stored value
        // other than exactly normal later selects the satellite type in setUpMap.
        stype=maphlp.fetchMapType(mRowId);
        startManagingCursor(stype);
        getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
        
    	// Case-sensitive test: only the exact string english picks the e-set, and any other value,
    	// English or an empty string included, takes the t-set branch. A null value would throw
    	// NullPointerException here.
    	if(getlanguage.equals("english"))
    	{
    		
    		// GONE rather than INVISIBLE, so the hidden set takes no layout space and the visible
    		// set closes up around it.
    		tmayiladuthuraiwiki.setVisibility(View.GONE);
			tmayiladuthurai1.setVisibility(View.GONE);
			tmayiladuthurai2.setVisibility(View.GONE);
			tmayiladuthurai3.setVisibility(View.GONE);
			tmayiladuthurai4.setVisibility(View.GONE);
			tmayiladuthurai5.setVisibility(View.GONE);
			tmayiladuthurai6.setVisibility(View.GONE);
			tmayiladuthurai7.setVisibility(View.GONE);
			tmayiladuthurai8.setVisibility(View.GONE);
			tmayiladuthurai9.setVisibility(View.GONE);
			tmayiladuthurai10.setVisibility(View.GONE);
			tmayiladuthurai11.setVisibility(View.GONE);
			tmayiladuthurai12.setVisibility(View.GONE);
			tmayiladuthurai13.setVisibility(View.GONE);
			tmayiladuthurai14.setVisibility(View.GONE);
			tmayiladuthurai15.setVisibility(View.GONE);
			tmayiladuthurai16.setVisibility(View.GONE);
			tmayiladuthurai17.setVisibility(View.GONE);
			tmayiladuthurai18.setVisibility(View.GONE);
			tmayiladuthurai19.setVisibility(View.GONE);
			tmayiladuthurai20.setVisibility(View.GONE);
			tmayiladuthurai21.setVisibility(View.GONE);
			tmayiladuthurai22.setVisibility(View.GONE);
			tmayiladuthurai23.setVisibility(View.GONE);
			tmayiladuthurai24.setVisibility(View.GONE);
			tmayiladuthurai25.setVisibility(View.GONE);
			tmayiladuthurai26.setVisibility(View.GONE);
			tmayiladuthurai27.setVisibility(View.GONE);
			tmayiladuthurai28.setVisibility(View.GONE);
			tmayiladuthurai29.setVisibility(View.GONE);
			tmayiladuthurai30.setVisibility(View.GONE);
			
    		// LinkMovementMethod is what makes link spans in the text respond to taps; without it
    		// they display but cannot be followed. Only the e-set gets it in this branch because
    		// the t-set is hidden.
    		emayiladuthuraiwiki.setMovementMethod(LinkMovementMethod.getInstance());
    		// Only the shared heading views get their text in code; the numbered views keep
    		// whatever text the layout gives them.
    		dmayiladuthurai.setText(getResources().getString(R.string.edmayiladuthurai_name));
    		placeshead.setText(getResources().getString(R.string.eplaceshead_name));
    		personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
    		relatedhead.setText(getResources().getString(R.string.erelatedhead_name));
    		emayiladuthurai1.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai2.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai3.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai4.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai5.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai6.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai7.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai8.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai9.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai10.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai11.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai12.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai13.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai14.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai15.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai16.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai17.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai18.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai19.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai20.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai21.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai22.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai23.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai24.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai25.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai26.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai27.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai28.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai29.setMovementMethod(LinkMovementMethod.getInstance());
    		emayiladuthurai30.setMovementMethod(LinkMovementMethod.getInstance());
    		
    		
    	}
    	else
    	{
    		
    		// Mirror of the english branch: the e-set is removed from layout and the t-set stays
    		// visible.
    		emayiladuthuraiwiki.setVisibility(View.GONE);
    	    emayiladuthurai1.setVisibility(View.GONE);
    		emayiladuthurai2.setVisibility(View.GONE);
    		emayiladuthurai3.setVisibility(View.GONE);
    		emayiladuthurai4.setVisibility(View.GONE);
    		emayiladuthurai5.setVisibility(View.GONE);
    		emayiladuthurai6.setVisibility(View.GONE);
    		emayiladuthurai7.setVisibility(View.GONE);
    		emayiladuthurai8.setVisibility(View.GONE);
    		emayiladuthurai9.setVisibility(View.GONE);
    		emayiladuthurai10.setVisibility(View.GONE);
    		emayiladuthurai11.setVisibility(View.GONE);
    		emayiladuthurai12.setVisibility(View.GONE);
    		emayiladuthurai13.setVisibility(View.GONE);
    		emayiladuthurai14.setVisibility(View.GONE);
    		emayiladuthurai15.setVisibility(View.GONE);
    		emayiladuthurai16.setVisibility(View.GONE);
    		emayiladuthurai17.setVisibility(View.GONE);
    		emayiladuthurai18.setVisibility(View.GONE);
    		emayiladuthurai19.setVisibility(View.GONE);
    		emayiladuthurai20.setVisibility(View.GONE);
    		emayiladuthurai21.setVisibility(View.GONE);
    		emayiladuthurai22.setVisibility(View.GONE);
    		emayiladuthurai23.setVisibility(View.GONE);
    		emayiladuthurai24.setVisibility(View.GONE);
    		emayiladuthurai25.setVisibility(View.GONE);
    		emayiladuthurai26.setVisibility(View.GONE);
    		emayiladuthurai27.setVisibility(View.GONE);
    		emayiladuthurai28.setVisibility(View.GONE);
    		emayiladuthurai29.setVisibility(View.GONE);
    		emayiladuthurai30.setVisibility(View.GONE);
    		
    		// The t-set views get clickable links and the shared headings get their t-prefixed
    		// strings, matching what the english branch does for the e-set.
    		tmayiladuthuraiwiki.setMovementMethod(LinkMovementMethod.getInstance());
    		dmayiladuthurai.setText(getResources().getString(R.string.tdmayiladuthurai_name));
    		placeshead.setText(getResources().getString(R.string.tplaceshead_name));
    		personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
    		relatedhead.setText(getResources().getString(R.string.trelatedhead_name));
    		tmayiladuthurai1.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai2.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai3.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai4.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai5.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai6.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai7.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai8.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai9.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai10.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai11.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai12.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai13.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai14.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai15.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai16.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai17.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai18.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai19.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai20.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai21.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai22.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai23.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai24.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai25.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai26.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai27.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai28.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai29.setMovementMethod(LinkMovementMethod.getInstance());
    		tmayiladuthurai30.setMovementMethod(LinkMovementMethod.getInstance());
    	}

        // Called here and again from onResume. Once the map exists, the null check inside makes
        // later calls do nothing, so the markers are added only once per activity instance.
        setUpMapIfNeeded(); 

	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mapmenu, menu);
        
		// getlanguage was set in onCreate before the menu is built, so the same exact english test
		// chooses the menu titles as chose the visible text.
		if(getlanguage.equals("english"))
		{
			// Assumes the first item of the mapmenu resource has a submenu with at least two
			// entries, entry 0 being the normalmenu item and entry 1 the satellitemenu item;
			// getSubMenu returns null for an item without a submenu, and a different order would
			// put the wrong title on each choice.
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
    	
        // Returning true lets the inflated menu be displayed.
        return true;
    }
 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The choice is stored in row 1, so the next onCreate reads it through getmap; the
            // getmap field itself is left unchanged here.
            case R.id.normalmenu:
    	        mRowId=1l;
    	        maphlp.updateMapType(mRowId,"normal");
    	        // The live map changes only once setUpMapIfNeeded has obtained it.
    	        if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            // Same pattern as the normal case: the satellite choice is saved to row 1 and then
            // applied to the live map if setUpMapIfNeeded has already obtained it.
            case R.id.satellitemenu:
            	mRowId=1l;
    	        maphlp.updateMapType(mRowId,"satellite");
            	if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            // Any other id, such as the parent item that opens the submenu, is left to the
            // superclass.
            default:
                break;
        }
    
        // The superclass result is returned for every id, the two handled above included.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Retries getting the map each time the activity resumes, which covers a first attempt in
        // onCreate that returned null.
        setUpMapIfNeeded();
    }
 
    /**
     * Acts only while mMap is null, and runs setUpMap only on the first attempt that returns a
     * map; if getMap returns null nothing changes and the next call tries again.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the MapFragment.
            mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                // setUpMap dereferences mMap without a check of its own, so it must only be called
                // from here after the non-null test.
                setUpMap();
            }
        }
    }
 
    private void setUpMap() {
        // Any value other than exactly normal, including an empty or unexpected string, gives the
        // satellite view; a null getmap would throw here.
        if(getmap.equals("normal"))
        	mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        else
        	mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // Of the 31 markers, six use orange, two green, one azure and one rose; the remaining
        // twenty-one keep the default marker.
        green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    	rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
    	azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    	orange = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
        
		
		if(getlanguage.equals("english"))
		{
			// The window title comes from index 4 of the head array in both languages, so that
			// index must stay the entry for this screen.
			this.setTitle(ehead[4]);

			// Each branch adds the same 31 positions in the same order. This branch gives literal
			// titles and the other takes titles from mayiladuthuraihead, so editing a place means
			// changing both branches at the matching position.
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095343,79.654939)).title("Mayuranathar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.094938,79.651877)).title("Aiyarappar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.103873,79.652930)).title("Kasi Vishwanathar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101620,79.650621)).title("Sri Prasanna Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.091838,79.637483)).title("Kanaga Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.093524,79.641546)).title("Sri Subramaniar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.093432,79.639123)).title("Mottai Aandi Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.088086,79.660200)).title("Selliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.097268,79.656949)).title("Shyamala Devi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095092,79.643719)).title("Punukeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095573,79.638494)).title("Sri Kalyana Sundara Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.100241,79.638728)).title("Murugan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101845,79.635798)).title("Sri Kallakurichi Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.103263,79.626726)).title("Ayyanar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.104636,79.624727)).title("Thirumeni Azhagiya Nathar Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.107133,79.648293)).title("Ramar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.109876,79.648288)).title("Hanuman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.107635,79.653193)).title("Vallalar Kovil Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.098499,79.669217)).title("Muthachiamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.104304,79.673014)).title("Dharmapuram Adheenam Mutt"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.106097,79.670025)).title("Vana Dhurgai Amman Temple"));
			// These six orange markers are entries 21 through 26, the same indices the other
			// branch reads from mayiladuthuraihead for its orange markers.
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.109811,79.645992)).title("Sri Parimala Ranganatha Perumal Temple, Thiru Indhaloor").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.098059,79.604630)).title("Vanamutti Perumal Temple, Thiruvilandoor").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.074982,79.806626)).title("Amirthakadeshwarar Temple, Thirukkadaiyur").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.077676,79.818293)).title("Brahmapureeswarar Temple, Thirumeignanam").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9439108,79.6358156)).title("Adhi Vinayagar Temple, Thilatharpanapuri").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.137568,79.643105)).title("Arulsomanathar Temple, Nidur").icon(orange));
			// The two green markers are entries 27 and 28 in both branches.
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.086202,79.647440)).title("Srinivasaburam Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1312501,79.6415422)).title("Nidur Neivasal Mosque").icon(green));
            // The azure marker is entry 29; the rose marker on the next line is entry 30, the last
            // one.
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.089265,79.630741)).title("Arockianathar Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101376,79.652623)).title("Kaliyakudi Hotel").icon(rose));

		}
		else
		{
			// Same title position as the english branch, read from the t-prefixed array instead.
			this.setTitle(thead[4]);
			// Index k here is the k-th marker of the english branch at the same position; for
			// example index 21 is the first orange marker and index 27 the first green one.
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095343,79.654939)).title(mayiladuthuraihead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.094938,79.651877)).title(mayiladuthuraihead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.103873,79.652930)).title(mayiladuthuraihead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101620,79.650621)).title(mayiladuthuraihead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.091838,79.637483)).title(mayiladuthuraihead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.093524,79.641546)).title(mayiladuthuraihead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.093432,79.639123)).title(mayiladuthuraihead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.088086,79.660200)).title(mayiladuthuraihead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.097268,79.656949)).title(mayiladuthuraihead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095092,79.643719)).title(mayiladuthuraihead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.095573,79.638494)).title(mayiladuthuraihead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.100241,79.638728)).title(mayiladuthuraihead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101845,79.635798)).title(mayiladuthuraihead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.103263,79.626726)).title(mayiladuthuraihead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.104636,79.624727)).title(mayiladuthuraihead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.107133,79.648293)).title(mayiladuthuraihead[15]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.109876,79.648288)).title(mayiladuthuraihead[16]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.107635,79.653193)).title(mayiladuthuraihead[17]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.098499,79.669217)).title(mayiladuthuraihead[18]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.104304,79.673014)).title(mayiladuthuraihead[19]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.106097,79.670025)).title(mayiladuthuraihead[20]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.109811,79.645992)).title(mayiladuthuraihead[21]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.098059,79.604630)).title(mayiladuthuraihead[22]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.074982,79.806626)).title(mayiladuthuraihead[23]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.077676,79.818293)).title(mayiladuthuraihead[24]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9439108,79.6358156)).title(mayiladuthuraihead[25]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.137568,79.643105)).title(mayiladuthuraihead[26]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.086202,79.647440)).title(mayiladuthuraihead[27]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.1312501,79.6415422)).title(mayiladuthuraihead[28]).icon(green));
            mMap.addMarker(new MarkerOptions().position(new LatLng(11.089265,79.630741)).title(mayiladuthuraihead[29]).icon(azure));
			// Index 30 is the highest index read, which is why mayiladuthuraihead needs at least
			// 31 entries.
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.101376,79.652623)).title(mayiladuthuraihead[30]).icon(rose));
		}
	}
 
    @Override
    protected void onDestroy()
    {
        // The adapters are closed after the superclass has run its own teardown, which includes
        // the managed cursors.
        super.onDestroy();
        // The null checks skip an adapter field that was never assigned.
        if(lanhlp!=null)
        	lanhlp.close();
        if(maphlp!=null)
	        maphlp.close();
    }
}
