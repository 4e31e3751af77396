/*
 * Shows an information page in one of two languages, with a picture and four icons that open web
 * pages. onCreate reads the language setting from row 1 through the adapter and sets the title and
 * text for that language. It hides the five text views of the other language and makes links in
 * the five visible ones clickable. Each image's click handler starts an ACTION_VIEW intent with a
 * fixed URI, so the system chooses which app opens it. The adapter opened in onCreate is closed in
 * onDestroy.
 */
package com.dormetro.KaveriDelta;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RealneedsActivity extends Activity {

	/**
	 * Read once in onCreate; any value other than "english" selects the second set of title,
	 * strings and views.
	 */
	private String getlanguage;
	private MannaiDBAdapter lanhlp;
	private Long lRowId;
	private Cursor slang;
	private TextView drealneeds;
	private TextView drealneedsaddresshead;
	private TextView drealneedsaddress;
	private TextView drealneedslawrence;
	private TextView drealneedspugazh;
	/**
	 * Two parallel sets of five views, one per language; the unused set is set to GONE so it takes
	 * no layout space.
	 */
	private TextView erealneeds1;
	private TextView erealneeds2;
	private TextView erealneeds3;
	private TextView erealneeds4;
	private TextView erealneeds5;
	private TextView trealneeds1;
	private TextView trealneeds2;
	private TextView trealneeds3;
	private TextView trealneeds4;
	private TextView trealneeds5;
	private ImageView real_image;
	private ImageView mfacebook_image;
	private ImageView mtwitter_image;
	private ImageView mgplus_image;
	private ImageView mpinterest_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realneeds);
		// These lookups only work after setContentView has inflated the layout.
		real_image = (ImageView)findViewById(R.id.real_picture);
		mfacebook_image = (ImageView)findViewById(R.id.mfacebook_image);
		mtwitter_image = (ImageView)findViewById(R.id.mtwitter_image);
		mgplus_image = (ImageView)findViewById(R.id.mgplus_image);
		mpinterest_image = (ImageView)findViewById(R.id.mpinterest_image);
		drealneeds = (TextView) findViewById(R.id.drealneeds);
		drealneedsaddresshead = (TextView) findViewById(R.id.drealneedsaddresshead);
		drealneedsaddress = (TextView) findViewById(R.id.drealneedsaddress);
		drealneedslawrence = (TextView) findViewById(R.id.drealneedslawrence);
		drealneedspugazh = (TextView) findViewById(R.id.drealneedspugazh);
		erealneeds1 = (TextView) findViewById(R.id.erealneeds1);
		erealneeds2 = (TextView) findViewById(R.id.erealneeds2);
		erealneeds3 = (TextView) findViewById(R.id.erealneeds3);
		erealneeds4 = (TextView) findViewById(R.id.erealneeds4);
		erealneeds5 = (TextView) findViewById(R.id.erealneeds5);
		trealneeds1 = (TextView) findViewById(R.id.trealneeds1);
		trealneeds2 = (TextView) findViewById(R.id.trealneeds2);
		trealneeds3 = (TextView) findViewById(R.id.trealneeds3);
		trealneeds4 = (TextView) findViewById(R.id.trealneeds4);
		trealneeds5 = (TextView) findViewById(R.id.trealneeds5);
		// Kept open for the activity's life and closed in onDestroy.
		lanhlp = new MannaiDBAdapter(this);
		lanhlp.open();
		lRowId = (long) 1;
		// The language setting lives in row 1, in column "lanstatus"; startManagingCursor ties the
		// cursor's lifecycle to the activity.
		slang = lanhlp.fetchLanguage(lRowId);
		startManagingCursor(slang);
		getlanguage = slang.getString(slang.getColumnIndexOrThrow("lanstatus"));
		if (getlanguage.equals("english")) {
			setTitle(getResources().getString(R.string.ereal_name));
			trealneeds1.setVisibility(View.GONE);
			trealneeds2.setVisibility(View.GONE);
			trealneeds3.setVisibility(View.GONE);
			trealneeds4.setVisibility(View.GONE);
			trealneeds5.setVisibility(View.GONE);
			drealneeds.setText(getResources().getString(R.string.erealneeds_name));
			drealneedsaddress.setText(getResources().getString(R.string.erealneedsaddress_name));
			drealneedsaddresshead.setText(getResources().getString(R.string.erealneedsaddresshead_name));
			drealneedslawrence.setText(getResources().getString(R.string.erealneedslawrence_name));
			drealneedspugazh.setText(getResources().getString(R.string.erealneedspugazh_name));
			// LinkMovementMethod makes the links inside these texts respond to taps.
			erealneeds1.setMovementMethod(LinkMovementMethod.getInstance());
			erealneeds2.setMovementMethod(LinkMovementMethod.getInstance());
			erealneeds3.setMovementMethod(LinkMovementMethod.getInstance());
			erealneeds4.setMovementMethod(LinkMovementMethod.getInstance());
			erealneeds5.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			setTitle(getResources().getString(R.string.treal_name));
			erealneeds1.setVisibility(View.GONE);
			erealneeds2.setVisibility(View.GONE);
			erealneeds3.setVisibility(View.GONE);
			erealneeds4.setVisibility(View.GONE);
			erealneeds5.setVisibility(View.GONE);
			drealneeds.setText(getResources().getString(R.string.trealneeds_name));
			drealneedsaddress.setText(getResources().getString(R.string.trealneedsaddress_name));
			drealneedsaddresshead.setText(getResources().getString(R.string.trealneedsaddresshead_name));
			drealneedslawrence.setText(getResources().getString(R.string.trealneedslawrence_name));
			drealneedspugazh.setText(getResources().getString(R.string.trealneedspugazh_name));
			trealneeds1.setMovementMethod(LinkMovementMethod.getInstance());
			trealneeds2.setMovementMethod(LinkMovementMethod.getInstance());
			trealneeds3.setMovementMethod(LinkMovementMethod.getInstance());
			trealneeds4.setMovementMethod(LinkMovementMethod.getInstance());
			trealneeds5.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// Each tap builds a new ACTION_VIEW intent for a fixed web address and lets the system
		// pick the app that handles it.
		real_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent real = new Intent(Intent.ACTION_VIEW);
				real.setData(Uri.parse("http://www.community.example/index.php/index"));
				startActivity(real);

			}
		});
		
		// The four icon handlers follow the same pattern as the picture, each with its own fixed
		// address.
		mfacebook_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent facebook = new Intent(Intent.ACTION_VIEW);
				facebook.setData(Uri.parse("https://www.facebook.com/examplecommunity"));
				startActivity(facebook);
				
			}
		});
		mtwitter_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent twitter = new Intent(Intent.ACTION_VIEW);
				twitter.setData(Uri.parse("https://twitter.com/ExampleCommunity"));
				startActivity(twitter);
				
			}
		});
		mgplus_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gplus = new Intent(Intent.ACTION_VIEW);
				gplus.setData(Uri.parse("https://plus.google.com/u/0/000000000000000000000"));
				startActivity(gplus);
				
			}
		});
		mpinterest_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent pintrest = new Intent(Intent.ACTION_VIEW);
				pintrest.setData(Uri.parse("https://www.pinterest.com/examplecommunity"));
				startActivity(pintrest);
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter opened in onCreate; the null check covers an onCreate that failed
		// before it was created.
		if (lanhlp != null) {
			lanhlp.close();
		}
	}

}
