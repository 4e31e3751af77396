/*
 * Opens the About, Agriculture and Real needs screens the way a user does, from a home screen in
 * English or Tamil. It checks their texts, the intents their taps start and, for About, that OK
 * closes the screen. Each test loops over both languages and builds a fresh home screen each time.
 * Chooser checks are shared with HomeActivityTest through assertChooser, and link taps with
 * MapScreensTest.tapLink.
 */
package com.dormetro.KaveriDelta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9, 10 and 11: the About, Agriculture and Real needs screens, opened from the home options. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Sets the language on a fresh home screen, clicks the options item, then starts the screen
	 * that click asked for, so the new screen reads the language already stored.
	 */
	private static Activity open(boolean tamil, int item) throws Exception {
		Activity home = MapScreensTest.home(tamil);
		shadowOf(home).clickMenuItem(item);
		return Launch.next(home);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the intent that a single click on the view started.
	 */
	private static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Checks a chooser's title and its share intent's subject and text, and hands the intent on. */
	static Intent assertChooser(Intent chooser, String title, String subject, String text) {
		// The chooser must wrap a SEND intent in EXTRA_INTENT; subject and text are compared
		// exactly, so any change to the share strings changes the expected values here.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		return send;
	}

	@Test
	public void aboutShowsItsTextsAndStartsItsLinks() throws Exception {
		for (boolean tamil : new boolean[] { false, true }) {
			Activity about = open(tamil, R.id.aboutmenu);
			// The title is the app heading in both languages, but the heading view differs: Tamil
			// reuses thead_name, while English uses the separate eheads_name.
			String head = about.getString(tamil ? R.string.thead_name : R.string.ehead_name);
			assertEquals(head, about.getTitle().toString());
			assertEquals(about.getString(tamil ? R.string.thead_name : R.string.eheads_name), text(about, R.id.apphead));
			assertEquals(about.getString(tamil ? R.string.tsupport_name : R.string.esupport_name), text(about, R.id.sendmail));
			assertEquals(about.getString(tamil ? R.string.tok_name : R.string.eok_name), text(about, R.id.okabout));

			String search = "market://search?q=pub:\"Example Publisher\"";
			assertEquals(search, click(about, R.id.companyhead).getDataString());
			assertEquals(search, click(about, R.id.app_picture).getDataString());
			assertEquals("market://details?id=com.dormetro.KaveriDelta", click(about, R.id.rate_image).getDataString());
			// In English the chooser title is the literal "Share via" rather than a string
			// resource; Tamil reads tshare_name.
			assertChooser(click(about, R.id.share_image),
					tamil ? about.getString(R.string.tshare_name) : "Share via", head,
					about.getString(tamil ? R.string.tsharedetails_name : R.string.esharedetails_name));
			// The mail chooser carries the app heading as both subject and text, and the SEND
			// intent it returns is then checked for its single recipient.
			Intent mail = assertChooser(click(about, R.id.sendmail),
					tamil ? about.getString(R.string.temail_name) : "Email", head, head);
			assertArrayEquals(new String[] { "support@publisher.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

			// OK finishes the screen, so isFinishing is true straight after the click.
			about.findViewById(R.id.okabout).performClick();
			assertTrue(about.isFinishing());
		}
	}

	@Test
	public void agricultureShowsItsTextAndSharesItFromButtonAndMenu() throws Exception {
		for (boolean tamil : new boolean[] { false, true }) {
			Activity agriculture = open(tamil, R.id.agrimenu);
			String body = agriculture.getString(tamil ? R.string.tagriculture_name : R.string.eagriculture_name);
			String share = agriculture.getString(tamil ? R.string.tshare_name : R.string.eshare_name);
			String subject = agriculture.getString(tamil ? R.string.tsagri_name : R.string.esagri_name);
			String chooser = tamil ? share : "Share via";
			assertEquals(agriculture.getString(tamil ? R.string.tagri_name : R.string.eagri_name),
					agriculture.getTitle().toString());
			assertEquals(body, text(agriculture, R.id.dagriculture));
			assertEquals(share, text(agriculture, R.id.shareagri));
			// Item 0 of the Agriculture options menu is its share item, which has the same title
			// as the button.
			assertEquals(share, HomeActivityTest.menu(agriculture).getItem(0).getTitle().toString());

			assertChooser(click(agriculture, R.id.shareagri), chooser, subject, body);
			// The button and the ashare menu item must build the same chooser.
			shadowOf(agriculture).clickMenuItem(R.id.ashare);
			assertChooser(shadowOf(agriculture).getNextStartedActivity(), chooser, subject, body);
		}
	}

	@Test
	public void realNeedsShowsItsLanguageAndOpensItsPages() throws Exception {
		// Link entries per language: row 0 is English and row 1 is Tamil, each holding five
		// entries in the same order as the images and pages below.
		int[][] shown = { { R.id.erealneeds1, R.id.erealneeds2, R.id.erealneeds3, R.id.erealneeds4, R.id.erealneeds5 },
				{ R.id.trealneeds1, R.id.trealneeds2, R.id.trealneeds3, R.id.trealneeds4, R.id.trealneeds5 } };
		// Text views shown in both languages; only their strings change, and the expected strings
		// come from strings[lang].
		int[] texts = { R.id.drealneeds, R.id.drealneedsaddresshead, R.id.drealneedsaddress,
				R.id.drealneedslawrence, R.id.drealneedspugazh };
		int[][] strings = { { R.string.erealneeds_name, R.string.erealneedsaddresshead_name,
				R.string.erealneedsaddress_name, R.string.erealneedslawrence_name, R.string.erealneedspugazh_name },
				{ R.string.trealneeds_name, R.string.trealneedsaddresshead_name, R.string.trealneedsaddress_name,
						R.string.trealneedslawrence_name, R.string.trealneedspugazh_name } };
		for (int lang = 0; lang < 2; lang++) {
			Activity real = open(lang == 1, R.id.realmenu);
			assertEquals(real.getString(lang == 1 ? R.string.treal_name : R.string.ereal_name), real.getTitle().toString());
			for (int i = 0; i < 5; i++) {
				assertEquals(real.getString(strings[lang][i]), text(real, texts[i]));
				assertEquals(View.VISIBLE, real.findViewById(shown[lang][i]).getVisibility());
				// shown[1 - lang] is the other language's set, so for lang 0 the Tamil entries
				// must be GONE, and for lang 1 the English ones.
				assertEquals(View.GONE, real.findViewById(shown[1 - lang][i]).getVisibility());
			}
			int[] images = { R.id.real_picture, R.id.mfacebook_image, R.id.mtwitter_image, R.id.mgplus_image,
					R.id.mpinterest_image };
			String[] pages = { "http://www.community.example/index.php/index", "https://www.facebook.com/examplecommunity",
					"https://twitter.com/ExampleCommunity", "https://plus.google.com/u/0/000000000000000000000",
					"https://www.pinterest.com/examplecommunity" };
			// Image i and visible link entry i must both open pages[i]: once by clicking the image
			// and once by tapping the link text.
			for (int i = 0; i < 5; i++) {
				Intent page = click(real, images[i]);
				assertEquals(Intent.ACTION_VIEW, page.getAction());
				assertEquals(pages[i], page.getDataString());
				assertEquals(pages[i], MapScreensTest.tapLink((TextView) real.findViewById(shown[lang][i]), lang == 1));
			}
		}
	}
}
