/*
 * Shows a screen of place text plus a map of nine marked spots, in one of two text sets picked by
 * a stored language value. onCreate reads the language and map-type values from row 1 of two
 * database adapters. It then hides the views of the unused set, fills the shared headings and
 * makes links in the shown set clickable. setUpMapIfNeeded, called from onCreate and again from
 * onResume, fetches the map from the fragment once, and setUpMap then applies the stored map type
 * and adds the markers. Menu choices write a new map type back to row 1 and switch the map at
 * once; onDestroy closes both adapters.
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

public class ThiruvaiyaruActivity extends Activity {

	/**
	 * Stays null until the MapFragment hands back a map; once set it is never cleared, which stops
	 * setUpMap from running twice and adding duplicate markers.
	 */
	private GoogleMap mMap;
	/**
	 * Both strings are read once in onCreate and never refreshed, so a menu change of map type
	 * updates the database and mMap but not getmap.
	 */
	private String getlanguage,getmap;
	/**
	 * ehead and thead are read only at index 18 for the window title, and thiruvaiyaruhead at
	 * indices 0 to 8 for marker titles, so the arrays need at least 19 and 9 entries.
	 */
	private String[] ehead ,thead,thiruvaiyaruhead;
	/**
	 * Marker icons built in setUpMap; azure goes on one marker and rose on one other, and all
	 * remaining markers keep the default icon.
	 */
	private BitmapDescriptor azure,rose;	
	private TypeDBAdapter maphlp;
	/**
	 * Both cursors are handed to startManagingCursor, so the activity rather than this code looks
	 * after their lifecycle.
	 */
	private Cursor slang,stype;	
	private MannaiDBAdapter lanhlp;	
	/**
	 * Both ids are always 1: the language and the map type each live in a single settings row.
	 */
	private Long lRowId,mRowId;
	/**
	 * Views with the e prefix hold one text set and views with the t prefix the other;
	 * dthiruvaiyaru and the three head views are shared and only get their text swapped.
	 */
	private TextView ethiruvaiyaruwiki,ethiruvaiyaru1,ethiruvaiyaru2,ethiruvaiyaru3,ethiruvaiyaru4,ethiruvaiyaru5,ethiruvaiyaru6,ethiruvaiyaru7,ethiruvaiyaru8,ethiruvaiyaru9,tthiruvaiyaruwiki,tthiruvaiyaru1,tthiruvaiyaru2,tthiruvaiyaru3,tthiruvaiyaru4,tthiruvaiyaru5,tthiruvaiyaru6,tthiruvaiyaru7,tthiruvaiyaru8,tthiruvaiyaru9,dthiruvaiyaru,placeshead,personalitieshead,otherhead;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below plus the map fragment, or the casts and
		// later calls fail.
		setContentView(R.layout.thiruvaiyaru);

		// Initializing the TextView
		dthiruvaiyaru =(TextView) findViewById(R.id.dthiruvaiyaru);
		placeshead = (TextView)	findViewById(R.id.thiplaceshead);
		personalitieshead = (TextView)	findViewById(R.id.thipersonalitieshead);
		otherhead = (TextView)	findViewById(R.id.thiotherhead);
		ethiruvaiyaruwiki = (TextView) findViewById(R.id.ethiruvaiyaruwiki);
		tthiruvaiyaruwiki =(TextView)findViewById(R.id.tthiruvaiyaruwiki);
		ethiruvaiyaru1 =(TextView)findViewById(R.id.ethiruvaiyaru1text);
		ethiruvaiyaru2 =(TextView)findViewById(R.id.ethiruvaiyaru2text);
		ethiruvaiyaru3 =(TextView)findViewById(R.id.ethiruvaiyaru3text);
		ethiruvaiyaru4 =(TextView)findViewById(R.id.ethiruvaiyaru4text);
		ethiruvaiyaru5 =(TextView)findViewById(R.id.ethiruvaiyaru5text);
		ethiruvaiyaru6 =(TextView)findViewById(R.id.ethiruvaiyaru6text);
		ethiruvaiyaru7 =(TextView)findViewById(R.id.ethiruvaiyaru7text);
		ethiruvaiyaru8 =(TextView)findViewById(R.id.ethiruvaiyaru8text);
		ethiruvaiyaru9 =(TextView)findViewById(R.id.ethiruvaiyaru9text);
		tthiruvaiyaru1 =(TextView)findViewById(R.id.tthiruvaiyaru1text);
		tthiruvaiyaru2 =(TextView)findViewById(R.id.tthiruvaiyaru2text);
		tthiruvaiyaru3 =(TextView)findViewById(R.id.tthiruvaiyaru3text);
		tthiruvaiyaru4 =(TextView)findViewById(R.id.tthiruvaiyaru4text);
		tthiruvaiyaru5 =(TextView)findViewById(R.id.tthiruvaiyaru5text);
		tthiruvaiyaru6 =(TextView)findViewById(R.id.tthiruvaiyaru6text);
		tthiruvaiyaru7 =(TextView)findViewById(R.id.tthiruvaiyaru7text);
		tthiruvaiyaru8 =(TextView)findViewById(R.id.tthiruvaiyaru8text);
		tthiruvaiyaru9 =(TextView)findViewById(R.id.tthiruvaiyaru9text);
		
		// Loaded before setUpMap runs, which indexes into all three arrays.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		thiruvaiyaruhead=getResources().getStringArray(R.array.thiruvaiyaru_array);
		
		lanhlp = new MannaiDBAdapter(this);
		// Each adapter is opened before its fetch call below and stays open until onDestroy.
		lanhlp.open();
		
		maphlp = new TypeDBAdapter(this);
		maphlp.open();


		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// The "lanstatus" value read here decides which text set, menu titles, window title and
		// marker titles are used for the rest of the activity.
		getlanguage = slang.getString(
				slang.getColumnIndexOrThrow("lanstatus"));


		mRowId = (long) 1;
		stype = maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		// The "mapstatus" value is only consulted in setUpMap, where "normal" means the normal map
		// and any other value means satellite.
		getmap = stype.getString(
				stype.getColumnIndexOrThrow("mapstatus"));


		// Only the exact string "english" takes this branch; every other stored value falls
		// through to the second text set.
		if(getlanguage.equals("english"))
		{			
			tthiruvaiyaruwiki.setVisibility(View.GONE);			
			tthiruvaiyaru1.setVisibility(View.GONE);			
			tthiruvaiyaru2.setVisibility(View.GONE);			
			tthiruvaiyaru3.setVisibility(View.GONE);			
			tthiruvaiyaru4.setVisibility(View.GONE);			
			tthiruvaiyaru5.setVisibility(View.GONE);			
			tthiruvaiyaru6.setVisibility(View.GONE);			
			tthiruvaiyaru7.setVisibility(View.GONE);			
			tthiruvaiyaru8.setVisibility(View.GONE);			
			tthiruvaiyaru9.setVisibility(View.GONE);			

			// LinkMovementMethod lets taps on links inside the text open them; only the visible
			// set is given it.
			ethiruvaiyaruwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dthiruvaiyaru.setText(getResources().getString(R.string.edthiruvaiyaru_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.eotherhead_name));			

			ethiruvaiyaru1.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru2.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru3.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru4.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru5.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru6.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru7.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru8.setMovementMethod(LinkMovementMethod.getInstance());
			ethiruvaiyaru9.setMovementMethod(LinkMovementMethod.getInstance());
			
		}
		else
		{
			// Mirror of the English branch: the e-prefixed views are removed from layout so only
			// the t-prefixed set and the shared headings remain.
			ethiruvaiyaruwiki.setVisibility(View.GONE);			
			ethiruvaiyaru1.setVisibility(View.GONE);			
			ethiruvaiyaru2.setVisibility(View.GONE);			
			ethiruvaiyaru3.setVisibility(View.GONE);			
			ethiruvaiyaru4.setVisibility(View.GONE);			
			ethiruvaiyaru5.setVisibility(View.GONE);			
			ethiruvaiyaru6.setVisibility(View.GONE);			
			ethiruvaiyaru7.setVisibility(View.GONE);			
			ethiruvaiyaru8.setVisibility(View.GONE);			
			ethiruvaiyaru9.setVisibility(View.GONE);
			
			tthiruvaiyaruwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dthiruvaiyaru.setText(getResources().getString(R.string.tdthiruvaiyaru_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			otherhead.setText(getResources().getString(R.string.totherhead_name));
			
			tthiruvaiyaru1.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru2.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru3.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru4.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru5.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru6.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru7.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru8.setMovementMethod(LinkMovementMethod.getInstance());
			tthiruvaiyaru9.setMovementMethod(LinkMovementMethod.getInstance());
		
		}

		// Must come after getlanguage and getmap are set, because setUpMap reads both.
		setUpMapIfNeeded();

	}


	/**
	 * Relabels the inflated menu by position, so R.menu.mapmenu must keep the type item first,
	 * with a submenu whose first two items are normal and satellite.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mapmenu, menu);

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
		// Each map-type choice first saves the value to row 1 so later launches start with it,
		// then changes the live map if one has been obtained.
		switch (item.getItemId()) {
		case R.id.normalmenu:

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
		// Returns the superclass result even for the two handled items.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Retries getting the map in case it was not ready during onCreate; the null check inside
		// makes repeat calls harmless.
		setUpMapIfNeeded();
	}

	/**
	 * getMap may return null, in which case nothing is set up now and the next onResume tries
	 * again.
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
	 * Runs at most once per activity instance, since it is only called right after mMap turns
	 * non-null.
	 */
	private void setUpMap() {

		if(getmap.equals("normal"))
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
		else
		{
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}

		azure= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		rose = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		
		// The English branch uses fixed marker titles, while the other branch takes titles from
		// thiruvaiyaruhead in the same order, so index 0 pairs with the first position and index 8
		// with the last.
		if(getlanguage.equals("english"))
		{
			setTitle(ehead[18]);
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.880945, 79.105102))
			.title("Aiyarappar Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.877746, 79.087321))
			.title("Thillaisthanam Srinivasa Perumal Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.876543, 79.086483))
			.title("Neyyadiyappar Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879390, 79.101134))
			.title("Selva Vinayagar Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.878093, 79.100148))
			.title("Sri Ragavendra Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.876794, 79.103335))
			.title("Malayala Mariamman Temple"));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879674, 79.109674))
			.title("Thiyagarajar Samadhi Temple"));
			// The azure icon sets this marker apart from the default markers used for the
			// preceding seven.
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.884759, 79.110881))
			.title("Thiruvaiyaru Music College")
			.icon(azure));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879352, 79.103968))
			.title("Aandavar Alwa and Asoka")
			.icon(rose));			
		}
		else
		{
			// Same nine positions as the English branch; only the window title and the marker
			// titles come from the other resources.
			setTitle(thead[18]);
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.880945, 79.105102))
			.title(thiruvaiyaruhead[0]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.877746, 79.087321))
			.title(thiruvaiyaruhead[1]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.876543, 79.086483))
			.title(thiruvaiyaruhead[2]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879390, 79.101134))
			.title(thiruvaiyaruhead[3]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.878093, 79.100148))
			.title(thiruvaiyaruhead[4]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.876794, 79.103335))
			.title(thiruvaiyaruhead[5]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879674, 79.109674))
			.title(thiruvaiyaruhead[6]));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.884759, 79.110881))
			.title(thiruvaiyaruhead[7])
			.icon(azure));
			mMap.addMarker(new MarkerOptions()
			.position(new LatLng(10.879352, 79.103968))
			.title(thiruvaiyaruhead[8])
			.icon(rose));	
		}
	}
	/**
	 * Closes the adapters opened in onCreate; the null checks cover an activity destroyed before
	 * they were created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(lanhlp != null)
			lanhlp.close();
		if(maphlp != null)
			maphlp.close();
	}
	

}
