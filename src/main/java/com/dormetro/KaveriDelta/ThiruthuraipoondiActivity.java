/*
 * Shows a town page whose text and map labels follow a stored language setting, with a map of
 * eleven place markers. onCreate reads the language and map type from row 1 of two database
 * adapters into the getlanguage and getmap fields. It then shows one set of paired text views and
 * hides the other, and only then calls setUpMapIfNeeded, because the menu and map code read these
 * fields. The options menu writes the chosen map type back to row 1 and applies it to the live
 * map. onDestroy closes both adapters.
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

public class ThiruthuraipoondiActivity extends Activity {
    /**
     * Both row ids are always set to 1, so the language and map-type settings live in a single row
     * of each table.
     */
    private Long lRowId;
    private Long mRowId;
    private MannaiDBAdapter lanhlp;
    private TypeDBAdapter maphlp;
    private GoogleMap mMap;
    /**
     * Marker icons are created in setUpMap, once the map exists, and are applied to only two of
     * the eleven markers.
     */
    private BitmapDescriptor orange;
    private BitmapDescriptor azure;
    /**
     * ehead and thead are read at index 9 for the window title, so each resource array needs at
     * least 10 entries.
     */
    private String[] ehead;
    private String[] thead;
    /**
     * Gives the non-English marker titles by position 0 to 10, in the same order as the English
     * literals in setUpMap, so it needs at least 11 entries.
     */
    private String[] thiruthuraipoondihead;
    /**
     * Read once in onCreate and used only by setUpMap; menu choices change the map and the
     * database but not this field.
     */
    private String getmap;
    private Cursor slang;
    private Cursor stype;
    private String getlanguage;
    private TextView dthiruthuraipoondi;
    /**
     * Views prefixed e and t come in pairs for the same content, and exactly one of each pair
     * stays visible depending on getlanguage.
     */
    private TextView ethiruthuraipoondi1;
    private TextView tthiruthuraipoondi1;
    private TextView ethiruthuraipoondi2;
    private TextView tthiruthuraipoondi2;
    private TextView ethiruthuraipoondi3;
    private TextView tthiruthuraipoondi3;
    private TextView ethiruthuraipoondi4;
    private TextView tthiruthuraipoondi4;
    private TextView ethiruthuraipoondi5;
    private TextView tthiruthuraipoondi5;
    private TextView ethiruthuraipoondi6;
    private TextView tthiruthuraipoondi6;
    private TextView ethiruthuraipoondi7;
    private TextView tthiruthuraipoondi7;
    private TextView ethiruthuraipoondiwiki;
    private TextView tthiruthuraipoondiwiki;
    private TextView placeshead;
    private TextView personalitieshead;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or those calls return null.
        setContentView(R.layout.thiruthuraipoondi);
        dthiruthuraipoondi=(TextView)findViewById(R.id.dthiruthuraipoondi);
        placeshead=(TextView)findViewById(R.id.ttpplaceshead);
        personalitieshead=(TextView)findViewById(R.id.ttppersonalitieshead);
        ethiruthuraipoondiwiki=(TextView)findViewById(R.id.ethiruthuraipoondiwiki);
        tthiruthuraipoondiwiki=(TextView)findViewById(R.id.tthiruthuraipoondiwiki);
        ethiruthuraipoondi1=(TextView)findViewById(R.id.ethiruthuraipoondi1text);
        ethiruthuraipoondi2=(TextView)findViewById(R.id.ethiruthuraipoondi2text);
        ethiruthuraipoondi3=(TextView)findViewById(R.id.ethiruthuraipoondi3text);
        ethiruthuraipoondi4=(TextView)findViewById(R.id.ethiruthuraipoondi4text);
        ethiruthuraipoondi5=(TextView)findViewById(R.id.ethiruthuraipoondi5text);
        ethiruthuraipoondi6=(TextView)findViewById(R.id.ethiruthuraipoondi6text);
        ethiruthuraipoondi7=(TextView)findViewById(R.id.ethiruthuraipoondi7text);
        tthiruthuraipoondi1=(TextView)findViewById(R.id.tthiruthuraipoondi1text);
        tthiruthuraipoondi2=(TextView)findViewById(R.id.tthiruthuraipoondi2text);
        tthiruthuraipoondi3=(TextView)findViewById(R.id.tthiruthuraipoondi3text);
        tthiruthuraipoondi4=(TextView)findViewById(R.id.tthiruthuraipoondi4text);
        tthiruthuraipoondi5=(TextView)findViewById(R.id.tthiruthuraipoondi5text);
        tthiruthuraipoondi6=(TextView)findViewById(R.id.tthiruthuraipoondi6text);
        tthiruthuraipoondi7=(TextView)findViewById(R.id.tthiruthuraipoondi7text);
        ehead=getResources().getStringArray(R.array.edeltalist_array);
        thead=getResources().getStringArray(R.array.tdeltalist_array);
        thiruthuraipoondihead=getResources().getStringArray(R.array.thiruthuraipoondi_array);
        lanhlp=new MannaiDBAdapter(this);
        // Both adapters are opened before their fetch calls below and stay open until onDestroy
        // closes them.
        lanhlp.open();
        maphlp=new TypeDBAdapter(this);
        maphlp.open();
        lRowId=(long) 1;
        // The column is read straight from the returned cursor at its current position, so the
        // fetch must leave it on the settings row.
        slang=lanhlp.fetchLanguage(lRowId);
        // Hands the cursor to the activity, which deactivates and requeries it along with the
        // activity lifecycle.
        startManagingCursor(slang);
        // getColumnIndexOrThrow throws IllegalArgumentException if the table has no lanstatus
        // column, which would abort onCreate.
        getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
        mRowId=(long) 1;
        stype=maphlp.fetchMapType(mRowId);
        startManagingCursor(stype);
        getmap=stype.getString(stype.getColumnIndexOrThrow("mapstatus"));
        // The match is exact and case-sensitive, so any other stored value, such as "English",
        // selects the other language.
        if(getlanguage.equals("english"))
        {
            // GONE removes the other-language views from layout entirely, so they leave no blank
            // space.
            tthiruthuraipoondiwiki.setVisibility(View.GONE);
            tthiruthuraipoondi1.setVisibility(View.GONE);
            tthiruthuraipoondi2.setVisibility(View.GONE);
            tthiruthuraipoondi3.setVisibility(View.GONE);
            tthiruthuraipoondi4.setVisibility(View.GONE);
            tthiruthuraipoondi5.setVisibility(View.GONE);
            tthiruthuraipoondi6.setVisibility(View.GONE);
            tthiruthuraipoondi7.setVisibility(View.GONE);
            // Without LinkMovementMethod, links in the text would show but not respond to taps.
            ethiruthuraipoondiwiki.setMovementMethod(LinkMovementMethod.getInstance());
            dthiruthuraipoondi.setText(getResources().getString(R.string.edthiruthuraipoondi_name));
            placeshead.setText(getResources().getString(R.string.eplaceshead_name));
            personalitieshead.setText(getResources().getString(R.string.epersonalitieshead_name));
            ethiruthuraipoondi1.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi2.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi3.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi4.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi5.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi6.setMovementMethod(LinkMovementMethod.getInstance());
            ethiruthuraipoondi7.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
            // This branch mirrors the English one: it hides the e views and makes links in the t
            // views clickable.
            ethiruthuraipoondiwiki.setVisibility(View.GONE);
            ethiruthuraipoondi1.setVisibility(View.GONE);
            ethiruthuraipoondi2.setVisibility(View.GONE);
            ethiruthuraipoondi3.setVisibility(View.GONE);
            ethiruthuraipoondi4.setVisibility(View.GONE);
            ethiruthuraipoondi5.setVisibility(View.GONE);
            ethiruthuraipoondi6.setVisibility(View.GONE);
            ethiruthuraipoondi7.setVisibility(View.GONE);
            tthiruthuraipoondiwiki.setMovementMethod(LinkMovementMethod.getInstance());
            dthiruthuraipoondi.setText(getResources().getString(R.string.tdthiruthuraipoondi_name));
            placeshead.setText(getResources().getString(R.string.tplaceshead_name));
            personalitieshead.setText(getResources().getString(R.string.tpersonalitieshead_name));
            tthiruthuraipoondi1.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi2.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi3.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi4.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi5.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi6.setMovementMethod(LinkMovementMethod.getInstance());
            tthiruthuraipoondi7.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Runs last because setUpMap reads getlanguage and getmap, which are set above.
        setUpMapIfNeeded();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mapmenu, menu);
        // Relies on getlanguage set in onCreate, and on menu item 0 having a submenu with at least
        // two items, or getSubMenu/getItem fails.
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
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Any item other than the two map-type entries changes nothing here and is passed to the
        // superclass.
        switch(item.getItemId())
        {
        case R.id.normalmenu:
            mRowId=(long) 1;
            // The choice is saved to row 1, so the next creation of this or any activity reading
            // that row starts with it.
            maphlp.updateMapType(mRowId, "normal");
            // mMap stays null when the map could not be obtained; the choice is then only saved.
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            break;
        case R.id.satellitemenu:
            mRowId=(long) 1;
            maphlp.updateMapType(mRowId, "satellite");
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            break;
        }
        // Returns the superclass result even for handled items, rather than true.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() 
    {
        super.onResume();
        // Retries obtaining the map on each resume in case it was unavailable at creation.
        setUpMapIfNeeded();
    }
    private void setUpMapIfNeeded() 
    {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) 
        {
            // getMap can return null, for example when Google Play services are unavailable; the
            // field then stays null and setUpMap is skipped until a later call succeeds.
            mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) 
            {
                // Runs only once per obtained map, so markers are not added twice on repeated
                // resumes.
                setUpMap();
            }
        }
    }
    private void setUpMap() 
    {
        // Any stored value other than "normal" gives a satellite map.
        if(getmap.equals("normal"))
        {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        else
        {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
        // defaultMarker with a hue tints the standard pin; markers without icon() use the default
        // colour.
        orange=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
        azure=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        // The English titles are literals, while the other branch takes titles from
        // thiruthuraipoondihead in the same order, so index i there labels the same coordinates as
        // the i-th English marker.
        if(getlanguage.equals("english"))
        {
        // Index 9 of the delta list array gives this town's window title, and the other branch
        // uses the same index in thead.
        setTitle(ehead[9]);
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.53272,79.64021)).title("Piravi Marundeeswarar Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.531713,79.639125)).title("Pillaiyar Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.530326,79.639903)).title("Perumal Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.528779,79.638686)).title("Maha Kaliamman Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.531537,79.643496)).title("Mullatchi Mariamman Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.529565,79.637206)).title("Mariamman Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.5352564, 79.6376327)).title("Ramar Temple"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.535169, 79.637821)).title("Rama Madam"));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.537146, 79.632433)).title("Kaliamman Temple"));
        // Only this marker and the next get tinted icons: orange here, azure on the following
        // line.
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.612583, 79.723733)).title("Ettukudi Murugan Temple").icon(orange));
        mMap.addMarker(new MarkerOptions().position(new LatLng(10.535671, 79.636306)).title("St.Lours's Church").icon(azure));
        }
        else
        {
            // Uses the same coordinates as the English branch, so editing a position means
            // changing both branches.
            setTitle(thead[9]);
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.53272,79.64021)).title(thiruthuraipoondihead[0]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.531713,79.639125)).title(thiruthuraipoondihead[1]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.530326,79.639903)).title(thiruthuraipoondihead[2]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.528779,79.638686)).title(thiruthuraipoondihead[3]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.531537,79.643496)).title(thiruthuraipoondihead[4]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.529565,79.637206)).title(thiruthuraipoondihead[5]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.5352564, 79.6376327)).title(thiruthuraipoondihead[6]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.535169, 79.637821)).title(thiruthuraipoondihead[7]));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.537146, 79.632433)).title(thiruthuraipoondihead[8]));
            // Index 9 pairs with the orange marker and index 10 with the azure one, as in the
            // English branch.
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.612583, 79.723733)).title(thiruthuraipoondihead[9]).icon(orange));
            mMap.addMarker(new MarkerOptions().position(new LatLng(10.535671, 79.636306)).title(thiruthuraipoondihead[10]).icon(azure));
        }
    }
    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
        // The null checks guard against onDestroy running after onCreate stopped before the
        // adapters were created.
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
