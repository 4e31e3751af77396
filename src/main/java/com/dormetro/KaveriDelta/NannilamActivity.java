/*
 * Shows a map of seven place markers next to a two-language text panel, with the language and the
 * map type both read from saved settings. onCreate binds the header and body TextViews, loads the
 * title arrays, opens the two database adapters and reads the stored language and map type from
 * row 1 of each. The language string then decides which set of text views is hidden, which gets
 * clickable links, and which resources title the menu and the markers. The map is configured once,
 * through setUpMapIfNeeded, which runs from both onCreate and onResume. The options menu switches
 * the map type and writes the choice back to the same row, and onDestroy closes both adapters.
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

public class NannilamActivity extends Activity{
	/**
	 * Stays null until the MapFragment hands back a map; once set it is never cleared, which is
	 * what stops the markers from being added a second time.
	 */
	private GoogleMap mMap;
	/**
	 * Azure default marker shared by the last three markers in either language; it is created in
	 * setUpMap before any marker uses it.
	 */
	private BitmapDescriptor azure;	
	private MannaiDBAdapter lanhlp;
	private TypeDBAdapter maphlp;
	private Long lRowId;
	private Cursor slang;
	/**
	 * Stored language value; only the exact string "english" selects the e-prefixed views and
	 * strings, and any other value selects the t-prefixed set.
	 */
	private String getlanguage;
	private Cursor stype;
	/**
	 * Map type read once in onCreate and used only by setUpMap.
	 */
	private String getmap;
	/**
	 * Row id of the map-type setting, set to 1 before every read and update.
	 */
	private Long mRowId;
	private String[] ehead;
	private String[] thead;
	/**
	 * Titles for the seven markers in the non-English branch, read by position 0 to 6 in the same
	 * order as the English literals, so the array needs at least seven entries.
	 */
	private String[] nannilamhead;
	private TextView dnannilam;
	private TextView placeshead;
	private TextView personalitieshead;
	private TextView relatedhead;
	private TextView enannilamwiki;
	private TextView tnannilamwiki;
	private TextView enannilam1,enannilam2,enannilam3,enannilam4,enannilam5,enannilam6,enannilam7,enannilam8,enannilam9,enannilam10,enannilam11,enannilam12;
	private TextView tnannilam1,tnannilam2,tnannilam3,tnannilam4,tnannilam5,tnannilam6,tnannilam7,tnannilam8,tnannilam9,tnannilam10,tnannilam11,tnannilam12;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nannilam);
		dnannilam=(TextView)findViewById(R.id.dnannilam);
		placeshead=(TextView)findViewById(R.id.nanplaceshead);
		personalitieshead=(TextView)findViewById(R.id.nanpersonalitieshead);
		relatedhead=(TextView)findViewById(R.id.nanrelatedhead);
		enannilamwiki=(TextView)findViewById(R.id.enannilamwiki);
		tnannilamwiki=(TextView)findViewById(R.id.tnannilamwiki);
		enannilam1=(TextView)findViewById(R.id.enannilam1text);
		enannilam2=(TextView)findViewById(R.id.enannilam2text);
		enannilam3=(TextView)findViewById(R.id.enannilam3text);
		enannilam4=(TextView)findViewById(R.id.enannilam4text);
		enannilam5=(TextView)findViewById(R.id.enannilam5text);
		enannilam6=(TextView)findViewById(R.id.enannilam6text);
		enannilam7=(TextView)findViewById(R.id.enannilam7text);
		enannilam8=(TextView)findViewById(R.id.enannilam8text);
		enannilam9=(TextView)findViewById(R.id.enannilam9text);
		enannilam10=(TextView)findViewById(R.id.enannilam10text);
		enannilam11=(TextView)findViewById(R.id.enannilam11text);
		enannilam12=(TextView)findViewById(R.id.enannilam12text);
		tnannilam1=(TextView)findViewById(R.id.tnannilam1text);
		tnannilam2=(TextView)findViewById(R.id.tnannilam2text);
		tnannilam3=(TextView)findViewById(R.id.tnannilam3text);
		tnannilam4=(TextView)findViewById(R.id.tnannilam4text);
		tnannilam5=(TextView)findViewById(R.id.tnannilam5text);
		tnannilam6=(TextView)findViewById(R.id.tnannilam6text);
		tnannilam7=(TextView)findViewById(R.id.tnannilam7text);
		tnannilam8=(TextView)findViewById(R.id.tnannilam8text);
		tnannilam9=(TextView)findViewById(R.id.tnannilam9text);
		tnannilam10=(TextView)findViewById(R.id.tnannilam10text);
		tnannilam11=(TextView)findViewById(R.id.tnannilam11text);
		tnannilam12=(TextView)findViewById(R.id.tnannilam12text);
		// Both heading arrays are read at index 8 for the activity title, so each needs at least
		// nine entries.
		ehead = getResources().getStringArray(R.array.edeltalist_array);
		thead = getResources().getStringArray(R.array.tdeltalist_array);
		nannilamhead = getResources().getStringArray(R.array.nannilam_array); 
		// Both adapters are opened here, before the fetch calls below, and stay open until
		// onDestroy.
		lanhlp=new MannaiDBAdapter(this);
		lanhlp.open();
		maphlp=new TypeDBAdapter(this);
		maphlp.open();
		lRowId=(long)1;
		slang=lanhlp.fetchLanguage(lRowId);
		// Ties the cursor's lifecycle to the activity's; the value is copied into a String at
		// once, so later code never touches the cursor.
		startManagingCursor(slang);
		// getColumnIndexOrThrow throws IllegalArgumentException when the column is missing instead
		// of returning -1.
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		mRowId=(long)1;
		stype=maphlp.fetchMapType(mRowId);
		startManagingCursor(stype);
		getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		// Each branch hides the other language's wiki view and its twelve body views with GONE, so
		// they take no layout space. It then sets the four headers from strings of the chosen
		// language and turns on link handling for the views that stay visible.
		if(getlanguage.equals("english"))
		{
			tnannilamwiki.setVisibility(View.GONE);
			tnannilam1.setVisibility(View.GONE);
			tnannilam2.setVisibility(View.GONE);
			tnannilam3.setVisibility(View.GONE);
			tnannilam4.setVisibility(View.GONE);
			tnannilam6.setVisibility(View.GONE);
			tnannilam7.setVisibility(View.GONE);
			tnannilam5.setVisibility(View.GONE);
			tnannilam9.setVisibility(View.GONE);
			tnannilam8.setVisibility(View.GONE);
			tnannilam10.setVisibility(View.GONE);
			tnannilam11.setVisibility(View.GONE);
			tnannilam12.setVisibility(View.GONE);
			// Without LinkMovementMethod, links in the text are drawn but taps on them do nothing.
			enannilamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dnannilam.setText(getResources().getString(R.string.ednannilam_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
			relatedhead.setText(getResources().getString(R.string.erelatedhead_name));
			enannilam1.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam2.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam3.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam4.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam6.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam7.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam5.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam9.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam8.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam10.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam11.setMovementMethod(LinkMovementMethod.getInstance());
			enannilam12.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
		{
			enannilamwiki.setVisibility(View.GONE);
			enannilam1.setVisibility(View.GONE);
			enannilam2.setVisibility(View.GONE);
			enannilam3.setVisibility(View.GONE);
			enannilam4.setVisibility(View.GONE);
			enannilam6.setVisibility(View.GONE);
			enannilam7.setVisibility(View.GONE);
			enannilam5.setVisibility(View.GONE);
			enannilam9.setVisibility(View.GONE);
			enannilam8.setVisibility(View.GONE);
			enannilam10.setVisibility(View.GONE);
			enannilam11.setVisibility(View.GONE);
			enannilam12.setVisibility(View.GONE);
			tnannilamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dnannilam.setText(getResources().getString(R.string.tdnannilam_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
			relatedhead.setText(getResources().getString(R.string.trelatedhead_name));
			tnannilam1.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam2.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam3.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam4.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam6.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam7.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam5.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam9.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam8.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam10.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam11.setMovementMethod(LinkMovementMethod.getInstance());
			tnannilam12.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// The map may not be ready yet; if getMap gives null here, onResume tries again.
		setUpMapIfNeeded();
	}
	
	//Set up Map type
	public boolean onCreateOptionsMenu(Menu menu) {
		// The retitling below assumes that menu item 0 has a submenu with at least two items,
		// normal first and satellite second.
		getMenuInflater().inflate(R.menu.mapmenu, menu);
		if(getlanguage.equals("english")){
			menu.getItem(0).setTitle(getResources().getString(R.string.etype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.enormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.esatellite_name));
		}
		else{
			menu.getItem(0).setTitle(getResources().getString(R.string.ttype_name));
			menu.getItem(0).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tnormal_name));
			menu.getItem(0).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tsatellite_name));
		}
		// Returning true makes the menu show.
		return true;
	}
		public boolean onOptionsItemSelected(MenuItem item) {
			// Each choice is saved to row 1, where the next onCreate reads it, and is applied to
			// the visible map only when mMap has been obtained.
			switch (item.getItemId()) {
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
		 
		  // Handled and unhandled items alike fall through to the superclass, whose result is
		  // returned.
		  return super.onOptionsItemSelected(item);
		}
		protected void onResume() {
		    super.onResume();
		    // Gives map setup another chance when the activity comes back to the foreground; it
		    // does nothing once mMap is set.
		    setUpMapIfNeeded();
		}
		
		private void setUpMapIfNeeded() {
		    // Do a null check to confirm that we have not already instantiated the map.
		    if (mMap == null) {
		        // getMap returns null when the map is not available, which the check below
		        // handles.
		        mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
		                            .getMap();
		        
		        if (mMap != null) {
		            setUpMap();
		        }
		    }
		}
		
		private void setUpMap() {
			// Only exactly "normal" gives the normal type; "satellite", or any other stored
			// string, gives satellite.
			if(getmap.equals("normal")){
				mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);   
			}
			else{
				mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			}
			azure = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
			// Both branches place the same seven positions in the same order and differ only in
			// their titles. In the non-English branch the titles come from nannilamhead by
			// position, so reordering that array moves titles between markers.
			if(getlanguage.equals("english")){
				setTitle(ehead[8]);
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.879399, 79.613226)).title("Maduvaneswar Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.878056, 79.612096)).title("Mudikondan Kothandaramar Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.882634, 79.611114)).title("Pillaiyar Temple, Nallamangudi"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.882455, 79.609498)).title("Perumal Temple"));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.933354, 79.645643)).title("Saraswathi Temple, Koothanur").icon(azure));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.962706, 79.647579)).title("Lalithambigai Temple, Thirumeeyachur").icon(azure));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.871634, 79.573464)).title("Vanchinadha Swamy Temple, Srivanchiyam").icon(azure));
			}
			else{
				setTitle(thead[8]);
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.879399, 79.613226)).title(nannilamhead[0]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.878056, 79.612096)).title(nannilamhead[1]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.882634, 79.611114)).title(nannilamhead[2]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.882455, 79.609498)).title(nannilamhead[3]));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.933354, 79.645643)).title(nannilamhead[4]).icon(azure));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.962706, 79.647579)).title(nannilamhead[5]).icon(azure));
				mMap.addMarker(new MarkerOptions().position(new LatLng(10.871634, 79.573464)).title(nannilamhead[6]).icon(azure));
			}
		}
		
		protected void onDestroy()
		{
			// The superclass runs first, then both adapters are closed; the null checks cover an
			// onCreate that stopped before an adapter was built.
			super.onDestroy();
			if(lanhlp != null) {
			lanhlp.close();
			}
			if(maphlp != null) {
			maphlp.close();
			}
		}
}
