/*
 * Shows news rows with a title, a short description and a thumbnail, one row per map in the given
 * list. The constructor stores the activity and data, sets the shared static inflater and creates
 * one image loader. getView reuses or inflates a news_row view, fills both texts from the Arabic
 * or English fields chosen by the global language setting, and passes NewsImage to the loader.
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

public class GetAllNewsAdapter extends BaseAdapter {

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

	public GetAllNewsAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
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

			vw = inflater.inflate(R.layout.news_row, null);

		}

		TextView _newsTitle = (TextView) vw
				.findViewById(R.id.newsTitle);
		TextView _newsDesc = (TextView) vw
				.findViewById(R.id.newsbreif);
		ImageView _newsThumb = (ImageView) vw
				.findViewById(R.id.newsThumb);

		HashMap<String, String> arrlst = data.get(position);
		
		// ar_kw reads TitleAr and DescriptionAr, and en_gb reads TitleEn and DescriptionEn. Any
		// other value, or null, clears both fields so a reused row shows no earlier text.
		if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("ar_kw")) {
			
			_newsTitle.setText(arrlst.get("TitleAr"));
			_newsDesc.setText(arrlst.get("DescriptionAr"));

	} else if (PublicVariables.lang != null
			&& PublicVariables.lang.equals("en_gb")) {
			_newsTitle.setText(arrlst.get("TitleEn"));
			_newsDesc.setText(arrlst.get("DescriptionEn"));

			} else 
		  {
		_newsTitle.setText("");
		_newsDesc.setText("");
		}

		// The thumbnail is requested after the texts, using the NewsImage value as stored.
		imageLoader.DisplayImage(arrlst.get("NewsImage"),
				_newsThumb);

		return vw;
	}

}
