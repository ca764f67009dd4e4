/*
 * Checks the first screen on its own. Each language button sets the shared language code and the
 * default locale, then opens home. Back removes the stored stream link, and an EXIT extra finishes
 * the screen at start.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Both the default locale and the app's resource configuration are checked, so a button that
	 * changes only one of them fails.
	 */
	private void assertLanguage(int button, String lang, String language) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(button).performClick();

		assertEquals(lang, PublicVariables.lang);
		assertEquals(language, Locale.getDefault().getLanguage());
		assertEquals(language, activity.getApplicationContext().getResources()
				.getConfiguration().locale.getLanguage());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void eachLanguageButtonSetsItsLanguageAndOpensHome() {
		// Each case pairs the button with the code the adapters compare against and with the
		// locale's language.
		assertLanguage(R.id.lang_EN, "en_gb", "en");
		assertLanguage(R.id.lang_AR, "ar_kw", "ar");
	}

	@Test
	public void backClearsTheStoredStreamLink() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		new SessionManager(activity).storeLinkSession("http://stream.example/live");
		activity.onBackPressed();
		assertFalse(new SessionManager(activity).hasLink());
	}

	@Test
	public void exitExtraClosesTheFirstScreen() {
		Intent exit = new Intent().putExtra("EXIT", true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
		assertEquals(true, activity.isFinishing());
	}
}
