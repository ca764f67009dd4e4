/*
 * Checks the results and fixtures screen through AppRunner: today's matches on opening, each stage
 * in the stage list, the return to today, and which rows open a stream. The three stage arrays are
 * parallel by stage position, giving the highlight image, the first match as home, away and date,
 * and the match count.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsAndFixturesActivityTest {

	static final int[] STAGE_IMAGES = { R.drawable.r_group01_selected,
			R.drawable.r_group02_selected, R.drawable.r_group03_selected,
			R.drawable.r_group04_selected, R.drawable.r_qf_selected, R.drawable.r_sf_selected,
			R.drawable.r_f_selected };
	static final String[] STAGE_FIRST_MATCHES = { "Falcons Sharks 2026-03-01",
			"Tigers Wolves 2026-03-02", "Hawks Panthers 2026-03-03", "Thunder Lightning 2026-03-04",
			"Falcons Wolves 2025-03-15", "Falcons Tigers 2025-03-20", "Falcons Thunder 2025-03-25" };
	static final int[] STAGE_SIZES = { 6, 6, 6, 6, 4, 2, 1 };

	/**
	 * Number of rows the results list's adapter holds.
	 */
	int matches(AppRunner app) {
		return ((AdapterView<?>) app.current().findViewById(R.id.displayLstResults)).getAdapter()
				.getCount();
	}

	/**
	 * Joins the row's team names with the first ten characters of its date cell, which drops the
	 * status line below the date.
	 */
	String match(AppRunner app, int item) {
		return app.text(R.id.displayLstResults, item, R.id.results_teamName1) + " "
				+ app.text(R.id.displayLstResults, item, R.id.results_teamName2) + " "
				+ app.text(R.id.displayLstResults, item, R.id.tv_matchDate).substring(0, 10);
	}

	/**
	 * Resource id the highlighted stage image was built from.
	 */
	int stageImage(AppRunner app) {
		ImageView image = app.current().findViewById(R.id.groupSelected);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void todayShowsItsMatchesWithTheLiveOneInYellow() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "fixturesAndResults");
		// Today has four matches. A finished one shows its status under the date in white, and the
		// live one shows it in yellow.
		assertEquals(4, matches(app));
		assertEquals(R.drawable.res_matchestoday_selected, stageImage(app));
		AdapterView<?> list = app.current().findViewById(R.id.displayLstResults);
		TextView finished = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_matchDate);
		TextView live = list.getAdapter().getView(2, null, list).findViewById(R.id.tv_matchDate);
		assertEquals("2026-03-14\nانتهت", finished.getText().toString());
		assertEquals(Color.WHITE, finished.getCurrentTextColor());
		assertEquals("2026-03-14\nمباشر", live.getText().toString());
		assertEquals(Color.parseColor("#ffec00"), live.getCurrentTextColor());
		assertEquals("الرعد", app.text(R.id.displayLstResults, 2, R.id.results_teamName1));
		assertEquals("الأمواج", app.text(R.id.displayLstResults, 2, R.id.results_teamName2));
		assertEquals("1", app.text(R.id.displayLstResults, 2, R.id.tv_teamResult1));
	}

	@Test
	public void eachStageLoadsItsMatchesAndTodayComesBack() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "fixturesAndResults");
		for (int stage = 0; stage < STAGE_IMAGES.length; stage++) {
			// Tapping stage N both moves the highlight and reloads the list.
			app.tap("displayLstGroup:" + stage);
			assertEquals(STAGE_IMAGES[stage], stageImage(app));
			assertEquals(STAGE_SIZES[stage], matches(app));
			assertEquals(STAGE_FIRST_MATCHES[stage], match(app, 0));
		}
		// The today button brings back today's matches and its highlight.
		app.tap("today_Matches");
		assertEquals(R.drawable.res_matchestoday_selected, stageImage(app));
		assertEquals("Hawks Comets 2026-03-14", match(app, 0));
	}

	@Test
	public void onlyAMatchWithAStreamLinkOpensTheStream() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "fixturesAndResults");
		// Row 0 has no stream link, so the screen stays and nothing opens outside.
		app.tap("displayLstResults:0");
		assertEquals(ResultsAndFixturesActivity.class, app.current().getClass());
		assertNull(app.outsideLink);

		// Row 2 has a stream link, which reaches the stream screen as the "streamLink" extra.
		app.tap("displayLstResults:2");
		assertEquals(ShowLiveStreamActivity.class, app.current().getClass());
		assertEquals("http://futsal-service.example/live/match.html",
				app.current().getIntent().getStringExtra("streamLink"));
	}
}
