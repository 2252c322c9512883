/*
 * Callback for sending a named event, optionally with string parameters, or exception details.
 */
package com.brivato.game;

import java.util.HashMap;

public interface LoggerListener {
	public void send(String event,HashMap<String,String> param);
	public void send(String event);
	public void sendException(HashMap<String,String> param);
}
