/*
 * Shows an about screen whose labels appear in one of two languages and links its views to outside
 * actions. onCreate reads the language status stored in row 1 of the language table once, sets the
 * title and button texts, and records the choice in lflag. The share and send-mail listeners read
 * lflag later to pick the matching subject, body and chooser strings. The image and heading
 * listeners open store pages, the OK button closes the screen, and onDestroy closes the adapter
 * opened in onCreate.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends Activity
{
	// Layout Objects
    private Button send_mail,ok_about;
    private TextView app_head,company_head;
    private ImageView app_image,rate_image,share_image;
    
    // Database Declarations
    private MannaiDBAdapter lanhlp;    
	/**
	 * Row id of the single language record; this screen only ever reads row 1.
	 */
	private Long lRowId;
	/**
	 * Cursor over the language row, handed to startManagingCursor so the activity handles it
	 * across its lifecycle.
	 */
	private Cursor slang;
	
	// Variable Declarations
	public String getlanguage; 
	/**
	 * 1 when the stored language is "english", 2 for any other value; set once in onCreate and
	 * read on every share or mail click.
	 */
	int lflag;

	public String gappname;
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);

        // Findviews
        send_mail=(Button)findViewById(R.id.sendmail);
        ok_about=(Button)findViewById(R.id.okabout);
        app_head=(TextView)findViewById(R.id.apphead);
        company_head=(TextView)findViewById(R.id.companyhead);
        app_image=(ImageView)findViewById(R.id.app_picture);
        rate_image=(ImageView)findViewById(R.id.rate_image);
        share_image=(ImageView)findViewById(R.id.share_image);
        
		// Language Database Open
        lanhlp = new MannaiDBAdapter(this);
		// The adapter must be open before fetchLanguage runs, and stays open until onDestroy
		// closes it.
		lanhlp.open();
		lRowId=(long) 1;
		slang=lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		// getColumnIndexOrThrow throws if the cursor has no "lanstatus" column, so a missing
		// column stops onCreate here.
		getlanguage=slang.getString(slang.getColumnIndexOrThrow("lanstatus"));

		// Text Update based on language
		if (getlanguage.equals("english")) 
		{
			// Only the exact, case-sensitive value "english" takes this branch; anything else,
			// such as "English", falls to the t-prefixed strings below.
			lflag=1;
			setTitle(getResources().getString(R.string.ehead_name));
			send_mail.setText(getResources().getString(R.string.esupport_name));
			ok_about.setText(getResources().getString(R.string.eok_name));
			app_head.setText(getResources().getString(R.string.eheads_name));
		} 
		else 
		{
			lflag=2;
			setTitle(getResources().getString(R.string.thead_name));
			send_mail.setText(getResources().getString(R.string.tsupport_name));	
			ok_about.setText(getResources().getString(R.string.tok_name));
			app_head.setText(getResources().getString(R.string.thead_name));
		}
		
		// Company Head OnClickListener
		company_head.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The company heading and the app image open the same store search, so a change to
				// the query must be made in both listeners.
				Intent launch=new Intent(Intent.ACTION_VIEW);
				launch.setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
				startActivity(launch);								
			}
		});
		
		// App Image OnClickListener
		app_image.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent launch=new Intent(Intent.ACTION_VIEW);
				launch.setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
				startActivity(launch);									
			}
		});
				
		// Rate Image OnClickListener
		rate_image.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Opens the store details page for this app's package id.
				Intent rlaunch=new Intent(Intent.ACTION_VIEW);
				rlaunch.setData(Uri.parse("market://details?id=com.dormetro.KaveriDelta"));
				startActivity(rlaunch);								
			}
		});
		
		// Share Image OnClickListener
		share_image.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
		        Intent shareintent = new Intent(Intent.ACTION_SEND);				
				// Subject and text follow the language fixed in onCreate, not the stored value at
				// click time.
				if(lflag==1)
				{
					shareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ehead_name));
					shareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.esharedetails_name));
				}
				else		
				{
					shareintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.thead_name));
					shareintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tsharedetails_name));
				}
				shareintent.setDataAndType(Uri.parse(""), "text/plain");
				// The English chooser title is a literal, while the other language takes its title
				// from a string resource.
				if(lflag==1)
				{
					startActivity(Intent.createChooser(shareintent, "Share via"));
				}
		        else	
				{
					startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.tshare_name)));
				}
			}
		});
			 
		// Send Mail OnClickListener
		send_mail.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent smintent = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes an array of recipients; here it holds a single support
				// address.
				smintent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@publisher.example" });
				
				if(lflag==1)
				{
					// Subject and body both carry the same heading string.
					smintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ehead_name));
					smintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ehead_name));
				}
				else		
				{
					smintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.thead_name));
					smintent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.thead_name));
				}				
		        smintent.setDataAndType(Uri.parse("support@publisher.example"), "text/plain");
				if(lflag==1)
				{
					// createChooser asks the user to pick a mail app each time instead of using a
					// default.
					startActivity(Intent.createChooser(smintent, "Email"));
				}
		        else	
				{
					startActivity(Intent.createChooser(smintent, getResources().getString(R.string.temail_name)));
				}				
			}
		});
  
		// OK OnClickListener
		ok_about.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// finish ends only this screen; onDestroy then closes the language adapter.
				finish();		
			}
		});
    }

    @Override
    protected void onDestroy() 
    {
		super.onDestroy();
		// The null check skips close when onCreate never reached the adapter creation.
		if (lanhlp != null) {
			lanhlp.close();
		}
	}
}
