/*
 * Shows a page about Nagapattinam with a Google map, in one of two languages chosen by a setting
 * stored in a database. onCreate binds paired e- and t-prefixed text views and reads the language
 * ("lanstatus") and map type ("mapstatus") from row 1 of two adapters. It then hides the view set
 * not in use, makes links clickable in the other, and sets up the map. The map is set up once per
 * activity instance, from onCreate or a later onResume, and gets 27 markers titled in the chosen
 * language. The options menu switches the map type and saves the choice to row 1 so later loads
 * start with it.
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

public class NagapattinamActivity extends Activity{

	/**
	 * Views come in e- and t-prefixed pairs bound to matching layout ids. onCreate hides one whole
	 * set by the language setting, so every id looked up below must exist in R.layout.nagapattinam
	 * or the cast-and-call lines fail with a null view.
	 */
	private TextView dnagapattinam,placeshead,personalitieshead,otherhead,enagapattinamwiki,tnagapattinamwiki,enagapattinam1,enagapattinam2,enagapattinam3,enagapattinam4,enagapattinam5,
	enagapattinam6,enagapattinam7,enagapattinam8,enagapattinam9,enagapattinam10,tnagapattinam1,tnagapattinam2,tnagapattinam3,tnagapattinam4,tnagapattinam5,tnagapattinam6,tnagapattinam7,
	tnagapattinam8,tnagapattinam9,tnagapattinam10;
	/**
	 * Row ids for the settings queries and updates. Every use sets them to 1, so exactly one row
	 * per settings table is ever read or written.
	 */
	private Long lRowId,mRowId;
	/**
	 * Both cursors are passed to startManagingCursor, so the activity manages their lifecycle;
	 * onDestroy closes only the adapters.
	 */
	private Cursor slang,stype;
	/**
	 * Read once in onCreate. Only the exact value "english" selects the e set, and only "normal"
	 * selects the normal map; any other value, such as "English", falls to the other branch.
	 */
	private String getlanguage,getmap;
	/**
	 * Index 7 of these arrays becomes the window title in setUpMap, so each array needs at least
	 * eight entries.
	 */
	private String[] ehead,thead;
	/**
	 * Stays null until the map fragment yields a map; once non-null it also marks that the markers
	 * have already been added.
	 */
	private GoogleMap mMap; 
	/**
	 * Coloured marker icons built in setUpMap. Markers added without an icon use the default
	 * marker.
	 */
	private BitmapDescriptor green,rose,azure,orange;
	private MannaiDBAdapter lanhlp; 
	private TypeDBAdapter maphlp;
	/**
	 * Titles for the non-English markers, used at indexes 0 to 26 in the same order as the English
	 * marker list. The array needs at least 27 entries, and its order must follow that list.
	 */
	private String[] nagapattinamhead;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nagapattinam);
		
		dnagapattinam=(TextView)findViewById(R.id.dnagapattinam);
		placeshead=(TextView)findViewById(R.id.ngpplaceshead);
		personalitieshead=(TextView)findViewById(R.id.ngppersonalitieshead);
		otherhead=(TextView)findViewById(R.id.ngpotherhead);
		enagapattinamwiki=(TextView)findViewById(R.id.enagapattinamwiki);
		tnagapattinamwiki=(TextView)findViewById(R.id.tnagapattinamwiki);
		enagapattinam1=(TextView)findViewById(R.id.enagapattinam1text);
		enagapattinam2=(TextView)findViewById(R.id.enagapattinam2text);
		enagapattinam3=(TextView)findViewById(R.id.enagapattinam3text);
		enagapattinam4=(TextView)findViewById(R.id.enagapattinam4text);
		enagapattinam5=(TextView)findViewById(R.id.enagapattinam5text);
		enagapattinam6=(TextView)findViewById(R.id.enagapattinam6text);
		enagapattinam7=(TextView)findViewById(R.id.enagapattinam7text);
		enagapattinam8=(TextView)findViewById(R.id.enagapattinam8text);
		enagapattinam9=(TextView)findViewById(R.id.enagapattinam9text);
		enagapattinam10=(TextView)findViewById(R.id.enagapattinam10text);
		tnagapattinam1=(TextView)findViewById(R.id.tnagapattinam1text);
		tnagapattinam2=(TextView)findViewById(R.id.tnagapattinam2text);
		tnagapattinam3=(TextView)findViewById(R.id.tnagapattinam3text);
		tnagapattinam4=(TextView)findViewById(R.id.tnagapattinam4text);
		tnagapattinam5=(TextView)findViewById(R.id.tnagapattinam5text);
		tnagapattinam6=(TextView)findViewById(R.id.tnagapattinam6text);
		tnagapattinam7=(TextView)findViewById(R.id.tnagapattinam7text);
		tnagapattinam8=(TextView)findViewById(R.id.tnagapattinam8text);
		tnagapattinam9=(TextView)findViewById(R.id.tnagapattinam9text);
		tnagapattinam10=(TextView)findViewById(R.id.tnagapattinam10text);
		
		ehead=getResources().getStringArray(R.array.edeltalist_array);
		thead=getResources().getStringArray(R.array.tdeltalist_array);
		nagapattinamhead=getResources().getStringArray(R.array.nagapattinam_array);
		
        // Both adapters are opened here and closed only in onDestroy. The cursors read below and
        // the map-type updates from the menu depend on them staying open.
        lanhlp = new MannaiDBAdapter(this);
        lanhlp.open(); 
        
        maphlp = new TypeDBAdapter(this);
        maphlp.open();
        
        lRowId=(long) 1;
        slang = lanhlp.fetchLanguage(lRowId);
        startManagingCursor(slang); 
        // Reads straight from the returned cursor. The column name must match what fetchLanguage
        // returns, or getColumnIndexOrThrow throws IllegalArgumentException.
        getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
        
        mRowId=(long) 1;
    	stype=maphlp.fetchMapType(mRowId);
    	startManagingCursor(stype);
    	getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
		
		// The two branches mirror each other: one hides the t set and uses e-prefixed string
		// resources, the other does the opposite, so the headings always match the visible body
		// texts.
		if(getlanguage.equals("english")){
			tnagapattinamwiki.setVisibility(View.GONE);
			tnagapattinam1.setVisibility(View.GONE);
			tnagapattinam2.setVisibility(View.GONE);
			tnagapattinam3.setVisibility(View.GONE);
			tnagapattinam4.setVisibility(View.GONE);
			tnagapattinam5.setVisibility(View.GONE);
			tnagapattinam6.setVisibility(View.GONE);
			tnagapattinam7.setVisibility(View.GONE);
			tnagapattinam8.setVisibility(View.GONE);
			tnagapattinam9.setVisibility(View.GONE);
			tnagapattinam10.setVisibility(View.GONE);
			// LinkMovementMethod lets links inside the text be tapped. It is set only on the
			// visible set because the hidden views are never shown.
			enagapattinamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dnagapattinam.setText(getResources().getString(R.string.ednagapattinam_name));
			placeshead.setText(getResources().getString(R.string.eplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
 			otherhead.setText(getResources().getString(R.string.eotherhead_name));
			enagapattinam1.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam2.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam3.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam4.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam5.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam6.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam7.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam8.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam9.setMovementMethod(LinkMovementMethod.getInstance());
			enagapattinam10.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
		else{
			enagapattinamwiki.setVisibility(View.GONE);
			enagapattinam1.setVisibility(View.GONE);
			enagapattinam2.setVisibility(View.GONE);
			enagapattinam3.setVisibility(View.GONE);
			enagapattinam4.setVisibility(View.GONE);
			enagapattinam5.setVisibility(View.GONE);
			enagapattinam6.setVisibility(View.GONE);
			enagapattinam7.setVisibility(View.GONE);
			enagapattinam8.setVisibility(View.GONE);
			enagapattinam9.setVisibility(View.GONE);
			enagapattinam10.setVisibility(View.GONE);
			tnagapattinamwiki.setMovementMethod(LinkMovementMethod.getInstance());
			dnagapattinam.setText(getResources().getString(R.string.tdnagapattinam_name));
			placeshead.setText(getResources().getString(R.string.tplaceshead_name));
			personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
 			otherhead.setText(getResources().getString(R.string.totherhead_name));
			tnagapattinam1.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam2.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam3.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam4.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam5.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam6.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam7.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam8.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam9.setMovementMethod(LinkMovementMethod.getInstance());
			tnagapattinam10.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
    	// First attempt at the map. If the fragment cannot supply one yet, mMap stays null and
    	// onResume tries again.
    	setUpMapIfNeeded();
	}
	

	/**
	 * Depends on the layout of R.menu.mapmenu: item 0 must hold a submenu whose items 0 and 1 are
	 * the normal and satellite choices. Their titles are overwritten from the language setting so
	 * the menu matches the page.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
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
		
		return true;
	}

	/**
	 * Each choice is saved to settings row 1 and then applied to the live map if one exists. With
	 * no map yet, the choice is only saved; getmap is read in onCreate, so it takes effect the
	 * next time the activity is created. Other items fall through, and the result is always the
	 * superclass's.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.normalmenu: 

			mRowId=(long) 1;
			maphlp.updateMapType(mRowId, "normal");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;

		case R.id.satellitemenu: 

			mRowId=(long) 1;
			maphlp.updateMapType(mRowId, "satellite");
			if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs after onCreate as well as on each return to the activity. The null guard in
	 * setUpMapIfNeeded stops the markers being added a second time.
	 */
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}
	/**
	 * Without the mMap == null check, every resume would add all 27 markers again on top of the
	 * existing ones.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {

			// Looks up the MapFragment with id map in this activity's layout. If getMap returns
			// null, setUpMap is skipped and mMap stays null for the next attempt.
			mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMap();

			if (mMap != null) {

				setUpMap();
			}
		}
	}
	/**
	 * Assumes mMap is non-null and getmap was read in onCreate. For example, a stored "satellite"
	 * or any other non-"normal" value gives MAP_TYPE_SATELLITE.
	 */
	private void setUpMap() {
		if(getmap.equals("normal"))
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		else
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

		green=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
		rose=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
		azure=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
		orange=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);

		// Both branches add the same 27 positions, in the same order and with the same icons; only
		// the titles differ. A new place must be added to both lists, with its title at the next
		// index of nagapattinam_array.
		if(getlanguage.equals("english")){
			setTitle(ehead[7]);
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766402, 79.842629))
					.title("Kayaroganeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760575, 79.840003))
					.title("Soundararaja Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.763529, 79.841760))
					.title("Naduvatheeswarar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764315, 79.843011))
					.title("Sri Kumaran Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.765879, 79.844534))
					.title("Sivan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766018, 79.839128))
					.title("Naganatha Swamy Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.762058, 79.843428))
					.title("Veerabadhra Swamy Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.761133, 79.842909))
					.title("Nellukadai Mariamman Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760856, 79.841192))
					.title("Anjaneyar Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760287, 79.839378))
					.title("Krishnan Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.758244, 79.818737))
					.title("Sri Vetri Velayudha Swamy Temple"));
			// Of the 27 markers, 12 use the default icon, 4 orange (from here), 7 green (from
			// 261), 3 azure (from 282) and 1 rose (291). The icon groups follow the titles in each
			// list.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.756553, 79.805076))
					.title("Poravachery Murugan Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.755054, 79.803502))
					.title("Sorna Kaliamman Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.755249, 79.803094))
					.title("Sri Dhandapani Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.756576, 79.797804))
					.title("Sikkal Singaravelan Temple").icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.748440, 79.821821))
					.title("Perumal Temple"));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.754453, 79.818131))
					.title("Manjai Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.770313, 79.839238))
					.title("Mohamadia Puram Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.767606, 79.845650))
					.title("Yahussain Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.765368, 79.846573))
					.title("Meera Palli").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764686, 79.845803))
					.title("Pudu Palli Jamia Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764002, 79.846616))
					.title("Maraicar Palli Mosque").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.763245, 79.847386))
					.title("Nagai Tawheed Masjid").icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.761042, 79.844949))
					.title("St.Peter's Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766119, 79.847268))
					.title("St.Lourde's Church").icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766607, 79.833001))
					.title("Zion Cathedral").icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.7823912, 79.8505256))
					.title("Nagapattinam Beach").icon(rose));
		}
		else{
			// Uses the same index 7 as ehead, so the two delta list arrays must keep this page at
			// the same position.
			setTitle(thead[7]);
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766402, 79.842629))
					.title(nagapattinamhead[0]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760575, 79.840003))
					.title(nagapattinamhead[1]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.763529, 79.841760))
					.title(nagapattinamhead[2]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764315, 79.843011))
					.title(nagapattinamhead[3]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.765879, 79.844534))
					.title(nagapattinamhead[4]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766018, 79.839128))
					.title(nagapattinamhead[5]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.762058, 79.843428))
					.title(nagapattinamhead[6]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.761133, 79.842909))
					.title(nagapattinamhead[7]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760856, 79.841192))
					.title(nagapattinamhead[8]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.760287, 79.839378))
					.title(nagapattinamhead[9]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.758244, 79.818737))
					.title(nagapattinamhead[10]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.756553, 79.805076))
					.title(nagapattinamhead[11]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.755054, 79.803502))
					.title(nagapattinamhead[12]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.755249, 79.803094))
					.title(nagapattinamhead[13]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.756576, 79.797804))
					.title(nagapattinamhead[14]).icon(orange));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.748440, 79.821821))
					.title(nagapattinamhead[15]));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.754453, 79.818131))
					.title(nagapattinamhead[16]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.770313, 79.839238))
					.title(nagapattinamhead[17]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.767606, 79.845650))
					.title(nagapattinamhead[18]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.765368, 79.846573))
					.title(nagapattinamhead[19]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764686, 79.845803))
					.title(nagapattinamhead[20]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.764002, 79.846616))
					.title(nagapattinamhead[21]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.763245, 79.847386))
					.title(nagapattinamhead[22]).icon(green));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.761042, 79.844949))
					.title(nagapattinamhead[23]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766119, 79.847268))
					.title(nagapattinamhead[24]).icon(azure));
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.766607, 79.833001))
					.title(nagapattinamhead[25]).icon(azure));
			// Index 26 is the last one read, which is why nagapattinamhead must have at least 27
			// entries.
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(10.7823912, 79.8505256))
					.title(nagapattinamhead[26]).icon(rose));
		}
	}

	/**
	 * Closes both adapters opened in onCreate. The null checks cover an onCreate that stopped
	 * before an adapter was assigned.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if(lanhlp!=null) 
			lanhlp.close();
		
		if(maphlp!=null) 
			maphlp.close();
	}
}
