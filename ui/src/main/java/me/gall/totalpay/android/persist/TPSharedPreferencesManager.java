/*
 * Keeps the payment SDK's stored settings. getCommonMsgs gives the preferences that hold the
 * SDK's common texts, such as tp_msg_costom_service (the customer-service hint).
 */
package me.gall.totalpay.android.persist;

import android.content.Context;
import android.content.SharedPreferences;

public class TPSharedPreferencesManager {
	private static final String COMMON_MSGS = "tp_common_msgs";
	private static TPSharedPreferencesManager instance;
	private final Context context;

	private TPSharedPreferencesManager(Context context) {
		this.context = context;
	}

	/** One instance per application context. */
	public static synchronized TPSharedPreferencesManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new TPSharedPreferencesManager(app);
		}
		return instance;
	}

	public SharedPreferences getCommonMsgs() {
		return context.getSharedPreferences(COMMON_MSGS, Context.MODE_PRIVATE);
	}
}
