/*
 * Decodes a picture file in two passes: first only its dimensions, then the pixels at a
 * power-of-two sample size. The sample is chosen so the result still covers the target box.
 */
package com.brivovo.business.region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a local picture file decoded down to a size that fits the screen, so a large photo does
 * not take a full-size bitmap.
 */
public final class ImageSizer {
	private final int screenWidth;
	private final int screenHeight;

	public ImageSizer(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/**
	 * mode divides the screen size: the picture is decoded to fit 1/mode of the screen's width and
	 * height. A missing or unreadable file leaves the view as it is.
	 */
	public final void display(int mode, String path, ImageView imageView) {
		if (path == null || mode <= 0)
			return;
		int maxWidth = screenWidth / mode;
		int maxHeight = screenHeight / mode;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return;
		int sample = 1;
		// Doubles the sample while one more halving would still cover both limits. A 4000x3000
		// photo with target 540x960 stops at sample 2, since 3000/4 = 750 is under 960.
		while (maxWidth > 0 && maxHeight > 0
				&& (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight))
			sample *= 2;
		// New options turn the bounds-only flag off for the real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
