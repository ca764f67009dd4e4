/*
 * Shows photo thumbnails with a title, one row per map in the given list. The constructor stores
 * the activity and data, sets the shared static inflater and creates one image loader from the
 * application context. getView reuses or inflates a thumb_gallery_witht_title view, picks the
 * Arabic or English title by the global language setting, and hands the PhotoThumb value to the
 * loader for the image view.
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

public class GetAllMediaPhotosForCatIdAdapter extends BaseAdapter {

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
	public ImageLoaderWithoutRoundCorner imageLoader;

	public GetAllMediaPhotosForCatIdAdapter(Activity a,
			ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

			vw = inflater.inflate(R.layout.thumb_gallery_witht_title, null);

		}

		TextView _photoTitle = (TextView) vw
				.findViewById(R.id.thumbTitle);
		ImageView _photo = (ImageView) vw
				.findViewById(R.id.photoGallery);
		

		HashMap<String, String> arrlst = data.get(position);

		// Language codes are matched exactly: ar_kw gives TitleAr, en_gb gives TitleEn. Any other
		// value, or null, blanks the title so a reused view shows no earlier row's text.
		if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("ar_kw")) {

			_photoTitle.setText(arrlst.get("TitleAr"));

	} else if (PublicVariables.lang != null
			&& PublicVariables.lang.equals("en_gb")) {
			_photoTitle.setText(arrlst.get("TitleEn"));

	 
			} else
			{
				_photoTitle.setText("");
	}

		// The thumbnail address is passed exactly as stored in the map, with no check here for a
		// missing key.
		imageLoader.DisplayImage(arrlst.get("PhotoThumb"),
				_photo);
		

		return vw;
	}

}
