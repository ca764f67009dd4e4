/*
 * Loads the news list from a web service into a ListView and opens a details screen for the tapped
 * item. onCreate starts GetAllNews. Its background step downloads XML, turns each NewsIphone
 * element into a map of id, shortened titles and descriptions, and image address, and stores that
 * list in news. onPostExecute hands the same list to GetAllNewsAdapter, so the item listener can
 * read the id from news by list position. The header buttons move to other screens or open the
 * live stream.
 */
package com.melvavel.futsal;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvavel.adapters.GetAllNewsAdapter;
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

public class NewsActivity extends Activity {
	
	
	/**
	 * Each key is both the child tag read from a NewsIphone element and the key of the map built
	 * for it. The public keys are reachable from other classes.
	 */
	public static final String Key_DescriptionAr="DescriptionAr";
	public static final String Key_DescriptionEn="DescriptionEn";
	static final String Key_NewsId="NewsId";
	static final String Key_NewsIphone="NewsIphone";
	public static final String Key_TitleAr="TitleAr";
	public static final String Key_TitleEn="TitleEn";
	public static final String Key_NewsImage="NewsImage";
	ListView displayLStNews;
	GetAllNews getAllNews;
	public static Activity act;
	GetLiveStreamClass getLiveStreamClass;
	Dialog myDialog;
	private static String URL;
	/**
	 * Filled on the background thread in doInBackground and read on the UI thread when an item is
	 * tapped. After a load that finds items, it is the same list the adapter shows.
	 */
	ArrayList<HashMap<String, String>> news;
	GetAllNewsAdapter adapter;
	String xml = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act=this;
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_news);
			displayLStNews=(ListView)findViewById(R.id.displayLstNews);
			displayLStNews.setOnItemClickListener(itemClickListener);
			URL = "http://futsal-service.example/iphone/iphonewebservice.asmx/GetNews";
			PublicVariables.main=(ImageView)findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);
			PublicVariables.about_us=(ImageView)findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
			PublicVariables.live=(ImageView)findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);
			PublicVariables.contact=(ImageView)findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			getAllNews = new GetAllNews();
			// Until this task finishes, the list view is empty and news is null.
			getAllNews.execute(URL);	
		}catch(Exception ex){
			ex.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext()); 
		}
	}
	
	/**
	 * Click listener of header buttons
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				switch(v.getId())
				{
				case R.id.main:
					Intent intent_main=new Intent(getBaseContext(),CategoryActivity.class);
					// CLEAR_TOP brings forward an instance already in the task, finishing the
					// screens above it, instead of stacking a new copy.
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
					// The position indexes news directly because the adapter was given that same
					// list. The id travels under the extra key newId.
					Intent intent=new Intent(getApplicationContext(), NewsDetailsActivity.class).putExtra("newId", news.get(position).get(Key_NewsId));
					startActivity(intent);
				}catch(Exception ex){
					ex.printStackTrace();
					GlobalFunctions.returnToFirstActivity(getBaseContext());
				}
			}
	};
	
	public class GetAllNews extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>>
	{
		/**
		 * Created and shown in onPreExecute, then dismissed in onPostExecute whether or not any
		 * items arrived.
		 */
		ProgressDialog progresDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(NewsActivity.this);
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
				// A null reply skips parsing and returns the empty list, so the list view keeps
				// what it had.
				xml = parser.getXmlFromUrl(url[0]);
				// creating new list
				news = new ArrayList<HashMap<String, String>>();
				if(xml!=null){
					Document doc = parser.getDomElement(xml);
					NodeList nodLst = doc.getElementsByTagName(Key_NewsIphone);
					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						map.put(Key_NewsId, parser.getValue(e, Key_NewsId));
						map.put(Key_TitleAr, CutTitleForNews( parser.getValue(e, Key_TitleAr)));
						map.put(Key_TitleEn, CutTitleForNews(parser.getValue(e, Key_TitleEn)));
						map.put(Key_DescriptionAr, CutTextForNews(parser.getValue(e, Key_DescriptionAr)));
						map.put(Key_DescriptionEn, CutTextForNews(parser.getValue(e, Key_DescriptionEn)));
						// Whitespace in the image address becomes %20, so "news photo.jpg" becomes
						// "news%20photo.jpg".
						map.put(Key_NewsImage, parser.getValue(e, Key_NewsImage).replaceAll("\\s","%20"));
						news.add(map);
					}
				}
				return news;
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext()); 
				}
			// Reached only after an exception. The empty list leaves the list view as it was.
			return new ArrayList<HashMap<String, String>>();
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try{
				if(result!=null && result.size()>0){
					adapter = new GetAllNewsAdapter(NewsActivity.this, result);	
					// A transparent cache hint with the scrolling cache off keeps the list from
					// painting a solid color over the layout background while it scrolls.
					displayLStNews.setCacheColorHint(Color.TRANSPARENT);
					displayLStNews.setScrollingCacheEnabled(false);
					displayLStNews.setAdapter(adapter);	
				}
				progresDialog.dismiss();
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}

		
	 }

	@Override
	public void onBackPressed() {
		try{
			if(getAllNews!=null)
			{
				// cancel(true) may interrupt the download. A cancelled task runs onCancelled
				// instead of onPostExecute.
				getAllNews.cancel(true);
			}
			super.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Shortens a description to its first four words plus "...". It counts each space followed by
	 * a non-space and cuts at the fourth such space. For example, "Team wins the final match
	 * today" has that space at index 19, giving "Team wins the final...". Null, empty or shorter
	 * text comes back as given. So does the text when an exception is caught, because text is
	 * reassigned only after the loop.
	 */
	private String CutTextForNews(String text){
		try{
		    int _counter=0;
		    int index=0;
		    if(text!=null && text.length()>0)	
		    {
					for(int i=0;i<text.length();i++)
					{
						if(text.toCharArray()[i]==' ')
						{
							// Within a run of spaces only the last one is followed by a non-space,
							// so the run counts as one word break.
							if(text.toCharArray()[i+1]!=' '){
							  _counter++;
							}
							if(_counter==4){
								index=i;
								break;
							}
						}
					}
					// shorter texts are kept whole
					if(index>0){
						text=text.substring(0, index)+"...";
					}
		    }
			}catch(Exception e){
				e.printStackTrace();
			}
			return text;
	}
	
	
	
	/**
	 * Applies the same four-word cut as CutTextForNews but ends with a single ".". For example,
	 * "Team wins the final match today" becomes "Team wins the final.".
	 */
	private String CutTitleForNews(String text){
		try{
		    int _counter=0;
		    int index=0;
		    if(text!=null && text.length()>0)	
		    {
					for(int i=0;i<text.length();i++)
					{
						if(text.toCharArray()[i]==' ')
						{
							// As in CutTextForNews, a run of spaces counts once, at its last
							// space.
							if(text.toCharArray()[i+1]!=' '){
							  _counter++;
							}
							if(_counter==4){
								index=i;
								break;
							}
						}
						
					}
					// shorter titles are kept whole
					if(index>0){
						text=text.substring(0, index)+".";
					}
		    }
			}catch(Exception e){
				e.printStackTrace();
			}
			return text;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.news, menu);
		return true;
	}

}
