/*
 * Drives the home screen on its own, without AppRunner: the five tiles, the about and contact bar
 * buttons, and back. The four arrays are parallel by index, giving each tile's id, its plain
 * image, its highlighted image and the screen it opens. Each check reads the drawable resource a
 * tile was built from, then pops the next started intent so the queue stays in step between taps.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.melvavel.classes.PublicVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	static final int[] TILES = { R.id.fixturesAndResults, R.id.teams, R.id.news, R.id.tables,
			R.id.media };
	static final int[] PLAIN = { R.drawable.r_1_0, R.drawable.r_1_1, R.drawable.r_2_0,
			R.drawable.r_2_1, R.drawable.r_3_1 };
	static final int[] SELECTED = { R.drawable.r_1_0_selected, R.drawable.r_1_1_selected,
			R.drawable.r_2_0_selected, R.drawable.r_2_1_selected, R.drawable.r_3_1_selected };
	static final Class<?>[] SCREENS = { ResultsAndFixturesActivity.class,
			TeamsCategoryActivity.class, NewsActivity.class, TablesScheduleActivity.class,
			MediaCategoryActivity.class };

	@Test
	public void eachTileHighlightsItselfAloneAndOpensItsScreen() {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		for (int tapped = 0; tapped < TILES.length; tapped++) {
			activity.findViewById(TILES[tapped]).performClick();
			// After each tap every tile is checked, so a highlight left on from an earlier tap
			// fails the test.
			for (int i = 0; i < TILES.length; i++) {
				ImageView tile = activity.findViewById(TILES[i]);
				assertEquals(i == tapped ? SELECTED[i] : PLAIN[i],
						shadowOf(tile.getDrawable()).getCreatedFromResId());
			}
			assertEquals(SCREENS[tapped].getName(), shadowOf(activity).getNextStartedActivity()
					.getComponent().getClassName());
		}
	}

	@Test
	public void barOpensAboutUsAndContactAndResetsTheTiles() {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		activity.findViewById(R.id.news).performClick();
		// Pops the news screen's intent so that the next read gets the about screen's intent.
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.aboutus).performClick();
		// Tapping about-us puts the news tile back to its plain image.
		assertEquals(R.drawable.r_2_0, shadowOf(((ImageView) activity.findViewById(R.id.news))
				.getDrawable()).getCreatedFromResId());
		assertEquals(AboutusActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.contactus).performClick();
		assertEquals(ContactsActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClearsTheLanguage() {
		// The language is a shared static, and back on the home screen resets it to null.
		PublicVariables.lang = "en_gb";
		Robolectric.buildActivity(CategoryActivity.class).setup().get().onBackPressed();
		assertNull(PublicVariables.lang);
	}
}
