/*
 * Shows the about-us page. onCreate wires the four tab icons, marks about-us as selected and
 * starts GetPageDetails. That task fetches page 1 from the web service, parses each PagesIphone
 * element into a map, and on the UI thread renders the first entry's Arabic or English HTML in a
 * WebView, chosen by PublicVariables.lang. The tab listener moves between screens, and the live
 * tab either opens a stored stream link or asks GetLiveStreamClass to fetch one. Failures return
 * the user to MainActivity.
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

public class AboutusActivity extends Activity {
	/**
	 * Static, so it is shared across instances, and it is rebuilt in each onCreate.
	 */
	private static String URL;
	static final String Key_PageId = "PageId";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_DetailsAr = "DetailsAr";
	public static final String Key_DetailsEn = "DetailsEn";
	public static final String Key_IphoneDetailsAr = "IphoneDetailsAr";
	public static final String Key_IphoneDetailsEn = "IphoneDetailsEn";
	public static final String Key_IphoneLink = "IphoneLink";
	static final String Key_PagesIphone = "PagesIphone";
	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	ArrayList<HashMap<String, String>> aboutus;
	/**
	 * Static reference to the most recently created instance; the live tab uses it as the context
	 * for SessionManager and GetLiveStreamClass.
	 */
	public static Activity act;
	String xml = null;
	Dialog myDialog;
	WebView wb_aboutus;
	ImageLoaderWithoutRoundCorner loader;
	GetPageDetails getPageDetails;
	GetLiveStreamClass getLiveStreamClass;
	ArrayList<HashMap<String, String>> liveStreamArrLst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_aboutus);
			URL = "http://futsal-league.example/iphone/iphonewebservice.asmx/GetPageDetails?PageId=1";

			wb_aboutus = (WebView) findViewById(R.id.wb_Aboutus);
			loader = new ImageLoaderWithoutRoundCorner(
					getApplicationContext());
			// Assigning these views to PublicVariables replaces any that an earlier screen stored
			// there.
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			// Only the current tab is highlighted; the other icons keep their layout images.
			PublicVariables.about_us.setImageResource(R.drawable.about_us_selected);
			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			getPageDetails = new GetPageDetails();
			getPageDetails.execute(URL);
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());

		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Cancelling the pending fetch makes AsyncTask skip onPostExecute, so the WebView and
			// dialog are not touched after the user leaves.
			if (getPageDetails != null)
				getPageDetails.cancel(true);
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.aboutus, menu);
		return true;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				Intent intent;
				switch (view.getId()) {

				case R.id.main:
					// CLEAR_TOP brings back an existing instance of the target screen and drops
					// the activities above it, instead of stacking a new copy.
					intent = new Intent(getBaseContext(),
							CategoryActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;

				case R.id.aboutus:
					intent = new Intent(getBaseContext(),
							AboutusActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case R.id.live:
					// A stored, non-empty link is opened with ACTION_VIEW. Otherwise
					// GetLiveStreamClass is created, and its constructor starts the fetch when no
					// link is marked as stored.
					if (new SessionManager(getBaseContext()).getLinkStream() != null
							&& !new SessionManager(getBaseContext())
									.getLinkStream().equals("")) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(new SessionManager(act)
										.getLinkStream())));
					} else {
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					break;
				case R.id.contactus:
					intent = new Intent(getBaseContext(),
							ContactsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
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

	public class GetPageDetails extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(AboutusActivity.this);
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
				xml = parser.getXmlFromUrl(url[0]);
				// A new list is built on each run, so results from an earlier fetch never mix in.
				aboutus = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml); // getting DOM
																// element
					NodeList nodLst = doc.getElementsByTagName(Key_PagesIphone);
					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);

						// Only the id and the four detail fields are copied; the name keys
						// declared above are not read here.
						map.put(Key_PageId, parser.getValue(e, Key_PageId));
						map.put(Key_DetailsAr,
								parser.getValue(e, Key_DetailsAr));
						map.put(Key_DetailsEn,
								parser.getValue(e, Key_DetailsEn));
						map.put(Key_IphoneDetailsAr,
								parser.getValue(e, Key_IphoneDetailsAr));
						map.put(Key_IphoneDetailsEn,
								parser.getValue(e, Key_IphoneDetailsEn));
						aboutus.add(map);
					}
				}
				return aboutus;

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				return new ArrayList<HashMap<String, String>>();

			}
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// Only the first page entry is rendered.
				if (result != null && result.size() > 0) {
					wb_aboutus.setBackgroundColor(Color.TRANSPARENT);
					String Header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
					String pageContent = "";
					// For "ar_kw" the body is right-to-left white text wrapping IphoneDetailsAr,
					// and for "en_gb" it is left-to-right text wrapping IphoneDetailsEn. Any other
					// value, or null, leaves pageContent empty, and the WebView loads a blank
					// page.
					if (PublicVariables.lang != null) {
						if (PublicVariables.lang.equals("ar_kw")) {
							pageContent = Header
									+ "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body style='color:white;'"
									+ "dir=" + "'rtl'" + ">";
							pageContent += result.get(0).get(
									Key_IphoneDetailsAr)
									+ "</body></html>";
						} else if (PublicVariables.lang.equals("en_gb")) {
							pageContent = Header
									+ "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body style='color:white;'"
									+ "dir=" + "'ltr'" + ">";
							pageContent += result.get(0).get(
									Key_IphoneDetailsEn)
									+ "</body></html>";
						}
					}

					// Without a base URL, relative links in the HTML have nothing to resolve
					// against.
					wb_aboutus.loadDataWithBaseURL(null, pageContent, "text/html",
							"UTF-8", null);
					wb_aboutus.getSettings().setJavaScriptEnabled(true);
					wb_aboutus.getSettings().setLoadWithOverviewMode(true);
					wb_aboutus.getSettings().setBuiltInZoomControls(true);
				}
				// The dialog is dismissed whether or not any content arrived.
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}

	}

}
