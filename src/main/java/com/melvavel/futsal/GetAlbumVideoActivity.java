/*
 * Shows a grid of the videos in one category, fetched as XML from a web service, and opens YouTube
 * links when a cell is tapped. onCreate builds the request URL from the "catVideoId" extra and
 * starts GetAllVideoForGallery, which turns each VedioIphone node into a map in the shared videos
 * list; its onPostExecute binds that list to the grid, and itemListener reads the same list by tap
 * position. The footer buttons jump to other screens or open the live stream. GetLiveStream
 * fetches LiveStreamIphone nodes, opens ShowLiveStreamActivity with the first link, then finishes
 * this screen and MediaCategoryActivity. A result with request code 100 and non-null data reloads
 * the list.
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

import com.melvavel.adapters.GetAllMediaVideosForCatIdAdapter;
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

public class GetAlbumVideoActivity extends Activity {
	GetAllVideoForGallery getAllVideoForGallery;
	ImageView photosAlbum, videosAlbums;
	/**
	 * Written by GetAllVideoForGallery.doInBackground and also handed to the adapter in
	 * onPostExecute, so grid positions match list indexes and itemListener can look entries up by
	 * position.
	 */
	ArrayList<HashMap<String,String>> videos;
	public static final String Key_VideoLink = "VideoLink";
	public static final String Key_VideoType = "VideoType";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_TitleEn = "TitleEn";
	public static final String Key_TitleAr = "TitleAr";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_IphoneLink = "IphoneLink";
	public static final String Key_VedioImage = "VedioImage";
	static final String Key_VedioIphone = "VedioIphone";
	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	GetAllMediaVideosForCatIdAdapter adapter;
	/**
	 * Static, so it outlives an instance; it is reset to the base query before each append so a
	 * category id is never added onto a previous one. For example, the base ending in "CatId="
	 * plus an id of "7" gives "...CatId=7".
	 */
	private static String URL;
	GridView _albumVideos;
	String xml = null;
	Bundle extras;
	/**
	 * Holds the most recently created instance, so code without a reference to this screen can
	 * reach it; the live button passes it on to SessionManager and GetLiveStreamClass.
	 */
	public static Activity act;
	GetLiveStreamClass getLiveStreamClass;
	Dialog myDialog;
	ArrayList<HashMap<String,String>> liveStreamArrLst;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_get_album_video);
			// Reset here because the static field may still hold a full URL from an earlier
			// launch.
			URL = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetVideosByCatId?CatId=";
			
			_albumVideos = (GridView)findViewById(R.id.displayAlbumVideos);
			_albumVideos.setOnItemClickListener(itemListener);
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			getAllVideoForGallery = new GetAllVideoForGallery();
			
			//To get all video for a cat by id
					extras = getIntent().getExtras();
					// Without extras no fetch starts, and the grid stays empty.
					if (extras != null) {
						URL = URL + extras.getString("catVideoId");
						getAllVideoForGallery.execute(URL);
					}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building the screen sends the user back to the first activity
			// instead of leaving a half-built screen.
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	
	@Override
	public void onBackPressed() {
		
		try {
			// Cancels a fetch that is still running; with cancel, AsyncTask skips onPostExecute,
			// so no adapter is bound after the user leaves.
			if (getAllVideoForGallery != null)
				getAllVideoForGallery.cancel(true);
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View v, int position, long id){
	    	
	    	try {

				// Only entries whose type is exactly "Youtube" react to a tap; other types are
				// ignored. The stored link may be a whole iframe tag, so it is reduced to its src
				// first, and an empty result opens nothing.
				if (videos.get(position).get(Key_VideoType)
						.equals("Youtube")) {

					if (GetYoutubeURLFromIFrame(videos.get(position).get(
							Key_VideoLink)) != null
							&& GetYoutubeURLFromIFrame(
									videos.get(position).get(Key_VideoLink))
									.length() > 0)
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(GetYoutubeURLFromIFrame(videos.get(
										position).get(Key_VideoLink)))));
				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
	    	
	    }
	};
	
	
	// --------------- get youtube link---------------
	// Returns the src of an iframe tag, or the text itself when it has no src
	private String GetYoutubeURLFromIFrame(String frame) {
		String url = null;
		try {
			if (frame != null && frame.length() > 0) {
				url = frame;
				if (frame.contains("src")) {
					int left, right, length;
					length = frame.length();
					left = frame.indexOf('"', frame.indexOf("src"));
					String rest = frame.substring(left + 1, length);
					right = rest.indexOf('"');
					url = rest.substring(0, right);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			url = frame;
		}
		return url;
	}

	/**
	 * Shows a spinner dialog before the request, downloads and parses on a background thread, then
	 * binds the result and dismisses the dialog on the UI thread.
	 */
	public class GetAllVideoForGallery extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(GetAlbumVideoActivity.this);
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
				// A new list is made on each run, so a reload replaces the old entries instead of
				// adding to them.
				videos = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml); // getting DOM
																// element
					NodeList nl = doc.getElementsByTagName(Key_VedioIphone);

					// looping through all video nodes
					for (int i = 0; i < nl.getLength(); i++) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);
						// adding each child node to HashMap key => value
						map.put(Key_VedioImage, parser.getValue(e, Key_VedioImage).replaceAll("\\s", "%20"));
						map.put(Key_VideoLink, parser.getValue(e, Key_VideoLink).replaceAll("\\s", "%20"));
						map.put(Key_VideoType, parser.getValue(e, Key_VideoType));
						map.put(Key_TitleAr, parser.getValue(e, Key_TitleAr));
						map.put(Key_TitleEn, parser.getValue(e, Key_TitleEn));
						
						// adding HashMap to ArrayList
						videos.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				// On failure an empty list is returned, so onPostExecute only dismisses the
				// dialog.
				videos = new ArrayList<HashMap<String, String>>();
			}

			return videos;
		}

		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> videos) {
			super.onPostExecute(videos);
			try {
				// An empty result leaves any earlier adapter in place; the dialog is dismissed in
				// both cases.
				if (videos != null && videos.size() > 0) {
					adapter=new GetAllMediaVideosForCatIdAdapter(GetAlbumVideoActivity.this, videos);
					_albumVideos.setAdapter(adapter);
				}
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	}

	// --------------------------- get live stream
	public class GetLiveStream extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(GetAlbumVideoActivity.this);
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
				// Fills the shared liveStreamArrLst field, which the task also returns and passes
				// to onPostExecute.
				liveStreamArrLst = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml); // getting DOM
																// element
					NodeList nl = doc.getElementsByTagName(Key_LiveStreamIphone);

					// looping through all live stream nodes
					for (int i = 0; i < nl.getLength(); i++) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);
						// adding each child node to HashMap key => value
						
						map.put(Key_NameAr, parser.getValue(e, Key_NameAr));
						map.put(Key_NameEn, parser.getValue(e, Key_NameEn));
						map.put(Key_IphoneLink, parser.getValue(e, Key_IphoneLink));
						
						// adding HashMap to ArrayList
						liveStreamArrLst.add(map);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				liveStreamArrLst = new ArrayList<HashMap<String, String>>();
			}
			return liveStreamArrLst;
		}

		@Override
		protected void onPostExecute(
				final ArrayList<HashMap<String, String>> liveStreamArrLst) {
			super.onPostExecute(liveStreamArrLst);
			try {
				if (liveStreamArrLst != null && liveStreamArrLst.size() > 0) {
					// Only the first entry's IphoneLink is used; an empty link skips the stream
					// screen but still runs the finishing steps below.
					if (!liveStreamArrLst.get(0).get(Key_IphoneLink).equals(null) && !liveStreamArrLst.get(0).get(Key_IphoneLink).equals("")) {
						Intent showLiveStreamPage = new Intent(getBaseContext(), ShowLiveStreamActivity.class);
						showLiveStreamPage.putExtra("streamLink", liveStreamArrLst.get(0).get(Key_IphoneLink));
						startActivity(showLiveStreamPage);
					}

				}
				progresDialog.dismiss();
				// Both this screen and MediaCategoryActivity are closed whether or not a stream
				// was opened. If MediaCategoryActivity.act is null, the exception is caught and
				// the user returns to the first activity.
				finish();
				MediaCategoryActivity.act.finish();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	}// end live stream

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case (R.id.main):
					Intent intent_main = new Intent(getBaseContext(),
							CategoryActivity.class);
					// CLEAR_TOP removes any activities above an existing copy of the target in the
					// task, so footer navigation returns to that screen instead of stacking a new
					// one.
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);
					break;
				case (R.id.aboutus):
					Intent intent_aboutus = new Intent(getBaseContext(),
							AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);
					break;
				case (R.id.contactus):
					Intent intent_contactus = new Intent(getBaseContext(),
							ContactsActivity.class);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_contactus);
					break;

				case R.id.live:
					// A non-empty stream link stored by SessionManager is opened directly with an
					// ACTION_VIEW intent. Otherwise the work is handed to a new GetLiveStreamClass
					// built with act.
					if (new SessionManager(getBaseContext()).getLinkStream() != null
							&& !new SessionManager(getBaseContext())
									.getLinkStream().equals(""))
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new SessionManager(act).getLinkStream())));
					else getLiveStreamClass = new GetLiveStreamClass(act);
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with request code 100 and non-null data rebuilds the URL from the base and the
		// extras saved in onCreate, then starts a fresh task. A new task is needed because an
		// AsyncTask instance can run only once.
		if(requestCode==100)
		{
			if(data!=null)
			{
				URL = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetVideosByCatId?CatId=";

				URL = URL + extras.getString("catVideoId");
				
				getAllVideoForGallery = new GetAllVideoForGallery();
				getAllVideoForGallery.execute(URL);
				
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_album_video, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
