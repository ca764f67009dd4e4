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

import com.melvavel.adapters.GetPhotoAlbumAdapter;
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

/**
 * Shows photo albums or video albums in one grid, loading each list from the web service.
 */
public class MediaCategoryActivity extends Activity {
	/**
	 * True while the grid holds the photo albums, false while it holds the video albums or before
	 * the first load; it flips only after a non-empty result arrives.
	 */
	Boolean _photosShown=false;
	static final String Key_CatId="CatId";
	public static final String Key_CatNameAr="CatNameAr";
	public static final String Key_CatNameEn="CatNameEn";
	public static final String Key_CatImage = "CatImage";
	 
	static final String Key_VideoCategoryIphone="VideoCategoryIphone";
	static final String Key_ImageCategoryIphone="ImageCategoryIphone";
	GridView displayLSt;
	private static String URLPhotoAlbums;
	private static String URLVideoAlbums;
	ArrayList<HashMap<String, String>> photosOrVideos;
	
	ImageView _photoOrVideoMediaTitle;
	ImageView photosAlbum,videosAlbums;
	GetAllPhotoOrVideoAlbum getAllPhotoOrVideoAlbum;
	GetPhotoAlbumAdapter adapter;
	public static Activity act;
	GetLiveStreamClass getLiveStreamClass;
	Dialog myDialog;
	
	
	String xml = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored statically so the header listener can hand this screen to SessionManager and
		// GetLiveStreamClass.
		act=this;
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_media_category);
			displayLSt=(GridView)findViewById(R.id.displayphotoOrVideo);
			displayLSt.setOnItemClickListener(itemClickListener);
			URLPhotoAlbums = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetImageCategory";
			PublicVariables.main=(ImageView)findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us=(ImageView)findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			PublicVariables.live=(ImageView)findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact=(ImageView)findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			photosAlbum=(ImageView)findViewById(R.id.PhotosAlbum);
			photosAlbum.setOnClickListener(clickListener);
			videosAlbums=(ImageView)findViewById(R.id.VideoAlbum);
			videosAlbums.setOnClickListener(clickListener);
			_photoOrVideoMediaTitle=(ImageView)findViewById(R.id.photoOrVideoMediaTitle);
			getAllPhotoOrVideoAlbum = new GetAllPhotoOrVideoAlbum();
			// The first load is always photos, because _photosShown starts false.
			getAllPhotoOrVideoAlbum.execute(URLPhotoAlbums);	
			
		}catch(Exception ex){
			ex.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
    }
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				switch(v.getId())
				{
				case R.id.main:
					Intent intent_main=new Intent(getBaseContext(),CategoryActivity.class);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);					
					break;
				case R.id.aboutus:
					Intent intent_aboutus=new Intent(getBaseContext(),AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);					
					break;
				case R.id.live:					
					// A link saved earlier is opened directly; with none, GetLiveStreamClass is
					// started for this screen.
					if (new SessionManager(getBaseContext()).getLinkStream() != null && !new SessionManager(getBaseContext()).getLinkStream().equals("")) {
						Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(new SessionManager(act).getLinkStream()));
						startActivity(intent1);
					} else {
						getLiveStreamClass = new GetLiveStreamClass(act);
					}					
					break;
				case R.id.contactus:
					Intent intent_contactus=new Intent(getBaseContext(),ContactsActivity.class);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_contactus);					
					break;
				case R.id.PhotosAlbum:					
                    _photoOrVideoMediaTitle.setImageResource(R.drawable.photo_gallery_top_title);
                    // A new load starts only when the grid does not already hold photos; tapping
                    // the shown kind again does nothing.
                    if(!_photosShown){
                    	getAllPhotoOrVideoAlbum = new GetAllPhotoOrVideoAlbum();
        				URLPhotoAlbums = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetImageCategory";
        				getAllPhotoOrVideoAlbum.execute(URLPhotoAlbums);	
                		}
					break;
				case R.id.VideoAlbum:
					_photoOrVideoMediaTitle.setImageResource(R.drawable.video_gallery_top_title);
					if(_photosShown){
				    getAllPhotoOrVideoAlbum = new GetAllPhotoOrVideoAlbum();
					URLVideoAlbums = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetVideoCategory";
					getAllPhotoOrVideoAlbum.execute(URLVideoAlbums);	
					}
					break;
				}
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
   AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try{
				// Each item opens the album screen of the kind the grid holds.
				if(_photosShown){
					Intent in = new Intent(getApplicationContext(), GetAlbumPhotosActivity.class);
					// The grid position indexes the list of the last load that filled the grid,
					// the same list given to the adapter.
					in.putExtra("catImageId",photosOrVideos.get(position).get(Key_CatId));					
					startActivity(in);
				}else{
					Intent in = new Intent(getApplicationContext(), GetAlbumVideoActivity.class);
					in.putExtra("catVideoId",photosOrVideos.get(position).get(Key_CatId));					
					startActivity(in);
				}				
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
	
	/**
	 * Loads one album list; the URL is the first argument and _photosShown, read on the background
	 * thread, picks the XML tag to parse.
	 */
	public class GetAllPhotoOrVideoAlbum extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>>
	{
	    ProgressDialog progresDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(MediaCategoryActivity.this);
			progresDialog.setMessage("Loading...");
			progresDialog.setIndeterminate(false);
			progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progresDialog.setCanceledOnTouchOutside(false);
	        progresDialog.show();
		}
		
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... url) {
			try{
				// get xml from url
				XMLParser parser = new XMLParser();
				// A null reply leaves the list empty; the grid keeps its old contents and
				// _photosShown stays as it was.
				xml = parser.getXmlFromUrl(url[0]);
				// creating new list
				ArrayList<HashMap<String, String>> albums = new ArrayList<HashMap<String, String>>();
				if(xml!=null){
					Document doc = parser.getDomElement(xml);
					NodeList nodLst = null;
					if(_photosShown){
				       nodLst = doc.getElementsByTagName(Key_VideoCategoryIphone);
					}else{
						nodLst = doc.getElementsByTagName(Key_ImageCategoryIphone);
					}
					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						map.put(Key_CatId, parser.getValue(e, Key_CatId));
						map.put(Key_CatNameAr, parser.getValue(e, Key_CatNameAr));
						map.put(Key_CatNameEn, parser.getValue(e, Key_CatNameEn));
						// Whitespace in image paths becomes %20 so they can be used as URLs; a
						// missing value would fail here.
						map.put(Key_CatImage, parser.getValue(e, Key_CatImage).replaceAll("\\s","%20"));
						albums.add(map);
					}
				}
				return albums;
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
				}
			// Reached only after an exception; the empty list leaves the grid and _photosShown
			// unchanged.
			return new ArrayList<HashMap<String, String>>();
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try{
				// Only a non-empty result replaces the list and the adapter and flips _photosShown;
				// the dialog is closed either way.
				if(result!=null && result.size()>0){
					photosOrVideos = result;
					adapter = new GetPhotoAlbumAdapter(MediaCategoryActivity.this, result);	
					displayLSt.setAdapter(adapter);
					_photosShown=!_photosShown;
				}
				progresDialog.dismiss();
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}

		
	 }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.media_category, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		try{
			if(getAllPhotoOrVideoAlbum!=null)
			{
				// Cancelling keeps a running load from updating a screen that is closing.
				getAllPhotoOrVideoAlbum.cancel(true);
			}
			super.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
