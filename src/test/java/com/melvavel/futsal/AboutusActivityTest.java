/*
 * Opens the about page through the app in each language and checks the HTML the web view received
 * for its text direction and heading.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

	/**
	 * Launches the app, taps the given language button and then the about-us tile, and returns the
	 * data last loaded with a base URL.
	 */
	String page(String language) throws Exception {
		AppRunner app = new AppRunner(language, "aboutus");
		WebView page = app.current().findViewById(R.id.wb_Aboutus);
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsPageOneInTheChosenLanguageAndDirection() throws Exception {
		String english = page("lang_EN");
		assertTrue(english, english.contains("dir='ltr'><h3>The futsal league</h3>"));
		String arabic = page("lang_AR");
		assertTrue(arabic, arabic.contains("dir='rtl'><h3>دوري الصالات</h3>"));
	}
}
