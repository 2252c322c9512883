/*
 * An analytics event that the server asks the client to log (reply code 999): the event key and
 * its values, read with Gson.
 */
package com.fentarex.common;

import java.util.HashMap;

public class AnaLogger {
	private String key;
	private HashMap<String, String> values;

	public String getKey() {
		return key;
	}

	public HashMap<String, String> getValues() {
		return values;
	}
}
