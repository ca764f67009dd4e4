/*
 * Taps each social icon on the contact screen and checks that it starts a view action carrying its
 * page.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

	@Test
	public void eachSocialIconOpensItsPageOutside() {
		ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		// Icons and pages are parallel arrays. Each tap's intent is popped before the next tap, so
		// every check sees its own intent.
		int[] icons = { R.id.img_facebook, R.id.img_twitter, R.id.img_youTube, R.id.img_instagram };
		String[] pages = { "http://www.facebook.com/examplefc", "http://www.twitter.com/@examplefc",
				"http://www.youtube.com/SampleClub", "http://www.instagram.com/examplefc" };
		for (int i = 0; i < icons.length; i++) {
			activity.findViewById(icons[i]).performClick();
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(pages[i], opened.getDataString());
		}
	}
}
