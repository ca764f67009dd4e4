/*
 * Shows a team's players as one text line each, taken from a list of maps of strings. The
 * constructor stores the activity and data and sets the shared static inflater. getView reuses or
 * inflates a team_players_row view and writes "number. name", using the Arabic or English name
 * chosen by the global language setting.
 */
package com.melvavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvavel.classes.PublicVariables;
import com.melvavel.futsal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GetTeamDataAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public GetTeamDataAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

			vw = inflater.inflate(R.layout.team_players_row, null);

		}

		TextView _playerName = (TextView) vw
				.findViewById(R.id.playerName);

		HashMap<String, String> arrlst = data.get(position);

		// String concatenation turns a missing key into the text null. For example, PlayerNumber 7
		// with no name gives "7. null". Language values other than ar_kw and en_gb leave the text
		// view unchanged.
		if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("ar_kw")) {

			_playerName.setText(arrlst.get("PlayerNumber") + ". "
					+ arrlst.get("PlayerNameAr"));

	} else if (PublicVariables.lang != null
			&& PublicVariables.lang.equals("en_gb")) {
		
			_playerName.setText(arrlst.get("PlayerNumber") + ". "
					+ arrlst.get("PlayerNameEn"));

			}

		return vw;
	}

}
