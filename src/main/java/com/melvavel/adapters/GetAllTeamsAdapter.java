/*
 * Shows team rows with a name and a logo, one row per map in the given list. The constructor
 * stores the activity and data, sets the shared static inflater and creates an ImageLoader, not
 * the no-round-corner loader the other adapters use. getView reuses or inflates a logo_for_teams
 * view, sets the team name by the global language setting, and loads the LargLogo value into the
 * logo view.
 */
package com.melvavel.adapters;

import android.app.Activity;
import android.content.Context;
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

public class GetAllTeamsAdapter extends BaseAdapter {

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

	/**
	 * Public, so code holding the adapter can reach the loader built in the constructor.
	 */
	public ImageLoader imageLoader;

	public GetAllTeamsAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());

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

			vw = inflater.inflate(R.layout.logo_for_teams, null);

		}

		TextView _teamName = (TextView) vw.findViewById(R.id.teamName);
		ImageView _teamLogo = (ImageView) vw
				.findViewById(R.id.teamLogo);

		HashMap<String, String> arrlst = data.get(position);

		 // Only ar_kw (TeamNameAr) and en_gb (TeamNameEn) set the name; with any other value the
		 // text view is not touched.
		 if(PublicVariables.lang!=null && PublicVariables.lang.equals("ar_kw"))
         {
         	_teamName.setText(arrlst.get("TeamNameAr"));

         }else 
         	if(PublicVariables.lang!=null && PublicVariables.lang.equals("en_gb"))
	      	 {
         	_teamName.setText(arrlst.get("TeamNameEn"));
	      	 }
    
		// The logo is loaded for every row whatever the language.
		imageLoader.DisplayImage(arrlst.get("LargLogo"),
				_teamLogo);
	
		return vw;
	}

}
