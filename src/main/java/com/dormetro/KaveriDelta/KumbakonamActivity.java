/*
 * Shows one town's screen: two sets of text blocks and a map of 29 marked places, in one of two
 * languages. onCreate reads row 1 of two small tables. MannaiDBAdapter supplies the language and
 * TypeDBAdapter supplies the map type. It then hides the set of text views that does not match the
 * language and makes links in the remaining set clickable. The map is set up once through
 * setUpMapIfNeeded, from onCreate or from a later onResume, and setUpMap needs getlanguage and
 * getmap filled first. The options menu switches between normal and satellite maps and saves the
 * choice back to row 1 for the next start.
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

public class KumbakonamActivity extends Activity {
	/**
	 * Stays null until the map fragment hands back a map; setUpMapIfNeeded treats null as "not set
	 * up yet", so markers are added at most once per activity instance.
	 */
	private GoogleMap mMap;
	/**
	 * Opened in onCreate and closed in onDestroy; here it is only used to read the language
	 * setting from row 1.
	 */
	private MannaiDBAdapter lanhlp;
	/**
	 * Opened in onCreate and closed in onDestroy; read once for the stored map type and written
	 * again whenever the user picks a type in the options menu.
	 */
	private TypeDBAdapter maphlp;
	/**
	 * Cursors returned by the two fetch calls; both are passed to startManagingCursor, so the
	 * activity, not this class, closes them.
	 */
	private Cursor slang;
	private Cursor stype;
	/**
	 * Value of the lanstatus column; the exact string "english" selects the English branch
	 * everywhere in this class, and any other value selects the t-prefixed set.
	 */
	private String getlanguage;
	/**
	 * Value of the mapstatus column, read once in onCreate; menu choices update the table and the
	 * live map but never this field, so it keeps the value read at creation.
	 */
	private String getmap;
	/**
	 * Both row ids are always set to 1, so each table is used as a single-row settings store.
	 */
	private Long lRowId;
	private Long mRowId;
	/**
	 * Marker icons, assigned only in setUpMap once a map exists; markers added without an icon
	 * keep the default marker.
	 */
	private BitmapDescriptor orange;
	private BitmapDescriptor green;
	private BitmapDescriptor yellow;
	private BitmapDescriptor azure;
	/**
	 * Only index 3 of ehead and thead is used, as the screen title in each language, so each
	 * resource array needs at least four entries.
	 */
	private String ehead[];
	private String thead[];
	/**
	 * Marker titles for the non-English branch, read by index 0 to 28 in the same order as the
	 * English literal titles, so the array needs at least 29 entries.
	 */
	private String kumbakonamhead[];
	/**
	 * Heading views whose text is replaced in both language branches, so their layout text is
	 * never what the user finally sees.
	 */
	private TextView dkumbakonam;
	private TextView placeshead;
	private TextView personalitieshead;
	private TextView relatedhead;
	/**
	 * Two parallel sets of link-bearing text: e-prefixed views stay visible for English and
	 * t-prefixed views otherwise, and each numbered view has a partner with the same number in the
	 * other set.
	 */
	private TextView ekumbakonamwiki;
	private TextView tkumbakonamwiki;
	private TextView ekumbakonam1;
	private TextView ekumbakonam2;
	private TextView ekumbakonam3;
	private TextView ekumbakonam4;
	private TextView ekumbakonam5;
	private TextView ekumbakonam6;
	private TextView ekumbakonam7;
	private TextView ekumbakonam8;
	private TextView ekumbakonam9;
	private TextView ekumbakonam10;
	private TextView ekumbakonam11;
	private TextView ekumbakonam12;
	private TextView ekumbakonam13;
	private TextView ekumbakonam14;
	private TextView ekumbakonam15;
	private TextView ekumbakonam16;
	private TextView ekumbakonam17;
	private TextView ekumbakonam18;
	private TextView ekumbakonam19;
	private TextView ekumbakonam20;
	private TextView ekumbakonam21;
	private TextView ekumbakonam22;
	private TextView ekumbakonam23;
	private TextView ekumbakonam24;
	private TextView ekumbakonam25;
	private TextView ekumbakonam26;
	private TextView ekumbakonam27;
	private TextView tkumbakonam1;
	private TextView tkumbakonam2;
	private TextView tkumbakonam3;
	private TextView tkumbakonam4;
	private TextView tkumbakonam5;
	private TextView tkumbakonam6;
	private TextView tkumbakonam7;
	private TextView tkumbakonam8;
	private TextView tkumbakonam9;
	private TextView tkumbakonam10;
	private TextView tkumbakonam11;
	private TextView tkumbakonam12;
	private TextView tkumbakonam13;
	private TextView tkumbakonam14;
	private TextView tkumbakonam15;
	private TextView tkumbakonam16;
	private TextView tkumbakonam17;
	private TextView tkumbakonam18;
	private TextView tkumbakonam19;
	private TextView tkumbakonam20;
	private TextView tkumbakonam21;
	private TextView tkumbakonam22;
	private TextView tkumbakonam23;
	private TextView tkumbakonam24;
	private TextView tkumbakonam25;
	private TextView tkumbakonam26;
	private TextView tkumbakonam27;
	
	/**
	 * Builds the screen in a fixed order: layout, view lookups, resource arrays, database reads,
	 * language switch, then map setup. getlanguage and getmap must be filled before
	 * setUpMapIfNeeded, because setUpMap reads both and would throw NullPointerException on a null
	 * field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before every findViewById; otherwise the lookups return null
		// and the setVisibility and setText calls below would throw.
		setContentView(R.layout.kumbakonam);
		dkumbakonam = (TextView)findViewById(R.id.dkumbakonam);
		placeshead = (TextView)findViewById(R.id.kumplaceshead);
		personalitieshead = (TextView)findViewById(R.id.kumpersonalitieshead);
		relatedhead = (TextView)findViewById(R.id.kumrelatedhead);
		ekumbakonamwiki = (TextView)findViewById(R.id.ekumbakonamwiki);
		tkumbakonamwiki = (TextView)findViewById(R.id.tkumbakonamwiki);
		ekumbakonam1 = (TextView)findViewById(R.id.ekumbakonam1text);
		ekumbakonam2 = (TextView)findViewById(R.id.ekumbakonam2text);
		ekumbakonam3 = (TextView)findViewById(R.id.ekumbakonam3text);
		ekumbakonam4 = (TextView)findViewById(R.id.ekumbakonam4text);
		ekumbakonam5 = (TextView)findViewById(R.id.ekumbakonam5text);
		ekumbakonam6 = (TextView)findViewById(R.id.ekumbakonam6text);
		ekumbakonam7 = (TextView)findViewById(R.id.ekumbakonam7text);
		ekumbakonam8 = (TextView)findViewById(R.id.ekumbakonam8text);
		ekumbakonam9 = (TextView)findViewById(R.id.ekumbakonam9text);
		ekumbakonam10 = (TextView)findViewById(R.id.ekumbakonam10text);
		ekumbakonam11 = (TextView)findViewById(R.id.ekumbakonam11text);
		ekumbakonam12 = (TextView)findViewById(R.id.ekumbakonam12text);
		ekumbakonam13 = (TextView)findViewById(R.id.ekumbakonam13text);
		ekumbakonam14 = (TextView)findViewById(R.id.ekumbakonam14text);
		ekumbakonam15 = (TextView)findViewById(R.id.ekumbakonam15text);
		ekumbakonam16 = (TextView)findViewById(R.id.ekumbakonam16text);
		ekumbakonam17 = (TextView)findViewById(R.id.ekumbakonam17text);
		ekumbakonam18 = (TextView)findViewById(R.id.ekumbakonam18text);
		ekumbakonam19 = (TextView)findViewById(R.id.ekumbakonam19text);
		ekumbakonam20 = (TextView)findViewById(R.id.ekumbakonam20text);
		ekumbakonam21 = (TextView)findViewById(R.id.ekumbakonam21text);
		ekumbakonam22 = (TextView)findViewById(R.id.ekumbakonam22text);
		ekumbakonam23 = (TextView)findViewById(R.id.ekumbakonam23text);
		ekumbakonam24 = (TextView)findViewById(R.id.ekumbakonam24text);
		ekumbakonam25 = (TextView)findViewById(R.id.ekumbakonam25text);
		ekumbakonam26 = (TextView)findViewById(R.id.ekumbakonam26text);
		ekumbakonam27 = (TextView)findViewById(R.id.ekumbakonam27text);
		tkumbakonam1 = (TextView)findViewById(R.id.tkumbakonam1text);
		tkumbakonam2 = (TextView)findViewById(R.id.tkumbakonam2text);
		tkumbakonam3 = (TextView)findViewById(R.id.tkumbakonam3text);
		tkumbakonam4 = (TextView)findViewById(R.id.tkumbakonam4text);
		tkumbakonam5 = (TextView)findViewById(R.id.tkumbakonam5text);
		tkumbakonam6 = (TextView)findViewById(R.id.tkumbakonam6text);
		tkumbakonam7 = (TextView)findViewById(R.id.tkumbakonam7text);
		tkumbakonam8 = (TextView)findViewById(R.id.tkumbakonam8text);
		tkumbakonam9 = (TextView)findViewById(R.id.tkumbakonam9text);
		tkumbakonam10 = (TextView)findViewById(R.id.tkumbakonam10text);
		tkumbakonam11 = (TextView)findViewById(R.id.tkumbakonam11text);
		tkumbakonam12 = (TextView)findViewById(R.id.tkumbakonam12text);
		tkumbakonam13 = (TextView)findViewById(R.id.tkumbakonam13text);
		tkumbakonam14 = (TextView)findViewById(R.id.tkumbakonam14text);
		tkumbakonam15 = (TextView)findViewById(R.id.tkumbakonam15text);
		tkumbakonam16 = (TextView)findViewById(R.id.tkumbakonam16text);
		tkumbakonam17 = (TextView)findViewById(R.id.tkumbakonam17text);
		tkumbakonam18 = (TextView)findViewById(R.id.tkumbakonam18text);
		tkumbakonam19 = (TextView)findViewById(R.id.tkumbakonam19text);
		tkumbakonam20 = (TextView)findViewById(R.id.tkumbakonam20text);
		tkumbakonam21 = (TextView)findViewById(R.id.tkumbakonam21text);
		tkumbakonam22 = (TextView)findViewById(R.id.tkumbakonam22text);
		tkumbakonam23 = (TextView)findViewById(R.id.tkumbakonam23text);
		tkumbakonam24 = (TextView)findViewById(R.id.tkumbakonam24text);
		tkumbakonam25 = (TextView)findViewById(R.id.tkumbakonam25text);
		tkumbakonam26 = (TextView)findViewById(R.id.tkumbakonam26text);
		tkumbakonam27 = (TextView)findViewById(R.id.tkumbakonam27text);
		// These arrays are read in setUpMap, not here, but loading them before setUpMapIfNeeded
		// ensures they exist when the map is set up on this first call.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		kumbakonamhead = getResources().getStringArray(R.array.kumbakonam_array);
		// Both adapters stay open until onDestroy, because onOptionsItemSelected later writes
		// through maphlp while the screen is showing.
		lanhlp = new MannaiDBAdapter(this);
        lanhlp.open();
        maphlp = new TypeDBAdapter(this);
        maphlp.open();
        // Row 1 holds the single language setting; getColumnIndexOrThrow throws
        // IllegalArgumentException if the returned cursor has no lanstatus column.
        lRowId = (long) 1;
        slang = lanhlp.fetchLanguage(lRowId);
        // startManagingCursor ties the cursor to the activity lifecycle, which is why onDestroy
        // closes only the adapters and not slang or stype.
        startManagingCursor(slang);
        getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
        // Same single-row pattern for the map type; the string read here decides the first map
        // type in setUpMap.
        mRowId = (long) 1;
        stype = maphlp.fetchMapType(mRowId);
        startManagingCursor(stype);
        getmap = stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
        // equals is case sensitive: "english" takes this branch, while "English", an empty string
        // or any other value takes the else branch. A null lanstatus would throw
        // NullPointerException here before any view is changed.
        if(getlanguage.equals("english")){
    		// GONE removes the other set from layout entirely, so the hidden views take no space,
    		// unlike INVISIBLE.
    		tkumbakonamwiki.setVisibility(View.GONE);
    		tkumbakonam1.setVisibility(View.GONE);
    		tkumbakonam2.setVisibility(View.GONE);
    		tkumbakonam3.setVisibility(View.GONE);
    		tkumbakonam4.setVisibility(View.GONE);
    		tkumbakonam5.setVisibility(View.GONE);
    		tkumbakonam6.setVisibility(View.GONE);
    		tkumbakonam7.setVisibility(View.GONE);
    		tkumbakonam8.setVisibility(View.GONE);
    		tkumbakonam9.setVisibility(View.GONE);
    		tkumbakonam10.setVisibility(View.GONE);
    		tkumbakonam11.setVisibility(View.GONE);
    		tkumbakonam12.setVisibility(View.GONE);
    		tkumbakonam13.setVisibility(View.GONE);
    		tkumbakonam14.setVisibility(View.GONE);
    		tkumbakonam15.setVisibility(View.GONE);
    		tkumbakonam16.setVisibility(View.GONE);
    		tkumbakonam17.setVisibility(View.GONE);
    		tkumbakonam18.setVisibility(View.GONE);
    		tkumbakonam19.setVisibility(View.GONE);
    		tkumbakonam20.setVisibility(View.GONE);
    		tkumbakonam21.setVisibility(View.GONE);
    		tkumbakonam22.setVisibility(View.GONE);
    		tkumbakonam23.setVisibility(View.GONE);
    		tkumbakonam24.setVisibility(View.GONE);
    		tkumbakonam25.setVisibility(View.GONE);
    		tkumbakonam26.setVisibility(View.GONE);
    		tkumbakonam27.setVisibility(View.GONE);
    		// LinkMovementMethod lets taps on link spans inside the text be followed; without it
    		// links would still be drawn but would not respond to touch. Only the visible set
    		// receives it.
    		ekumbakonamwiki.setMovementMethod(LinkMovementMethod.getInstance());
    		// The four headings switch to the e-prefixed string resources in this branch and to
    		// the t-prefixed ones in the other.
    		dkumbakonam.setText(getResources().getString(R.string.edkumbakonam_name));
    		placeshead.setText(getResources().getString(R.string.eplaceshead_name));
    		personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
    		relatedhead.setText(getResources().getString(R.string.erelatedhead_name));
    		ekumbakonam1.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam2.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam3.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam4.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam5.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam6.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam7.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam8.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam9.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam10.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam11.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam12.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam13.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam14.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam15.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam16.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam17.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam18.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam19.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam20.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam21.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam22.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam23.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam24.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam25.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam26.setMovementMethod(LinkMovementMethod.getInstance());
    		ekumbakonam27.setMovementMethod(LinkMovementMethod.getInstance());
    	}else{
    		// Mirror of the English branch: the e-prefixed wiki view and all 27 numbered views are
    		// removed, and the t-prefixed set gets clickable links and its own headings.
    		ekumbakonamwiki.setVisibility(View.GONE);
    		ekumbakonam1.setVisibility(View.GONE);
    		ekumbakonam2.setVisibility(View.GONE);
    		ekumbakonam3.setVisibility(View.GONE);
    		ekumbakonam4.setVisibility(View.GONE);
    		ekumbakonam5.setVisibility(View.GONE);
    		ekumbakonam6.setVisibility(View.GONE);
    		ekumbakonam7.setVisibility(View.GONE);
    		ekumbakonam8.setVisibility(View.GONE);
    		ekumbakonam9.setVisibility(View.GONE);
    		ekumbakonam10.setVisibility(View.GONE);
    		ekumbakonam11.setVisibility(View.GONE);
    		ekumbakonam12.setVisibility(View.GONE);
    		ekumbakonam13.setVisibility(View.GONE);
    		ekumbakonam14.setVisibility(View.GONE);
    		ekumbakonam15.setVisibility(View.GONE);
    		ekumbakonam16.setVisibility(View.GONE);
    		ekumbakonam17.setVisibility(View.GONE);
    		ekumbakonam18.setVisibility(View.GONE);
    		ekumbakonam19.setVisibility(View.GONE);
    		ekumbakonam20.setVisibility(View.GONE);
    		ekumbakonam21.setVisibility(View.GONE);
    		ekumbakonam22.setVisibility(View.GONE);
    		ekumbakonam23.setVisibility(View.GONE);
    		ekumbakonam24.setVisibility(View.GONE);
    		ekumbakonam25.setVisibility(View.GONE);
    		ekumbakonam26.setVisibility(View.GONE);
    		ekumbakonam27.setVisibility(View.GONE);
    		tkumbakonamwiki.setMovementMethod(LinkMovementMethod.getInstance());
    		dkumbakonam.setText(getResources().getString(R.string.tdkumbakonam_name));
    		placeshead.setText(getResources().getString(R.string.tplaceshead_name));
    		personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
    		relatedhead.setText(getResources().getString(R.string.trelatedhead_name));
    		tkumbakonam1.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam2.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam3.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam4.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam5.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam6.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam7.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam8.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam9.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam10.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam11.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam12.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam13.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam14.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam15.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam16.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam17.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam18.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam19.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam20.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam21.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam22.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam23.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam24.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam25.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam26.setMovementMethod(LinkMovementMethod.getInstance());
    		tkumbakonam27.setMovementMethod(LinkMovementMethod.getInstance());
    	}
        // First attempt at map setup; if the fragment has no map yet, mMap stays null and onResume
        // tries again.
        setUpMapIfNeeded();
	}
	
	/**
	 * Inflates mapmenu and relabels it by language. The code assumes item 0 has a submenu with at
	 * least two items, index 0 for normal and index 1 for satellite; any other menu shape throws
	 * here. Returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		if(getlanguage.equals("english")){
	        // Only the titles change; the item ids that onOptionsItemSelected switches on come
	        // from the menu resource and stay the same in both languages.
	        menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
	        menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
            menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
		}else{
        	menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
	        menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
            menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
        }
        return true;
	}
	
	/**
	 * Saves the chosen type to row 1 and, when a map exists, applies it at once. For example,
	 * choosing satellite writes "satellite"; on the next onCreate getmap becomes "satellite", and
	 * setUpMap picks MAP_TYPE_SATELLITE because the value is not "normal".
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
    	switch (item.getItemId()){
    		case R.id.normalmenu:
    			mRowId = (long) 1;
    			maphlp.updateMapType(mRowId, "normal");
    			// The null check covers a menu tap before the map is ready; the choice is still
    			// stored and is read the next time onCreate runs.
    			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    			break;
    		case R.id.satellitemenu:
    			mRowId = (long) 1;
    			maphlp.updateMapType(mRowId, "satellite");
    			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    			break;
    		// Any other item does nothing here and is left to the superclass.
    		default:
    			break;
    	}
    	// The superclass result is returned for every item, including the two handled above.
    	return super.onOptionsItemSelected(item);
    }

	/**
	 * Runs each time the activity comes to the front; setUpMapIfNeeded returns at once when mMap
	 * is already set, so resuming never adds the markers a second time.
	 */
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	/**
	 * Fetches the map from the fragment with id map; getMap can return null while the map is not
	 * available, in which case mMap stays null and a later call retries. setUpMap runs only when
	 * mMap changes from null to a map.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// The cast assumes the layout's map fragment is a MapFragment; a missing fragment
			// would make findFragmentById return null and this call throw NullPointerException.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * Applies the stored map type, builds four marker colours, sets the activity title and adds 29
	 * markers. Both branches use the same coordinates in the same order and the same colour at
	 * each position; only the titles differ. The colour count is 8 default, 10 orange, 1 yellow, 5
	 * green and 5 azure.
	 */
	private void setUpMap() {
		// "normal" gives MAP_TYPE_NORMAL; every other value, including "satellite" or an
		// unexpected string, gives MAP_TYPE_SATELLITE.
		if(getmap.equals("normal")){
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}else{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		// defaultMarker with a hue tints the standard pin; creating the descriptors here, after a
		// map has been obtained, keeps BitmapDescriptorFactory from being used before the maps
		// library is initialised.
		orange = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
		green = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		yellow = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
		if(getlanguage.equals("english")){
			// ehead[3] becomes the title bar text; the other branch uses thead[3] from the
			// parallel array.
			setTitle(ehead[3]);
			// This order is the contract with kumbakonamhead: inserting or removing a place in one
			// branch requires the same change at the same position in the other, or titles shift
			// onto the wrong coordinates.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.958454, 79.371045)).title("Aathikumbeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.958519, 79.377786)).title("Nageswaran Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.963536, 79.360414)).title("Kasi Viswanathar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959588, 79.375557)).title("Sarangapani Temple"));
			// The only yellow marker; the four places before it and the three Pillaiyar and
			// Meenakshi entries plus Ramaswamy further down keep the default pin.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9558268, 79.3819647)).title("Maha Maham Tank").icon(yellow));
			// Orange marks the entries whose titles name a second place after a comma; there are
			// ten such markers in each branch.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.924986, 79.345952)).title("Thenupureeswarar Temple, Patteeswaram").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961454, 79.431564)).title("Oppiliappan Temple, Thirungeswaram").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956983, 79.325992)).title("Swaminathaswamy Temple, Swamimalai").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.948431, 79.356746)).title("Airavateswarar Temple, Darasuram").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.969060, 79.382470)).title("Meenakshi Sundareswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961928, 79.369647)).title("Karumbairam Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959065, 79.376838)).title("Uchi Pillaiyar Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.923868, 79.361318)).title("Someswarar Temple, Pazhaiyarai").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961694, 79.388113)).title("Ramaswamy Temple"));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.981892, 79.339185)).title("Ezhuthari Nathar Temple, Innambur").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.925240, 79.299900)).title("Kalyana Sundareswarar Temple, Nallur").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.965249, 79.602217)).title("Seshapureeswarar Temple, Thirupampuram").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.007692, 79.331189)).title("Satchinathar Temple, Thiruppurambiyam").icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.038202, 79.521878)).title("Masilamaneeswarar Temple, Thiruvavaduthurai").icon(orange));
			// Green marks the five mosque entries, added consecutively.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.973932, 79.367800)).title("Thowheed Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.954358, 79.392040)).title("Al Mathina Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956637, 79.370046)).title("Manikkara Street Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959336, 79.385453)).title("Hajiyar Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.965785, 79.430624)).title("Thirunageswaram Masjid").icon(green));
			// Azure marks the five church entries, the last group added.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956286, 79.387840)).title("St. Mary's Chruch").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.980612, 79.383249)).title("Our Lady of Divine Providence Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.946631, 79.419769)).title("New St. Sebastian Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.960327, 79.395217)).title("Pentecostal Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.955475, 79.364022)).title("St. Thomas Church").icon(azure));
		}else{
			// thead[3] is the title for the non-English branch, at the same index as ehead[3].
			setTitle(thead[3]);
			// kumbakonamhead[0] pairs with the first English title and the index rises by one per
			// marker up to 28; an array shorter than 29 throws ArrayIndexOutOfBoundsException
			// partway through, after the earlier markers are already on the map.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.958454, 79.371045)).title(kumbakonamhead[0]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.958519, 79.377786)).title(kumbakonamhead[1]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.963536, 79.360414)).title(kumbakonamhead[2]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959588, 79.375557)).title(kumbakonamhead[3]));
			// Index 4 gets the yellow icon, as the fifth English marker does.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.9558268, 79.3819647)).title(kumbakonamhead[4]).icon(yellow));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.924986, 79.345952)).title(kumbakonamhead[5]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961454, 79.431564)).title(kumbakonamhead[6]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956983, 79.325992)).title(kumbakonamhead[7]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.948431, 79.356746)).title(kumbakonamhead[8]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.969060, 79.382470)).title(kumbakonamhead[9]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961928, 79.369647)).title(kumbakonamhead[10]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959065, 79.376838)).title(kumbakonamhead[11]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.923868, 79.361318)).title(kumbakonamhead[12]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.961694, 79.388113)).title(kumbakonamhead[13]));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.981892, 79.339185)).title(kumbakonamhead[14]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.925240, 79.299900)).title(kumbakonamhead[15]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.965249, 79.602217)).title(kumbakonamhead[16]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.007692, 79.331189)).title(kumbakonamhead[17]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(new LatLng(11.038202, 79.521878)).title(kumbakonamhead[18]).icon(orange));
			// Indexes 19 to 23 are the green group and 24 to 28 the azure group, matching the
			// English positions.
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.973932, 79.367800)).title(kumbakonamhead[19]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.954358, 79.392040)).title(kumbakonamhead[20]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956637, 79.370046)).title(kumbakonamhead[21]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.959336, 79.385453)).title(kumbakonamhead[22]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.965785, 79.430624)).title(kumbakonamhead[23]).icon(green));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.956286, 79.387840)).title(kumbakonamhead[24]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.980612, 79.383249)).title(kumbakonamhead[25]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.946631, 79.419769)).title(kumbakonamhead[26]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.960327, 79.395217)).title(kumbakonamhead[27]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(new LatLng(10.955475, 79.364022)).title(kumbakonamhead[28]).icon(azure));
		}
	}
	
	/**
	 * Closes both adapters opened in onCreate; the null checks cover an onCreate that stopped
	 * before assigning them. The managed cursors are left to the activity.
	 */
	protected void onDestroy() {
        super.onDestroy();
        if(lanhlp != null){
        	lanhlp.close();
        }
        if(maphlp != null){
        	maphlp.close();
        }
    }

}
