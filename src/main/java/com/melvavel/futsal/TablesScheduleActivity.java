/*
 * Shows the league standings for one of four groups, with up to four team rows, and lets the user
 * open a team's detail screen or jump to other sections. onCreate binds the views and starts a
 * GetSelectedGroupTables task for group 1. Each group button clears the rows, marks the chosen
 * group and starts a fresh task with that group's URL. The task downloads and parses the XML off
 * the UI thread, then fills the rows, tags each team name with its row index and stores the parsed
 * list in teamTable. A team-name click reads that index back to find the team id, and most
 * failures send the user back to the first activity.
 */
package com.melvavel.futsal;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvavel.adapters.GetAllNewsAdapter;
import com.melvavel.adapters.ImageLoaderWithoutRoundCorner;
import com.melvavel.adapters.XMLParser;
import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TablesScheduleActivity extends Activity {
	
	
	
	// XML node keys
	static final String Key_TeamOrderIphone = "TeamOrderIphone"; // parent node
	/**
	 * Each key serves twice: as a child tag name read from a TeamOrderIphone element and as the
	 * key of the per-team map built from it.
	 */
	static final String Key_TeamId = "TeamId";
	public static final String Key_TeamNameAr = "TeamNameAr";
	public static final String Key_TeamNameEn = "TeamNameEn";
	public static final String Key_TeamLargLogo = "TeamLargLogo"; 
	public static final String Key_PlayedNo = "PlayedNo";
	public static final String Key_WinNo = "WinNo";
	public static final String Key_LossNo = "LossNo";
	public static final String Key_DrawNo = "DrawNo";
	public static final String Key_PointsNo = "PointsNo";
	public static final String Key_GoalDifference = "GoalDifference";
	
	GetAllNewsAdapter adapter;	
	
	Bundle extras;
	/**
	 * Set in onCreate and read by the live-stream click, which passes it to SessionManager and
	 * GetLiveStreamClass.
	 */
	public static Activity act;
	ListView displayLStNews;
	
	ImageLoaderWithoutRoundCorner loader;
	
	/**
	 * Parsed rows of the last non-empty download, in server order; row index N of the screen
	 * matches list index N.
	 */
	ArrayList<HashMap<String, String>> teamTable;	
	
	/**
	 * Holds only the most recently started task; a group click replaces the reference without
	 * cancelling the earlier task, and onBackPressed cancels only this one.
	 */
	GetSelectedGroupTables getSelectedGroupTables;
	
	Dialog myDialog;
	
	ImageView _team1Logo, _team2Logo, _team3Logo, _team4Logo;
	
	ImageView _group1, _group2, _group3, _group4;
	
	ImageView _groupSelected;
	
	TextView _team1Name, _team2Name, _team3Name, _team4Name;
	
	TextView _t1PlayedNo, _t2PlayedNo, _t3PlayedNo, _t4PlayedNo;
	
	TextView _t1WinNo, _t2WinNo, _t3WinNo, _t4WinNo;
	
	TextView _t1LossNo, _t2LossNo, _t3LossNo, _t4LossNo;
	
	TextView _t1DrawNo, _t2DrawNo, _t3DrawNo, _t4DrawNo;
	
	TextView _t1PointNo, _t2PointNo, _t3PointNo, _t4PointNo;
	
	TextView _t1DiffNo, _t2DiffNo, _t3DiffNo, _t4DiffNo;
	
	GetLiveStreamClass getLiveStreamClass;
	
	/**
	 * Rewritten by each group click just before execute; the task reads its URL from the execute
	 * argument, not from this field.
	 */
	private static String URL;
	
	/**
	 * Written on the background thread by doInBackground with the raw response of the last
	 * download.
	 */
	String xml = null;
	
	int groupId = 0;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		
		act =this;
		try{
			super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView, so this call has to stay
			// ahead of it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_tables_schedule);
			
			// The first load is group 1, the same URL the group 1 button uses.
			URL = "http://league-service.example/iphone/iphonewebservice.asmx/GetAllTeamsOrderByGroupId?GroupId=1";
			_group1 = (ImageView)findViewById(R.id.img_group1);		
			_group1.setOnClickListener(clickListener);
			
			_group2 = (ImageView)findViewById(R.id.img_group2);		
			_group2.setOnClickListener(clickListener);
			
			_group3 = (ImageView)findViewById(R.id.img_group3);		
			_group3.setOnClickListener(clickListener);
			
			_group3 = (ImageView)findViewById(R.id.img_group4);		
			_group3.setOnClickListener(clickListener);
			
			_groupSelected = (ImageView)findViewById(R.id.groupSelected);
			
			_team1Logo = (ImageView)findViewById(R.id.team1_Logo);
			_team2Logo = (ImageView)findViewById(R.id.team2_Logo);
			_team3Logo = (ImageView)findViewById(R.id.team3_Logo);
			_team4Logo = (ImageView)findViewById(R.id.team4_Logo);
			
			_team1Name = (TextView)findViewById(R.id.tv_teamName_r1);
			_team1Name.setOnClickListener(clickListener);
			
			_team2Name = (TextView)findViewById(R.id.tv_teamName_r2);
			_team2Name.setOnClickListener(clickListener);
			
			_team3Name = (TextView)findViewById(R.id.tv_teamName_r3);
			_team3Name.setOnClickListener(clickListener);
			
			_team4Name = (TextView)findViewById(R.id.tv_teamName_r4);
			_team4Name.setOnClickListener(clickListener);
			
			_t1PlayedNo = (TextView)findViewById(R.id.tv_t1_playedNo);
			_t2PlayedNo = (TextView)findViewById(R.id.tv_t2_playedNo);
			_t3PlayedNo = (TextView)findViewById(R.id.tv_t3_playedNo);
			_t4PlayedNo = (TextView)findViewById(R.id.tv_t4_playedNo);
			
			_t1WinNo = (TextView)findViewById(R.id.tv_t1_winNo);
			_t2WinNo = (TextView)findViewById(R.id.tv_t2_winNo);
			_t3WinNo = (TextView)findViewById(R.id.tv_t3_winNo);
			_t4WinNo = (TextView)findViewById(R.id.tv_t4_winNo);


			_t1LossNo = (TextView)findViewById(R.id.tv_t1_lossNo);
			_t2LossNo = (TextView)findViewById(R.id.tv_t2_lossNo);
			_t3LossNo = (TextView)findViewById(R.id.tv_t3_lossNo);
			_t4LossNo = (TextView)findViewById(R.id.tv_t4_lossNo);
			
			_t1DrawNo = (TextView)findViewById(R.id.tv_t1_DrawNo);
			_t2DrawNo = (TextView)findViewById(R.id.tv_t2_DrawNo);
			_t3DrawNo = (TextView)findViewById(R.id.tv_t3_DrawNo);
			_t4DrawNo = (TextView)findViewById(R.id.tv_t4_DrawNo);
			
			_t1PointNo = (TextView)findViewById(R.id.tv_t1_pointsNo);
			_t2PointNo = (TextView)findViewById(R.id.tv_t2_pointsNo);
			_t3PointNo = (TextView)findViewById(R.id.tv_t3_pointsNo);
			_t4PointNo = (TextView)findViewById(R.id.tv_t4_pointsNo);
			
			_t1DiffNo = (TextView)findViewById(R.id.tv_t1_goalDifference);
			_t2DiffNo = (TextView)findViewById(R.id.tv_t2_goalDifference);
			_t3DiffNo = (TextView)findViewById(R.id.tv_t3_goalDifference);
			_t4DiffNo = (TextView)findViewById(R.id.tv_t4_goalDifference);
			
		
			// Built with the application context, so the loader does not hold this activity.
			loader = new ImageLoaderWithoutRoundCorner(getApplicationContext());

			// The shared navigation views in PublicVariables are reassigned here so they point at
			// this activity's layout and its listener.
			PublicVariables.main = (ImageView)findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView)findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView)findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView)findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			// Starts the initial load; without it the table stays empty until a group button is
			// pressed.
			getSelectedGroupTables = new GetSelectedGroupTables();
			getSelectedGroupTables.execute(URL);
			
		}catch(Exception e){
			e.printStackTrace();
			// Any failure while binding views or starting the load leaves the screen and returns
			// to the first activity.
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}
	
	
	// -------------------------------------------------
	// clicklistener
	// -------------------------------------------------
	View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {	
			
			try{
			// Built on every click but only the four team-name cases use it.
			Intent in = new Intent(getApplicationContext(),GetTeamDetailActivity.class);		
			
		 			switch (v.getId()) {					
					case R.id.main:
					{
						// CLEAR_TOP removes activities stacked above an existing CategoryActivity,
						// so returning home does not pile up screens.
						Intent intent_main = new Intent(getBaseContext(), CategoryActivity.class);
						intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent_main);
						break;
					}
					case R.id.aboutus:
					{
						Intent intent_aboutus = new Intent(getBaseContext(), AboutusActivity.class);
						intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent_aboutus);
						break;
					}
					case R.id.live:
					{
						// A stored link that is non-null and non-empty is opened directly with an
						// ACTION_VIEW intent.
						if(new SessionManager(getBaseContext()).getLinkStream() != null && !new SessionManager(getBaseContext()).getLinkStream().equals("") ){
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(new SessionManager(TablesScheduleActivity.act).getLinkStream()));
							startActivity(i);
						}else{
							
							// With no stored link a GetLiveStreamClass is built on this activity
							// instead of opening a viewer.
							getLiveStreamClass = new GetLiveStreamClass(TablesScheduleActivity.act);
						}
					    break;
					}
					case R.id.contactus:
					{
						Intent intent_contactus = new Intent(getBaseContext(), ContactsActivity.class);
						intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent_contactus);
						break;
					}	
					
					// Order matters: a new task is needed because an AsyncTask runs only once, and
					// ResetTables runs before execute so the old group's rows disappear while the
					// spinner shows.
					case R.id.img_group1:
					{
						getSelectedGroupTables = new GetSelectedGroupTables();						
						groupId = 1;
						URL = "http://league-service.example/iphone/iphonewebservice.asmx/GetAllTeamsOrderByGroupId?GroupId=1";
						_groupSelected.setImageResource(R.drawable.group01_selected);
						ResetTables();
						getSelectedGroupTables.execute(URL);
						break;
					}
					case R.id.img_group2:
					{
						getSelectedGroupTables = new GetSelectedGroupTables();						
						groupId = 2;
						URL = "http://league-service.example/iphone/iphonewebservice.asmx/GetAllTeamsOrderByGroupId?GroupId=2";
						_groupSelected.setImageResource(R.drawable.group02_selected);
						ResetTables();
						getSelectedGroupTables.execute(URL);
						break;
					}	
					case R.id.img_group3:
					{
						getSelectedGroupTables = new GetSelectedGroupTables();
						groupId = 3;
						URL = "http://league-service.example/iphone/iphonewebservice.asmx/GetAllTeamsOrderByGroupId?GroupId=3";		
						_groupSelected.setImageResource(R.drawable.group03_selected);
						ResetTables();
						getSelectedGroupTables.execute(URL);
						break;
					}	
					case R.id.img_group4:
					{
						getSelectedGroupTables = new GetSelectedGroupTables();						
						groupId = 4;
						URL = "http://league-service.example/iphone/iphonewebservice.asmx/GetAllTeamsOrderByGroupId?GroupId=4";	
						_groupSelected.setImageResource(R.drawable.group04_selected);
						ResetTables();						
						getSelectedGroupTables.execute(URL);
						break;
					}
					
					case R.id.tv_teamName_r1:
					{				
						// Empty text means the row has no team, either after ResetTables or when
						// the language matched neither code, so the click does nothing. Otherwise
						// the tag set in onPostExecute indexes teamTable, e.g. tag 0 gives
						// teamTable.get(0).get("TeamId").
						if (_team1Name.getText() != null && _team1Name.getText().toString().length() > 0) {

							in.putExtra("teamName", _team1Name.getText().toString());
							
							// teamTable is the list of the rows on screen, set with them in
							// onPostExecute.
							in.putExtra("teamId", teamTable.get((Integer) _team1Name.getTag()).get(
									Key_TeamId));
							// The detail activity receives the name, the id and a false _flag; the
							// same three extras are sent from every row.
							in.putExtra("_flag",false );
							startActivity(in);
						}						
						
						
						break;
					}	
					
					case R.id.tv_teamName_r2:
					{	
						// Same rule as row one, using tag 1 for the second list entry.
						if (_team2Name.getText() != null && _team2Name.getText().toString().length() > 0) {

							in.putExtra("teamName", _team2Name.getText().toString());
							
							in.putExtra("teamId", teamTable.get((Integer) _team2Name.getTag()).get(
									Key_TeamId));
							in.putExtra("_flag",false );							
							startActivity(in);
						}	
						
						break;
					}	
						
					case R.id.tv_teamName_r3:
					{		
						// Same rule, using tag 2 for the third list entry.
						if (_team3Name.getText() != null && _team3Name.getText().toString().length() > 0) {

							in.putExtra("teamName", _team3Name.getText().toString());
							
							in.putExtra("teamId", teamTable.get((Integer) _team3Name.getTag()).get(
									Key_TeamId));
							in.putExtra("_flag",false );
							startActivity(in);
						}	
						
						break;
					}
						
					case R.id.tv_teamName_r4:
					{		
						// Same rule, using tag 3 for the fourth list entry.
						if (_team4Name.getText() != null && _team4Name.getText().toString().length() > 0) {

							in.putExtra("teamName", _team4Name.getText().toString());
							
							in.putExtra("teamId", teamTable.get((Integer) _team4Name.getTag()).get(
									Key_TeamId));
							in.putExtra("_flag",false );
							startActivity(in);
						}	
						
						break;
					}
					
					// Any other view id is ignored.
					default:
						break;
			
		 			}
							
			} catch (Exception e) {
				// A failure in any click, such as a missing tag or row, returns to the first
				// activity.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}		
			
		}	
		
		
	};
	
	
	
	@Override
	public void onBackPressed() {

		
		try {

			if (getSelectedGroupTables != null) {
				// cancel(true) interrupts the background download, and a cancelled AsyncTask never
				// calls onPostExecute, so no rows are written after leaving.
				getSelectedGroupTables.cancel(true);
			}		
		

			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Blanks all four rows' logos and texts but leaves the name tags and teamTable as they were;
	 * blank names keep the row clicks inert until new rows arrive.
	 */
	private void ResetTables(){
		try{			
			_team1Logo.setImageBitmap(null);
			_team2Logo.setImageBitmap(null);
			_team3Logo.setImageBitmap(null);
			_team4Logo.setImageBitmap(null);
			
			_team1Name.setText("");
			_team2Name.setText("");
			_team3Name.setText("");
			_team4Name.setText("");
			
			_t1PlayedNo.setText("");
			_t2PlayedNo.setText("");
			_t3PlayedNo.setText("");
			_t4PlayedNo.setText("");
			
			_t1WinNo.setText("");
			_t2WinNo.setText("");
			_t3WinNo.setText("");
			_t4WinNo.setText("");

			_t1LossNo.setText("");
			_t2LossNo.setText("");
			_t3LossNo.setText("");
			_t4LossNo.setText("");
			
			_t1DrawNo.setText("");
			_t2DrawNo.setText("");
			_t3DrawNo.setText("");
			_t4DrawNo.setText("");
			
			_t1PointNo.setText("");
			_t2PointNo.setText("");
			_t3PointNo.setText("");
			_t4PointNo.setText("");
			
			_t1DiffNo.setText("");
			_t2DiffNo.setText("");
			_t3DiffNo.setText("");
			_t4DiffNo.setText("");
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Inflates the tables_schedule menu and returns true so it is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tables_schedule, menu);
		return true;
	}
	
	// -------------------------------------------------
	// GetSelectedGroupTables
	// -------------------------------------------------
	public class GetSelectedGroupTables extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		/**
		 * One dialog per task: created in onPreExecute and dismissed in onPostExecute of the same
		 * instance.
		 */
		ProgressDialog progresDialog;
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			// Uses the activity itself as context, which a dialog window needs.
			progresDialog = new ProgressDialog(TablesScheduleActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// A touch outside the spinner does not dismiss it while the download runs.
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();			
			
		}		

		/**
		 * Runs off the UI thread, so it only builds the list and touches no views; onPostExecute
		 * does all view updates.
		 */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... url) {
			
			try {	
				
					
					
			XMLParser parser = new XMLParser();
			// Only the first argument is used; each caller passes exactly one URL.
			xml = parser.getXmlFromUrl(url[0]);
			
			// A fresh list is filled on the background thread; the click handlers keep reading
			// teamTable until onPostExecute shows the new rows.
			ArrayList<HashMap<String, String>> teams = new ArrayList<HashMap<String, String>>();
			
			// A null response leaves the list empty and returns it, so onPostExecute fills no
			// rows.
			if (xml != null) {
				// Every TeamOrderIphone element becomes one map, kept in document order, so the
				// server's order is the table order.
				NodeList nodLst = parser.getDomElement(xml).getElementsByTagName(Key_TeamOrderIphone);				

				for (int i = 0; i < nodLst.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();

					Element e = (Element) nodLst.item(i);
					
					// Each field is read by child tag name through parser.getValue and stored
					// under the same key.
					map.put(Key_TeamId, parser.getValue(e, Key_TeamId));
					
					map.put(Key_TeamNameAr, parser.getValue(e, Key_TeamNameAr));
					
					map.put(Key_TeamNameEn, parser.getValue(e, Key_TeamNameEn));
					
					map.put(Key_TeamLargLogo, parser.getValue(e, Key_TeamLargLogo).replaceAll("\\s", "%20"));
					
					map.put(Key_TeamLargLogo, parser.getValue(e, Key_TeamLargLogo));
					
					map.put(Key_PlayedNo, parser.getValue(e, Key_PlayedNo));
					
					map.put(Key_WinNo, parser.getValue(e, Key_WinNo));
					
					map.put(Key_LossNo, parser.getValue(e, Key_LossNo));
					
					map.put(Key_DrawNo, parser.getValue(e, Key_DrawNo));
					
					map.put(Key_PointsNo, parser.getValue(e, Key_PointsNo));
					
					map.put(Key_GoalDifference, parser.getValue(e, Key_GoalDifference));
										
					
					teams.add(map);	
					
				}
						
				
			}
			
			

				// Returns the list, possibly empty, to onPostExecute on the UI thread.
				return teams;
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// On a parse or network error the user is sent back to the first activity and an
				// empty list is returned, so onPostExecute fills nothing.
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				return new ArrayList<HashMap<String, String>>();
			}
		}

		@SuppressLint("SetJavaScriptEnabled") 
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			
			super.onPostExecute(result);
			
			try{		
				
				// A null or empty result keeps the previous teamTable and leaves the cleared rows
				// blank.
				if (result != null && result.size()>0) {
					teamTable = result;
					
					
					
					// Rows 2 to 4 are filled only when the result has them; a group with fewer teams
					// leaves the other rows empty.
					loader.DisplayImage(result.get(0).get(Key_TeamLargLogo), _team1Logo);
					// The language picks the name column: "ar_kw" shows the Arabic name, "en_gb"
					// the English one, and any other value or null leaves the name blank.
					if(PublicVariables.lang != null && PublicVariables.lang.equals("ar_kw"))
					{
						_team1Name.setText(result.get(0).get(Key_TeamNameAr));
					}else if(PublicVariables.lang != null && PublicVariables.lang.equals("en_gb")){
						_team1Name.setText(result.get(0).get(Key_TeamNameEn));
					}else{
						_team1Name.setText("");
					}	

					// The tag is the list index the click handler uses to find this team in
					// teamTable.
					_team1Name.setTag(0);
					_t1PlayedNo.setText(result.get(0).get(Key_PlayedNo));
					_t1WinNo.setText(result.get(0).get(Key_WinNo));
					_t1LossNo.setText(result.get(0).get(Key_LossNo));
					_t1DrawNo.setText(result.get(0).get(Key_DrawNo));
					_t1PointNo.setText(result.get(0).get(Key_PointsNo));
					_t1DiffNo.setText(result.get(0).get(Key_GoalDifference));
					
					
					/***************************************************/
					if (result.size() > 1) {
						loader.DisplayImage(result.get(1).get(Key_TeamLargLogo), _team2Logo);
					
						if(PublicVariables.lang != null && PublicVariables.lang.equals("ar_kw"))
						{
							_team2Name.setText(result.get(1).get(Key_TeamNameAr));
						}else if(PublicVariables.lang != null && PublicVariables.lang.equals("en_gb")){
							_team2Name.setText(result.get(1).get(Key_TeamNameEn));
						}else{
							_team2Name.setText("");
						}	
					
						_team2Name.setTag(1);
						_t2PlayedNo.setText(result.get(1).get(Key_PlayedNo));
						_t2WinNo.setText(result.get(1).get(Key_WinNo));
						_t2LossNo.setText(result.get(1).get(Key_LossNo));
						_t2DrawNo.setText(result.get(1).get(Key_DrawNo));
						_t2PointNo.setText(result.get(1).get(Key_PointsNo));
						_t2DiffNo.setText(result.get(1).get(Key_GoalDifference));
					}
					
					/***************************************************/
					if (result.size() > 2) {
						loader.DisplayImage(result.get(2).get(Key_TeamLargLogo), _team3Logo);
						if(PublicVariables.lang != null && PublicVariables.lang.equals("ar_kw"))
						{
							_team3Name.setText(result.get(2).get(Key_TeamNameAr));
						}else if(PublicVariables.lang != null && PublicVariables.lang.equals("en_gb")){
							_team3Name.setText(result.get(2).get(Key_TeamNameEn));
						}else{
							_team3Name.setText("");
						}				
						_team3Name.setTag(2);
					
						_t3PlayedNo.setText(result.get(2).get(Key_PlayedNo));
						_t3WinNo.setText(result.get(2).get(Key_WinNo));
						_t3LossNo.setText(result.get(2).get(Key_LossNo));
						_t3DrawNo.setText(result.get(2).get(Key_DrawNo));
						_t3PointNo.setText(result.get(2).get(Key_PointsNo));
						_t3DiffNo.setText(result.get(2).get(Key_GoalDifference));
					}
					/***************************************************/
					if (result.size() > 3) {
						loader.DisplayImage(result.get(3).get(Key_TeamLargLogo), _team4Logo);

						if(PublicVariables.lang != null && PublicVariables.lang.equals("ar_kw"))
						{
							_team4Name.setText(result.get(3).get(Key_TeamNameAr));
						}else if(PublicVariables.lang != null && PublicVariables.lang.equals("en_gb")){
							_team4Name.setText(result.get(3).get(Key_TeamNameEn));
						}else{
							_team4Name.setText("");
						}	
						
						_team4Name.setTag(3);
					
						_t4PlayedNo.setText(result.get(3).get(Key_PlayedNo));
						_t4WinNo.setText(result.get(3).get(Key_WinNo));
						_t4LossNo.setText(result.get(3).get(Key_LossNo));
						_t4DrawNo.setText(result.get(3).get(Key_DrawNo));
						_t4PointNo.setText(result.get(3).get(Key_PointsNo));
						_t4DiffNo.setText(result.get(3).get(Key_GoalDifference));
					}

	                
				}
				// Closes this task's spinner once the rows are written, also when the result was
				// empty.
				progresDialog.dismiss();
				
			}catch(Exception e){
				e.printStackTrace();
				// A failure while filling the rows returns to the first activity.
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
			
										
		}

	}
	

}
