/*
 * Rounds the corners of each downloaded bitmap before it is shown, through the hook the base
 * loader calls in its background task.
 */
package com.melvavel.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Same as ImageLoaderWithoutRoundCorner, but the image is shown with round corners.
 */
public class ImageLoader extends ImageLoaderWithoutRoundCorner {

	public ImageLoader(Context context) {
		super(context);
	}

	@Override
	protected Bitmap processBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The CLAMP shader paints the source pixels inside the rounded shape; outside it the new
		// ARGB_8888 bitmap stays transparent.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));
		// The radius is a fifth of the shorter side, so a 200 by 100 bitmap gets 20-pixel corners.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 5f;
		new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(),
				bitmap.getHeight()), radius, radius, paint);
		return output;
	}
}
