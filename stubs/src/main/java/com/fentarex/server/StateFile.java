/*
 * Part of the stand-ins (SGPManager and the game-server stand-in, see GameServer): the file that
 * keeps their state from one start to the next, named by the setting "server.state.file" (a
 * system property). It is one JSON object; each stand-in keeps its state under its own key and
 * writes it after every change. Without the setting the state lives in memory only.
 */
package com.fentarex.server;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.file.Files;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class StateFile {
	public static final String SETTING = "server.state.file";
	private static final Gson GSON = new Gson();
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** The state kept under key, or null when there is none. */
	public static synchronized <T> T load(String key, Type type) {
		JsonObject all = read();
		return all == null || !all.has(key) ? null : GSON.<T>fromJson(all.get(key), type);
	}

	public static synchronized void save(String key, Object state) {
		String name = System.getProperty(SETTING);
		if (name == null) {
			return;
		}
		JsonObject all = read();
		if (all == null) {
			all = new JsonObject();
		}
		all.add(key, GSON.toJsonTree(state));
		try {
			Files.write(new File(name).toPath(), GSON.toJson(all).getBytes(UTF8));
		} catch (IOException e) {
			throw new IllegalStateException("can't write " + name, e);
		}
	}

	private static JsonObject read() {
		String name = System.getProperty(SETTING);
		if (name == null || !new File(name).exists()) {
			return null;
		}
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(new File(name).toPath()), UTF8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("can't read " + name, e);
		}
	}
}
