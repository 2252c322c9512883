/*
 * The logger's own debug output: SANDBOX lines tell what the SDK does, PRODUCTION lines what it
 * received.
 */
package me.gall.tinybee.utils;

import android.util.Log;

public class LogHelper {
	public enum LOG_TYPE {
		SANDBOX, PRODUCTION
	}

	public static void showDebug(LOG_TYPE type, String tag, String msg) {
		if (type == LOG_TYPE.SANDBOX) {
			Log.d(tag, msg);
		} else {
			Log.i(tag, msg);
		}
	}
}
