/*
 * Drives the home screen that the launcher starts, under Robolectric. It checks the title, the
 * toast and the 23 list rows (text and icon) in English and Tamil, the screen that each row click
 * starts, and what every options item starts. The language choice must survive a fresh
 * Launch.home() call within a test, so these tests depend on a stored setting that all launches
 * share. The static arrays and the menu() helper are reused by the other screen tests.
 */
package com.dormetro.KaveriDelta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and 8: the home screen, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Screen that each home row starts, in row order; index i must match row i of the list, so
	 * reordering the list breaks eachRowOpensItsOwnScreen.
	 */
	static final Class<?>[] SCREENS = { KaveriActivity.class, NavagrahaActivity.class,
			ThanjavurActivity.class, KumbakonamActivity.class, MayiladuthuraiActivity.class,
			MannargudiActivity.class, ThiruvarurActivity.class, NagapattinamActivity.class,
			NannilamActivity.class, ThiruthuraipoondiActivity.class, VedaranyamActivity.class,
			MuthupettaiActivity.class, PattukkottaiActivity.class, NagoreActivity.class,
			KaraikkalActivity.class, VelankanniActivity.class, SirkazhiActivity.class,
			PoompuharActivity.class, ThiruvaiyaruActivity.class, TharangambadiActivity.class,
			KodiyakkaraiActivity.class, OrathanaduActivity.class, AdirampattinamActivity.class };

	/**
	 * Drawable that each row's icon is created from, also in row order; assertRows compares it
	 * through the shadow's recorded resource id, not by pixels.
	 */
	static final int[] ICONS = { R.drawable.delta, R.drawable.navagraha, R.drawable.thanjavur,
			R.drawable.kumbakonam, R.drawable.mayiladuthurai, R.drawable.mannargudi,
			R.drawable.thiruvarur, R.drawable.nagapattinam, R.drawable.nannilam,
			R.drawable.thiruthuraipoondi, R.drawable.vedaranyam, R.drawable.muthupettai,
			R.drawable.pattukkottai, R.drawable.nagore, R.drawable.karaikkal, R.drawable.velankanni,
			R.drawable.sirkazhi, R.drawable.poompuhar, R.drawable.thiruvaiyaru,
			R.drawable.tharangambadi, R.drawable.kodiakkarai, R.drawable.orathanadu,
			R.drawable.adirampattinam };

	/**
	 * Takes the string-array resource that names the rows in one language, then checks every row's
	 * text and icon by building that row's view through the adapter with no recycled view.
	 */
	private static void assertRows(Activity home, int array) {
		String[] names = home.getResources().getStringArray(array);
		ListView list = home.findViewById(R.id.deltalist);
		// The row count is fixed at 23 here and in the loops below, to match SCREENS and ICONS.
		assertEquals(23, list.getAdapter().getCount());
		for (int row = 0; row < 23; row++) {
			View view = list.getAdapter().getView(row, null, list);
			assertEquals(names[row], ((TextView) view.findViewById(R.id.delta_text)).getText().toString());
			ImageView icon = view.findViewById(R.id.deltaicon);
			assertEquals(ICONS[row], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	/** The options menu as the window builds it after invalidateOptionsMenu. */
	static Menu menu(Activity activity) {
		// The PopupMenu only supplies an empty Menu to fill; running both create and prepare means
		// items set up in either callback come out as the window would show them.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void firstStartShowsTheEnglishListTitleAndToast() throws Exception {
		Activity home = Launch.home();
		assertTrue(home instanceof HomeActivity);
		assertEquals("Kaveri Delta", home.getTitle().toString());
		// The toast is read as the latest one, so this assumes nothing else shows a toast after
		// the first-start toast.
		assertEquals(home.getString(R.string.etoast_name), ShadowToast.getTextOfLatestToast());
		assertRows(home, R.array.edeltalist_array);
	}

	@Test
	public void languageItemsSwitchTheScreenAndAreKeptForTheNextStart() throws Exception {
		Activity home = Launch.home();
		Resources res = home.getResources();
		// Clicking the Tamil item must change the title, the toast and the rows at once, without
		// restarting the activity.
		shadowOf(home).clickMenuItem(R.id.tamilmenu);
		assertEquals(res.getString(R.string.thead_name), home.getTitle().toString());
		assertEquals(res.getString(R.string.ttoast_name), ShadowToast.getTextOfLatestToast());
		assertRows(home, R.array.tdeltalist_array);
		Menu menu = menu(home);
		// Positions matter: item 1 is the other-language item and item 2 is a submenu whose eighth
		// entry is Real needs, so inserting a menu item shifts these checks.
		assertEquals(res.getString(R.string.tenglish_name), menu.getItem(1).getTitle().toString());
		SubMenu options = menu.getItem(2).getSubMenu();
		assertEquals(res.getString(R.string.toption_name), menu.getItem(2).getTitle().toString());
		assertEquals(res.getString(R.string.treal_name), options.getItem(7).getTitle().toString());

		// A second launch in the same test starts in Tamil, which shows the choice was stored
		// rather than held in the first activity.
		Activity again = Launch.home();
		assertEquals(res.getString(R.string.thead_name), again.getTitle().toString());
		assertRows(again, R.array.tdeltalist_array);

		shadowOf(again).clickMenuItem(R.id.englishmenu);
		assertEquals(res.getString(R.string.ehead_name), again.getTitle().toString());
		assertRows(again, R.array.edeltalist_array);
		assertEquals(res.getString(R.string.eoption_name), menu(again).getItem(2).getTitle().toString());
		// A third launch confirms that switching back to English is stored as well.
		assertEquals(res.getString(R.string.ehead_name), Launch.home().getTitle().toString());
	}

	@Test
	public void eachRowOpensItsOwnScreen() throws Exception {
		Activity home = Launch.home();
		ListView list = home.findViewById(R.id.deltalist);
		for (int row = 0; row < 23; row++) {
			// getNextStartedActivity removes the intent it returns, so row i is matched only
			// against the intent from its own click.
			shadowOf(list).performItemClick(row);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(SCREENS[row].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void optionsItemsStartWhatTheirHandlersBuild() throws Exception {
		Activity home = Launch.home();
		// Menu item id names, each paired with the exact data string its VIEW intent must carry.
		String[][] links = { { "appmenu", "market://details?id=com.dormetro.Mannargudi" },
				{ "ratemenu", "market://details?id=com.dormetro.KaveriDelta" },
				{ "fbmenu", "https://m.facebook.com/examplepage" },
				{ "sparklemenu", "market://search?q=pub:\"Example Publisher\"" } };
		for (String[] link : links) {
			// Ids are looked up by entry name at run time, so the table can hold plain strings.
			shadowOf(home).clickMenuItem(home.getResources().getIdentifier(link[0], "id", home.getPackageName()));
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
		}
		int[] items = { R.id.aboutmenu, R.id.agrimenu, R.id.realmenu };
		Class<?>[] screens = { AboutActivity.class, AgricultureActivity.class, RealneedsActivity.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(home).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		// In English the share chooser's title is the literal checked here; after switching to
		// Tamil, the title, subject and text all come from Tamil resources.
		shadowOf(home).clickMenuItem(R.id.sharemenu);
		InfoScreensTest.assertChooser(shadowOf(home).getNextStartedActivity(), "Share via",
				home.getString(R.string.ehead_name), home.getString(R.string.esharedetails_name));
		shadowOf(home).clickMenuItem(R.id.tamilmenu);
		shadowOf(home).clickMenuItem(R.id.sharemenu);
		InfoScreensTest.assertChooser(shadowOf(home).getNextStartedActivity(), home.getString(R.string.tshare_name),
				home.getString(R.string.thead_name), home.getString(R.string.tsharedetails_name));
	}
}
