/*
 * Shows the details screen for one team. onCreate appends the "teamId" extra to two web-service
 * URLs and starts GetTeamData, which fetches and parses the team XML off the main thread. It then
 * fills the text views and the HTML notes view in the language held in PublicVariables.lang. When
 * a record arrives, that task starts LoadCountryFlag with the IphoneTeamFlag URL and GetTeamPlayer
 * with the player URL; GetTeamPlayer fills the list and then starts LoadTeamFlag with the LargLogo
 * URL. The tasks share the fields teamsData, teamsPlayers, xml and progresDialog, so each later
 * step reads what an earlier one stored.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvavel.adapters.GetTeamDataAdapter;
import com.melvavel.adapters.XMLParser;
import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetTeamDetailActivity extends Activity {
	/**
	 * Static handle to the current instance, set first thing in onCreate; the live-stream branch
	 * of clickListener uses it as the Context.
	 */
	public static Activity act;
	/**
	 * Each key serves twice: as the XML child element name passed to parser.getValue and as the
	 * HashMap key the parsed value is stored under.
	 */
	static final String Key_TeamId = "TeamId";
	public static final String Key_TeamNameAr = "TeamNameAr";
	public static final String Key_TeamNameEn = "TeamNameEn";
	public static final String Key_LargLogo = "LargLogo";
	public static final String Key_NickNameAr = "NickNameAr";
	public static final String Key_NickNameEn = "NickNameEn";
	public static final String Key_TeamCoachAr = "TeamCoachAr";
	public static final String Key_TeamCoachEn = "TeamCoachEn";
	public static final String Key_NotesAr = "NotesAr";
	public static final String Key_NotesEn = "NotesEn";
	public static final String Key_IphoneNotesAr = "IphoneNotesAr";
	public static final String Key_IphoneNotesEn = "IphoneNotesEn";
	public static final String Key_CreateYear = "CreateYear";
	public static final String Key_CountryAr = "CountryAr";
	public static final String Key_CountryEn = "CountryEn";
	public static final String Key_IphoneTeamFlag = "IphoneTeamFlag";

	/**
	 * Player fields read from each PlayersIphone element; the item click listener reads PlayerId
	 * and the name keys back from these maps.
	 */
	public static final String Key_PlayerId = "PlayerId";
	public static final String Key_PlayerNameAr = "PlayerNameAr";
	public static final String Key_PlayerNameEn = "PlayerNameEn";
	public static final String Key_PlayerNumber = "PlayerNumber";

	/**
	 * Tag names of the repeated record elements; every TeamsIphone or PlayersIphone element
	 * becomes one HashMap.
	 */
	static final String Key_TeamsIphone = "TeamsIphone";
	static final String Key_PlayersIphone = "PlayersIphone";
	static final String Key_LiveStreamIphone = "LiveStreamIphone";


	Bundle extras;
	/**
	 * Holds the raw response of whichever fetch ran last, because GetTeamData and GetTeamPlayer
	 * both overwrite it.
	 */
	String xml = null;
	Dialog myDialog;
	ProgressDialog progresDialog;
	Boolean _flag;

	TextView tv_TeamName, tv_Laqeb, tv_Country, tv_Found, tv_Coach, titleBarName;
	WebView wb_AboutTeam;
	ImageView teamFlag, countryFlag;

	/**
	 * Static, so the value outlives this instance; onCreate reassigns the bare base URL before
	 * appending the id, so ids from earlier visits do not pile up.
	 */
	private static String URLGetTeamInfo, URLGetTeamPlayersInfo;

	GetTeamData getTeamData;
	GetTeamPlayer getTeamPlayer;
	LoadTeamFlag loadTeamFlag;
	LoadCountryFlag loadCountryFlag;
	ListView displayLSt;
	BitmapDrawable mImage;
	GetTeamDataAdapter adapter;
	/**
	 * Each list is replaced by a new one at the start of its task's doInBackground, so readers see
	 * only the latest fetch.
	 */
	ArrayList<HashMap<String, String>> teamsData;
	ArrayList<HashMap<String, String>> teamsPlayers;
	
	ArrayList<HashMap<String, String>> liveStreamArrLst;
	
	GetLiveStreamClass getLiveStreamClass;





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before the try block, so act is set even if the layout setup below throws.
		act = this;
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_get_team_detail);
			// The listener is wired before any data exists; it reads teamsPlayers, which is filled
			// only after GetTeamPlayer has run.
			displayLSt = (ListView) this.findViewById(R.id.displayLst);
			displayLSt.setOnItemClickListener(itemClickListener);
			// The base URLs are reset here and completed below with the team id, e.g. id "7" gives
			// "...GetTeamById?TeamId=7".
			URLGetTeamInfo = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetTeamById?TeamId=";
			URLGetTeamPlayersInfo = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetAllPlayerByTeamId?TeamId=";
			tv_TeamName = (TextView) this.findViewById(R.id.tv_teamName);
			tv_Laqeb = (TextView) this.findViewById(R.id.tv_laqeb);
			tv_Country = (TextView) this.findViewById(R.id.tv_country);
			tv_Found = (TextView) this.findViewById(R.id.tv_found);
			tv_Coach = (TextView) this.findViewById(R.id.tv_coach);
			wb_AboutTeam = (WebView) this.findViewById(R.id.wb_aboutTeam);
			titleBarName = (TextView) this.findViewById(R.id.titleBarName);
			teamFlag = (ImageView) this.findViewById(R.id.teamFlag);
			countryFlag = (ImageView) this.findViewById(R.id.countryFlag);
			
			
			// The bottom bar icons are stored in shared static PublicVariables fields, and all
			// four go to clickListener, which switches on the view id.
			PublicVariables.main = (ImageView) this.findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us = (ImageView) this.findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			PublicVariables.live = (ImageView) this.findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact = (ImageView) this.findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			getTeamData = new GetTeamData();

			extras = getIntent().getExtras();
			// Without extras no fetch starts and the screen keeps its layout defaults.
			if (extras != null) {
				titleBarName.setText(extras.getString("teamName"));
				URLGetTeamInfo = URLGetTeamInfo.concat(extras
						.getString("teamId"));
			
				URLGetTeamPlayersInfo = URLGetTeamPlayersInfo.concat(extras
						.getString("teamId"));
				
				_flag = extras.getBoolean("_flag");
			
					// Only the team fetch starts here; the player fetch is chained from
					// GetTeamData.onPostExecute so it can reuse the same progress dialog.
					getTeamData.execute(URLGetTeamInfo);
			}
		} catch (Exception e) {
			// Any failure during setup sends the user back through
			// GlobalFunctions.returnToFirstActivity.
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}
	
	@Override
	public void onBackPressed() {
		try{
			if(getTeamData!=null)
			{
				getTeamData.cancel(true);
			}
			if(getTeamPlayer!=null)
			{
				getTeamPlayer.cancel(true);
			}
			if(loadTeamFlag!=null)
			{
				loadTeamFlag.cancel(true);
			}
			if(loadCountryFlag!=null)
			{
				loadCountryFlag.cancel(true);
			}
			// The activity is finished only after every pending task has been cancelled.
			super.onBackPressed();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the team record on a background thread, shows it, then starts the country flag
	 * download and the player list load. The progress dialog opened here is dismissed by
	 * GetTeamPlayer, or by this task when no team record came back.
	 */
	public class GetTeamData extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progresDialog = new ProgressDialog(GetTeamDetailActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be closed by tapping outside; it stays up until GetTeamPlayer
			// finishes or the team result comes back empty.
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... url) {
			try {
				NodeList nodLst;
				XMLParser parser = new XMLParser();
				xml = parser.getXmlFromUrl(url[0]); // getting XML from URL
				// The list is created before the null check, so a null response yields an empty
				// list rather than null.
				teamsData = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml); // getting DOM
																// element

					nodLst = doc.getElementsByTagName(Key_TeamsIphone);

					for (int i = 0; i < nodLst.getLength(); i++)

					{

						HashMap<String, String> map = new HashMap<String, String>();

						Element e = (Element) nodLst.item(i);
						// adding each child node to HashMap key => value
						map.put(Key_TeamId, parser.getValue(e, Key_TeamId));
						map.put(Key_TeamNameAr,
								parser.getValue(e, Key_TeamNameAr));
						map.put(Key_TeamNameEn,
								parser.getValue(e, Key_TeamNameEn));
						// Each whitespace character in the logo path becomes "%20" so the value
						// can be used as a URL, e.g. "my logo.png" becomes "my%20logo.png"; the
						// flag path below gets the same treatment.
						map.put(Key_LargLogo, parser.getValue(e, Key_LargLogo)
								.replaceAll("\\s", "%20"));
						map.put(Key_NickNameAr,
								parser.getValue(e, Key_NickNameAr));
						map.put(Key_NickNameEn,
								parser.getValue(e, Key_NickNameEn));
						map.put(Key_TeamCoachAr,
								parser.getValue(e, Key_TeamCoachAr));
						map.put(Key_TeamCoachEn,
								parser.getValue(e, Key_TeamCoachEn));
						map.put(Key_NotesAr, parser.getValue(e, Key_NotesAr));
						map.put(Key_NotesEn, parser.getValue(e, Key_NotesEn));
						map.put(Key_IphoneNotesAr,
								parser.getValue(e, Key_IphoneNotesAr));
						map.put(Key_IphoneNotesEn,
								parser.getValue(e, Key_IphoneNotesEn));
						map.put(Key_CreateYear,
								parser.getValue(e, Key_CreateYear));
						map.put(Key_CountryAr,
								parser.getValue(e, Key_CountryAr));
						map.put(Key_CountryEn,
								parser.getValue(e, Key_CountryEn));
						map.put(Key_IphoneTeamFlag,
								parser.getValue(e, Key_IphoneTeamFlag)
										.replaceAll("\\s", "%20"));

						teamsData.add(map);
					}
				}
				return teamsData;
			} catch (Exception e) {
				// On a parse or network exception it starts returnToFirstActivity and returns an
				// empty list, so onPostExecute takes the branch that only closes the dialog.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				return new ArrayList<HashMap<String, String>>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// Only the first team record is shown. An empty response leaves the views
				// untouched, starts no further loads and closes the dialog.
				if (result != null && result.size() > 0) {
					// Stays empty when the language is neither "ar_kw" nor "en_gb", so the web
					// view then loads an empty page and the text fields are blanked.
					String myHtmlPage = "";
					wb_AboutTeam.setBackgroundColor(Color.TRANSPARENT);
					// The body tag is deliberately left open; each language branch appends its dir
					// attribute and the closing '>', "rtl" for Arabic and "ltr" for English.
					String Header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body style='color:white;'";
					
					if (PublicVariables.lang!=null && PublicVariables.lang.equals("ar_kw")) {
						// teamsData is the same list that was returned as result, so index 0 here
						// and result.get(0) refer to the same record.
						tv_TeamName.setText(
								teamsData.get(0).get(Key_TeamNameAr));
					
						tv_Laqeb.setText(
								teamsData.get(0).get(Key_NickNameAr));
					
						tv_Country.setText(
								teamsData.get(0).get(Key_CountryAr));
					
						tv_Coach.setText(
								teamsData.get(0).get(Key_TeamCoachAr));
										
						myHtmlPage = Header + "dir='rtl'>" + result.get(0).get(Key_IphoneNotesAr) + "</font>"  +"</body></html>";
						
						
					} else if (PublicVariables.lang!=null && PublicVariables.lang.equals("en_gb")) {	
						tv_TeamName.setText(
								teamsData.get(0).get(Key_TeamNameEn));
					
						tv_Laqeb.setText(
								teamsData.get(0).get(Key_NickNameEn));
					
						tv_Country.setText(
								teamsData.get(0).get(Key_CountryEn));
					
						tv_Coach.setText(
								teamsData.get(0).get(Key_TeamCoachEn));

						
						myHtmlPage = Header + "dir='ltr'>" + result.get(0).get(Key_IphoneNotesEn) + "</font>"  +"</body></html>";
						
						
					} else {
						
						tv_TeamName.setText("");
					
						tv_Laqeb.setText("");
					
						tv_Country.setText("");
					
						tv_Coach.setText("");
					}
					
					
					// The founding year does not depend on language, so it is set after all three
					// branches.
					tv_Found.setText(teamsData.get(0).get(Key_CreateYear));
					
					
					// The notes are rendered from the string itself with no base URL.
					wb_AboutTeam.loadDataWithBaseURL(null, myHtmlPage,
							"text/html", "UTF-8", null);
					wb_AboutTeam.getSettings().setJavaScriptEnabled(false);
					wb_AboutTeam.getSettings().setLoadWithOverviewMode(true);
					wb_AboutTeam.getSettings().setBuiltInZoomControls(true);
					
					// The country flag download and the player fetch run side by side; neither
					// waits for the other.
					loadCountryFlag = new LoadCountryFlag();
					loadCountryFlag.execute(teamsData.get(0).get(
							Key_IphoneTeamFlag));
					getTeamPlayer = new GetTeamPlayer();
					getTeamPlayer.execute(URLGetTeamPlayersInfo);
					
				} else {
					progresDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the team's players and fills the list. It has no onPreExecute of its own and relies
	 * on the dialog that GetTeamData opened.
	 */
	public class GetTeamPlayer
			extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... url) {
			NodeList nodLst;
			XMLParser parser = new XMLParser();
			// Overwrites the shared xml field left by GetTeamData.
			xml = parser.getXmlFromUrl(url[0]); // getting XML from URL
			// Unlike GetTeamData, this method has no try/catch, so a parse exception is not turned
			// into an empty list here.
			teamsPlayers = new ArrayList<HashMap<String, String>>();
			if (xml != null) {
				Document doc = parser.getDomElement(xml); // getting DOM
															// element

				nodLst = doc.getElementsByTagName(Key_PlayersIphone);

				for (int i = 0; i < nodLst.getLength(); i++)

				{

					HashMap<String, String> map = new HashMap<String, String>();

					Element e = (Element) nodLst.item(i);
					// adding each child node to HashMap key => value
					map.put(Key_PlayerId, parser.getValue(e, Key_PlayerId));
					map.put(Key_PlayerNameAr,
							parser.getValue(e, Key_PlayerNameAr));
					map.put(Key_PlayerNameEn,
							parser.getValue(e, Key_PlayerNameEn));
					map.put(Key_PlayerNumber,
							parser.getValue(e, Key_PlayerNumber));
				
					teamsPlayers.add(map);
				}
			}

			return teamsPlayers;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			
			try {
				// The adapter receives the very list held in teamsPlayers, so a row position in
				// the list view is also a valid index into teamsPlayers for the click handler.
				if (result != null && result.size() > 0) {
					adapter = new GetTeamDataAdapter(
							GetTeamDetailActivity.this, result);
					displayLSt.setScrollingCacheEnabled(false);
					displayLSt.setCacheColorHint(Color.TRANSPARENT);
					displayLSt.setAdapter(adapter);
					// The large team logo is loaded only when at least one player came back.
					loadTeamFlag = new LoadTeamFlag();
					loadTeamFlag.execute(teamsData.get(0).get(
							Key_LargLogo));
				}
				// Dismissed whether or not players were found, which closes the dialog opened by
				// GetTeamData.
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}

	/**
	 * Downloads an image from the given URL and shows it in the countryFlag view. Any exception
	 * during the download makes doInBackground return null.
	 */
	public class LoadCountryFlag extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				URLConnection conn = url.openConnection();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// Starts with room for 50 bytes and grows as each byte read from the stream is
				// appended; the whole response is kept in memory before decoding.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				bis.close();
				byte[] imageData = baf.toByteArray();

				// BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
				// image.
				return BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length);

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				// Exceptions from wrapping or setting the bitmap are caught and printed, so a
				// failed image leaves the rest of the screen as it is.
				mImage = new BitmapDrawable(result);
				if (mImage != null) {
					countryFlag.setImageDrawable(mImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does the same download and decode as LoadCountryFlag but targets the teamFlag view; both
	 * tasks write the shared mImage field.
	 */
	public class LoadTeamFlag extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				URLConnection conn = url.openConnection();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				bis.close();
				byte[] imageData = baf.toByteArray();

				return BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length);

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				mImage = new BitmapDrawable(result);
				if (mImage != null) {
					teamFlag.setImageDrawable(mImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_team_detail, menu);
		return true;
	}
	
	/**
	 * Opens PlayerDetailsActivity for the tapped row. It passes the player id, the team id and
	 * both team image URLs taken from the first team record.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int position,
				long i) {
			try {

				Intent in = new Intent(getApplicationContext(),
						PlayerDetailsActivity.class);	
				in.putExtra("playerId",
						teamsPlayers.get(position).get(
								 Key_PlayerId));	
				// Reads the team id again from the launching intent's extras; if extras is null,
				// the exception sends the user to the first activity.
				in.putExtra("teamId",
						extras.getString("teamId"));	
				in.putExtra("countryFlagURL",
						teamsData.get(0).get(
									 Key_IphoneTeamFlag));	
				in.putExtra("teamFlagFlagURL",
						teamsData.get(0).get(
								 Key_LargLogo));	
				// The "playerName" extra is added only for "ar_kw" or "en_gb"; with any other
				// language it is left out.
				if (PublicVariables.lang!=null && PublicVariables.lang.equals("ar_kw")) {
					in.putExtra("playerName",
							teamsPlayers.get(position).get(
									 Key_PlayerNameAr));	
				
				} else if (PublicVariables.lang!=null && PublicVariables.lang.equals("en_gb")) {	
					in.putExtra("playerName",
							teamsPlayers.get(position).get(
									 Key_PlayerNameEn));	
					
				} 	
				

				startActivity(in);

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
	/**
	 * Handles the four bottom bar icons by their view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(getBaseContext(),
							CategoryActivity.class);
					// CLEAR_TOP together with NEW_TASK means that if CategoryActivity is already
					// in the task, the activities above it are cleared rather than stacked.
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
					
					// If a stream link is saved in SessionManager, it is opened with an
					// ACTION_VIEW intent; otherwise a GetLiveStreamClass is created with act and
					// kept in the field.
					if(new SessionManager(getBaseContext()).getLinkStream()!=null&&!new SessionManager(getBaseContext()).getLinkStream().isEmpty())
					{
						Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(new SessionManager(act).getLinkStream()));
						startActivity(myIntent);
					}
					else
					{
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
				// Any navigation failure sends the user back through
				// GlobalFunctions.returnToFirstActivity.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
}
