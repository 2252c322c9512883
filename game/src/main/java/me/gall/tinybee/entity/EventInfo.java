/*
 * One request of the logger, ready to send: event id, full URL, encrypted body and JSON head.
 * EventFileQueue keeps it in a file while the device is offline, so the head is held as text.
 */
package me.gall.tinybee.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String eventID;
	private String url;
	private String httpContent;
	private String httpHead;

	public String getEventID() {
		return eventID;
	}

	public void setEventID(String eventID) {
		this.eventID = eventID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHttpContent() {
		return httpContent;
	}

	public void setHttpContent(String httpContent) {
		this.httpContent = httpContent;
	}

	public JSONObject getHttpHead() throws JSONException {
		return httpHead == null ? null : new JSONObject(httpHead);
	}

	public void setHttpHead(JSONObject httpHead) {
		this.httpHead = httpHead == null ? null : httpHead.toString();
	}
}
