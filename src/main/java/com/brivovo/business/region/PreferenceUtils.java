/*
 * Every method opens the private "app_config" file through the given context. Each then reads one
 * key, or edits it and commits at once, so the change is written before save or clear returns.
 */
package com.brivovo.business.region;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one SharedPreferences file.
 */
public final class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/**
	 * Stores a Boolean, Integer, Long or String; any other value is stored as its text.
	 */
	public static void save(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// The stored type decides which getter can read the value back: a Boolean is found by
		// getBoolean, while an Integer or Long only by getValue or getString.
		if (value instanceof Boolean)
			editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer)
			editor.putInt(key, (Integer) value);
		else if (value instanceof Long)
			editor.putLong(key, (Long) value);
		else
			editor.putString(key, value == null ? null : String.valueOf(value));
		editor.commit();
	}

	/** The stored text, or null when the key is absent. */
	public static String getString(Context context, String key) {
		// Reading through getAll turns a key stored as a number or boolean into its text, e.g.
		// Integer 5 becomes "5", where getString would throw ClassCastException.
		Object value = prefs(context).getAll().get(key);
		return value == null ? null : String.valueOf(value);
	}

	public static boolean getBoolean(Context context, String key) {
		// Returns false both when the key is missing and when it holds false.
		return prefs(context).getBoolean(key, false);
	}

	/** The stored value as it was saved (a Long for dates), or null. */
	public static Object getValue(Context context, String key) {
		return prefs(context).getAll().get(key);
	}

	public static void clear(Context context, String... keys) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : keys)
			editor.remove(key);
		editor.commit();
	}
}
