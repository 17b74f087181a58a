/*
 * Decodes a bundled raw resource into a bitmap with settings that trade picture quality for
 * memory.
 */
package com.brivovo.business.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Memory-lean decoding of bundled pictures.
 */
public final class BitmapUtil {

	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 takes two bytes per pixel rather than four and has no alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream input = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(input, null, options);
	}
}
