/*
 * Shows the main section menu: five image tiles for the sections, above a bottom bar of home,
 * about-us, live and contact icons. onCreate binds the views and gives every clickable one the
 * single clickListener. That listener switches on the view id, swaps the tile drawables so at most
 * one tile shows its _selected image, and starts the matching activity. The bottom-bar views are
 * stored in static PublicVariables fields, so every screen that builds the bar overwrites the same
 * shared references with its own views.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryActivity extends Activity {

	/**
	 * Keeps a reference to this activity so the anonymous listener can pass it to SessionManager
	 * and GetLiveStreamClass; it is set before the try block, so it holds even when layout setup
	 * throws.
	 */
	public Activity act;

	GetLiveStreamClass getLiveStreamClass;
	ArrayList<HashMap<String, String>> liveStreamArrLst;
	String xml = null;
	
	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_IphoneLink = "IphoneLink";

	/**
	 * The five section tiles; each has a plain and a _selected drawable, and the listener sets
	 * them so only the chosen tile is highlighted.
	 */
	ImageView fixturesAndResults;
	ImageView teams;
	ImageView news;
	ImageView tables;
	ImageView media;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);

			// Must come before setContentView, because Android rejects window feature requests
			// once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_category);

			fixturesAndResults = (ImageView) findViewById(R.id.fixturesAndResults);
			fixturesAndResults.setOnClickListener(clickListener);

			teams = (ImageView) findViewById(R.id.teams);
			teams.setOnClickListener(clickListener);

			news = (ImageView) findViewById(R.id.news);
			news.setOnClickListener(clickListener);

			tables = (ImageView) findViewById(R.id.tables);
			tables.setOnClickListener(clickListener);

			media = (ImageView) findViewById(R.id.media);
			media.setOnClickListener(clickListener);

			// Home is the current screen, so its icon gets the selected drawable; no click
			// listener is attached to it in this method.
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setImageResource(R.drawable.main_selected);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
		} catch (Exception e) {
			// Any failure while inflating or binding views is printed and then passed to
			// GlobalFunctions.returnToFirstActivity with the base context.
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	@Override
	public void onBackPressed() {
		// Resets the shared PublicVariables.lang to null before the default back handling closes
		// this screen.
		PublicVariables.lang = null;
		super.onBackPressed();
	}
	
	/**
	 * Bar buttons reset all five tiles to their plain drawables, since none of those sections is
	 * being opened. Tile buttons set their own _selected drawable and the other four plain, then
	 * start that section's activity.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(
							getBaseContext(),
							com.melvavel.futsal.CategoryActivity.class);
					// With the default launch mode, CLEAR_TOP finishes any activities above an
					// existing CategoryActivity in the task, so going home does not stack another
					// copy on the history.
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);

					break;

				case R.id.aboutus:
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					teams.setImageResource(R.drawable.r_1_1);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.AboutusActivity.class));

					break;

				case R.id.live:
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					teams.setImageResource(R.drawable.r_1_1);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);

					// The link is opened with ACTION_VIEW only when getLinkStream() returns a
					// non-null, non-empty string, and the system picks the app. Otherwise a
					// GetLiveStreamClass is built with this activity. Each check makes a fresh
					// SessionManager, so the value is read up to three times.
					if (new SessionManager(getBaseContext()).getLinkStream() != null
							&& !new SessionManager(getBaseContext())
									.getLinkStream().equals("")) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(new SessionManager(act).getLinkStream())));
					} else {
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					break;

				case R.id.contactus:
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					teams.setImageResource(R.drawable.r_1_1);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);
					
					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.ContactsActivity.class));

					break;

				case R.id.teams:
					// Example: tapping teams gives it r_1_1_selected and sets the other four back
					// to r_1_0, r_2_0, r_2_1 and r_3_1, so exactly one tile looks selected.
					teams.setImageResource(R.drawable.r_1_1_selected);

					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.TeamsCategoryActivity.class));

					break;

				case R.id.fixturesAndResults:
					teams.setImageResource(R.drawable.r_1_1);
					fixturesAndResults
							.setImageResource(R.drawable.r_1_0_selected);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.ResultsAndFixturesActivity.class));

					break;

				case R.id.tables:
					teams.setImageResource(R.drawable.r_1_1);
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1_selected);
					media.setImageResource(R.drawable.r_3_1);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.TablesScheduleActivity.class));

					break;

				case R.id.news:
					teams.setImageResource(R.drawable.r_1_1);
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					news.setImageResource(R.drawable.r_2_0_selected);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.NewsActivity.class));

					break;

				case R.id.media:
					teams.setImageResource(R.drawable.r_1_1);
					fixturesAndResults.setImageResource(R.drawable.r_1_0);
					news.setImageResource(R.drawable.r_2_0);
					tables.setImageResource(R.drawable.r_2_1);
					media.setImageResource(R.drawable.r_3_1_selected);

					startActivity(new Intent(getApplicationContext(),
							com.melvavel.futsal.MediaCategoryActivity.class));

					break;
				}
			} catch (Exception e) {
				// Failures from any branch, such as ActivityNotFoundException when no installed
				// app can open the live link, are printed and passed to
				// GlobalFunctions.returnToFirstActivity.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.category, menu);
		// Returning true lets the menu inflated from R.menu.category be shown.
		return true;
		
	}
}
