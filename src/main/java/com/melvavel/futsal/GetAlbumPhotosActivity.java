/*
 * Shows the photos of one album in a grid and lets the user open one in a full gallery. onCreate
 * appends the album id from the "catImageId" extra to a fixed web-service address and runs
 * GetAllPhotosForGallery. That task shows a spinner, downloads and parses the XML on a background
 * thread into one map per photo, then binds the list to the grid through
 * GetAllMediaPhotosForCatIdAdapter. Tapping a photo starts CatPhotosGalleryActivity with request
 * code 100, and when it returns with a data intent the album is fetched again. Pressing back
 * cancels a running download.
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

import com.melvavel.adapters.GetAllMediaPhotosForCatIdAdapter;
import com.melvavel.adapters.XMLParser;
import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetAlbumPhotosActivity extends Activity {
	/**
	 * Static, so it holds whichever instance last ran onCreate; the live branch passes it on.
	 */
	public static Activity act;
	/**
	 * Launch extras, read again by the item listener and onActivityResult, which therefore expect
	 * it to be non-null.
	 */
	Bundle extras;

	Dialog myDialog;
	GetLiveStreamClass getLiveStreamClass;
	ArrayList<HashMap<String, String>> liveStreamArrLst;
	/**
	 * An AsyncTask instance can run only once, so every load creates a new one and stores it here
	 * for onBackPressed to cancel.
	 */
	GetAllPhotosForGallery getAllPhotosForGallery;
	String xml = null;

	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_IphoneLink = "IphoneLink";
	static final String Key_PhotoIphone = "PhotoIphone";
	public static final String Key_Photo = "Photo";
	public static final String Key_PhotoThumb = "PhotoThumb";
	public static final String Key_TitleAr = "TitleAr";
	public static final String Key_TitleEn = "TitleEn";
	/**
	 * Static and built by appending, so it must be reset to the base address before every load.
	 * With album id 7, the first load ends in CatId=7, and appending again without the reset would
	 * give CatId=77.
	 */
	private static String URL;

	ArrayList<HashMap<String, String>> photos;
	GridView _albumPhotos;
	GetAllMediaPhotosForCatIdAdapter adapter;
	ImageView photosAlbum;
	ImageView videosAlbums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_get_album_photos);

			URL = "http://futsal.example/iphone/iphonewebservice.asmx/GetImagesByCatId?CatId=";

			_albumPhotos = (GridView) findViewById(R.id.displayAlbumPhoto);
			_albumPhotos.setOnItemClickListener(itemListener);

			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);

			getAllPhotosForGallery = new GetAllPhotosForGallery();
			extras = getIntent().getExtras();
			// With no extras at all, no request is made and the grid stays empty.
			if (extras != null) {
				// If the extras lack "catImageId", getString returns null and string concatenation
				// appends the text null to the address.
				URL += extras.getString("catImageId");
				getAllPhotosForGallery.execute(URL);
			}
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(getBaseContext(),
							com.melvavel.futsal.CategoryActivity.class);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);

					break;

				case R.id.aboutus:
					Intent intent_aboutus = new Intent(getBaseContext(),
							com.melvavel.futsal.AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);

					break;

				case R.id.live:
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
					Intent intent_contactus = new Intent(getBaseContext(),
							com.melvavel.futsal.ContactsActivity.class);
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

	@Override
	public void onBackPressed() {
		try {
			if (getAllPhotosForGallery != null) {
				// cancel(true) may interrupt the background thread; a cancelled AsyncTask does not
				// run onPostExecute, so the grid is not bound.
				getAllPhotosForGallery.cancel(true);
			}
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class GetAllPhotosForGallery extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(GetAlbumPhotosActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Touches outside the dialog do not close it, though the back key still can, since the
			// dialog stays cancelable.
			progresDialog.setCanceledOnTouchOutside(false);
			progresDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... url) {
			try {
				XMLParser parser = new XMLParser();
				xml = parser.getXmlFromUrl(url[0]); // getting XML from URL
				// A new list for each run, so a reload replaces the previous photos rather than
				// adding to them; if the download returns null the list stays empty.
				photos = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					NodeList nodLst = parser.getDomElement(xml) // getting DOM
																// element
							.getElementsByTagName(Key_PhotoIphone);

					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> photo = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						// adding each child node to HashMap key => value
						photo.put(Key_Photo,
								parser.getValue(e, Key_Photo).replaceAll("\\s",
										"%20"));
						photo.put(Key_PhotoThumb,
								parser.getValue(e, Key_PhotoThumb).replaceAll(
										"\\s", "%20"));
						photo.put(Key_TitleAr, parser.getValue(e, Key_TitleAr));
						photo.put(Key_TitleEn, parser.getValue(e, Key_TitleEn));

						photos.add(photo);
					}
				}
				return photos;

			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				// On failure an empty list is returned, which onPostExecute treats the same as an
				// album with no photos.
				return new ArrayList<HashMap<String, String>>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// With a null or empty result the existing adapter is left in place, but the
				// spinner is still dismissed.
				if (result != null && result.size() > 0) {
					adapter = new GetAllMediaPhotosForCatIdAdapter(
							GetAlbumPhotosActivity.this, result);
					_albumPhotos.setAdapter(adapter);
				}
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	}

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				Intent in = new Intent(getApplicationContext(),
						com.melvavel.futsal.CatPhotosGalleryActivity.class);
				// Passes the same album id plus the tapped grid position, which indexes the list
				// bound to the adapter, as imgIndex.
				in.putExtra("catImageId", extras.getString("catImageId"));
				in.putExtra("imgIndex", position);
				startActivityForResult(in, 100);
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the gallery returned a data intent; resultCode is not checked. A
		// gallery closed with back and no result gives null data, so nothing is fetched.
		if (requestCode == 100 && data != null) {
			try {
				getAllPhotosForGallery = new GetAllPhotosForGallery();

				URL = "http://futsal.example/iphone/iphonewebservice.asmx/GetImagesByCatId?CatId=";
				URL += extras.getString("catImageId");

				getAllPhotosForGallery.execute(URL);
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_album_photos, menu);
		// Returning true lets the menu from R.menu.get_album_photos be shown.
		return true;
	}
}
