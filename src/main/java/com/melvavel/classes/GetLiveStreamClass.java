/*
 * Fetches the live-stream link from a web service, but only when no link is stored yet, and then
 * opens the stream screen. The constructor starts the background task, which shows a spinner on
 * the given activity and parses each LiveStreamIphone element into a map of the two names and the
 * link. On completion the first entry's link is saved through SessionManager and passed to
 * ShowLiveStreamActivity as the "streamLink" extra. Parsing or network failures send the user back
 * to MainActivity.
 */
package com.melvavel.classes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melvavel.adapters.XMLParser;
import com.melvavel.futsal.R;
import com.melvavel.futsal.ShowLiveStreamActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetLiveStreamClass {
	/**
	 * Replaced with a new list on each run, filled in doInBackground and returned as the task
	 * result.
	 */
	ArrayList<HashMap<String, String>> liveStreamArrLst;
	static final String Key_LiveStreamIphone = "LiveStreamIphone";
	public static final String Key_NameAr = "NameAr";
	public static final String Key_NameEn = "NameEn";
	public static final String Key_IphoneLink = "IphoneLink";
	String xml = null;
	private Activity activity; 

	public GetLiveStreamClass(Activity sctiv) {
		this.activity = sctiv;
		// When a link is already marked as stored, the constructor does nothing, so no request is
		// made and no dialog appears.
		if (new SessionManager(sctiv).hasLink() == false) {
			new GetLiveStream().execute("http://futsal-league.example/iphone/iphonewebservice.asmx/GetLiveStream"); 
		}
	}

	public class GetLiveStream extends
			AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		ProgressDialog progresDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progresDialog = new ProgressDialog(activity);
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
				liveStreamArrLst = new ArrayList<HashMap<String, String>>();
				if (xml != null) {
					Document doc = parser.getDomElement(xml);
					NodeList nodLst = doc
							.getElementsByTagName(Key_LiveStreamIphone);
					for (int i = 0; i < nodLst.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nodLst.item(i);
						map.put(Key_NameAr, parser.getValue(e, Key_NameAr));
						map.put(Key_NameEn, parser.getValue(e, Key_NameEn));
						map.put(Key_IphoneLink,
								parser.getValue(e, Key_IphoneLink));

						liveStreamArrLst.add(map);
					}
				}
				return liveStreamArrLst;

			} catch (Exception e) {
				e.printStackTrace();
				// After a failure the user is sent to MainActivity, and an empty list is returned,
				// which onPostExecute treats as having nothing to show.
				GlobalFunctions.returnToFirstActivity(activity);
				return new ArrayList<HashMap<String, String>>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			try {
				// Only the first parsed entry is used; an empty result just closes the dialog,
				// with no message.
				if (result != null && result.size() > 0) {
					if (!result.get(0).get(Key_IphoneLink).equals(null)
							&& !result.get(0).get(Key_IphoneLink).equals("")) {
						progresDialog.dismiss();
						// Saving the link marks it as present, so later constructions of this
						// class skip the request.
						new SessionManager(activity).storeLinkSession(result
								.get(0).get(Key_IphoneLink));
						activity.startActivity(new Intent(activity,
								ShowLiveStreamActivity.class).putExtra(
								"streamLink",
								result.get(0).get(Key_IphoneLink)));

					} else {
						// An empty link shows the noLiveStream toast instead of opening the stream
						// screen.
						progresDialog.dismiss();
						Toast.makeText(activity, R.string.noLiveStream,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					progresDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				GlobalFunctions.returnToFirstActivity(activity);
			}
		}

	}
}
