/*
 * Shows one futsal player's details, fetched as XML from a web service, then a list of the
 * player's teammates, two flag images and the player photo, all loaded on background tasks.
 * onCreate builds the detail and team URLs from the launching intent's teamId and playerId and
 * starts GetTeamPlayerDetails, whose result fills the text views and an HTML notes page. On the
 * first load that task chains to LoadCountryFlag and GetTeamPlayers, and the roster result fills
 * the list and starts the team flag and photo loads. Tapping a list row reloads details for that
 * player, and the shared _teamPlayersShown flag then skips the roster and flag reloads.
 */
package com.melvavel.futsal;

import android.annotation.SuppressLint;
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

public class PlayerDetailsActivity extends Activity {

	/**
	 * Base URL for the team roster; onCreate resets it and appends teamId, so it holds the full
	 * query URL once onCreate has read the extras.
	 */
	private static String URLGetTeamPlayers;
	/**
	 * Base URL for one player's record; it is reset and given a player id both in onCreate and on
	 * every list tap, so it points at the last player requested.
	 */
	private static String URLGetTeamPlayersDetail;
	/**
	 * Holds the most recent instance so the live-stream branch of clickListener can pass it as a
	 * context; each onCreate overwrites it.
	 */
	public static Activity act;
	
	ListView displayLSt;

	/**
	 * Roster rows from GetTeamPlayers; the item click listener indexes it by list position, which
	 * works because the same list is handed to the adapter in the same order.
	 */
	ArrayList<HashMap<String, String>> teamsPlayers;
	/**
	 * Rows of the last player-details result; only index 0 is read, and GetTeamPlayers reads its
	 * photo URL after the roster arrives.
	 */
	ArrayList<HashMap<String, String>> playerData;

	GetTeamDataAdapter adapter;
	/**
	 * Created anew in each GetTeamPlayerDetails.onPreExecute; whichever task ends the load chain
	 * dismisses it.
	 */
	ProgressDialog progresDialog;
	TextView tv_playerName,tv_playerBirthDate,tv_playerNationality,tv_playerNumber,tv_playerPosition;
	WebView wb_AboutPlayer;
	
	Bundle extras;
	ImageView teamFlag,countryFlag ,playerPhoto ;
	BitmapDrawable mImage;
	TextView titleBarName;
	
	// XML node keys for string array
	static final String Key_PlayersIphone = "PlayersIphone";
	/**
	 * Each key is both the XML child tag passed to parser.getValue and the map key the views read
	 * back, so spellings such as BrithDate or PlayerPostion have to match the response's tag names
	 * exactly.
	 */
	public static final String Key_PlayerId 			= "PlayerId";
	public static final String Key_PlayerNameAr 			= "PlayerNameAr";
	public static final String Key_PlayerNameEn		= "PlayerNameEn";
	public static final String Key_PlayerNumber 		= "PlayerNumber";
	public static final String Key_BrithDate 			= "BrithDate";
	public static final String Key_NationalityAr 		= "NationalityAr";
	public static final String Key_NationalityEn 		= "NationalityEn";
	public static final String Key_NotesAr 			= "NotesAr";
	public static final String Key_NotesEn 			= "NotesEn";
	public static final String Key_PlayerPostionAr 		= "PlayerPostionAr";
	public static final String Key_PlayerPostionEn 		= "PlayerPostionEn";
	public static final String Key_PlayerPhoto 			= "PlayerPhoto";
	public static final String Key_IphoneNotesAr 			= "IphoneNotesAr";
	public static final String Key_IphoneNotesEn 			= "IphoneNotesEn";
	
	LoadTeamFlag loadTeamFlag;
	LoadCountryFlag loadCountryFlag;
	LoadPlayerPhoto loadPlayerPhoto;

	GetTeamPlayerDetails getTeamPlayerDetails;
	GetTeamPlayers getTeamPlayers;
	/**
	 * False until the user taps a roster row; GetTeamPlayerDetails.onPostExecute checks it to
	 * decide whether to fetch the roster and country flag or only the new photo.
	 */
	Boolean _teamPlayersShown = false;

