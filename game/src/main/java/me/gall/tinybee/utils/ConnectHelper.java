/*
 * Opens the logger's HTTP requests: method, content type, each key of the JSON head as a request
 * header, and the body when there is one. The caller reads the response code.
 */
package me.gall.tinybee.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

public class ConnectHelper {
	private static final int TIMEOUT = 15 * 1000;

	public static HttpURLConnection getConnect(URL url, JSONObject head, String content,
			String method, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		conn.setRequestProperty("Content-Type", contentType);
		if (head != null) {
			for (Iterator<?> it = head.keys(); it.hasNext();) {
				String key = (String) it.next();
				conn.setRequestProperty(key, head.optString(key));
			}
		}
		if (content != null) {
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		}
		return conn;
	}
}
