/*
 * Stand-in for the tinybee analytics server, which can't be had: a small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) that takes the logger's requests, decrypts them with
 * the logger's DES scheme (DESUtils) and keeps what arrived. It answers as EventTask reads:
 * /join registers a device and gives its uuid; /update gives the update information that was
 * published for the app when it is newer than the caller's version (304 when the caller fetched it
 * already, 404 when there is none); /params/<appId> answers that the app has no online parameters
 * (none can be set here); /event keeps an event with its fields. A request it can't read gets
 * 400. Paths under /sandbox are the sandbox mode's. The logger finds it through the manifest
 * meta-data TB_SERVER.
 * Run alone: TinybeeCollector [port] (8089 by default, the port TB_SERVER names).
 */
package me.gall.tinybee.collector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.gall.tinybee.utils.Converter;
import me.gall.tinybee.utils.DESUtils;

public class TinybeeCollector implements HttpHandler {
	private static final Type FIELDS = new TypeToken<Map<String, String>>() {
	}.getType();

	/** One event as it arrived. */
	public static class Arrival {
		public final String event, appId, channelId, uuid;
		public final boolean sandbox;
		public final Map<String, String> fields;

		Arrival(String event, String appId, String channelId, String uuid, boolean sandbox,
				Map<String, String> fields) {
			this.event = event;
			this.appId = appId;
			this.channelId = channelId;
			this.uuid = uuid;
			this.sandbox = sandbox;
			this.fields = fields;
		}

		@Override
		public String toString() {
			return event + " " + fields + " (app " + appId + ", channel " + channelId + ", uuid "
					+ uuid + (sandbox ? ", sandbox)" : ")");
		}
	}

	private final Gson gson = new Gson();
	private final HttpServer server;
	private final List<Arrival> events = Collections.synchronizedList(new ArrayList<Arrival>());
	/** uuid by app id and Android id. */
	private final Map<String, String> uuids = new ConcurrentHashMap<String, String>();
	private final Map<String, Map<String, String>> updates = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, Long> published = new ConcurrentHashMap<String, Long>();

	/** Listens on 127.0.0.1 at the port (0: any free port). */
	public TinybeeCollector(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		TinybeeCollector collector = new TinybeeCollector(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("tinybee collector at " + collector.url());
	}

	/** The value for the meta-data TB_SERVER. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The events that arrived, in order. */
	public List<Arrival> events() {
		synchronized (events) {
			return new ArrayList<Arrival>(events);
		}
	}

	/** Publishes a version of the app (keys TITLE, VIEW, CONTENT, URL_TYPE, URL, VERSION, FORCE, DELAY). */
	public void publishUpdate(String appId, Map<String, String> update) {
		updates.put(appId, update);
		published.put(appId, System.currentTimeMillis());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		boolean sandbox = path.startsWith("/sandbox/");
		if (sandbox) {
			path = path.substring("/sandbox".length());
		}
		String body = Converter.toString(exchange.getRequestBody(), "UTF-8");
		int code = 200;
		String reply = "";
		try {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			if (path.equals("/join")) {
				String key = decrypt(query.get("appId")) + "/" + fields(body).get("androidId");
				if (!uuids.containsKey(key)) {
					uuids.put(key, UUID.randomUUID().toString());
				}
				reply = gson.toJson(Collections.singletonMap("uuid", uuids.get(key)));
			} else if (path.equals("/update")) {
				String appId = query.get("appid");
				Map<String, String> update = updates.get(appId);
				if (update == null || Integer.parseInt(update.get("VERSION")) <= Integer.parseInt(query.get("versioncode"))) {
					code = 404;
				} else if (Long.parseLong(query.get("timestamp")) >= published.get(appId)) {
					code = 304;
				} else {
					reply = gson.toJson(update);
				}
			} else if (path.startsWith("/params/")) {
				reply = "{}";
			} else if (path.equals("/event")) {
				Arrival arrival = new Arrival(decrypt(query.get("event")), decrypt(query.get("appId")),
						decrypt(query.get("channelId")), decrypt(query.get("uuid")), sandbox, fields(body));
				events.add(arrival);
				System.out.println("tinybee collector: " + arrival);
			} else {
				code = 404;
			}
		} catch (Exception e) {
			code = 400;
			reply = String.valueOf(e);
		}
		byte[] out = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** The body's fields, decrypted; none for an empty body. */
	private Map<String, String> fields(String body) throws Exception {
		Map<String, String> fields = body.isEmpty() ? null : gson.<Map<String, String>>fromJson(decrypt(body), FIELDS);
		return fields == null ? new HashMap<String, String>() : fields;
	}

	private static String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(DESUtils.TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DESUtils.KEY.getBytes("UTF-8"), "DES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}
}
