/*
 * Builds match rows showing two team names, two logos, two scores and a date line with the match
 * status. Live matches are drawn in yellow and the rest in white. The constructor reads the live
 * status text once into _matchStatus. getView then copies the row's status for the current
 * language into _matchStatusIndex and compares the two to pick the colours. Both strings are
 * instance fields, so each comparison uses the value the constructor set and the value the latest
 * getView call left. Language comes from the global PublicVariables.lang.
 */
package com.melvavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavel.classes.PublicVariables;
import com.melvavel.futsal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAllTodayMatchesAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * Live status text loaded in the constructor. It stays empty when the language is neither
	 * ar_kw nor en_gb.
	 */
	String _matchStatus = "";
	/**
	 * Status of the row being drawn, overwritten in getView only for the two known language codes.
	 */
	String _matchStatusIndex = "";

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public ImageLoaderWithoutRoundCorner imageLoader;

	public GetAllTodayMatchesAdapter(Activity a,
			ArrayList<HashMap<String, String>> d) {
		activity = a;

		// Both language branches load the same statusLive string resource.
		if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("ar_kw")) {

			_matchStatus = activity.getResources().getString(
					R.string.statusLive);

		} else if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("en_gb")) {

			_matchStatus = activity.getResources().getString(
					R.string.statusLive);

		}

		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One loader is shared by both logo views of every row.
		imageLoader = new ImageLoaderWithoutRoundCorner(
				activity.getApplicationContext());

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the row's map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vw = convertView;
		if (vw == null) {

			vw = inflater.inflate(R.layout.fixture_results_row, null);

		}

		TextView _matchDate = (TextView) vw.findViewById(R.id.tv_matchDate);

		// Everything after the date view lookup sits in this try. Any exception, such as the one a
		// null status from a missing map key causes in equals, is printed and the row is still
		// returned, possibly half filled.
		try {

			TextView _results_teamName1 = (TextView) vw
					.findViewById(R.id.results_teamName1);

			TextView _results_teamName2 = (TextView) vw
					.findViewById(R.id.results_teamName2);

			TextView _tv_teamResult1 = (TextView) vw
					.findViewById(R.id.tv_teamResult1);
			TextView _tv_teamResult2 = (TextView) vw
					.findViewById(R.id.tv_teamResult2);

			ImageView _img_teamLogo1 = (ImageView) vw
					.findViewById(R.id.img_teamLogo1);

			ImageView _img_teamLogo2 = (ImageView) vw
					.findViewById(R.id.img_teamLogo2);

			HashMap<String, String> arrlst = data.get(position);

			// Arabic reads MatchStatus and English reads MatchStatusEn. For example, an en_gb row
			// whose MatchStatusEn equals the statusLive text takes the yellow branch.
			if (PublicVariables.lang != null
					&& PublicVariables.lang.equals("ar_kw")) {

				_matchStatusIndex = arrlst.get("MatchStatus");

			} else if (PublicVariables.lang != null
					&& PublicVariables.lang.equals("en_gb")) {

				_matchStatusIndex = arrlst.get("MatchStatusEn");

			}

			if (_matchStatusIndex.equals(_matchStatus)) {
				if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("ar_kw")) {
					// The date line is the date, a line break, then the status in the current
					// language.
					_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
							+ arrlst.get("MatchStatus"));
				} else if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("en_gb")) {
					_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
							+ arrlst.get("MatchStatusEn"));
				}

				// Scores are shown in both branches; only their colour depends on the live test.
				_tv_teamResult1.setText(arrlst.get("FTeamResult"));
				_tv_teamResult2.setText(arrlst.get("STeamResult"));

				// live status color
				_matchDate.setTextColor(Color.parseColor("#ffec00"));
				_tv_teamResult1.setTextColor(Color.parseColor("#ffec00"));
				_tv_teamResult2.setTextColor(Color.parseColor("#ffec00"));
			} else {
				if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("ar_kw")) {
					_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
							+ arrlst.get("MatchStatus"));
				} else if (PublicVariables.lang != null
						&& PublicVariables.lang.equals("en_gb")) {
					_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
							+ arrlst.get("MatchStatusEn"));
				}

				// Same text as the live branch. The colours are reset to white each time, so a
				// reused view that last showed a live match does not stay yellow.
				_tv_teamResult1.setText(arrlst.get("FTeamResult"));
				_tv_teamResult2.setText(arrlst.get("STeamResult"));

				_matchDate.setTextColor(Color.parseColor("#ffffff"));
				_tv_teamResult1.setTextColor((Color.parseColor("#ffffff")));
				_tv_teamResult2.setTextColor((Color.parseColor("#ffffff")));
			}

			// Team names are set only for the two known language codes.
			if (PublicVariables.lang != null
					&& PublicVariables.lang.equals("ar_kw")) {

				_results_teamName1.setText(arrlst.get("FTeamNameAr"));
				_results_teamName2.setText(arrlst.get("STeamNameAr"));

			} else if (PublicVariables.lang != null
					&& PublicVariables.lang.equals("en_gb")) {

				_results_teamName1.setText(arrlst.get("FTeamNameEn"));
				_results_teamName2.setText(arrlst.get("STeamNameEn"));
			}

			// Logos come from the large-logo fields of the first and second team.
			imageLoader.DisplayImage(arrlst.get("FTeamLargLogo"), _img_teamLogo1);

			imageLoader.DisplayImage(arrlst.get("STeamLargLogo"), _img_teamLogo2);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return vw;
	}

}
