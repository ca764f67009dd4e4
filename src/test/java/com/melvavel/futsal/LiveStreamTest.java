/*
 * Covers the live button through AppRunner. With a link in the league data, the stream screen
 * opens and the link is stored in the session. Later taps send the stored link to an outside
 * viewer while the current screen stays. With empty data, a toast says there is no stream and
 * nothing is stored.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melvavel.classes.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

	static final String LINK = "http://futsal-service.example/live/stream.html";

	@Test
	public void liveFetchesAndStoresTheLinkThenOpensTheStoredOneOutside() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "live");
		assertEquals(ShowLiveStreamActivity.class, app.current().getClass());
		WebView stream = app.current().findViewById(R.id.wb_showLiveSream);
		assertEquals(LINK, shadowOf(stream).getLastLoadedUrl());
		assertEquals(LINK, new SessionManager(app.current()).getLinkStream());

		// Back returns home. From news, live now uses the stored link, which gives an intent with
		// no component, so no screen opens and AppRunner records the link.
		app.tap("back");
		app.tap("news");
		app.tap("live");
		assertEquals(NewsActivity.class, app.current().getClass());
		assertEquals(LINK, app.outsideLink);
	}

	@Test
	public void anEmptyLinkShowsTheNoLiveStreamMessage() throws Exception {
		AppRunner app = new AppRunner();
		// The empty league data applies only to these taps. lang_EN is tapped here because an
		// AppRunner given no taps stays on the first screen.
		app.tapWithData(AppRunner.EMPTY_LEAGUE, "lang_EN", "contactus", "live");
		assertEquals(ContactsActivity.class, app.current().getClass());
		assertEquals(app.current().getString(R.string.noLiveStream),
				ShadowToast.getTextOfLatestToast());
		assertNull(new SessionManager(app.current()).getLinkStream());
	}
}
