/*
 * Shows a URL's picture at once on a hit in the shared memory map. Otherwise a pool thread reads
 * the disk file, downloading it there first if needed, decodes it and posts the bitmap to the main
 * thread. The map and the pool are static, so all instances share them. The Handler belongs to
 * each instance but is bound to the main looper. show always hides the optional progress bar, even
 * when no bitmap arrived.
 */
package com.brivovo.business.region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivovo.business.custom.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from URLs in the background, with a memory cache and, once cacheDir is set, a
 * disk cache. The caller sets the view's tag to the URL first; a view whose tag has changed
 * meanwhile is left alone. Whatever the view shows (default_icon in the layouts) stays while
 * loading and after a failure.
 */
public final class ImageLoader {

	public static String cacheDir;

	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Three worker threads cap how many fetches run at once; further requests wait in the queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadImage(String url, ImageView view) {
		loadImage(url, null, view);
	}

	public void loadImage(final String url, final ProgressBar progress, final ImageView view) {
		if (url == null || view == null)
			return;
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			show(url, cached, progress, view);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// A failed fetch returns null, which is never cached, so the next request for that
				// URL tries again.
				final Bitmap bitmap = fetch(url);
				if (bitmap != null)
					memoryCache.put(url, bitmap);
				// Views may only be changed on the main thread, hence the post instead of a direct
				// call.
				handler.post(new Runnable() {
					@Override
					public void run() {
						show(url, bitmap, progress, view);
					}
				});
			}
		});
	}

	private static void show(String url, Bitmap bitmap, ProgressBar progress, ImageView view) {
		if (progress != null)
			progress.setVisibility(View.GONE);
		Object tag = view.getTag();
		if (bitmap != null && (tag == null || url.equals(tag)))
			view.setImageBitmap(bitmap);
	}

	private static Bitmap fetch(String url) {
		String path = getCachePath(url);
		// A file already on disk is decoded without any network access; a download is written to
		// that path first and then decoded from the file.
		if (!FileUtils.fileExists(path)) {
			InputStream input = AppUtils.openStream(url);
			if (input == null)
				return null;
			FileUtils.writeStreamToFile(path, input);
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The disk cache file for a URL; without a cache folder on the SD card it lies in the app's
	 * temporary folder.
	 */
	public static String getCachePath(String url) {
		// With no cacheDir the JVM's temp folder is used, and mkdirs runs on every call so the
		// folder exists before a write.
		String dir = cacheDir != null ? cacheDir : System.getProperty("java.io.tmpdir");
		new File(dir).mkdirs();
		// The file name is the URL's 32-character MD5 hex, which keeps slashes and query
		// characters out of the path.
		return dir + File.separator + PasswordEncoder.encode(url);
	}

	public static void clearCache() {
		memoryCache.clear();
		// Only the cacheDir folder is emptied; files in the temp folder stay.
		File[] files = cacheDir == null ? null : new File(cacheDir).listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
	}
}
