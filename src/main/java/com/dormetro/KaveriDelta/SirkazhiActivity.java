/*
 * Builds a place screen whose text and map follow two settings stored in the database. onCreate
 * reads the language and the map type from row 1 of two database adapters. It hides the TextViews
 * of the other language and makes the links in the visible ones clickable. It then sets up the
 * map, choosing the map type and adding markers titled in the chosen language. The options menu
 * writes a new map type to the database and applies it to the map at once, and onResume retries
 * map setup while no map has been obtained.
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

public class SirkazhiActivity extends Activity
{
	private GoogleMap mMap; // Might be null if Google Play services APK is not available.
	/**
	 * Resource string arrays loaded in onCreate; setUpMap reads index 16 of ehead or thead as the
	 * window title and indices 0 to 7 of sirkazhihead as marker titles.
	 */
	private String[] ehead;
	private String[] thead;
	private String[] sirkazhihead;
	/**
	 * Cursor over the language row; it is registered with startManagingCursor, so the activity
	 * manages its lifecycle.
	 */
	private Cursor slang;
	private MannaiDBAdapter lanhlp;
	private String getlanguage;
	/**
	 * Both row ids are always set to 1, so language and map type live in a single row of each
	 * table.
	 */
	private Long lRowId;
	private Cursor stype;
	private Long mRowId;
	private TypeDBAdapter maphlp;
	/**
	 * Read once in onCreate and used only by setUpMap; menu selections update the database and the
	 * live map but not this field.
	 */
	private String getmap;
	/**
	 * Marker icons built in setUpMap; only two markers use them, and the rest keep the default
	 * marker.
	 */
	private BitmapDescriptor azure;
	private BitmapDescriptor green;
	/**
	 * The e-prefixed TextViews are shown when the stored language is "english", and the t-prefixed
	 * ones are shown otherwise.
	 */
	private TextView dsirkazhi;
	private TextView placeshead;
    private TextView personalitieshead;
    private TextView esirkazhiwiki;
    private TextView tsirkazhiwiki;
    private TextView esirkazhi1;
    private TextView esirkazhi2;
    private TextView esirkazhi3;
    private TextView esirkazhi4;
    private TextView esirkazhi5;
    private TextView esirkazhi6;
    private TextView esirkazhi7;
    private TextView esirkazhi8;
    private TextView esirkazhi9;
    private TextView tsirkazhi1;
    private TextView tsirkazhi2;
    private TextView tsirkazhi3;
    private TextView tsirkazhi4;
    private TextView tsirkazhi5;
    private TextView tsirkazhi6;
    private TextView tsirkazhi7;
    private TextView tsirkazhi8;
    private TextView tsirkazhi9;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before any findViewById, which searches the layout inflated here.
		setContentView(R.layout.sirkazhi);
		dsirkazhi=(TextView)findViewById(R.id.dsirkazhi);
		placeshead=(TextView)findViewById(R.id.sirplaceshead);
		personalitieshead=(TextView)findViewById(R.id.sirpersonalitieshead);
		esirkazhiwiki=(TextView)findViewById(R.id.esirkazhiwiki);
		tsirkazhiwiki=(TextView)findViewById(R.id.tsirkazhiwiki);
		esirkazhi1=(TextView)findViewById(R.id.esirkazhi1text);
		esirkazhi2=(TextView)findViewById(R.id.esirkazhi2text);
		esirkazhi3=(TextView)findViewById(R.id.esirkazhi3text);
		esirkazhi4=(TextView)findViewById(R.id.esirkazhi4text);
		esirkazhi5=(TextView)findViewById(R.id.esirkazhi5text);
		esirkazhi6=(TextView)findViewById(R.id.esirkazhi6text);
		esirkazhi7=(TextView)findViewById(R.id.esirkazhi7text);
		esirkazhi8=(TextView)findViewById(R.id.esirkazhi8text);
		esirkazhi9=(TextView)findViewById(R.id.esirkazhi9text);
		tsirkazhi1=(TextView)findViewById(R.id.tsirkazhi1text);
		tsirkazhi2=(TextView)findViewById(R.id.tsirkazhi2text);
		tsirkazhi3=(TextView)findViewById(R.id.tsirkazhi3text);
		tsirkazhi4=(TextView)findViewById(R.id.tsirkazhi4text);
		tsirkazhi5=(TextView)findViewById(R.id.tsirkazhi5text);
		tsirkazhi6=(TextView)findViewById(R.id.tsirkazhi6text);
		tsirkazhi7=(TextView)findViewById(R.id.tsirkazhi7text);
		tsirkazhi8=(TextView)findViewById(R.id.tsirkazhi8text);
		tsirkazhi9=(TextView)findViewById(R.id.tsirkazhi9text);
		ehead =getResources().getStringArray(R.array.edeltalist_array);
		thead =getResources().getStringArray(R.array.tdeltalist_array);
		sirkazhihead=getResources().getStringArray(R.array.sirkazhi_array);
		lanhlp=new MannaiDBAdapter(this);
		// Both adapters are opened before their fetch calls and closed in onDestroy.
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// Reads the column from the cursor's current row without moving it, so fetchLanguage must
		// return a cursor already positioned on a row.
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long) 1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		// Only the exact lowercase value "english" takes this branch; any other stored value
		// selects the t-prefixed views and strings.
		if(getlanguage.equals("english"))
		{
			// GONE also removes the hidden views from layout, so the shown language leaves no
			// blank gaps.
			tsirkazhiwiki.setVisibility(View.GONE);
			tsirkazhi1.setVisibility(View.GONE);
			tsirkazhi2.setVisibility(View.GONE);
			tsirkazhi3.setVisibility(View.GONE);
			tsirkazhi4.setVisibility(View.GONE);
			tsirkazhi5.setVisibility(View.GONE);
			tsirkazhi6.setVisibility(View.GONE);
			tsirkazhi7.setVisibility(View.GONE);
			tsirkazhi8.setVisibility(View.GONE);
			tsirkazhi9.setVisibility(View.GONE);
			// LinkMovementMethod makes links inside the text tappable; without it they would
			// display but not respond.
			esirkazhiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dsirkazhi.setText(getResources().getString(R.string.edsirkazhi_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			esirkazhi1.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi2.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi3.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi4.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi5.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi6.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi7.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi8.setMovementMethod(LinkMovementMethod.getInstance());
			esirkazhi9.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
		{
			esirkazhiwiki.setVisibility(View.GONE);
			esirkazhi1.setVisibility(View.GONE);
			esirkazhi2.setVisibility(View.GONE);
			esirkazhi3.setVisibility(View.GONE);
			esirkazhi4.setVisibility(View.GONE);
			esirkazhi5.setVisibility(View.GONE);
			esirkazhi6.setVisibility(View.GONE);
			esirkazhi7.setVisibility(View.GONE);
			esirkazhi8.setVisibility(View.GONE);
			esirkazhi9.setVisibility(View.GONE);
			tsirkazhiwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dsirkazhi.setText(getResources().getString(R.string.tdsirkazhi_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			tsirkazhi1.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi2.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi3.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi4.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi5.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi6.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi7.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi8.setMovementMethod(LinkMovementMethod.getInstance());
			tsirkazhi9.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Runs only after getlanguage and getmap are set, because setUpMap reads both.
		setUpMapIfNeeded();
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
			            // Inflate the menu; this adds items to the action bar if it is present.
			            getMenuInflater().inflate(R.menu.mapmenu, menu);
			            // Assumes the first menu item has a submenu with at least two items, whose
			            // titles are localized to match the stored language.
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
			            // Returning true makes the inflated menu show.
			            return true;
	 }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case R.id.normalmenu:
				// Writing to row 1 makes the choice persist, so the next onCreate reads it into
				// getmap; the map is updated only if one has been obtained.
				mRowId=(long) 1;
				maphlp.updateMapType(mRowId,"normal");
				if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				break;
			case R.id.satellitemenu:
				mRowId=(long) 1;
				maphlp.updateMapType(mRowId,"satellite");
				if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				break;
		}
		// Other item ids reach the superclass unchanged, and handled ids also pass through after
		// their work.
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Retrying here covers the case where no map was available during onCreate.
		setUpMapIfNeeded();
	}
	private void setUpMapIfNeeded()
	{
			// The null guard limits setUpMap to the first successful fetch; without it each resume
			// would add a duplicate set of markers.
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
	private void setUpMap()
	{
			// Any stored value other than "normal" falls through to satellite.
			if(getmap.equals("normal"))
			{
				mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			}
			else
			{
				mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			}
			azure= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
			green= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
			if(getlanguage.equals("english"))
			{
				// The English branch uses literal marker titles, and the other branch takes them
				// from sirkazhihead.
				setTitle(ehead[16]);
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.237978,79.739098)).title("Brahmapureeswarar Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.240901,79.731662)).title("Thiruvikrama Perumal Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.234825,79.727806)).title("Osai Nayaki Amman Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.229955,79.738624)).title("Pillaiyar Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.223871,79.738279)).title("Krishna Temple"));
			    mMap.addMarker(new MarkerOptions().position(new LatLng(11.243652,79.780901)).title("Velvidainathar Temple"));
			    // Of the eight markers, this one uses the green icon and the next one uses azure.
			    mMap.addMarker(new MarkerOptions().position(new LatLng(11.2428712,79.73274)).title("Sirkazhi Big Mosque").icon(green));
			    mMap.addMarker(new MarkerOptions().position(new LatLng(11.236106,79.735666)).title("TSM Church").icon(azure));
			}
			else
			{
				setTitle(thead[16]);
				// Entries 0 to 7 must be listed in the same order as the English titles above,
				// since each is paired with the same coordinates; an array shorter than 8 throws
				// here.
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.237978,79.739098)).title(sirkazhihead[0]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.240901,79.731662)).title(sirkazhihead[1]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.234825,79.727806)).title(sirkazhihead[2]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.229955,79.738624)).title(sirkazhihead[3]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.223871,79.738279)).title(sirkazhihead[4]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.243652,79.780901)).title(sirkazhihead[5]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.2428712,79.73274)).title(sirkazhihead[6]).icon(green));
				mMap.addMarker(new MarkerOptions().position(new LatLng(11.236106,79.735666)).title(sirkazhihead[7]).icon(azure));
			}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The null checks skip closing an adapter if onCreate stopped before creating it.
		if(lanhlp!=null)
		{
			lanhlp.close();
		}
		if(maphlp!=null)
		{
			maphlp.close();
		}
	}
}
