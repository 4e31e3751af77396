/*
 * Starts screens from an intent under Robolectric, as Android would. home() resolves the package's
 * launcher intent, and next() takes the last intent an activity started. Both pass the intent to
 * start(), which loads the named class and runs it through full setup. The other tests use these
 * to launch screens and move between them; printHome only prints the first screen's title and row
 * texts.
 */
package com.dormetro.KaveriDelta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, through the manifest's MAIN/LAUNCHER entry, and prints what the
 * first screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Starts the activity that the launcher intent of this package names. */
	static Activity home() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Uses the package manager's launch intent, so the manifest's MAIN/LAUNCHER entry decides
		// which screen comes first, not a hard-coded class.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the screen that the given activity last asked for, as Android would. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each started intent can be
		// followed only once.
		return start(shadowOf(from).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class is found by name from the intent's component; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, so the returned activity
		// already has laid-out views and a built menu.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void printHome() throws ClassNotFoundException {
		Activity home = home();
		System.out.println(home.getTitle());
		ListView list = home.findViewById(R.id.deltalist);
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			TextView text = list.getAdapter().getView(row, null, list).findViewById(R.id.delta_text);
			System.out.println(text.getText());
		}
	}
}
