/*
 * Shows one drawable image per row from a list of maps of resource ids. The constructor stores the
 * activity and the list and sets the shared inflater. getView then reuses or inflates a
 * results_group_row view and puts the drawable for that row's position into its image view.
 */
package com.melvavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvavel.futsal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAllGroupTodayMatchesAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, Integer>> data;
	/**
	 * Static, so every instance shares one inflater, and each constructor call replaces it.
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

	public GetAllGroupTodayMatchesAdapter(Activity a,
			ArrayList<HashMap<String, Integer>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the row's map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vw = convertView;
		if (vw == null) {

			vw = inflater.inflate(R.layout.results_group_row, null);

		}

		ImageView _groupImage = (ImageView) vw
				.findViewById(R.id.img_resgroup);

		HashMap<String, Integer> arrlst = data.get(position);

		// For position 3 the lookup key is "3". A missing key gives null, which throws when
		// unboxed to an int, so the catch prints the trace and the row keeps whatever image the
		// reused view already held.
		try {

			// each row's map holds the drawable resource id under its position
			Drawable drawable = activity.getResources().getDrawable(
					arrlst.get(String.valueOf(position)));
			_groupImage.setImageDrawable(drawable);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vw;
	}

}
