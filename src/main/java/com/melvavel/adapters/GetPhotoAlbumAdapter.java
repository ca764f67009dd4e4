/*
 * Turns album maps into grid cells, each with a cover image and a title. Each call reuses the
 * recycled cell or inflates the titled thumbnail layout, then reads the position's map. It picks
 * the Arabic or English name by the shared language code and hands "CatImage" to the loader, which
 * fills the cover in the background. The count is the list size, and item and id are both the
 * position.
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

/**
 * Lists photo or video albums with their cover and a name chosen by the current language.
 */
public class GetPhotoAlbumAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;

	public ImageLoaderWithoutRoundCorner imageLoader;

	public GetPhotoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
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

		TextView _albumName = (TextView) vw
				.findViewById(R.id.thumbTitle);
		ImageView _albumImage = (ImageView) vw
				.findViewById(R.id.photoGallery);

		HashMap<String, String> arrlst = data.get(position);

		// The shared language code can be null, so it is checked first. "ar_kw" picks "CatNameAr"
		// and "en_gb" picks "CatNameEn".
		if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("ar_kw")) {
			_albumName.setText(arrlst.get("CatNameAr"));
		} else if (PublicVariables.lang != null
				&& PublicVariables.lang.equals("en_gb")) {
			_albumName.setText(arrlst.get("CatNameEn"));
		} else {
			// Any other code, or none, blanks the title so a recycled cell does not keep the
			// previous album's name.
			_albumName.setText("");
		}

		// Downloads may finish out of order; the loader shows only the last URL given to this
		// view.
		imageLoader.DisplayImage(arrlst.get("CatImage"), _albumImage);

		return vw;
	}

}