	/**
	 * Raw response text, written by whichever fetch task ran last; each task parses the text right
	 * after storing it.
	 */
	String xml = null;
	
	GetLiveStreamClass getLiveStreamClass;
	
	Dialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned outside the try so it is set even if layout setup fails.
		act = this;
		try
		{
			super.onCreate(savedInstanceState);
			
			// Must come before setContentView, because Android rejects window feature requests
			// once content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_player_details);

			URLGetTeamPlayersDetail = "http://league-data.example/iphone/iphonewebservice.asmx/GetPlayerById?PlayerId=";
			URLGetTeamPlayers = "http://league-data.example/iphone/iphonewebservice.asmx/GetAllPlayerByTeamId?TeamId=";

			displayLSt = (ListView) findViewById(R.id.displayLst);
			displayLSt.setOnItemClickListener(itemClickListener);

			tv_playerName = (TextView)findViewById(R.id.tv_playerName);
			tv_playerBirthDate = (TextView)findViewById(R.id.tv_birthDay);
			tv_playerNationality = (TextView)findViewById(R.id.tv_nationality);
			tv_playerNumber = (TextView)findViewById(R.id.tv_playerNumber);
			tv_playerPosition= (TextView)findViewById(R.id.tv_playerPosition);
			wb_AboutPlayer = (WebView)findViewById(R.id.wb_aboutTeam);
			titleBarName = (TextView)findViewById(R.id.titleBarName);
			
			// The shared bottom navigation icons are stored in PublicVariables and all routed to
			// clickListener, which switches on the view id.
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			teamFlag 			= (ImageView) findViewById(R.id.teamFlag);
			countryFlag = (ImageView)findViewById(R.id.countryFlag);
			playerPhoto 		= (ImageView) findViewById(R.id.playerImage);

			getTeamPlayerDetails = new GetTeamPlayerDetails();

			// With no extras, no URL is completed and no task starts, so the screen stays empty.
			extras = getIntent().getExtras();
			if (extras != null) {

				// For example, teamId "7" turns the base into ...GetAllPlayerByTeamId?TeamId=7; a
				// missing key appends the text "null", since getString returns null and string
				// concatenation prints it.
				URLGetTeamPlayers +=extras.getString("teamId");
				URLGetTeamPlayersDetail += extras.getString("playerId");

				getTeamPlayerDetails.execute(URLGetTeamPlayersDetail);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();

			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}
	
	@Override
	public void onBackPressed() {
		try 
		{
			// Cancelling with interruption stops pending work and, per AsyncTask, keeps
			// onPostExecute from running, so no task touches this screen's views after it closes.
			// The null checks cover tasks that never started, such as the roster and image tasks
			// before the first details result.
			if (getTeamPlayerDetails != null) {
				getTeamPlayerDetails.cancel(true);
			}
			if (getTeamPlayers != null) {
				getTeamPlayers.cancel(true);
			}
			
			if (loadTeamFlag != null) {
				loadTeamFlag.cancel(true);
			}
			if (loadPlayerPhoto != null) {
				loadPlayerPhoto.cancel(true);
			}
			if (loadCountryFlag != null) {
				loadCountryFlag.cancel(true);
			}
			
			super.onBackPressed();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.player_details, menu);
		return true;
	}
	
	/**** Async class to get data from server in the background ***/
	public class GetTeamPlayerDetails extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> 
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			progresDialog = new ProgressDialog(PlayerDetailsActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... url) 
		{
			try 
			{
				XMLParser parser = new XMLParser();
				// A null response skips parsing and returns an empty list.
				xml = parser.getXmlFromUrl(url[0]);

				ArrayList<HashMap<String, String>> player = new ArrayList<HashMap<String, String>>();

				if (xml != null) 
				{
					Document doc = parser.getDomElement(xml); 

					// Each PlayersIphone element is one record; for a lookup by id the views read
					// only the first.
					NodeList nodLst = doc.getElementsByTagName(Key_PlayersIphone);

					for (int i = 0; i < nodLst.getLength(); i++) 
					{
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);

						map.put(Key_PlayerNameAr, parser.getValue(e, Key_PlayerNameAr));
						map.put(Key_PlayerNameEn, parser.getValue(e, Key_PlayerNameEn));
						map.put(Key_PlayerNumber, parser.getValue(e, Key_PlayerNumber));
						map.put(Key_BrithDate, parser.getValue(e, Key_BrithDate));
						map.put(Key_NationalityAr, parser.getValue(e, Key_NationalityAr));
						map.put(Key_NationalityEn, parser.getValue(e, Key_NationalityEn));
						map.put(Key_NotesAr, parser.getValue(e, Key_NotesAr));
						map.put(Key_NotesEn, parser.getValue(e, Key_NotesEn));
						map.put(Key_PlayerPostionAr, parser.getValue(e, Key_PlayerPostionAr));
						map.put(Key_PlayerPostionEn, parser.getValue(e, Key_PlayerPostionEn));
						// Every whitespace character becomes %20 so the value can be used as a
						// URL; for example, "a b.jpg" becomes "a%20b.jpg", and two spaces become
						// two %20s.
						map.put(Key_PlayerPhoto,parser.getValue(e, Key_PlayerPhoto).replaceAll("\\s", "%20"));
						map.put(Key_IphoneNotesAr, parser.getValue(e, Key_IphoneNotesAr));
						map.put(Key_IphoneNotesEn, parser.getValue(e, Key_IphoneNotesEn));

						player.add(map);
					}
				}

				// Both the success path and the catch fallback return a list, so this method never
				// yields null.
				return player;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();

				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

			return new ArrayList<HashMap<String, String>>();
		}

		@SuppressLint("SetJavaScriptEnabled") @Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) 
		{
			super.onPostExecute(result);

			if (result != null) 
			{
				try 
				{
					if (result.size() > 0) 
					{						
						playerData = result;
						String pageContent="";
						// A transparent background lets the white text set in Header show on the
						// layout behind the WebView.
						wb_AboutPlayer.setBackgroundColor(Color.TRANSPARENT);
						// The body tag is left open; each branch appends its dir attribute and the
						// closing bracket, so, for example, Header + "dir='ltr'>" ends in <body
						// style='color:white;'dir='ltr'>.
						String Header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
								+ "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head>" +
								"<body style='color:white;'";

						// Birth date and number have no language variant, so they are set before
						// the branch.
						tv_playerBirthDate.setText(playerData.get(0).get(Key_BrithDate));
						tv_playerNumber.setText(playerData.get(0).get(Key_PlayerNumber));

						// Only "ar_kw" and "en_gb" are handled; any other value, or null, leaves
						// name, nationality, position and title unchanged and loads an empty page.
						if (PublicVariables.lang != null && PublicVariables.lang.equals("ar_kw")) 
						{
							tv_playerName.setText(playerData.get(0).get(Key_PlayerNameAr));
							tv_playerNationality.setText(playerData.get(0).get(Key_NationalityAr));
							tv_playerPosition.setText(playerData.get(0).get(Key_PlayerPostionAr));
							titleBarName.setText(playerData.get(0).get(Key_PlayerNameAr));
							
							// dir='rtl' lays the Arabic notes out right to left.
							pageContent = Header+"dir='rtl'>" + 
									result.get(0).get(Key_IphoneNotesAr)+"</font>" +
									"</body></html>";

						}
						else if(PublicVariables.lang != null && PublicVariables.lang.equals("en_gb"))
						{
							tv_playerName.setText(playerData.get(0).get(Key_PlayerNameEn));
							tv_playerNationality.setText(playerData.get(0).get(Key_NationalityEn));
							tv_playerPosition.setText(playerData.get(0).get(Key_PlayerPostionEn));
							titleBarName.setText(playerData.get(0).get(Key_PlayerNameEn));
							
							pageContent = Header+"dir='ltr'>" +
									result.get(0).get(Key_IphoneNotesEn)+"</body></html>";
						}
						
						wb_AboutPlayer.loadDataWithBaseURL(null, pageContent,"text/html", "UTF-8", null);
						wb_AboutPlayer.getSettings().setJavaScriptEnabled(true);
						wb_AboutPlayer.getSettings().setLoadWithOverviewMode(true);
						wb_AboutPlayer.getSettings().setBuiltInZoomControls(true);

						// On the first result, the country flag and roster are fetched and the
						// dialog stays up until GetTeamPlayers finishes. After a roster tap, the
						// roster and flags are already on screen, so only the new photo is loaded
						// and the dialog is closed here.
						if(!_teamPlayersShown)
						{
							loadCountryFlag = new LoadCountryFlag();
							// The country flag URL comes from the launching intent, not from the
							// player record.
							loadCountryFlag.execute(extras.getString("countryFlagURL"));

							getTeamPlayers = new GetTeamPlayers();
							getTeamPlayers.execute(URLGetTeamPlayers);
						}
						else
						{
							loadPlayerPhoto = new LoadPlayerPhoto();
							loadPlayerPhoto.execute(playerData.get(0).get(Key_PlayerPhoto));
							progresDialog.dismiss();
						}
					}
					else
					{
						// An empty result shows nothing new but still closes the dialog so the
						// screen is usable.
						progresDialog.dismiss();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();

					GlobalFunctions.returnToFirstActivity(getBaseContext());
				}
			}
		}
	}

