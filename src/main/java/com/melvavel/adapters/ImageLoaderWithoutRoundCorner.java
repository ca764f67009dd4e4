package com.melvavel.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads an image in the background and shows it in its view. A recycled view shows only the
 * image of the URL it was last given; a null or failing URL leaves the view as it is.
 */
public class ImageLoaderWithoutRoundCorner {

	/**
	 * The last URL given to each view; weak keys let views no longer referenced drop out.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoaderWithoutRoundCorner(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		// This is recorded before the null check, so a null URL still keeps any earlier download
		// from showing in this view.
		imageViews.put(imageView, url);
		if (url != null) {
			new LoadImage(imageView, url).execute();
		}
	}

	/**
	 * The downloaded bitmap as it is shown; ImageLoader rounds its corners.
	 */
	protected Bitmap processBitmap(Bitmap bitmap) {
		return bitmap;
	}

	class LoadImage extends AsyncTask<Void, Void, Bitmap> {
		ImageView imageView;
		String url;

		LoadImage(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				InputStream is = new URL(url).openConnection().getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				// This runs on the background thread, so processBitmap must not touch views.
				return bitmap == null ? null : processBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A view recycled for another row during the download now maps to a newer URL, so this
			// result is dropped.
			if (result != null && url.equals(imageViews.get(imageView))) {
				imageView.setImageBitmap(result);
			}
		}
	}
}
