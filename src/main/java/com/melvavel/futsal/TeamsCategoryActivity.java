/*
 * Shows a grid of teams downloaded as XML from a web service and opens a detail screen for the
 * team that is tapped. onCreate wires the grid and four navigation images, then starts
 * GetAllTeams, which downloads the XML in the background, parses each TeamsIphone element into a
 * map keyed by the Key_ constants and stores the list in the teams field. onPostExecute binds that
 * list to the grid through GetAllTeamsAdapter, and item clicks read the same list by position.
 * Most failures are caught and send the user back through GlobalFunctions.returnToFirstActivity.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melvavel.adapters.GetAllTeamsAdapter;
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

public class TeamsCategoryActivity extends Activity {

	/**
	 * Static reference to the most recently created instance; the live-stream branch passes it to
	 * SessionManager and GetLiveStreamClass.
	 */
	public static Activity act;
	private static String URL;
	/**
	 * Raw response text from the last download, written from the background thread.
	 */
	String xml = null;
	GetAllTeamsAdapter adapter;

	/**
	 * Filled by doInBackground; each map holds the TeamId, TeamNameAr, TeamNameEn and LargLogo
	 * values of one team, in document order.
	 */
	ArrayList<HashMap<String, String>> teams;

	/**
	 * Tag name of each team element; the other keys are both child tag names in the XML and keys
	 * in each team map.
	 */
	static final String Key_TeamsIphone = "TeamsIphone";
	static final String Key_TeamId = "TeamId";
	public static final String Key_TeamNameAr = "TeamNameAr";
	public static final String Key_TeamNameEn = "TeamNameEn";
	public static final String Key_LargLogo = "LargLogo";

	GridView displayLSt;
	GetLiveStreamClass getLiveStreamClass;
	Dialog myDialog;
	GetAllTeams getAllTeams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;

		try {

			super.onCreate(savedInstanceState);

			// Must run before setContentView, because Android rejects window features requested
			// after content has been set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_teams_category);
			displayLSt = (GridView) findViewById(R.id.displayTeams);
			displayLSt.setOnItemClickListener(itemClickListener);

			URL = "http://teams-service.example/iphone/iphonewebservice.asmx/GetAllTeams";

			// The navigation images are kept in shared static fields, so after this they point at
			// this activity's views.
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);

			// Kept in a field so onBackPressed can cancel the download.
			getAllTeams = new GetAllTeams();
			getAllTeams.execute(URL);

		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(this.getBaseContext());
		}
	}

	/**
	 * Main, about and contact open their screens with CLEAR_TOP, so an existing instance is
	 * brought to the front and the activities above it are removed.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(getBaseContext(),
							CategoryActivity.class);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);
					break;
				case R.id.aboutus:
					Intent intent_aboutus = new Intent(getBaseContext(),
							AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);
					break;
				case R.id.live:
					// A non-empty stored stream link is opened with ACTION_VIEW so the system
					// picks a viewer; a null or empty link falls through to GetLiveStreamClass.
					if (new SessionManager(getBaseContext()).getLinkStream() != null
							&& !new SessionManager(getBaseContext())
									.getLinkStream().isEmpty()) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(new SessionManager(act)
										.getLinkStream())));
					} else {
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					break;
				case R.id.contactus:
					Intent intent_contactus = new Intent(getBaseContext(),
							ContactsActivity.class);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_contactus);
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {

				Intent in = new Intent(getApplicationContext(),
						GetTeamDetailActivity.class);
				// Position indexes teams directly, which works because the adapter was built from
				// the same list object.
				in.putExtra("teamId", teams.get(position).get(Key_TeamId));

				// The name extra uses the Arabic value for "ar_kw" and the English value for
				// "en_gb"; any other or null lang sends no teamName at all.
				if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("ar_kw")) {
					in.putExtra("teamName",
							teams.get(position).get(Key_TeamNameAr));
				} else if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("en_gb")) {
					in.putExtra("teamName",
							teams.get(position).get(Key_TeamNameEn));
				}
				in.putExtra("_flag", true);
				startActivity(in);
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

		}
	};

	@Override
	public void onBackPressed() {
		try {
			// cancel(true) may interrupt the download thread, and a cancelled task does not reach
			// onPostExecute.
			if (getAllTeams != null) {
				getAllTeams.cancel(true);
			}
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.teams_category, menu);
		return true;
	}

	public class GetAllTeams extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		ProgressDialog progresDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(TeamsCategoryActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		protected ArrayList<HashMap<String, String>> doInBackground(
				String... url) {

			// Only used on the failure path; the success path returns the activity's field.
			ArrayList<HashMap<String, String>> teams;
			try {

				XMLParser parser = new XMLParser();
				String xml_cats = parser
						.getXmlFromUrl(url[0]);

				TeamsCategoryActivity.this.xml = xml_cats;
				// A fresh list each run, so a null download yields an empty list instead of null.
				TeamsCategoryActivity.this.teams = new ArrayList<HashMap<String, String>>();
				if (xml_cats != null) {

					Document doc = parser.getDomElement(xml_cats); // getting
																	// DOM
																	// element

					NodeList nodLst = doc.getElementsByTagName(Key_TeamsIphone);

					for (int i = 0; i < nodLst.getLength(); i++) {

						HashMap<String, String> hash_map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						hash_map.put(Key_TeamId, parser.getValue(e, Key_TeamId));
						hash_map.put(Key_TeamNameAr,
								parser.getValue(e, Key_TeamNameAr));
						hash_map.put(Key_TeamNameEn,
								parser.getValue(e, Key_TeamNameEn));

						// Each whitespace character becomes %20, so a logo path such as "team
						// logo.png" becomes "team%20logo.png" and can be used in a URL.
						hash_map.put(Key_LargLogo,
								parser.getValue(e, Key_LargLogo).replaceAll(
										"\\s", "%20"));

						TeamsCategoryActivity.this.teams.add(hash_map);
					}

				}
				// Returns the same object the field holds, so the adapter and the click handler
				// see identical positions.
				return TeamsCategoryActivity.this.teams;
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions
						.returnToFirstActivity(TeamsCategoryActivity.this
								.getBaseContext());
				// After a failure an empty list is returned, which makes onPostExecute skip
				// binding the grid.
				teams = new ArrayList<HashMap<String, String>>();
			}

			return teams;

		}

		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			try {

				// A null or empty result leaves the grid without an adapter, but the dialog is
				// still dismissed.
				if (result != null && result.size() > 0) {
					adapter = new GetAllTeamsAdapter(TeamsCategoryActivity.this,
							result);
					displayLSt.setAdapter(adapter);
				}
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions
						.returnToFirstActivity(TeamsCategoryActivity.this
								.getBaseContext());
			}

		}
	}
}
