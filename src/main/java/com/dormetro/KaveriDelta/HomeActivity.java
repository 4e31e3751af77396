/*
 * Shows a list of 23 places, each row a name and an icon, and opens a separate screen for
 * whichever row is tapped. On create it reads the saved language from row 1 through
 * MannaiDBAdapter. It then fills the list, title and a toast in English or Tamil and records the
 * choice in lflag. Picking a language from the options menu writes the value back, rebuilds the
 * list and invalidates the menu so its titles are redone in that language. Other menu entries
 * start view, share or in-app intents. LoadEnglish and LoadTamil must set from, to and fillMaps
 * before they create an IconicAdapter, because its constructor reads those fields.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The current language lives in lflag, with 1 for English and 2 for anything else; the menu
 * callbacks and the share entry branch on it rather than re-reading the database.
 */
public class HomeActivity extends Activity {
		private ListView delta_list;
        /**
         * from, to and fillMaps are read by IconicAdapter's constructor. Each Load method replaces
         * all three before building a new adapter, so one of them must run before any adapter
         * exists.
         */
        String[] from;
        int[] to;List<HashMap<String, String>> fillMaps;
        /**
         * These place-name arrays are read once in onCreate. Each needs at least 23 entries, since
         * the Load loops index 0 through 22 and a shorter array throws
         * ArrayIndexOutOfBoundsException.
         */
        private String[] edeltaarray;
        private String[] tdeltaarray;
        private String ehead,thead,etoast,ttoast;
        private String getlanguage;
        /**
         * The cursor comes from fetchLanguage and is handed to the activity through
         * startManagingCursor. The helper is opened in onCreate and closed in onDestroy.
         */
        private Cursor slang;
        private MannaiDBAdapter lanhlp;
        /**
         * lRowId is set to 1 wherever it is used. Row 1 holds the language setting for both the
         * read here and the updates in the menu.
         */
        private Long lRowId;int lflag;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.main);
                
                // The arrays must be loaded before LoadEnglish or LoadTamil runs below, because
                // both index into them.
                edeltaarray = getResources().getStringArray(R.array.edeltalist_array);
                tdeltaarray = getResources().getStringArray(R.array.tdeltalist_array);
                
                ehead = getResources().getString(R.string.ehead_name);
                thead = getResources().getString(R.string.thead_name);
                
                etoast = getResources().getString(R.string.etoast_name);
                ttoast = getResources().getString(R.string.ttoast_name);
                
                // The helper has to be opened before fetchLanguage is called on it.
                lanhlp = new MannaiDBAdapter(this);
        		lanhlp.open();   
                
        		delta_list = (ListView)findViewById(R.id.deltalist);
        		
        		lRowId = 1L;
                slang = lanhlp.fetchLanguage(lRowId);
        		startManagingCursor(slang);  
        		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no
        		// lanstatus column. The value must be non-null, because equals is called on it
        		// next.
        		getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));	
        		// Only the exact, case-sensitive text "english" selects English. Any other stored
        		// value, such as "tamil" or "English", takes the else branch with lflag 2.
        		if (getlanguage.equals("english")){
        			lflag=1;
        			setTitle(ehead);
        			LoadEnglish();
        			Toast.makeText(this, etoast,Toast.LENGTH_SHORT).show();
        		}
        		else{
        			lflag=2;
        			setTitle(thead);			
        			LoadTamil();
        			Toast.makeText(this, ttoast,Toast.LENGTH_SHORT).show();
        		}
                
                
                // The row position is the same index used in the name arrays and in
                // IconicAdapter.getView. For example, tapping the third row (position 2) opens
                // ThanjavurActivity. Reordering the arrays means changing this switch and the icon
                // chain together.
                delta_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                		switch(position) {
                			case 0:
                					Intent kaveriintent = new Intent(HomeActivity.this,KaveriActivity.class);
                					startActivity(kaveriintent);
                				break;
                			
                			case 1:
                					Intent navagrahaintent = new Intent(HomeActivity.this,NavagrahaActivity.class);
                					startActivity(navagrahaintent);
                				break;
                			
                			case 2:
                				
                					Intent thanjavurintent = new Intent(HomeActivity.this,ThanjavurActivity.class);
                					startActivity(thanjavurintent);
                				break;
                			
                			case 3:
                					Intent kumbakonamintent = new Intent(HomeActivity.this,KumbakonamActivity.class);
                					startActivity(kumbakonamintent);
                				break;
                			
                			case 4:
                					Intent mayiladuthuraiintent = new Intent(HomeActivity.this,MayiladuthuraiActivity.class);
                					startActivity(mayiladuthuraiintent);
                				break;
                			
                			case 5:
                					Intent mannargudiintent = new Intent(HomeActivity.this,MannargudiActivity.class);
        	           				startActivity(mannargudiintent);
                				break;
                			
                			case 6:
                				
            						Intent thiruvarurintent = new Intent(HomeActivity.this,ThiruvarurActivity.class);
            						startActivity(thiruvarurintent);
                				break;
                			
                			case 7:
                					Intent nagapattinamintent = new Intent(HomeActivity.this,NagapattinamActivity.class);
                					startActivity(nagapattinamintent);
                				break;
                			
                			case 8:
                					Intent nannilamintent = new Intent(HomeActivity.this,NannilamActivity.class);
                					startActivity(nannilamintent);
                				break;
                			
                			case 9:
                					Intent thiruthuraipoondiintent = new Intent(HomeActivity.this,ThiruthuraipoondiActivity.class);
                					startActivity(thiruthuraipoondiintent);
                				break;
                			
                			case 10:
                					Intent vedaranyamintent = new Intent(HomeActivity.this,VedaranyamActivity.class);
                					startActivity(vedaranyamintent);
                				break;
                			
                			case 11:
                					Intent muthupettaiintent = new Intent(HomeActivity.this,MuthupettaiActivity.class);
                					startActivity(muthupettaiintent);
                				break;
                			
                			case 12:
                				
                					Intent pattukkottaiintent = new Intent(HomeActivity.this,PattukkottaiActivity.class);
                					startActivity(pattukkottaiintent);
                				break;
                			
                			case 13:
                					Intent nagoreintent = new Intent(HomeActivity.this,NagoreActivity.class);
                					startActivity(nagoreintent);
                				break;
                			
                			case 14:
                				
        	           				Intent karaikkalintent = new Intent(HomeActivity.this,KaraikkalActivity.class);
          							startActivity(karaikkalintent);
                				break;
                			
                			case 15:
                					Intent velankanniintent = new Intent(HomeActivity.this,VelankanniActivity.class);
                					startActivity(velankanniintent);
                				break;
                			
                			case 16:
                					Intent sirkazhiintent = new Intent(HomeActivity.this,SirkazhiActivity.class);
                					startActivity(sirkazhiintent);
                				break;
                			
                			case 17:
                					Intent poompuharintent = new Intent(HomeActivity.this,PoompuharActivity.class);
                					startActivity(poompuharintent);
                				break;
                			
                			case 18:
                				
        	           				Intent thiruvaiyaruintent = new Intent(HomeActivity.this,ThiruvaiyaruActivity.class);
          							startActivity(thiruvaiyaruintent);
                				break;
                			
                			case 19:
                					Intent tharangambadiintent = new Intent(HomeActivity.this,TharangambadiActivity.class);
                					startActivity(tharangambadiintent);
                				break;
                				
                			case 20:
            					Intent kodiyakkaraiintent = new Intent(HomeActivity.this,KodiyakkaraiActivity.class);
            					startActivity(kodiyakkaraiintent);
                				break;
                			
                			case 21:
                					Intent orathanaduintent = new Intent(HomeActivity.this,OrathanaduActivity.class);
                					startActivity(orathanaduintent);
                				break;
                				
                			case 22:
                				
        	           				Intent adirampattinamintent = new Intent(HomeActivity.this,AdirampattinamActivity.class);
          							startActivity(adirampattinamintent);
                				break;
                				
                			// Positions outside 0 to 22 do nothing.
                			default:
                				break;
                		}
                	}
                });
        }
        

        
        //------------------------menu options--------------------------//
        
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
        	// Titles are first set from the inflated menu resource and then overwritten below by
        	// position.
        	MenuInflater inflater = getMenuInflater();
        	inflater.inflate(R.menu.mainmenu, menu);
        	// Items are addressed by index: item 1 is the language entry and item 2 holds a
        	// submenu whose items 0 to 4, 6 and 7 are relabelled. Reordering mainmenu would put
        	// these labels on the wrong items.
        	if(lflag==1){
        		menu.getItem(1).setTitle(getResources().getString(R.string.eenglish_name));
        		menu.getItem(2).setTitle(getResources().getString(R.string.eoption_name));
        		menu.getItem(2).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.emannaiapp_name));
        		menu.getItem(2).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.eabout_name));
        		menu.getItem(2).getSubMenu().getItem(2).setTitle(getResources().getString(R.string.eshare_name));
        		menu.getItem(2).getSubMenu().getItem(3).setTitle(getResources().getString(R.string.erate_name));
        		menu.getItem(2).getSubMenu().getItem(4).setTitle(getResources().getString(R.string.efb_name));
        		menu.getItem(2).getSubMenu().getItem(6).setTitle(getResources().getString(R.string.eagri_name));
        		menu.getItem(2).getSubMenu().getItem(7).setTitle(getResources().getString(R.string.ereal_name));
        	}else{
        		menu.getItem(1).setTitle(getResources().getString(R.string.tenglish_name));
        		menu.getItem(2).setTitle(getResources().getString(R.string.toption_name));
        		menu.getItem(2).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tmannaiapp_name));
        		menu.getItem(2).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tabout_name));
        		menu.getItem(2).getSubMenu().getItem(2).setTitle(getResources().getString(R.string.tshare_name));
        		menu.getItem(2).getSubMenu().getItem(3).setTitle(getResources().getString(R.string.trate_name));
        		menu.getItem(2).getSubMenu().getItem(4).setTitle(getResources().getString(R.string.tfb_name));
        		menu.getItem(2).getSubMenu().getItem(6).setTitle(getResources().getString(R.string.tagri_name));
        		menu.getItem(2).getSubMenu().getItem(7).setTitle(getResources().getString(R.string.treal_name));
        	}
        	return true;
        }
        
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
        	// The same relabelling runs each time the menu is prepared. After a language switch
        	// invalidates the menu, the titles follow lflag without the menu being inflated again.
        	if(lflag==1){
        		menu.getItem(1).setTitle(getResources().getString(R.string.eenglish_name));
        		menu.getItem(2).setTitle(getResources().getString(R.string.eoption_name));
        		menu.getItem(2).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.emannaiapp_name));
        		menu.getItem(2).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.eabout_name));
        		menu.getItem(2).getSubMenu().getItem(2).setTitle(getResources().getString(R.string.eshare_name));
        		menu.getItem(2).getSubMenu().getItem(3).setTitle(getResources().getString(R.string.erate_name));
        		menu.getItem(2).getSubMenu().getItem(4).setTitle(getResources().getString(R.string.efb_name));
        		menu.getItem(2).getSubMenu().getItem(6).setTitle(getResources().getString(R.string.eagri_name));
        		menu.getItem(2).getSubMenu().getItem(7).setTitle(getResources().getString(R.string.ereal_name));
        	}else{
        		menu.getItem(1).setTitle(getResources().getString(R.string.tenglish_name));
        		menu.getItem(2).setTitle(getResources().getString(R.string.toption_name));
        		menu.getItem(2).getSubMenu().getItem(0).setTitle(getResources().getString(R.string.tmannaiapp_name));
        		menu.getItem(2).getSubMenu().getItem(1).setTitle(getResources().getString(R.string.tabout_name));
        		menu.getItem(2).getSubMenu().getItem(2).setTitle(getResources().getString(R.string.tshare_name));
        		menu.getItem(2).getSubMenu().getItem(3).setTitle(getResources().getString(R.string.trate_name));
        		menu.getItem(2).getSubMenu().getItem(4).setTitle(getResources().getString(R.string.tfb_name));
        		menu.getItem(2).getSubMenu().getItem(6).setTitle(getResources().getString(R.string.tagri_name));
        		menu.getItem(2).getSubMenu().getItem(7).setTitle(getResources().getString(R.string.treal_name));
        	}
        	return true;
        }
        
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        	// Each handled case breaks and then falls through to the superclass call, whose result
        	// is returned.
        	switch (item.getItemId()) {
                case R.id.tamilmenu:
                	// Row 1 is updated so the next onCreate starts in Tamil. The list, title and
                	// flag then change in place, and lflag is set before the invalidate so the
                	// prepared menu picks the Tamil labels.
                	lRowId = 1L;
             		lanhlp.updateLanguage(lRowId, "tamil");
                	Toast.makeText(this, ttoast,Toast.LENGTH_SHORT).show();
                	LoadTamil();
                	setTitle(thead);
                	lflag=2;	
                	// Invalidating makes the menu be prepared again, so onPrepareOptionsMenu
                	// reapplies the titles for the new lflag.
                	ActivityCompat.invalidateOptionsMenu(this);        	
                	break;
                	
                case R.id.englishmenu:
                	lRowId = 1L;
             		// This mirrors the Tamil case: it stores "english", rebuilds the list and
             		// title, sets lflag to 1 and then refreshes the menu.
             		lanhlp.updateLanguage(lRowId, "english");
                	Toast.makeText(this, etoast,Toast.LENGTH_SHORT).show();
                	LoadEnglish();
                	setTitle(ehead);
                	lflag=1;
                	ActivityCompat.invalidateOptionsMenu(this);
                	break;
                	
                case R.id.appmenu:
                		// The view intent carries a market URI for another package; startActivity
                		// throws ActivityNotFoundException if no installed app handles that
                		// scheme.
                		Intent mapplaunch = new Intent(Intent.ACTION_VIEW);
 						mapplaunch.setData(Uri.parse("market://details?id=com.dormetro.Mannargudi"));
 						startActivity(mapplaunch);
                		break;
                	
                case R.id.aboutmenu:
                	
                		Intent abintent = new Intent(HomeActivity.this,AboutActivity.class);
        	 			startActivity(abintent);
                	break;
                	
                case R.id.sharemenu:
                	
                		// The subject and body text are chosen by lflag, as is the chooser title
                		// below, so the share sheet matches the screen language.
                		Intent shareintent = new Intent(Intent.ACTION_SEND);
                	    if(lflag==1){
                	    	shareintent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.ehead_name));
        				 	shareintent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.esharedetails_name));
                	    }else{
                	    	shareintent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.thead_name));
        				 	shareintent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.tsharedetails_name));
                	    }
        				shareintent.setDataAndType(Uri.parse(""), "text/plain");
        				if(lflag==1){
        					startActivity(Intent.createChooser(shareintent, "Share via"));
        				}else{
        					startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.tshare_name)));
        				}
                	break;
                	
                case R.id.ratemenu:
                		// This is the same kind of market view intent, pointing at this app's own
                		// package.
                		Intent rlaunch = new Intent(Intent.ACTION_VIEW);
                		rlaunch.setData(Uri.parse("market://details?id=com.dormetro.KaveriDelta"));
                		startActivity(rlaunch);
            	
                	break;
                	
                case R.id.fbmenu:
                	    // A view intent with a web address, so the system picks a browser or
                	    // another app that handles it.
                	    Intent fblaunch = new Intent(Intent.ACTION_VIEW);
                	    fblaunch.setData(Uri.parse("https://m.facebook.com/examplepage"));
                	    startActivity(fblaunch);
                	break;
                	
                case R.id.sparklemenu:
        	    
                	// A market search intent, handled the same way as the other view intents.
                	Intent launch = new Intent(Intent.ACTION_VIEW);
        	    	launch.setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
        	    	startActivity(launch);
                	break;
                	
                case R.id.agrimenu:
               
                    // The agriculture and real-needs screens are started by explicit intents that
                    // carry no extras, so the chosen language is not passed to them.
                    Intent agriintent = new Intent(HomeActivity.this,AgricultureActivity.class);
                    startActivity(agriintent);
                	break;
                case R.id.realmenu:
                	
                    Intent realintent = new Intent(HomeActivity.this,RealneedsActivity.class);
                    startActivity(realintent);
                	break;
             }
            // The superclass result is returned for every item, whether or not a case above
            // handled it.
            return super.onOptionsItemSelected(item);
        }
        
        //------------------------menu options--------------------------//
        
        private void LoadEnglish(){
        	// Looking the list view up again keeps this method usable on its own. It builds 23
        	// single-entry maps keyed "edeltalist", the same key put in from. For count 0, the map
        	// holds the first English name, which the adapter binds into delta_text of row 0.
        	delta_list = (ListView)findViewById(R.id.deltalist);
        	
        	from = new String[] { "edeltalist" };
            to = new int[] { R.id.delta_text };
            fillMaps = new ArrayList<HashMap<String, String>>();
            for(int count=0;count<=22;count++){
            	HashMap<String, String> map = new HashMap<String, String>();
                map.put("edeltalist", edeltaarray[count]);
                fillMaps.add(map);
            }
            // A new adapter replaces the old one on each call, so switching language rebuilds
            // every row from the fresh fillMaps.
            delta_list.setAdapter(new IconicAdapter());
        }
        
        /**
         * Same as LoadEnglish but keyed "tdeltalist" over the Tamil array. from must use the same
         * key as the maps, or the text view in each row is left unbound.
         */
        private void LoadTamil(){
        	delta_list = (ListView)findViewById(R.id.deltalist);
        	
        	from = new String[] { "tdeltalist" };
            to = new int[] { R.id.delta_text };
            fillMaps = new ArrayList<HashMap<String, String>>();
            for(int count=0;count<=22;count++){
            	HashMap<String, String> map = new HashMap<String, String>();
                map.put("tdeltalist", tdeltaarray[count]);
                fillMaps.add(map);
            }
            delta_list.setAdapter(new IconicAdapter());
        }
        
        @Override
    	protected void onDestroy() {
    		super.onDestroy();
    		if(lanhlp != null)
    		lanhlp.close();
    	}
        
        /**
         * SpecialSimpleAdapter is built from the outer fields fillMaps, from and to with the
         * main_row layout. It therefore shows whichever language the last Load call prepared.
         */
        class IconicAdapter extends SpecialSimpleAdapter {
        	IconicAdapter() {
        		super(HomeActivity.this, fillMaps, 
        		R.layout.main_row , from, to);
        	}
           
        	/**
        	 * The superclass binds the text and may reuse convertView. The icon is then set from
        	 * the position, so a recycled row takes the image for its new place instead of the one
        	 * it showed before.
        	 */
        	public View getView(int position, View convertView, ViewGroup parent) {
        		View row=super.getView(position, convertView, parent);
        		ImageView icon=(ImageView)row.findViewById(R.id.deltaicon);
        		
        		// Positions 0 to 22 each get their own drawable, in the same order as the click
        		// switch in onCreate. For example, position 5 shows the mannargudi image and a tap
        		// there opens MannargudiActivity.
        		if(position==0){
        			icon.setImageResource(R.drawable.delta);	
        		}else if(position==1){
        			icon.setImageResource(R.drawable.navagraha);
        		}else if(position==2){
           			icon.setImageResource(R.drawable.thanjavur);	
           		}else if(position==3){
           			icon.setImageResource(R.drawable.kumbakonam);
           		}else if(position==4){
           			icon.setImageResource(R.drawable.mayiladuthurai);	
           		}else if(position==5){
           			icon.setImageResource(R.drawable.mannargudi);
           		}else if(position==6){
           			icon.setImageResource(R.drawable.thiruvarur);	
           		}else if(position==7){
           			icon.setImageResource(R.drawable.nagapattinam);
           		}else if(position==8){
           			icon.setImageResource(R.drawable.nannilam);	
           		}else if(position==9){
           			icon.setImageResource(R.drawable.thiruthuraipoondi);
           		}else if(position==10){
           			icon.setImageResource(R.drawable.vedaranyam);	
           		}else if(position==11){
           			icon.setImageResource(R.drawable.muthupettai);
           		}else if(position==12){
           			icon.setImageResource(R.drawable.pattukkottai);	
           		}else if(position==13){
           			icon.setImageResource(R.drawable.nagore);
           		}else if(position==14){
           			icon.setImageResource(R.drawable.karaikkal);	
           		}else if(position==15){
           			icon.setImageResource(R.drawable.velankanni);
           		}else if(position==16){
           			icon.setImageResource(R.drawable.sirkazhi);	
           		}else if(position==17){
           			icon.setImageResource(R.drawable.poompuhar);
           		}else if(position==18){
           			icon.setImageResource(R.drawable.thiruvaiyaru);	
           		}else if(position==19){
           			icon.setImageResource(R.drawable.tharangambadi);
           		}else if(position==20){
           			icon.setImageResource(R.drawable.kodiakkarai);	
           		}else if(position==21){
           			icon.setImageResource(R.drawable.orathanadu);
           		}else if(position==22){
           			icon.setImageResource(R.drawable.adirampattinam);
           		}
        		// The row is returned with its text bound by the superclass and its icon set
        		// above.
        		return row;
        	}
       }
}
