package com.melvavel.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
	// Shared Preferences
	SharedPreferences pref;
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	// Context
	Context _context;
	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "FutSalPref";

	// Stream link key (public to access from outside)
	public static final String KEY_StreamLink = "StreamLink";

	
	private static final String HAS_LINK = "Has_Link";



	@SuppressLint("CommitPrefEdits")
	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor is made per instance and reused by every write method.
		editor = pref.edit();
	}

	/**
	 * Store the stream link and mark it as present
	 * */
	public void storeLinkSession(String streamLink) {
		// The flag and the link are written in one commit, so hasLink and getLinkStream stay in
		// step.
		editor.putBoolean(HAS_LINK, true);
		editor.putString(KEY_StreamLink, streamLink);
		editor.commit();
	}
	/**
	 * Get stored LinkStream data
	 * */
	public String getLinkStream() {
		return pref.getString(KEY_StreamLink, null);
	}

	/**
	 * Check whether a stream link is stored
	 * */
	public boolean hasLink() {
		return pref.getBoolean(HAS_LINK, false);
	}

	public void clearLinkStream() {
		// Clears every key in the preference file, not just the link, so hasLink returns false
		// afterwards.
		editor.clear();
		editor.commit();
	}


}
