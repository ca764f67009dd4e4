/*
 * Feeds a gallery one view per photo map. Each call reuses the recycled view or inflates the
 * full-size image layout, then asks the loader to fetch the map's "Photo" value into its image
 * view in the background. The count follows the list's size, and item and id are both just the
 * position, so getItem gives no map back.
 */
package com.melvavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvavel.futsal.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-size photos of an album for the gallery, each loaded from its "Photo" value.
 */
public class FullSizeImageAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater with one from its own activity.
	 */
	private static LayoutInflater inflater = null;

	public ImageLoaderWithoutRoundCorner imageLoader;

	public FullSizeImageAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each adapter has its own loader, and so its own record of which URL each view was last
		// given.
		imageLoader = new ImageLoaderWithoutRoundCorner(
				activity.getApplicationContext());

	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vw = convertView;
		if (vw == null) {

			vw = inflater.inflate(R.layout.full_size_image, null);

		}

		ImageView _fullSizeImage = (ImageView) vw
				.findViewById(R.id.fullSizeImage);

		// A missing "Photo" key gives null. The loader records that for the view without
		// downloading, so a pending older download is not shown there either.
		imageLoader.DisplayImage(data.get(position).get("Photo"),
				_fullSizeImage);

		return vw;
	}

}
