/*
 * Static file helpers used when caching downloaded images: writing a stream to a path, checking
 * that external storage is mounted, and checking that a file exists.
 */
package com.brivovo.business.region;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * file read write utils
 * 
 */
public class FileUtils {

	@SuppressWarnings("unused")
	private static final String TAG = FileUtils.class.getSimpleName();

	private FileUtils() {
	}

	/**
	 * Copies in 4 KB chunks until read returns -1, then closes both streams. An IOException is
	 * printed and does not reach the caller.
	 */
	public static void writeStreamToFile(String path, InputStream is) {
		OutputStream output = null;
		try {
			output = new FileOutputStream(path);
			byte[] buffer = new byte[1024 * 4];
			for (int count = -1; (count = is.read(buffer)) != -1;) {
				output.write(buffer, 0, count);
			}
			is.close();
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isExternalStorageMounted() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	public static boolean fileExists(String storagePath) {
		return new File(storagePath).exists();
	}

}
