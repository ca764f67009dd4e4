/*
 * Shows lists of matches fetched as XML from a web service. On start it loads the day's matches,
 * and when that first load finishes it also fills a second list with seven fixed group and round
 * images. A GetMatches task downloads and parses the XML off the main thread into one map per
 * match. Its onPostExecute binds those maps to the results list and keeps them in Results. Tapping
 * a group row clears the shown results and starts a new task for that group or round, and tapping
 * a match row opens its stream link in ShowLiveStreamActivity.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvavel.adapters.GetAllGroupTodayMatchesAdapter;
import com.melvavel.adapters.GetAllTodayMatchesAdapter;
import com.melvavel.adapters.XMLParser;
import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ResultsAndFixturesActivity extends Activity {
	ListView displayLStResults;
	ListView displayLstGroup;
	/**
	 * Set to the running instance in onCreate and used as the context for drawables and the
	 * live-stream helper; being static, it holds the most recently created instance.
	 */
	public static Activity act;
	/**
	 * The same list the results adapter shows, so a tapped row's position indexes it directly; it
	 * is null until the first fetch that returns rows.
	 */
	ArrayList<HashMap<String, String>> Results;
	
	GetAllTodayMatchesAdapter adapter;
	GetAllGroupTodayMatchesAdapter groupAdapter;
	
	/**
	 * Reassigned before each fetch; both URL fields are static, so every instance shares them.
	 */
	private static String URLAllMatchesToday;
	private static String URLGroupOrRoundID;
	String xml = null;

	static final String Key_MatchId = "MatchId";
	public static final String Key_FTeamNameAr = "FTeamNameAr";
	public static final String Key_FTeamNameEn = "FTeamNameEn";
	public static final String Key_STeamNameAr = "STeamNameAr";
	public static final String Key_STeamNameEn = "STeamNameEn";
	public static final String Key_FTeamLargLogo = "FTeamLargLogo";
	public static final String Key_STeamLargLogo = "STeamLargLogo";
	public static final String Key_FTeamResult = "FTeamResult";
	public static final String Key_STeamResult = "STeamResult";
	public static final String Key_MatchDateOnly = "MatchDateOnly";
	public static final String Key_MatchStatus = "MatchStatus";
	public static final String Key_MatchStatusEn = "MatchStatusEn";
	public static final String Key_MatchDate = "MatchDate";
	public static final String Key_StreamLink = "StreamLink";

	// Tag name of each match element in the XML response
	static final String Key_MatchIphone = "MatchIphone";
	/**
	 * Guards the one-time build of the group list in onPostExecute, so later fetches leave that
	 * list as it is.
	 */
	Boolean _groupListShown = false;

	/**
	 * Both arrays are indexed by group-list row position 0 to 6, normal and selected images
	 * respectively, so their orders must match.
	 */
	Integer[] groupImages;
	Integer[] groupSelectedImages;

	GetMatches getMatches;
	GetLiveStreamClass getLiveStreamClass;
	ArrayList<HashMap<String, Integer>> group;

	ImageView groupSelected;
	ImageView todayMatches;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		act = this;
		// Any failure during setup sends the user back to the first activity through
		// GlobalFunctions.
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_results_and_fixtures);

			displayLStResults = (ListView) findViewById(R.id.displayLstResults);
			// Both lists share one item listener, which tells them apart by the class of the
			// tapped list's adapter.
			displayLStResults
					.setOnItemClickListener(itemClickListener);

			displayLstGroup = (ListView) findViewById(R.id.displayLstGroup);
			displayLstGroup
					.setOnItemClickListener(itemClickListener);

			URLAllMatchesToday = "http://service.example/iphone/iphonewebservice.asmx/GetAllDayMatches";
			groupSelected = (ImageView) findViewById(R.id.groupSelected);
			// The header starts in the today's-matches state, to match the first fetch below.
			groupSelected.setImageResource(R.drawable.res_matchestoday_selected);

			todayMatches = (ImageView) findViewById(R.id.today_Matches);
			todayMatches.setOnClickListener(clickListener);

			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);

			getMatches = new GetMatches();

			// Seven entries, one per row of the group list; onItemClick picks the header image by
			// the tapped position.
			groupSelectedImages = new Integer[] {
					R.drawable.r_group01_selected, R.drawable.r_group02_selected,
					R.drawable.r_group03_selected, R.drawable.r_group04_selected,
					R.drawable.r_qf_selected, R.drawable.r_sf_selected, R.drawable.r_f_selected };

			// Besides loading today's matches, the completion of this first fetch builds the group
			// list.
			getMatches.execute(new String[] { URLAllMatchesToday });
			
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(this.getBaseContext());
		}
	}

	// Click listener
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				Intent intent;
				switch (view.getId()) {
				case R.id.main:
					intent = new Intent(getBaseContext(), CategoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case R.id.aboutus:
					intent = new Intent(getBaseContext(), AboutusActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case R.id.live:
					// When the session has no stream link or an empty one, GetLiveStreamClass is
					// created with this activity; otherwise the saved link opens in an external
					// viewer through ACTION_VIEW.
					if(new SessionManager(getBaseContext()).getLinkStream() == null || "".equals(new SessionManager(getBaseContext()).getLinkStream())){
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					else {
						startActivity(new Intent(
							    Intent.ACTION_VIEW, 
							    Uri.parse(new SessionManager(act).getLinkStream())));
					}
					break;
				case R.id.contactus:
					intent = new Intent(getBaseContext(), ContactsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case R.id.today_Matches:
					
					// A fresh task each time, since an AsyncTask instance can be executed only
					// once.
					getMatches = new GetMatches();
					groupSelected.setImageResource(R.drawable.res_matchestoday_selected);
					
					// Empties the shown rows before the request, so the old matches are gone while
					// the new ones load.
					ClearResultsAndFixtures();
					URLAllMatchesToday = "http://service.example/iphone/iphonewebservice.asmx/GetAllDayMatches";
					getMatches.execute(new String[] { URLAllMatchesToday });
					break;
					
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};

	OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View vi, int position,
				long id) {

			try {

				// The group list is recognised by its adapter's fully qualified class name, so
				// renaming or moving that adapter class would send group taps to the match branch
				// below.
				if (parent.getAdapter().getClass().getName().equals("com.melvavel.adapters.GetAllGroupTodayMatchesAdapter")) {
					Drawable d = act.getResources().getDrawable( groupSelectedImages[position] );
					groupSelected.setImageDrawable(d);
					
					// Rows 4 to 6 are rounds mapped to RoundId 2, 3 and 4; for example, position 5
					// requests RoundId=3.
					if (position > 3) { // From RoundID
						getMatches = new GetMatches();
						ClearResultsAndFixtures();
						switch (position) {
						case 4:
							URLGroupOrRoundID = "http://service.example/iphone/iphonewebservice.asmx/GetAllMatchesByRoundId?RoundId=2";
							break;
						case 5:
							URLGroupOrRoundID = "http://service.example/iphone/iphonewebservice.asmx/GetAllMatchesByRoundId?RoundId=3";
							break;
						case 6:
							URLGroupOrRoundID = "http://service.example/iphone/iphonewebservice.asmx/GetAllMatchesByRoundId?RoundId=4";
							break;

						default:
							break;

						}
						getMatches.execute(new String[] { URLGroupOrRoundID });

					} else { // From GroupID
						getMatches = new GetMatches();
						ClearResultsAndFixtures();
						// Group rows map to GroupId position+1, so row 0 asks for GroupId=1 and
						// row 3 for GroupId=4.
						URLGroupOrRoundID = "http://service.example/iphone/iphonewebservice.asmx/GetAllMatchesByGroupId?GroupId="
								+ String.valueOf(position+1);
						getMatches.execute(new String[] { URLGroupOrRoundID });
					}

				} else {

					// Only a row with a non-empty stream link starts ShowLiveStreamActivity, which
					// reads the link from the streamLink extra.
					if (!Results.get(position).get(Key_StreamLink).equals(null)
							&& !Results.get(position).get(Key_StreamLink)
									.equals("")) {
						startActivity(new Intent(getBaseContext(),
								ShowLiveStreamActivity.class).putExtra(
								"streamLink", Results.get(position)
										.get(Key_StreamLink)));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

		}
	};

	@Override
	public void onBackPressed() {
		try {
			// Cancelling with true means the task's onPostExecute will not run after this screen
			// closes.
			if (getMatches != null)
				getMatches.cancel(true);
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the adapter's own list in place and notifies it; before the first fetch that returns
	 * rows, adapter is null and nothing happens.
	 */
	private void ClearResultsAndFixtures(){
		if(adapter != null){
			Results.clear();
			adapter.notifyDataSetChanged();
		}
	}

	public class GetMatches extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		/**
		 * Shown in onPreExecute and dismissed at the end of onPostExecute.
		 */
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(ResultsAndFixturesActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Touching outside does not close it, so it stays up until onPostExecute dismisses it.
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {

			try {
				XMLParser parser = new XMLParser();
				// A null download skips parsing and returns an empty list.
				xml = parser.getXmlFromUrl(params[0]);

				ArrayList<HashMap<String, String>> matches = new ArrayList<HashMap<String, String>>();

				if (xml != null) {

					Document doc = parser.getDomElement(xml);

					// Each MatchIphone element becomes one map keyed by the Key_ constants.
					NodeList nodLst = doc.getElementsByTagName(Key_MatchIphone);

					for (int i = 0; i < nodLst.getLength(); i++) {

						HashMap<String, String> map = new HashMap<String, String>();

						Element e = (Element) nodLst.item(i);

						map.put(Key_MatchId, parser.getValue(e, Key_MatchId));
						map.put(Key_FTeamNameAr,
								parser.getValue(e, Key_FTeamNameAr));
						map.put(Key_FTeamNameEn,
								parser.getValue(e, Key_FTeamNameEn));
						map.put(Key_STeamNameAr,
								parser.getValue(e, Key_STeamNameAr));
						map.put(Key_STeamNameEn,
								parser.getValue(e, Key_STeamNameEn));
						// Whitespace in logo paths becomes %20 so they can be used as URLs; for
						// example, "team a.png" becomes "team%20a.png".
						map.put(Key_FTeamLargLogo,
								parser.getValue(e, Key_FTeamLargLogo)
										.replaceAll("\\s", "%20"));
						map.put(Key_STeamLargLogo,
								parser.getValue(e, Key_STeamLargLogo)
										.replaceAll("\\s", "%20"));
						map.put(Key_FTeamResult,
								parser.getValue(e, Key_FTeamResult));
						map.put(Key_STeamResult,
								parser.getValue(e, Key_STeamResult));
						map.put(Key_MatchDateOnly,
								parser.getValue(e, Key_MatchDateOnly));
						map.put(Key_MatchStatus,
								parser.getValue(e, Key_MatchStatus));
						map.put(Key_MatchStatusEn,
								parser.getValue(e, Key_MatchStatusEn));
						map.put(Key_MatchDate, parser.getValue(e, Key_MatchDate));
						map.put(Key_StreamLink, parser.getValue(e, Key_StreamLink));

						matches.add(map);

					}

				}

				return matches;

			} catch (Exception e) {
				// On a network or parse error the activity returns to the first screen, and
				// onPostExecute gets an empty list.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				return new ArrayList<HashMap<String, String>>();
			}

		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			try {

				// The group list is built on the first completed fetch, whatever that fetch
				// returned.
				if (!_groupListShown) {
					group = new ArrayList<HashMap<String, Integer>>();

					groupImages = new Integer[] { R.drawable.result_group01,
							R.drawable.result_group02, R.drawable.result_group03,
							R.drawable.result_group04, R.drawable.result_quarter_final,
							R.drawable.result_semi_final, R.drawable.result_final};

					for (int i = 0; i < groupImages.length; i++) {
						HashMap<String, Integer> map = new HashMap<String, Integer>();
						// Each row map holds one image id keyed by its index as a string, for
						// example {"2": result_group03}.
						map.put(String.valueOf(i), groupImages[i]);
						group.add(map);
					}

					groupAdapter = new GetAllGroupTodayMatchesAdapter(
							ResultsAndFixturesActivity.this, group);
					displayLstGroup.setCacheColorHint(android.R.color.transparent);
					displayLstGroup.setScrollingCacheEnabled(false);
					displayLstGroup.setAdapter(groupAdapter);

					_groupListShown = true;
				}

				// Results and adapter are replaced together only for a non-empty result; an empty
				// one leaves the list as ClearResultsAndFixtures emptied it before the fetch.
				if (result != null && result.size() > 0) {
					Results = result;
					adapter = new GetAllTodayMatchesAdapter(
							ResultsAndFixturesActivity.this, result);
					displayLStResults.setCacheColorHint(android.R.color.transparent);
					displayLStResults.setScrollingCacheEnabled(false);
					displayLStResults.setAdapter(adapter);
				}

				// Dismissed after binding; if binding throws, the catch returns to the first
				// activity instead.
				progresDialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.results_and_fixtures, menu);
		return true;
	}

}
