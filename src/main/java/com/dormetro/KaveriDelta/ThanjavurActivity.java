/*
 * Builds a bilingual screen for one district: a scrolling set of text entries and a map of
 * labelled places with colour-coded markers. onCreate reads two saved settings, each from row 1 of
 * its own database adapter: a language flag picks which of two parallel sets of text views is
 * shown, and a map-type flag picks normal or satellite tiles. The map is set up only once a
 * GoogleMap instance is available, from onCreate or later from onResume. The options menu writes a
 * new map type back to the database and applies it to the live map. Both adapters stay open until
 * onDestroy.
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

public class ThanjavurActivity extends Activity {
	
	/**
	 * Stays null until setUpMapIfNeeded gets a map from the fragment; once it is non-null, the
	 * markers have been added and setUpMap is never run again for this activity instance.
	 */
	private GoogleMap mMap;
	/**
	 * The five marker icons are built in setUpMap just before any marker uses them, so they stay
	 * null until a map exists.
	 */
	private BitmapDescriptor green;
	private BitmapDescriptor rose;
	private BitmapDescriptor azure;
	private BitmapDescriptor orange;
	private BitmapDescriptor yellow;
	/**
	 * The title and the four section headings are filled from the e-prefixed or t-prefixed string
	 * resources, depending on the saved language.
	 */
	private TextView dthanjavur;
	private TextView placeshead;
	private TextView personalitieshead;
	private TextView otherhead;
	private TextView relatedhead;
	/**
	 * The e-prefixed views (wiki link and entries 1 to 31) stay visible only when the saved
	 * language is exactly "english"; the t-prefixed views below are their counterparts for every
	 * other value, and each branch of onCreate hides the other set.
	 */
	private TextView ethanjavurwiki;
    private TextView tthanjavurwiki;
	private TextView ethanjavur1;
	private TextView ethanjavur2;
	private TextView ethanjavur3;
	private TextView ethanjavur4;
	private TextView ethanjavur5;
	private TextView ethanjavur6;
	private TextView ethanjavur7;
	private TextView ethanjavur8;
	private TextView ethanjavur9;
	private TextView ethanjavur10;
	private TextView ethanjavur11;
	private TextView ethanjavur12;
	private TextView ethanjavur13;
	private TextView ethanjavur14;
	private TextView ethanjavur15;
	private TextView ethanjavur16;
	private TextView ethanjavur17;
	private TextView ethanjavur18;
	private TextView ethanjavur19;
	private TextView ethanjavur20;
	private TextView ethanjavur21;
	private TextView ethanjavur22;
	private TextView ethanjavur23;
	private TextView ethanjavur24;
	private TextView ethanjavur25;
	private TextView ethanjavur26;
	private TextView ethanjavur27;
	private TextView ethanjavur28;
	private TextView ethanjavur29;
	private TextView ethanjavur30;
	private TextView ethanjavur31;
	private TextView tthanjavur1;
	private TextView tthanjavur2;
	private TextView tthanjavur3;
	private TextView tthanjavur4;
	private TextView tthanjavur5;
	private TextView tthanjavur6;
	private TextView tthanjavur7;
	private TextView tthanjavur8;
	private TextView tthanjavur9;
	private TextView tthanjavur10;
	private TextView tthanjavur11;
	private TextView tthanjavur12;
	private TextView tthanjavur13;
	private TextView tthanjavur14;
	private TextView tthanjavur15;
	private TextView tthanjavur16;
	private TextView tthanjavur17;
	private TextView tthanjavur18;
	private TextView tthanjavur19;
	private TextView tthanjavur20;
	private TextView tthanjavur21;
	private TextView tthanjavur22;
	private TextView tthanjavur23;
	private TextView tthanjavur24;
	private TextView tthanjavur25;
	private TextView tthanjavur26;
	private TextView tthanjavur27;
	private TextView tthanjavur28;
	private TextView tthanjavur29;
	private TextView tthanjavur30;
	private TextView tthanjavur31;
	/**
	 * ehead and thead are read only at index 2, as the window title, so each array needs at least
	 * three entries.
	 */
	private String[] ehead;
	private String[] thead;
	/**
	 * Holds the non-English marker titles by position: index k labels the same coordinates as the
	 * k-th English marker, so indices 0 to 36 must exist and keep that order.
	 */
	private String[] thanjavurhead;
	/**
	 * Both adapters are opened in onCreate and closed in onDestroy; they stay open in between
	 * because maphlp is also written from the options menu.
	 */
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	/**
	 * Row 1 is the only settings row these adapters are asked for, both when reading and when
	 * updating the map type.
	 */
	private Long lRowId;
	private Long mRowId;
	/**
	 * Both cursors are handed to startManagingCursor, so the activity manages their lifecycle
	 * instead of this class closing them.
	 */
	private Cursor slang;
	private Cursor stype;
	/**
	 * Read once in onCreate and then used by onCreate, onCreateOptionsMenu and setUpMap to choose
	 * between the two text sets.
	 */
	private String getlanguage;
	/**
	 * Read once in onCreate; the menu changes the stored value and the live map but does not
	 * update this field, so it only matters the first time setUpMap runs.
	 */
	private String getmap;

	/**
	 * Lays out the screen, keeps references to every text view, loads the title arrays, reads the
	 * two saved settings, shows one language's views and hides the other's, and then tries to set
	 * up the map.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before every findViewById call below, or those lookups return null.
		setContentView(R.layout.thanjavur);
		
		dthanjavur = (TextView)findViewById(R.id.dthanjavur);
		placeshead = (TextView)findViewById(R.id.tnjplaceshead);
		personalitieshead = (TextView)findViewById(R.id.tnjpersonalitieshead);
		otherhead = (TextView)findViewById(R.id.tnjotherhead);
		relatedhead = (TextView)findViewById(R.id.tnjrelatedhead);
		ethanjavurwiki = (TextView)findViewById(R.id.ethanjavurwiki);
        tthanjavurwiki = (TextView)findViewById(R.id.tthanjavurwiki);
		// Each entry number has an e-prefixed and a t-prefixed view; both sets must be kept the
		// same length, since the two branches below hide and enable them index for index.
		ethanjavur1 = (TextView)findViewById(R.id.ethanjavur1text);
		ethanjavur2 = (TextView)findViewById(R.id.ethanjavur2text);
		ethanjavur3 = (TextView)findViewById(R.id.ethanjavur3text);
		ethanjavur4 = (TextView)findViewById(R.id.ethanjavur4text);
		ethanjavur5 = (TextView)findViewById(R.id.ethanjavur5text);
		ethanjavur6 = (TextView)findViewById(R.id.ethanjavur6text);
		ethanjavur7 = (TextView)findViewById(R.id.ethanjavur7text);
		ethanjavur8 = (TextView)findViewById(R.id.ethanjavur8text);
		ethanjavur9 = (TextView)findViewById(R.id.ethanjavur9text);
		ethanjavur10 = (TextView)findViewById(R.id.ethanjavur10text);
		ethanjavur11 = (TextView)findViewById(R.id.ethanjavur11text);
		ethanjavur12 = (TextView)findViewById(R.id.ethanjavur12text);
		ethanjavur13 = (TextView)findViewById(R.id.ethanjavur13text);
		ethanjavur14 = (TextView)findViewById(R.id.ethanjavur14text);
		ethanjavur15 = (TextView)findViewById(R.id.ethanjavur15text);
		ethanjavur16 = (TextView)findViewById(R.id.ethanjavur16text);
		ethanjavur17 = (TextView)findViewById(R.id.ethanjavur17text);
		ethanjavur18 = (TextView)findViewById(R.id.ethanjavur18text);
		ethanjavur19 = (TextView)findViewById(R.id.ethanjavur19text);
		ethanjavur20 = (TextView)findViewById(R.id.ethanjavur20text);
		ethanjavur21 = (TextView)findViewById(R.id.ethanjavur21text);
		ethanjavur22 = (TextView)findViewById(R.id.ethanjavur22text);
		ethanjavur23 = (TextView)findViewById(R.id.ethanjavur23text);
		ethanjavur24 = (TextView)findViewById(R.id.ethanjavur24text);
		ethanjavur25 = (TextView)findViewById(R.id.ethanjavur25text);
		ethanjavur26 = (TextView)findViewById(R.id.ethanjavur26text);
		ethanjavur27 = (TextView)findViewById(R.id.ethanjavur27text);
		ethanjavur28 = (TextView)findViewById(R.id.ethanjavur28text);
		ethanjavur29 = (TextView)findViewById(R.id.ethanjavur29text);
		ethanjavur30 = (TextView)findViewById(R.id.ethanjavur30text);
		ethanjavur31 = (TextView)findViewById(R.id.ethanjavur31text);
        tthanjavur1 = (TextView)findViewById(R.id.tthanjavur1text);
        tthanjavur2 = (TextView)findViewById(R.id.tthanjavur2text);
        tthanjavur3 = (TextView)findViewById(R.id.tthanjavur3text);
        tthanjavur4 = (TextView)findViewById(R.id.tthanjavur4text);
        tthanjavur5 = (TextView)findViewById(R.id.tthanjavur5text);
        tthanjavur6 = (TextView)findViewById(R.id.tthanjavur6text);
        tthanjavur7 = (TextView)findViewById(R.id.tthanjavur7text);
        tthanjavur8 = (TextView)findViewById(R.id.tthanjavur8text);
        tthanjavur9 = (TextView)findViewById(R.id.tthanjavur9text);
        tthanjavur10 = (TextView)findViewById(R.id.tthanjavur10text);
        tthanjavur11 = (TextView)findViewById(R.id.tthanjavur11text);
        tthanjavur12 = (TextView)findViewById(R.id.tthanjavur12text);
        tthanjavur13 = (TextView)findViewById(R.id.tthanjavur13text);
        tthanjavur14 = (TextView)findViewById(R.id.tthanjavur14text);
        tthanjavur15 = (TextView)findViewById(R.id.tthanjavur15text);
        tthanjavur16 = (TextView)findViewById(R.id.tthanjavur16text);
        tthanjavur17 = (TextView)findViewById(R.id.tthanjavur17text);
        tthanjavur18 = (TextView)findViewById(R.id.tthanjavur18text);
        tthanjavur19 = (TextView)findViewById(R.id.tthanjavur19text);
        tthanjavur20 = (TextView)findViewById(R.id.tthanjavur20text);
        tthanjavur21 = (TextView)findViewById(R.id.tthanjavur21text);
        tthanjavur22 = (TextView)findViewById(R.id.tthanjavur22text);
        tthanjavur23 = (TextView)findViewById(R.id.tthanjavur23text);
        tthanjavur24 = (TextView)findViewById(R.id.tthanjavur24text);
        tthanjavur25 = (TextView)findViewById(R.id.tthanjavur25text);
        tthanjavur26 = (TextView)findViewById(R.id.tthanjavur26text);
        tthanjavur27 = (TextView)findViewById(R.id.tthanjavur27text);
        tthanjavur28 = (TextView)findViewById(R.id.tthanjavur28text);
        tthanjavur29 = (TextView)findViewById(R.id.tthanjavur29text);
        tthanjavur30 = (TextView)findViewById(R.id.tthanjavur30text);
        tthanjavur31 = (TextView)findViewById(R.id.tthanjavur31text);
		// Loaded before setUpMapIfNeeded runs, because setUpMap reads these arrays for the window
		// title and the marker titles.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
        thanjavurhead = getResources().getStringArray(R.array.thanjavur_array);
		// Each adapter is opened before its fetch call; the language and map-type settings come
		// from two separate adapters.
		lanhlp = new MannaiDBAdapter(this);
        lanhlp.open();
        maphlp = new TypeDBAdapter(this);
        maphlp.open();
        lRowId = (long) 1;
        slang = lanhlp.fetchLanguage(lRowId);
        // The managed cursor is deactivated when the activity stops and closed with it, so it is
        // used only here, right after the fetch.
        startManagingCursor(slang);
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "lanstatus"
        // column, so a wrong schema fails here rather than giving a silent default.
        getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
        mRowId = (long) 1;
        stype = maphlp.fetchMapType(mRowId);
        startManagingCursor(stype);
        // The stored value is compared later with "normal"; any other text, including "satellite",
        // leads to satellite tiles in setUpMap.
        getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
        // An exact, case-sensitive match: "English" or any other value takes the else branch and
        // shows the t-prefixed set.
        if(getlanguage.equals("english"))
        {
        	// GONE, unlike INVISIBLE, removes these views from layout, so the hidden language
        	// leaves no empty space between entries.
        	tthanjavurwiki.setVisibility(View.GONE);
            tthanjavur1.setVisibility(View.GONE);
            tthanjavur2.setVisibility(View.GONE);
            tthanjavur3.setVisibility(View.GONE);
            tthanjavur4.setVisibility(View.GONE);
            tthanjavur5.setVisibility(View.GONE);
            tthanjavur6.setVisibility(View.GONE);
            tthanjavur7.setVisibility(View.GONE);
            tthanjavur8.setVisibility(View.GONE);
            tthanjavur9.setVisibility(View.GONE);
            tthanjavur10.setVisibility(View.GONE);
            tthanjavur11.setVisibility(View.GONE);
            tthanjavur12.setVisibility(View.GONE);
            tthanjavur13.setVisibility(View.GONE);
            tthanjavur14.setVisibility(View.GONE);
            tthanjavur15.setVisibility(View.GONE);
            tthanjavur16.setVisibility(View.GONE);
            tthanjavur17.setVisibility(View.GONE);
            tthanjavur18.setVisibility(View.GONE);
            tthanjavur19.setVisibility(View.GONE);
            tthanjavur20.setVisibility(View.GONE);
            tthanjavur21.setVisibility(View.GONE);
            tthanjavur22.setVisibility(View.GONE);
            tthanjavur23.setVisibility(View.GONE);
            tthanjavur24.setVisibility(View.GONE);
            tthanjavur25.setVisibility(View.GONE);
            tthanjavur26.setVisibility(View.GONE);
            tthanjavur27.setVisibility(View.GONE);
            tthanjavur28.setVisibility(View.GONE);
            tthanjavur29.setVisibility(View.GONE);
            tthanjavur30.setVisibility(View.GONE);
            tthanjavur31.setVisibility(View.GONE);
            // LinkMovementMethod makes links inside this text respond to taps; without it, link
            // spans are drawn but do nothing when touched.
            ethanjavurwiki.setMovementMethod(LinkMovementMethod.getInstance());
			// The heading views are shared by both languages, so each branch only swaps their text
			// instead of hiding one set.
			dthanjavur.setText(getResources().getString(R.string.edthanjavur_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			relatedhead.setText(getResources().getString(R.string.erelatedhead_name));
			// Each visible entry gets the shared LinkMovementMethod instance so that links inside
			// its text can be followed.
			ethanjavur1.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur2.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur3.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur4.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur5.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur6.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur7.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur8.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur9.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur10.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur11.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur12.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur13.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur14.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur15.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur16.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur17.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur18.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur19.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur20.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur21.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur22.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur23.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur24.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur25.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur26.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur27.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur28.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur29.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur30.setMovementMethod(LinkMovementMethod.getInstance());
			ethanjavur31.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
        	// Mirror of the English branch: the e-prefixed wiki view and entries 1 to 31 are
        	// removed from layout.
        	ethanjavurwiki.setVisibility(View.GONE);
            ethanjavur1.setVisibility(View.GONE);
            ethanjavur2.setVisibility(View.GONE);
            ethanjavur3.setVisibility(View.GONE);
            ethanjavur4.setVisibility(View.GONE);
            ethanjavur5.setVisibility(View.GONE);
            ethanjavur6.setVisibility(View.GONE);
            ethanjavur7.setVisibility(View.GONE);
            ethanjavur8.setVisibility(View.GONE);
            ethanjavur9.setVisibility(View.GONE);
            ethanjavur10.setVisibility(View.GONE);
            ethanjavur11.setVisibility(View.GONE);
            ethanjavur12.setVisibility(View.GONE);
            ethanjavur13.setVisibility(View.GONE);
            ethanjavur14.setVisibility(View.GONE);
            ethanjavur15.setVisibility(View.GONE);
            ethanjavur16.setVisibility(View.GONE);
            ethanjavur17.setVisibility(View.GONE);
            ethanjavur18.setVisibility(View.GONE);
            ethanjavur19.setVisibility(View.GONE);
            ethanjavur20.setVisibility(View.GONE);
            ethanjavur21.setVisibility(View.GONE);
            ethanjavur22.setVisibility(View.GONE);
            ethanjavur23.setVisibility(View.GONE);
            ethanjavur24.setVisibility(View.GONE);
            ethanjavur25.setVisibility(View.GONE);
            ethanjavur26.setVisibility(View.GONE);
            ethanjavur27.setVisibility(View.GONE);
            ethanjavur28.setVisibility(View.GONE);
            ethanjavur29.setVisibility(View.GONE);
            ethanjavur30.setVisibility(View.GONE);
            ethanjavur31.setVisibility(View.GONE);
            // Same link handling as the English branch, applied to the t-prefixed views that stay
            // visible.
            tthanjavurwiki.setMovementMethod(LinkMovementMethod.getInstance());
            // The t-prefixed string resources give the same five headings in the other language.
            dthanjavur.setText(getResources().getString(R.string.tdthanjavur_name));
            placeshead.setText(getResources().getString(R.string.tplaceshead_name));
            personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
            otherhead.setText(getResources().getString(R.string.totherhead_name));
            relatedhead.setText(getResources().getString(R.string.trelatedhead_name));
            // The t-prefixed entries must get the movement method here, since the English branch
            // never touches them.
            tthanjavur1.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur2.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur3.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur4.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur5.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur6.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur7.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur8.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur9.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur10.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur11.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur12.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur13.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur14.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur15.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur16.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur17.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur18.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur19.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur20.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur21.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur22.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur23.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur24.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur25.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur26.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur27.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur28.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur29.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur30.setMovementMethod(LinkMovementMethod.getInstance());
            tthanjavur31.setMovementMethod(LinkMovementMethod.getInstance());
        }
		// Runs last because setUpMap reads getlanguage, getmap and the title arrays set above; if
		// no map is ready yet, onResume tries again.
		setUpMapIfNeeded();

	}
	
	/**
	 * Inflates the map menu and relabels its first item and that item's first two submenu entries
	 * in the saved language; the menu resource must keep that shape, since getSubMenu on an item
	 * without one returns null.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.mapmenu, menu);
	    // Uses the same exact "english" test as onCreate, so the menu and the page text always
	    // agree on the language.
	    if(getlanguage.equals("english"))
        {
	    	menu.getItem(0).setTitle(getResources().getString( R.string.etype_name));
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
		
	/**
	 * Saves the chosen map type to row 1 through maphlp so the next onCreate reads it, and applies
	 * it to the current map when one exists. The switch does not return early, so
	 * super.onOptionsItemSelected is called for every item, including the two handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    switch (item.getItemId())
	    {
	    	case R.id.normalmenu:
	    		  // Resetting mRowId keeps the update aimed at the same row that onCreate read.
	    		  mRowId = (long) 1;
		    	  maphlp.updateMapType(mRowId,"normal");
		    	  // Applies the change at once if setUpMapIfNeeded obtained a map.
		    	  if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		          break;
		           
	    	// Same steps as the normal case: store "satellite" in row 1, then change the live map
	    	// if there is one.
	    	case R.id.satellitemenu:
	    		  mRowId = (long) 1;
		    	  maphlp.updateMapType(mRowId,"satellite");
        		  if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        		  break;
	            
	    }
	    // The Activity base method returns false for these items, so the menu handling is done
	    // only by the calls above.
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Gives the map another chance to be set up if it was not ready during onCreate; when mMap is
	 * already set, the call does nothing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	/**
	 * Guards setUpMap so that markers are added once per activity instance: mMap is only looked up
	 * while null, and setUpMap runs only on the call that first gets a non-null map.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// The layout must hold a MapFragment with id map, or the cast fails; getMap can return
			// null while the map is not ready, which leaves mMap null for the next attempt.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.map)).getMap();
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * Expects mMap to be non-null and getlanguage, getmap and the three string arrays to be
	 * loaded, which holds only when it is called from setUpMapIfNeeded after onCreate has read
	 * them.
	 */
	private void setUpMap() {
        // Any stored value other than exactly "normal" selects satellite tiles, matching the two
        // values the menu writes.
        if(getmap.equals("normal"))
        {
        	mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        else
        {
        	mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        // Default marker pins tinted by hue; a marker without an icon call uses the plain default
        // pin.
        green = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		azure = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		orange = BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
		yellow = BitmapDescriptorFactory
		.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
		// Picks the window title and the marker titles by the same language test as onCreate; both
		// branches place the same 37 markers at the same coordinates with the same colours.
		if(getlanguage.equals("english"))
		{
			// Index 2 of the English list is used as the title; the other branch takes index 2 of
			// thead.
			setTitle(ehead[2]);
			// Only this first marker is yellow; markers 2 to 17 below have no icon call and so
			// keep the default pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782783, 79.131846)).title("Brihadeeswarar Temple").icon(yellow));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7915, 79.122022)).title("Shirdi Sai Baba Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.793732, 79.12924)).title("Moola Anjaneyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.792162, 79.132363)).title("Shri Venkatesa Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.79288, 79.129319)).title("Kamatchi Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.763277, 79.146784)).title("Sri Angala Parameswari Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.795133, 79.136824)).title("Muthumariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.789822, 79.12879)).title("Sri Murugan Ashramam"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785766, 79.119704)).title("Amruthakadeshwarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7871, 79.1167)).title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.796530, 79.143606)).title("Nisumba Soodhani Temple (Vada Bhadra Kali)"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.779369, 79.139716)).title("Aanjaneyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778698, 79.146168)).title("Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7931, 79.151300)).title("Ukkira Kaliamman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772872, 79.165973)).title("Bhuvaneswari Amman Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776550, 79.172802)).title("Gnana Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.760440, 79.143342)).title("Rethinavel Murugan Temple"));
			// The next three markers (index 17 to 19 in the other branch) use the orange pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785059, 79.189658)).title("Punnainallur Mariamman Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.882955, 79.313800)).title("Oothukadu Kalinga Narthana Perumal Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.869047, 79.276829)).title("Thirukkarugavur Garbarakshambigai Temple").icon(orange));
			// Markers at index 20 to 22 use the green pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.787511, 79.120558)).title("Al Noor Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.788733, 79.143801)).title("Attar Mohalla Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.753300, 79.139400)).title("Noor Masjid").icon(green));
			// Markers at index 23 to 26 use the azure pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782036, 79.146872)).title("St. Peters Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785277, 79.142549)).title("Grace AG Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.774882, 79.117798)).title("Athumanesar Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.773146, 79.140424)).title("Sacred Heart Cathedral Church").icon(azure));
			// The rest of the list, index 27 to 36, uses the rose pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7916796, 79.1363022)).title("Thanjavur Palace").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.791508, 79.135979)).title("Maratha Palace").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.791764, 79.135964)).title("Saraswathi Mahal Library").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7841622, 79.1310051)).title("Sivagangai Park").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783422, 79.130616)).title("Sivagangai Water Park").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.735960, 79.098078)).title("Tamil University").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.739575, 79.094574)).title("Tamil University Library").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.770307, 79.130867)).title("Raja Raja Cholan Museum").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.863553, 78.942038)).title("Poondi Madha Museum").icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.792259, 79.132824)).title("Naalukaal Mandapam").icon(rose));
		}
		else
		{
			// Non-English title taken from the same position as ehead[2].
			setTitle(thead[2]);
			// Titles come from thanjavurhead in order, so the marker at index k here has the same
			// coordinates and colour as the k-th English marker, counting from 0.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782783, 79.131846)).title(thanjavurhead[0]).icon(yellow));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7915, 79.122022)).title(thanjavurhead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.793732, 79.12924)).title(thanjavurhead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.792162, 79.132363)).title(thanjavurhead[3]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.79288, 79.129319)).title(thanjavurhead[4]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.763277, 79.146784)).title(thanjavurhead[5]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.795133, 79.136824)).title(thanjavurhead[6]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.789822, 79.12879)).title(thanjavurhead[7]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785766, 79.119704)).title(thanjavurhead[8]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7871, 79.1167)).title(thanjavurhead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.796530, 79.143606)).title(thanjavurhead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.779369, 79.139716)).title(thanjavurhead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.778698, 79.146168)).title(thanjavurhead[12]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7931, 79.151300)).title(thanjavurhead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.772872, 79.165973)).title(thanjavurhead[14]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.776550, 79.172802)).title(thanjavurhead[15]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.760440, 79.143342)).title(thanjavurhead[16]));
			// Orange pins start at index 17 here too, matching the English list.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785059, 79.189658)).title(thanjavurhead[17]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.882955, 79.313800)).title(thanjavurhead[18]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.869047, 79.276829)).title(thanjavurhead[19]).icon(orange));
			// Green pins for index 20 to 22, as in the English branch.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.787511, 79.120558)).title(thanjavurhead[20]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.788733, 79.143801)).title(thanjavurhead[21]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.753300, 79.139400)).title(thanjavurhead[22]).icon(green));
			// Azure pins for index 23 to 26.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.782036, 79.146872)).title(thanjavurhead[23]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.785277, 79.142549)).title(thanjavurhead[24]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.774882, 79.117798)).title(thanjavurhead[25]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.773146, 79.140424)).title(thanjavurhead[26]).icon(azure));
			// Rose pins from index 27 to the end of the list.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7916796, 79.1363022)).title(thanjavurhead[27]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.791508, 79.135979)).title(thanjavurhead[28]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.791764, 79.135964)).title(thanjavurhead[29]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.7841622, 79.1310051)).title(thanjavurhead[30]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.783422, 79.130616)).title(thanjavurhead[31]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.735960, 79.098078)).title(thanjavurhead[32]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.739575, 79.094574)).title(thanjavurhead[33]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.770307, 79.130867)).title(thanjavurhead[34]).icon(rose));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.863553, 78.942038)).title(thanjavurhead[35]).icon(rose));
			// Index 36 is the highest read, so thanjavurhead needs at least 37 entries or this
			// branch throws ArrayIndexOutOfBoundsException.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.792259, 79.132824)).title(thanjavurhead[36]).icon(rose));
		}

	}
	
	/**
	 * Closes both database adapters when the activity goes away; the two cursors are not closed
	 * here because startManagingCursor handed them to the activity.
	 */
	@Override
	protected void onDestroy() {
        super.onDestroy();
		// Each adapter is checked for null on its own, so one being null does not stop the other
		// from closing.
		if (lanhlp != null) {
            lanhlp.close();
        }
        if (maphlp != null) {
        	maphlp.close();
        }
    }

}
