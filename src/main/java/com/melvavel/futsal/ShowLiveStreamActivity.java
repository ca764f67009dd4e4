/*
 * Shows a match stream in an embedded WebView. onCreate reads the streamLink extra sent from the
 * results screen, turns on JavaScript, plugins, overview mode and zoom, and loads that link. The
 * bottom bar matches the other screens: home, about and contact open their activities, while the
 * live image is only shown as selected.
 */
package com.melvavel.futsal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

public class ShowLiveStreamActivity extends Activity {
	
	WebView _wb_showLiveSream;
	/**
	 * Stays empty when the intent carries no extras.
	 */
	String _streamLink = "";
	GetLiveStreamClass getLiveStreamClass;
	/**
	 * Set to the current instance in onCreate and passed to the live-stream helper.
	 */
	public static Activity act;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		act = this;
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_show_live_stream);
			
			_wb_showLiveSream = (WebView) findViewById(R.id.wb_showLiveSream);
			
			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);
						
			PublicVariables.live = (ImageView) findViewById(R.id.live);
			// Here the live image gets its selected state but no click listener.
			PublicVariables.live.setImageResource(R.drawable.live_selected);
			
			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			PublicVariables.contact.setOnClickListener(clickListener);
			
			// The WebView is configured and loaded only when the intent has extras; without them
			// it loads nothing.
			if (getIntent().getExtras() != null) {
				_streamLink = getIntent().getStringExtra("streamLink");
				_wb_showLiveSream.getSettings().setJavaScriptEnabled(true);
				_wb_showLiveSream.getSettings().setPluginsEnabled(true);
				_wb_showLiveSream.getSettings().setPluginState(WebSettings.PluginState.ON);
				_wb_showLiveSream.getSettings().setLoadWithOverviewMode(true);
				_wb_showLiveSream.getSettings().setBuiltInZoomControls(true);
				_wb_showLiveSream.loadUrl(_streamLink);
				_wb_showLiveSream.setWebChromeClient(new WebChromeClient());
			}
			
		} catch (Exception e) {
			// Setup failures return to the first activity through GlobalFunctions.
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	// Click listener
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				Intent intent;
				switch (view.getId()) {
				case R.id.main:
					intent = new Intent(getBaseContext(), CategoryActivity.class);
					// CLEAR_TOP removes any activities above an existing CategoryActivity in the
					// stack, rather than stacking a new copy on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				case R.id.aboutus:
					Intent intent_Aboutus = new Intent(getBaseContext(),AboutusActivity.class);
					intent_Aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_Aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_Aboutus);
					break;
				case R.id.live:
					//Check the stream link 
					if(new SessionManager(getBaseContext()).getLinkStream() == null || "".equals(new SessionManager(getBaseContext()).getLinkStream())){
						getLiveStreamClass = new GetLiveStreamClass(act);
					}
					else {
						startActivity(new Intent(
							    Intent.ACTION_VIEW, 
							    Uri.parse(new SessionManager(act).getLinkStream())));
					}
					break;
				case R.id.contactus:
					Intent intent_Contacts = new Intent(getBaseContext(),ContactsActivity.class);
					intent_Contacts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_Contacts.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_Contacts);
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_live_stream, menu);
		return true;
	}

}
