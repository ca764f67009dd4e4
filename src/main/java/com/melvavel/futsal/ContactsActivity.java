/*
 * Shows the contact screen: the shared bottom bar with the contact icon marked selected, plus four
 * social-media icons. One clickListener switches on the view id. Bar buttons relaunch their target
 * activity with CLEAR_TOP and NEW_TASK, and the live button follows the stored stream link or
 * falls back to GetLiveStreamClass. Each social icon opens a fixed web profile with ACTION_VIEW.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.melvavel.classes.GetLiveStreamClass;
import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsActivity extends Activity {

	/**
	 * Static, so it is shared by every instance and holds whichever ContactsActivity ran onCreate
	 * last; the live branch passes it to SessionManager and GetLiveStreamClass.
	 */
	public static Activity act;
	GetLiveStreamClass getLiveStreamClass;
	ArrayList<HashMap<String, String>> liveStreamArrLst;
	String xml = null;
	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_IphoneLink = "IphoneLink";

	ImageView _facebook;
	ImageView _twitter;
	ImageView _youTube;
	ImageView _instagram;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		try {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_contacts);

			PublicVariables.main = (ImageView) findViewById(R.id.main);
			PublicVariables.main.setOnClickListener(clickListener);

			PublicVariables.about_us = (ImageView) findViewById(R.id.aboutus);
			PublicVariables.about_us.setOnClickListener(clickListener);

			PublicVariables.live = (ImageView) findViewById(R.id.live);
			PublicVariables.live.setOnClickListener(clickListener);

			PublicVariables.contact = (ImageView) findViewById(R.id.contactus);
			// Contact is the current screen, so its icon is shown selected and gets no listener
			// here, unlike the other three bar icons.
			PublicVariables.contact.setImageResource(R.drawable.contact_selected);
			
			_facebook = (ImageView) findViewById(R.id.img_facebook);
			_facebook.setOnClickListener(clickListener);

			_twitter = (ImageView) findViewById(R.id.img_twitter);
			_twitter.setOnClickListener(clickListener);

			_youTube = (ImageView) findViewById(R.id.img_youTube);
			_youTube.setOnClickListener(clickListener);

			_instagram = (ImageView) findViewById(R.id.img_instagram);
			_instagram.setOnClickListener(clickListener);
		} catch (Exception e) {
			e.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contacts, menu);
		// Returning true lets the menu from R.menu.contacts be shown.
		return true;
	}
	
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.main:
					Intent intent_main = new Intent(
							getBaseContext(),
							com.melvavel.futsal.CategoryActivity.class);
					// CLEAR_TOP finishes any activities above an existing CategoryActivity in the
					// task instead of stacking a new copy on them; the same two flags are used for
					// the about-us and contact targets.
					intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_main);

					break;

				case R.id.aboutus:
					Intent intent_aboutus = new Intent(
							getBaseContext(),
							com.melvavel.futsal.AboutusActivity.class);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_aboutus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_aboutus);

					break;

				case R.id.live:
					// The link is opened only when getLinkStream() is non-null and not empty; an
					// empty or missing value falls through to constructing GetLiveStreamClass with
					// act.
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
					Intent intent_contactus = new Intent(
							getBaseContext(),
							com.melvavel.futsal.ContactsActivity.class);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent_contactus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent_contactus);

					break;

				case R.id.img_facebook:
					// Each social icon hands a fixed web address to ACTION_VIEW, letting the
					// system choose a browser or matching app. If none can handle it,
					// startActivity throws ActivityNotFoundException, which the catch below
					// handles.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.facebook.com/examplefc")));

					break;

				case R.id.img_twitter:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.twitter.com/@examplefc")));

					break;

				case R.id.img_youTube:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.youtube.com/SampleClub")));

					break;

				case R.id.img_instagram:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.instagram.com/examplefc")));

					break;
				}
			} catch (Exception e) {
				// Any exception from a click is printed and then passed to
				// GlobalFunctions.returnToFirstActivity.
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext());
			}
		}
	};
	
}
