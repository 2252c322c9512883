/*
 * The analytics logger as the game sees it: LoggerManager hands one out per app id, and the
 * Activity reports its life cycle, custom events and errors through it. TinybeeLogger implements it.
 */
package me.gall.tinybee;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public interface Logger {

	void init();

	boolean hasOfflineData();

	void syncOfflineData();

	/** Sent as the event _TB_crash. */
	void sendException(HashMap<String, String> exceptionParams);

	void send(String eventId, Map<String, String> fields);

	void send(String eventId);

	void onPause(Context context);

	void onResume(Context context);

	/** Reports the foreground time and drops the loggers of LoggerManager. */
	void finish();

	Context getContext();

	/** Receives every online parameter stored for the app once a request for them is answered. */
	interface OnlineParamCallback {
		void requestComplete(Map<String, String> params);
	}
}
