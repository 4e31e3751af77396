/*
 * Shows one text in one of two languages and lets the user share that same text from a button or
 * from an options-menu item. onCreate reads the language status from row 1 of the language table
 * and picks e- or t-prefixed strings for the title, body and button. Both share paths check the
 * stored value again on each use to build a plain-text ACTION_SEND intent with a matching subject,
 * text and chooser title. The adapter opened in onCreate is closed in onDestroy.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AgricultureActivity extends Activity {

	// Layout View Declarations
	private TextView dagriculture;
	/**
	 * Button that starts the same share as the menu item.
	 */
	private Button shareagri;
	
	// Database Declarations
	private MannaiDBAdapter lanhlp;
	private Long lRowId;
	private Cursor slang;

	// Variable Declarations
	private String getlanguage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agriculture);

		// Finding Views
		dagriculture = (TextView) findViewById(R.id.dagriculture);
		shareagri = (Button) findViewById(R.id.shareagri);
		
		// Language DB Open
		lanhlp = new MannaiDBAdapter(this);
		// Opened before fetchLanguage and kept open until onDestroy.
		lanhlp.open();

		// Language DB value
		lRowId = (long) 1;
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// getColumnIndexOrThrow throws if "lanstatus" is missing; the value is then compared by
		// exact equals.
		getlanguage = slang.getString(slang
				.getColumnIndexOrThrow("lanstatus"));
		
		// Text Update based on Language
		if (getlanguage.equals("english")) 
		{
			// Only the exact value "english" reaches this branch.
			setTitle(getResources().getString(R.string.eagri_name));
			dagriculture.setText(getResources().getString(R.string.eagriculture_name));
			shareagri.setText(getResources().getString(R.string.eshare_name));
		} 
		else 
		{
			// Any other stored value, including a differently cased "english", uses the t-prefixed
			// strings.
			setTitle(getResources().getString(R.string.tagri_name));
			dagriculture.setText(getResources().getString(R.string.tagriculture_name));
			shareagri.setText(getResources().getString(R.string.tshare_name));
		}
		
		//Share OnClickListener
		shareagri.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The shared text is the same string resource set as the body in onCreate, so the
				// user shares what the screen shows.
				Intent ashareintent = new Intent(Intent.ACTION_SEND);
				if(getlanguage.equals("english"))
				{
					ashareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.esagri_name));
					ashareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.eagriculture_name));
				}
				else		
				{
					ashareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.tsagri_name));
					ashareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tagriculture_name));
				}
				ashareintent.setDataAndType(Uri.parse(""), "text/plain");
				if(getlanguage.equals("english"))
				{
					// The English chooser title is a literal; the other language reads it from a
					// resource.
					startActivity(Intent.createChooser(ashareintent, "Share via"));
				}
				else	
				{
					startActivity(Intent.createChooser(ashareintent, getResources().getString(R.string.tshare_name)));
				}
			}
		});
	}
		
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.agriculturemenu, menu);
			
        // Assumes the agriculture menu's first item is the share entry and relabels it in the
        // stored language.
        if (getlanguage.equals("english")) 
        {
        	menu.getItem(0).setTitle(getResources().getString(R.string.eshare_name));	
        }
        else
        { 
        	menu.getItem(0).setTitle(getResources().getString(R.string.tshare_name));
        }        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Handle item selection
        switch (item.getItemId()) 
        {
	        // Builds the same intent as the share button listener, so a change to one must be
	        // copied to the other.
	        case R.id.ashare:
		        Intent ashareintent = new Intent(Intent.ACTION_SEND);
				if(getlanguage.equals("english"))
				{
					ashareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.esagri_name));
					ashareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.eagriculture_name));
				}
				else	
				{
					ashareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.tsagri_name));
					ashareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tagriculture_name));
				}
		        ashareintent.setDataAndType(Uri.parse(""), "text/plain");
				if(getlanguage.equals("english"))
				{
					startActivity(Intent.createChooser(ashareintent, "Share via"));
				}
		        else	
				{
					startActivity(Intent.createChooser(ashareintent, getResources().getString(R.string.tshare_name)));
				}
	            // After starting the chooser, the method still returns the superclass result.
	            break;
        }
        
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onDestroy() 
	{
		// The null check skips close when onCreate never created the adapter.
		super.onDestroy();
		if (lanhlp != null) 
		{
			lanhlp.close();
		}
	}
}
