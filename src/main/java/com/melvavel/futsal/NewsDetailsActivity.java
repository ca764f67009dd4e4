/*
 * Shows one news item by appending the "newId" extra to a fixed service address and handing it to
 * GetNewsDetails, which downloads and parses the XML on a worker thread. onPostExecute then fills
 * the title, a WebView with the notes and an image, picking Arabic or English fields by
 * PublicVariables.lang. Four footer image buttons, stored in shared PublicVariables fields, share
 * one click listener that opens other screens or a stream link. Most failures are printed and then
 * passed to GlobalFunctions.returnToFirstActivity.
 */
package com.melvavel.futsal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsDetailsActivity extends Activity {
	GetLiveStreamClass getLiveStreamClass;
	/**
	 * Static, but reset to the base address in every onCreate before the id is appended, so ids
	 * from earlier launches never pile up.
	 */
	private static String URL;
	String xml = null;
	Bundle extras;
	/**
	 * Filled by doInBackground on the worker thread and returned from it to onPostExecute on the
	 * UI thread.
	 */
	ArrayList<HashMap<String, String>> newDetails;
	WebView wb_newsDetails;
	ImageLoaderWithoutRoundCorner loader;
	ImageView im_newsDetails;
	/**
	 * These keys serve both as child element names read from each NewsIphone node and as keys in
	 * the per-item maps.
	 */
	public static final String Key_TitleAr = "TitleAr";
	public static final String Key_TitleEn = "TitleEn";
	public static final String Key_NotesAr = "NotesAr";
	public static final String Key_NotesEn = "NotesEn";
	static final String Key_NewsIphone = "NewsIphone";
	static final String Key_NewsImage = "NewsImage";
	GetAllNewsAdapter adapter;
	ListView displayLStNews;
	Dialog myDialog;
	GetNewsDetails getNewsDetails;
	TextView tv_newTitle;
	/**
	 * Static reference to the latest instance, used by the click listener for SessionManager and
	 * GetLiveStreamClass.
	 */
	public static Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_news_details);
			URL = "http://news-service.example/iphone/iphonewebservice.asmx/GetNewsDetails?NewsId=";
			wb_newsDetails = (WebView) findViewById(R.id.wb_newsDetails);
			im_newsDetails = (ImageView) findViewById(R.id.img_newsDetail);
			tv_newTitle = (TextView) findViewById(R.id.tv_newTitle);
			loader = new ImageLoaderWithoutRoundCorner(getApplicationContext());
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			getNewsDetails = new GetNewsDetails();
			extras = getIntent().getExtras();
			// With no extras no request starts, so the screen stays blank and no progress dialog
			// appears.
			if (extras != null) {
				// For example, a newId of "42" gives "...GetNewsDetails?NewsId=42".
				URL += extras.getString("newId");
				getNewsDetails.execute(URL);
			}
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}

	}

	@Override
	public void onBackPressed() {
		try {

			// cancel(true) interrupts the worker thread, and a cancelled AsyncTask does not run
			// onPostExecute.
			if (getNewsDetails != null)
				getNewsDetails.cancel(true);
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			im_newsDetails = null;

		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}

		super.onDestroy();
	}

	// get news details async task
	public class GetNewsDetails extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		/**
		 * Created in onPreExecute and dismissed at the end of onPostExecute.
		 */
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(NewsDetailsActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... url) {
			try {
				XMLParser parser = new XMLParser();
				xml = parser.getXmlFromUrl(url[0]); // getting XML from URL
				// The list is created before the null check, so a missing response gives an empty
				// list rather than null.
				newDetails = new ArrayList<HashMap<String, String>>();
				if (xml != null) {

					Document doc = parser.getDomElement(xml); // getting DOM
																// element
					NodeList nl = doc.getElementsByTagName(Key_NewsIphone);
					// looping through all NewsIphone nodes
					for (int i = 0; i < nl.getLength(); i++) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);
						// adding each child node to HashMap key => value
						map.put(Key_TitleAr, parser.getValue(e, Key_TitleAr));
						map.put(Key_TitleEn, parser.getValue(e, Key_TitleEn));
						map.put(Key_NotesAr, parser.getValue(e, Key_NotesAr));
						map.put(Key_NotesEn, parser.getValue(e, Key_NotesEn));
						// Whitespace in the image path becomes %20, so "a b.jpg" turns into
						// "a%20b.jpg" before it is used as an address.
						map.put(Key_NewsImage, parser.getValue(e, Key_NewsImage)
								.replaceAll("\\s", "%20"));
						// adding HashMap to ArrayList
						newDetails.add(map);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				// On failure an empty list is returned, so onPostExecute draws nothing and only
				// dismisses the dialog.
				return new ArrayList<HashMap<String, String>>();
			}
			return newDetails;
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// Only the first parsed item is shown; an empty result skips all drawing but still
				// reaches the dismiss below.
				if (result != null && result.size() > 0) {

					String pageContent = "";
					// Opens a white font tag that is closed after the notes, so plain note text
					// renders white.
					String Header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><font color='white'></head><body>";
					// "ar_kw" selects the Arabic fields and "en_gb" the English ones; any other
					// value or null clears the title and loads an empty page.
					if (PublicVariables.lang != null
							&& PublicVariables.lang.equals("ar_kw")) {
						tv_newTitle.setText(result.get(0).get(Key_TitleAr));
						pageContent = Header
								+ ChangeFontColorForWebView(result.get(0).get(
										Key_NotesAr)) + "</font>"
								+ "</body></html>";
					} else if (PublicVariables.lang != null
							&& PublicVariables.lang.equals("en_gb")) {
						tv_newTitle.setText(result.get(0).get(Key_TitleEn));
						pageContent = Header
								+ ChangeFontColorForWebView(result.get(0).get(
										Key_NotesEn)) + "</font>"
								+ "</body></html>";
					} else {
						tv_newTitle.setText("");
						pageContent = "";
					}
					

					// A transparent background lets the layout show behind the white text.
					wb_newsDetails.setBackgroundColor(Color.TRANSPARENT);
					wb_newsDetails.loadDataWithBaseURL(null, pageContent,
							"text/html", "UTF-8", null);
					wb_newsDetails.getSettings().setLoadWithOverviewMode(true);
					wb_newsDetails.getSettings().setBuiltInZoomControls(true);

					// load image
					loader.DisplayImage(result.get(0).get(Key_NewsImage),
							im_newsDetails);

				}
				progresDialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}

		}
	}

	/**
	 * Finds the first "font", then the first '>' after it, and inserts a white font tag right
	 * there. For "<font size='2'>Hi</font>", "font" is at 1 and '>' at 14, giving "<font
	 * size='2'><font color='white' size='3'>Hi</font>". If no '>' follows, indexOf returns -1 and
	 * the tag is put at the very start. Null or empty input is returned unchanged.
	 */
	private String ChangeFontColorForWebView(String Str) {

		try {
			if (Str != null && Str.length() > 0) {
				if (Str.contains("font")) {
					int indexOfFinal = Str.indexOf('>', Str.indexOf("font"));
					String str1 = Str.substring(0, indexOfFinal + 1);
					String str2 = Str.substring(indexOfFinal + 1, Str.length());
					Str = str1 + "<font color='white' size='3'>" + str2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Str;
	}



	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(getBaseContext(),
							CategoryActivity.class);
					// CLEAR_TOP brings an existing CategoryActivity to the front and finishes the
					// activities above it instead of stacking a new copy.
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);
					break;
				case R.id.aboutus:
					Intent intent_aboutus = new Intent(getBaseContext(),
							AboutusActivity.class);
					intent_aboutus
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);
					break;
				case R.id.live:
					
					// A saved non-empty link is opened with ACTION_VIEW; otherwise a
					// GetLiveStreamClass is built on act and kept in a field.
					if (new SessionManager(getBaseContext()).getLinkStream() != null && !new SessionManager(getBaseContext()).getLinkStream().equals(""))
					{
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new SessionManager(act).getLinkStream()));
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
					intent_contactus
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.news_details, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
