/*
 * Checks the news list and an item's page through AppRunner, then the two private cutting helpers
 * by reflection. Long texts keep four words and get a mark, "..." for the description and "." for
 * the title. Short texts stay whole, and a run of spaces counts as one break.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news and news item jobs, through the stand-in, and the cutting of the list's texts. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void listCutsLongTitlesAndDescriptionsAndOpensTheTappedItem() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "news");
		assertEquals("Eagles top group one.", app.text(R.id.displayLstNews, 0, R.id.newsTitle));
		// The first description is long, so it keeps four words plus "...".
		assertEquals("The Eagles beat the...", app.text(R.id.displayLstNews, 0, R.id.newsbreif));
		assertEquals("Quarter-final draw", app.text(R.id.displayLstNews, 1, R.id.newsTitle));
		assertEquals("Eight teams remain", app.text(R.id.displayLstNews, 1, R.id.newsbreif));

		// Item 2 opens the item screen with its id "3" as the extra.
		app.tap("displayLstNews:2");
		assertEquals(NewsDetailsActivity.class, app.current().getClass());
		assertEquals("3", app.current().getIntent().getStringExtra("newId"));
	}

	@Test
	public void itemShowsItsTitleWhiteTextAndImage() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "news", "displayLstNews:0");
		assertEquals("النسور يتصدرون المجموعة الأولى بهدف متأخر", app.text(R.id.tv_newTitle));
		WebView text = app.current().findViewById(R.id.wb_newsDetails);
		// The Arabic body is loaded as HTML wrapped in white Arial font tags.
		assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains(
				"<font face='Arial'><font color='white' size='3'>فاز <b>النسور</b>"));
		ImageView image = app.current().findViewById(R.id.img_newsDetail);
		// A bitmap drawable 160 pixels wide shows that the downloaded image was decoded and set.
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void cuttingCountsWordsNotSpacesAndKeepsShortTextsWhole() throws Exception {
		Method text = NewsActivity.class.getDeclaredMethod("CutTextForNews", String.class);
		Method title = NewsActivity.class.getDeclaredMethod("CutTitleForNews", String.class);
		text.setAccessible(true);
		title.setAccessible(true);
		NewsActivity news = new NewsActivity();
		// The double space stays in the kept text but counts as one break, so four words remain. A
		// four-word text, or two words with a trailing space, comes back unchanged.
		assertEquals("one  two three four...", text.invoke(news, "one  two three four five six"));
		assertEquals("one  two three four.", title.invoke(news, "one  two three four five six"));
		assertEquals("one two three four", text.invoke(news, "one two three four"));
		assertEquals("one two ", title.invoke(news, "one two "));
	}
}