	/**** Async class to get data from server in the background ***/
	public class GetTeamPlayers extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> 
	{
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... url) 
		{
			try 
			{
				XMLParser parser = new XMLParser();
				xml = parser.getXmlFromUrl(url[0]);

				// Assigned to the field rather than a local because itemClickListener later maps a
				// tapped position back to a PlayerId through this list.
				teamsPlayers = new ArrayList<HashMap<String, String>>();

				if (xml != null) 
				{
					Document doc = parser.getDomElement(xml); 

					NodeList nodLst = doc.getElementsByTagName(Key_PlayersIphone);

					for (int i = 0; i < nodLst.getLength(); i++) 
					{
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);

						// Only the id, both names and the number are kept; the id feeds the detail
						// URL when a row is tapped.
						map.put(Key_PlayerId, parser.getValue(e, Key_PlayerId));
						map.put(Key_PlayerNameAr, parser.getValue(e, Key_PlayerNameAr));
						map.put(Key_PlayerNameEn, parser.getValue(e, Key_PlayerNameEn));
						map.put(Key_PlayerNumber, parser.getValue(e, Key_PlayerNumber));

						teamsPlayers.add(map);
					}
				}

				return teamsPlayers;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();

				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

			return new ArrayList<HashMap<String, String>>();
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) 
		{
			super.onPostExecute(result);

			try 
			{
				if (result != null) 
				{
					if (result.size() > 0) 
					{
						// The adapter receives the same list as teamsPlayers, so row positions
						// match its indexes.
						adapter = new GetTeamDataAdapter(PlayerDetailsActivity.this, result);
						displayLSt.setScrollingCacheEnabled(false);
						displayLSt.setCacheColorHint(Color.TRANSPARENT);
						displayLSt.setAdapter(adapter);
						
						loadTeamFlag = new LoadTeamFlag();
						loadTeamFlag.execute(extras.getString("teamFlagFlagURL"));
						
						loadPlayerPhoto = new LoadPlayerPhoto();
						// playerData is already set here, because this task only starts from
						// GetTeamPlayerDetails.onPostExecute after that assignment.
						loadPlayerPhoto.execute(playerData.get(0).get(Key_PlayerPhoto));
					}
				}
				// Dismissed whether or not the roster was empty, which ends the first-load chain.
				progresDialog.dismiss();
			}
			catch (Exception e) 
			{
				e.printStackTrace();

				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			try 
			{
				// Set before the request so the coming details result takes the photo-only branch.
				_teamPlayersShown = true;
				
				getTeamPlayerDetails = new GetTeamPlayerDetails();
				
				// Reset to the bare base before appending, since the field still holds the
				// previous player's full URL; for example, tapping a row whose PlayerId is "12"
				// yields ...GetPlayerById?PlayerId=12.
				URLGetTeamPlayersDetail = "http://league-data.example/iphone/iphonewebservice.asmx/GetPlayerById?PlayerId=";
				URLGetTeamPlayersDetail += teamsPlayers.get(position).get(Key_PlayerId);							
				
				// A new task object is created on each tap because an AsyncTask instance can run
				// only once.
				getTeamPlayerDetails.execute(URLGetTeamPlayersDetail);
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();

				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
	/******************* Click listener ***************/
	View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try 
			{
				switch (v.getId())
				{
	
				case R.id.main:{
	
					Intent intent = new Intent(getBaseContext(),
							CategoryActivity.class);
					// With CLEAR_TOP, an existing CategoryActivity in the task is brought back and
					// the screens above it are dropped instead of stacking another copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
					break;
	
				case R.id.aboutus:{
	
					Intent intent_aboutus = new Intent(getBaseContext(),
							AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);
				}
					break;
	
				case R.id.live:
			
					// A stored, non-empty stream link opens directly in whatever app handles
					// ACTION_VIEW for it; otherwise GetLiveStreamClass is built with the activity.
					if (new SessionManager(getBaseContext()).getLinkStream() != null && !"".equals(new SessionManager(getBaseContext()).getLinkStream())) 
					{
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(new SessionManager(act).getLinkStream()));
						startActivity(intent);
					} 
					else 
					{
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					
					break;
	
				case R.id.contactus:{
	
					Intent intent_contactus = new Intent(getBaseContext(),
							ContactsActivity.class);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_contactus);
				}
					break;
	
				default:
					break;
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
	/*** Get Country Flag IMage ***/

	public class LoadCountryFlag extends AsyncTask<String, Void, Bitmap> 
	{
		@Override
		protected Bitmap doInBackground(String... params) 
		{
			try {
				URL imageUrl = new URL(params[0]);
				URLConnection ucon = imageUrl.openConnection();
				InputStream is = ucon.getInputStream();
				// The buffered wrapper lets the single-byte reads below come from memory instead
				// of one stream call each.
				BufferedInputStream bis = new BufferedInputStream(is);

				// The whole response is copied into a growable buffer; 100 is only its starting
				// capacity.
				ByteArrayBuffer baf = new ByteArrayBuffer(100);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				bis.close();

				byte[] imageData = baf.toByteArray();

				// decodeByteArray returns null for bytes it cannot decode, and any network or read
				// error also ends in null.
				return BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length);
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			try {
				
				// mImage is shared by all three image tasks, but each one sets its own ImageView
				// right after assigning it on the main thread, so the images do not mix.
				mImage = new BitmapDrawable(result);

				if (mImage != null) {
					countryFlag.setImageDrawable(mImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*** Get Team Flag Image ***/

	public class LoadTeamFlag extends AsyncTask<String, Void, Bitmap> 
	{
		@Override
		protected Bitmap doInBackground(String... params) 
		{
			try {
				URL imageUrl = new URL(params[0]);
				URLConnection ucon = imageUrl.openConnection();
				InputStream is = ucon.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);

				// Same byte-by-byte download as LoadCountryFlag, with a starting capacity of 50.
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
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			try {
				mImage = new BitmapDrawable(result);

				if (mImage != null) {
					// The team flag URL comes from the intent extra teamFlagFlagURL, read in
					// GetTeamPlayers.onPostExecute.
					teamFlag.setImageDrawable(mImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the player photo from the %20-escaped PlayerPhoto value; GetTeamPlayers starts it on
	 * the first load and GetTeamPlayerDetails starts it after a roster tap.
	 */
	public class LoadPlayerPhoto extends AsyncTask<String, Void, Bitmap> 
	{
		@Override
		protected Bitmap doInBackground(String... params) 
		{
			try {
				URL imageUrl = new URL(params[0]);
				URLConnection ucon = imageUrl.openConnection();
				InputStream is = ucon.getInputStream();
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
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			try {
				mImage = new BitmapDrawable(result);

				if (mImage != null) {
					playerPhoto.setImageDrawable(mImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
