/*
 * Shows the language picker. Each flag button sets the app-wide locale and PublicVariables.lang,
 * then opens CategoryActivity. An EXIT extra in the launching intent finishes this screen on
 * resume, and Back drops the saved live-stream link before leaving.
 */
package com.melvavel.futsal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.melvavel.classes.GlobalFunctions;
import com.melvavel.classes.PublicVariables;
import com.melvavel.classes.SessionManager;

import java.util.Locale;

public class MainActivity extends Activity {

	ImageView lang_Ar,lang_En;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_main);
			
			lang_Ar=(ImageView) findViewById(R.id.lang_AR);
			lang_Ar.setOnClickListener(clickListener);
			lang_En=(ImageView) findViewById(R.id.lang_EN);
			lang_En.setOnClickListener(clickListener);
			
			
		}catch(Exception ex){
			ex.printStackTrace();
			GlobalFunctions.returnToFirstActivity(getBaseContext()); 
		}
	}

	@Override
	public void onBackPressed() {
		// The live buttons on the other screens open a saved link only when one is present, so
		// clearing it here changes what they do next.
		new SessionManager(getBaseContext()).clearLinkStream();
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		// Another screen can start this one with EXIT set to true to close it. An intent with no
		// extras, or with EXIT false, leaves the screen open.
		if (getIntent().getExtras() != null) {
	        if (getIntent().getBooleanExtra("EXIT", false)) {
	        	finish();
	        }
	    }
		super.onResume();
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				    Locale locale;
			        Configuration config;
				switch(v.getId())
				{
				case R.id.lang_EN:
					// Change locale settings in the app .
					locale = new Locale("en", "GB");
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        // Updating the application resources makes later resource lookups on every
			        // screen use this locale. Locale.setDefault covers code that formats with the
			        // default locale.
			        getBaseContext().getApplicationContext ().getResources().updateConfiguration(config, null);
			        PublicVariables.lang = "en_gb";
					break;
				case R.id.lang_AR:
					// Change locale settings in the app.
					locale = new Locale("ar", "KW");
			        Locale.setDefault(locale);
			        config = new Configuration();
			        config.locale = locale;
			        getBaseContext().getApplicationContext ().getResources().updateConfiguration(config, null);	
			        PublicVariables.lang = "ar_kw";
					break;
				}
				// Only the two flag views use this listener, so this line runs after either
				// language is chosen.
				startActivity(new Intent(getApplicationContext(),CategoryActivity.class));
			}catch(Exception ex){
				ex.printStackTrace();
				GlobalFunctions.returnToFirstActivity(getBaseContext()); 
			}
		}
	};
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
