/*
 * Shows a full-size photo gallery for one category. onCreate appends the "catImageId" extra to the
 * images URL and starts GetAllPhotosForGallery, which parses each PhotoIphone element into a map
 * holding the photo, thumbnail and two titles. On completion the list feeds a FullSizeImageAdapter
 * on the Gallery, which scrolls to the "imgIndex" extra. Pressing back cancels the fetch and sets
 * result code 100 for the calling activity.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.Gallery;
import android.widget.ImageView;

import com.melvavel.adapters.FullSizeImageAdapter;
import com.melvavel.adapters.XMLParser;
import com.melvavel.classes.GlobalFunctions;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CatPhotosGalleryActivity extends Activity {
	private static String URL;
	static final String Key_PhotoIphone = "PhotoIphone";
	public static final String Key_Photo = "Photo";
	public static final String Key_PhotoThumb = "PhotoThumb";
	public static final String Key_TitleAr = "TitleAr";
	public static final String Key_TitleEn = "TitleEn";
	ArrayList<HashMap<String, String>> photos;
	public static Activity act;
	Bundle extras;
	Gallery _photosGallery;
	ImageView photosAlbum, videosAlbums;
	ImageView _fullSizeImage;
	Boolean _flag = false;
	String xml = null;
	Dialog myDialog;
	GetAllPhotosForGallery getAllPhotosForGallery;
	FullSizeImageAdapter adapter;
	int imgIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_cat_photos_gallery);

			// The CatId value is left open and the category id is appended below; a catImageId of
			// "7" makes the URL end in CatId=7.
			URL = "http://futsal-league.example/iphone/iphonewebservice.asmx/GetImagesByCatId?CatId=";
			_photosGallery = (Gallery) findViewById(R.id.photoGallery);
			_fullSizeImage = (ImageView) findViewById(R.id.fullSizeImage);
			getAllPhotosForGallery = new GetAllPhotosForGallery();
			extras = getIntent().getExtras();
			// Without extras no fetch runs, so no spinner is shown and the gallery stays empty.
			if (extras != null) {
				// Falls back to 0 when the intent carries no "imgIndex".
				imgIndex = extras.getInt("imgIndex");
				URL += extras.getString("catImageId");
				getAllPhotosForGallery.execute(URL);
			}
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Cancelling stops onPostExecute from running after the activity has finished.
			if (getAllPhotosForGallery != null)
				getAllPhotosForGallery.cancel(true);
			// Result code 100 is set with an empty intent before finishing, so the calling
			// activity's onActivityResult receives it.
			setResult(100, new Intent());
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cat_photos_gallery, menu);
		return true;
	}

	public class GetAllPhotosForGallery extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog progresDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(CatPhotosGalleryActivity.this);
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
				photos = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml); // getting DOM
																// element
					NodeList nodLst = doc.getElementsByTagName(Key_PhotoIphone);
					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						// Each whitespace character becomes %20 so the path works as a URL: "a
						// b.jpg" becomes "a%20b.jpg", and two spaces become "%20%20".
						map.put(Key_Photo, parser.getValue(e, Key_Photo)
								.replaceAll("\\s", "%20"));
						map.put(Key_PhotoThumb,
								parser.getValue(e, Key_PhotoThumb).replaceAll(
										"\\s", "%20"));
						map.put(Key_TitleAr, parser.getValue(e, Key_TitleAr));
						map.put(Key_TitleEn, parser.getValue(e, Key_TitleEn));
						
						photos.add(map);
					}
				}
				return photos;
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				return new ArrayList<HashMap<String, String>>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// An empty result leaves the gallery without an adapter.
				if (result != null && result.size() > 0) {
					adapter = new FullSizeImageAdapter(
							CatPhotosGalleryActivity.this, result);
					_photosGallery.setAdapter(adapter);
					// Scrolls to the image the caller picked, with animation.
					_photosGallery.setSelection(imgIndex, true);
					_flag = false;
				}
				// The dialog is closed even when no photos arrive.
				progresDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}

	}

}
