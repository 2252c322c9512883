/*
 * The logger's shared preferences: one file per kind of data, read and written by key.
 */
package me.gall.tinybee.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePreferencesHelper {

	public static SharedPreferences getSharedPreferences(Context context, String file, int mode) {
		return context.getSharedPreferences(file, mode);
	}

	/** A Long default reads a long, any other default (or null) a String. */
	@SuppressWarnings("unchecked")
	public static <T> T getData(Context context, String file, String key, T def, int mode) {
		SharedPreferences sp = getSharedPreferences(context, file, mode);
		if (def instanceof Long) {
			return (T) Long.valueOf(sp.getLong(key, (Long) def));
		}
		return (T) sp.getString(key, (String) def);
	}

	/** Longs are kept as longs, everything else as text. */
	public static void saveData(Context context, String file, String key, Object value, int mode) {
		SharedPreferences.Editor editor = getSharedPreferences(context, file, mode).edit();
		if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value == null ? null : String.valueOf(value));
		}
		editor.commit();
	}

	/** Each value of the object as text under its key. */
	public static void saveData(Context context, String file, JSONObject json, int mode)
			throws JSONException {
		SharedPreferences.Editor editor = getSharedPreferences(context, file, mode).edit();
		for (Iterator<?> it = json.keys(); it.hasNext();) {
			String key = (String) it.next();
			editor.putString(key, json.getString(key));
		}
		editor.commit();
	}

	/** Never null: an empty map when the file holds nothing. */
	public static Map<String, ?> getAllData(Context context, String file, int mode) {
		return getSharedPreferences(context, file, mode).getAll();
	}

	public static void clearData(Context context, String file, int mode) {
		getSharedPreferences(context, file, mode).edit().clear().commit();
	}
}
