/*
 * Checks the tables screen through AppRunner: row reads one standings row by view names, and the
 * tests check the ordering of group one, then switch through every group button and open a team
 * from its name.
 */
package com.melvavel.futsal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablesScheduleActivityTest {

	/**
	 * Entry 0 is row 1, so NAMES[row] pairs with the 0-based row loop below.
	 */
	static final int[] NAMES = { R.id.tv_teamName_r1, R.id.tv_teamName_r2, R.id.tv_teamName_r3,
			R.id.tv_teamName_r4 };

	/**
	 * Rows are 1-based; row 2 reads tv_teamName_r2, tv_t2_playedNo and so on, in the order name,
	 * played, won, lost, drawn, points, goal difference.
	 */
	String row(AppRunner app, int row) {
		String[] cells = { "tv_teamName_r" + row, "tv_t" + row + "_playedNo", "tv_t" + row + "_winNo",
				"tv_t" + row + "_lossNo", "tv_t" + row + "_DrawNo", "tv_t" + row + "_pointsNo",
				"tv_t" + row + "_goalDifference" };
		StringBuilder text = new StringBuilder();
		for (String cell : cells) {
			text.append(text.length() > 0 ? " " : "").append(((TextView) app.view(cell)).getText());
		}
		return text.toString();
	}

	@Test
	public void groupOneIsOrderedByPointsThenGoalDifferenceWithADrawWorthOne() throws Exception {
		AppRunner app = new AppRunner("lang_EN", "tables");
		// Eagles have 1 win and 2 draws, so 3 + 2 = 5 points; Lions and Falcons both have 4
		// points, so goal difference 0 against -1 decides their order.
		assertEquals("Eagles 3 1 0 2 5 1", row(app, 1));
		assertEquals("Lions 3 1 1 1 4 0", row(app, 2));
		assertEquals("Falcons 3 1 1 1 4 -1", row(app, 3));
		assertEquals("Sharks 3 1 2 0 3 0", row(app, 4));
	}

	@Test
	public void eachGroupButtonLoadsItsTeamsAndANameOpensItsTeam() throws Exception {
		AppRunner app = new AppRunner("lang_AR", "tables");
		String[][] groups = { { "النسور", "الأسود", "الصقور", "القروش" },
				{ "النمور", "النجوم", "الفرسان", "الذئاب" },
				{ "الشواهين", "المذنبات", "الدلافين", "الفهود" },
				{ "الرعد", "الأمواج", "البرق", "العاصفة" } };
		int[] images = { R.drawable.group01_selected, R.drawable.group02_selected,
				R.drawable.group03_selected, R.drawable.group04_selected };
		// Each button must also swap the selected-group image, checked by the drawable's resource
		// id.
		for (int group = 0; group < 4; group++) {
			app.tap("img_group" + (group + 1));
			ImageView selected = app.current().findViewById(R.id.groupSelected);
			assertEquals(images[group], shadowOf(selected.getDrawable()).getCreatedFromResId());
			for (int row = 0; row < 4; row++) {
				assertEquals(groups[group][row], app.text(NAMES[row]));
			}
		}
		// The loop ends on group four, so row 2 is its second team, الأمواج, whose id is 16.
		app.tap("tv_teamName_r2");
		assertEquals(GetTeamDetailActivity.class, app.current().getClass());
		assertEquals("16", app.current().getIntent().getStringExtra("teamId"));
		assertEquals("الأمواج", app.text(R.id.tv_teamName));
	}
}
