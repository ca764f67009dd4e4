/*
 * Builds match rows in a fixture_results_row view with team names, scores, a date and status line,
 * and two logos. It ignores the global language and always shows the Arabic team names and the
 * MatchStatus field. A row whose MatchStatus equals the statusLive string gets a yellow date line
 * and yellow team names; every other row is set back to white. The constructor sets the shared
 * static inflater and one image loader used for all logos.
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

import com.melvavel.futsal.R;

import java.util.ArrayList;
import java.util.HashMap;

	public class GetGroupImagesAdapter extends BaseAdapter {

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

		public GetGroupImagesAdapter(Activity a,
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

				vw = inflater.inflate(R.layout.fixture_results_row, null);

			}

			TextView _matchDate = (TextView) vw.findViewById(R.id.tv_matchDate);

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
			
			
			// MatchStatus must be present in every map, because equals is called on its value with
			// no null check or catch. The live text is read from resources on every call.
			if (arrlst.get("MatchStatus").equals(
					activity.getResources().getString(R.string.statusLive))) {
				// Date, a line break, then the raw MatchStatus text.
				_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
						+ arrlst.get("MatchStatus"));
				_results_teamName1.setText(arrlst.get("FTeamNameAr"));
				_results_teamName2.setText(arrlst.get("STeamNameAr"));

				// live status color
				_matchDate.setTextColor(Color.parseColor("#ffec00"));
				_results_teamName1.setTextColor(Color.parseColor("#ffec00"));
				_results_teamName2.setTextColor(Color.parseColor("#ffec00"));
			} else {
				_matchDate.setText(arrlst.get("MatchDateOnly") + "\n"
						+ arrlst.get("MatchStatus"));
				_results_teamName1.setText(arrlst.get("FTeamNameAr"));
				_results_teamName2.setText(arrlst.get("STeamNameAr"));

				// White is set explicitly, so a reused view that showed a live match loses its
				// yellow.
				_matchDate.setTextColor(Color.parseColor("#ffffff"));
				_results_teamName1.setTextColor((Color.parseColor("#ffffff")));
				_results_teamName2.setTextColor((Color.parseColor("#ffffff")));
			}
			
			// Scores are set the same way for every row and are never recoloured by this adapter.
			_tv_teamResult1.setText(arrlst.get("FTeamResult"));
			_tv_teamResult2.setText(arrlst.get("STeamResult"));

			// Both logos use the large-logo fields and the shared loader.
			imageLoader.DisplayImage(arrlst.get("FTeamLargLogo"),
					_img_teamLogo1);

			imageLoader.DisplayImage(arrlst.get("STeamLargLogo"),
					_img_teamLogo2);

			return vw;
		}

	}
