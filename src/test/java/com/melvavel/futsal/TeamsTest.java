/*
 * Follows the teams grid, a team's page and a player's page, each reached by constructing
 * AppRunner with a language tap and further taps. Taps written as "list:position" pick an item of
 * that list, and the tests check the screen opened and the extras of its intent. notes reads the
 * HTML last loaded with a base URL into the about web view, which both the team and the player
 * pages use. The last test opens the team page directly with an id that has no team and checks
 * that the screen stays empty.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The teams, team and player jobs, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

	/**
	 * Prefix of the flag and logo addresses that a player tap is expected to pass on.
	 */
	static final String IMAGES = "http://futsal-service.example/images/";

	/**
	 * This reads only pages loaded with a base URL, so the tests depend on the notes being loaded
	 * that way and not by address.
	 */
	String notes(AppRunner app) {
		WebView notes = app.current().findViewById(R.id.wb_aboutTeam);
		return shadowOf(notes).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void gridHoldsEveryTeamInTheChosenLanguageAndOpensTheTappedOne() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "teams");
		// Sixteen teams, four groups of four as on the tables screen; the grid order differs from
		// the standings order, with الصقور first.
		assertEquals(16, ((AdapterView<?>) app.current().findViewById(R.id.displayTeams))
				.getAdapter().getCount());
		assertEquals("الصقور", app.text(R.id.displayTeams, 0, R.id.teamName));
		assertEquals("الأمواج", app.text(R.id.displayTeams, 15, R.id.teamName));

		// Grid position 2 holds النسور, whose team id is 3.
		app.tap("displayTeams:2");
		assertEquals(GetTeamDetailActivity.class, app.current().getClass());
		assertEquals("3", app.current().getIntent().getStringExtra("teamId"));
		assertEquals("النسور", app.text(R.id.titleBarName));
	}

	@Test
	public void teamShowsItsFieldsNotesAndPlayersAndOpensTheTappedPlayer() throws Exception {
		// Grid position 1 is the Sharks, the team with id 2 that the player extras below carry.
		AppRunner app = new AppRunner("lang_EN", "teams", "displayTeams:1");
		assertEquals("Sharks", app.text(R.id.tv_teamName));
		assertEquals("The Sailors", app.text(R.id.tv_laqeb));
		assertEquals("Saudi Arabia", app.text(R.id.tv_country));
		assertEquals("2001", app.text(R.id.tv_found));
		assertEquals("Sami Al-Harbi", app.text(R.id.tv_coach));
		// English notes are marked left to right; the Arabic player notes below use rtl.
		assertTrue(notes(app).contains(
				"dir='ltr'><p><b>Sharks</b> were founded in 2001 in Saudi Arabia.</p>"));
		// Player rows read "number. name", so position 2 is shirt number 10, not the third player
		// by number.
		assertEquals("1. Saad Al-Enezi", app.text(R.id.displayLst, 0, R.id.playerName));
		assertEquals("10. Ahmed Al-Hajri", app.text(R.id.displayLst, 2, R.id.playerName));

		// Position 2 is player 6, and its intent carries both the team's and the country's image
		// addresses along with the name.
		app.tap("displayLst:2");
		Intent player = app.current().getIntent();
		assertEquals(PlayerDetailsActivity.class, app.current().getClass());
		assertEquals("6", player.getStringExtra("playerId"));
		assertEquals("2", player.getStringExtra("teamId"));
		assertEquals(IMAGES + "flag-sa.png", player.getStringExtra("countryFlagURL"));
		assertEquals(IMAGES + "team2.png", player.getStringExtra("teamFlagFlagURL"));
		assertEquals("Ahmed Al-Hajri", player.getStringExtra("playerName"));
	}

	@Test
	public void playerShowsItsFieldsAndAnotherTappedPlayer() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "teams", "displayTeams:0", "displayLst:1");
		assertEquals("عمر الفضلي", app.text(R.id.tv_playerName));
		assertEquals("15/03/1992", app.text(R.id.tv_birthDay));
		assertEquals("الكويت", app.text(R.id.tv_nationality));
		assertEquals("7", app.text(R.id.tv_playerNumber));
		assertEquals("محور", app.text(R.id.tv_playerPosition));
		assertTrue(notes(app).contains("dir='rtl'><p>محور، يلعب بالرقم 7 مع الصقور.</p>"));
		assertEquals("10. راشد العجمي", app.text(R.id.displayLst, 2, R.id.playerName));

		// A player's own list opens another PlayerDetailsActivity, this time for shirt number 10.
		app.tap("displayLst:2");
		assertEquals(PlayerDetailsActivity.class, app.current().getClass());
		assertEquals("راشد العجمي", app.text(R.id.tv_playerName));
		assertEquals("10", app.text(R.id.tv_playerNumber));
		assertEquals("مدافع", app.text(R.id.tv_playerPosition));
	}

	@Test
	public void anUnknownTeamLeavesTheScreenEmptyAndClosesTheLoadingDialog() throws Exception {
		// Only a language is chosen here; the team screen is then opened directly with id 99,
		// which matches no team.
		AppRunner app = new AppRunner("lang_EN");
		app.open(new Intent(app.current(), GetTeamDetailActivity.class).putExtra("teamId", "99"),
				-1);
		app.settle();
		assertEquals(GetTeamDetailActivity.class, app.current().getClass());
		assertEquals("", app.text(R.id.tv_teamName));
		// No adapter means no player list was built for the unknown team.
		assertNull(((AdapterView<?>) app.current().findViewById(R.id.displayLst)).getAdapter());
		// The loading dialog must be dismissed even when the lookup finds nothing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
