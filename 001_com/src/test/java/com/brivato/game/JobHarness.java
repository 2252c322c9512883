/*
 * Test helper for the game's jobs, without gdx natives: Gdx.app and Gdx.graphics are plain
 * proxies (logging off, preferences in memory), the SGPManager stand-in is set on GameStart as
 * MainActivity does, and the current screen is a ProtocolListener that records every reply and
 * hands it on, so GameStart.render dispatches each queued Protocol to GameStart.process and
 * PlayerInfo exactly as in the game. A job is then: the service call that GameStart's request
 * method makes, reply(...) with its answer, and a look at PlayerInfo or the listener that a
 * window registers.
 */
package com.brivato.game;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.gall.sgp.android.core.SGPManager;
import me.gall.sgp.sdk.entity.app.SgpPlayer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.brivato.xge.assetsLoader.JsonLoader;
import com.fentarex.common.Protocol;
import com.fentarex.interfaces.LoginService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JobHarness {
	public static final Gson GSON = new Gson();
	public static final Map<String, Map<String, Object>> PREFS = new HashMap<String, Map<String, Object>>();
	private static int accounts;

	public final GameStart game = GameStart.getInstance();
	public final SGPManager sgp = SGPManager.getInstance(null, MainActivity.SGP_APPID, MainActivity.SANDBOX_MODE);
	/** Every Protocol that reached the screen, in order. */
	public final List<Protocol> seen = new ArrayList<Protocol>();
	public String charId;

	static {
		Gdx.app = proxy(Application.class, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				if (m.getName().equals("getPreferences")) {
					return preferences((String) a[0]);
				}
				return m.getName().equals("getType") ? Application.ApplicationType.Desktop : zero(m);
			}
		});
		Gdx.graphics = proxy(Graphics.class, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				return m.getName().equals("getWidth") ? 800 : m.getName().equals("getHeight") ? 480 : zero(m);
			}
		});
	}

	public JobHarness() {
		game.setSGTManager(sgp);
		game.setScreen((Screen) proxy(new Class[] { Screen.class, ProtocolListener.class }, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				if (m.getName().equals("process")) {
					seen.add((Protocol) a[0]);
					return false;
				}
				return zero(m);
			}
		}));
	}

	/** Signs up a fresh account, routes and creates its role as NewRoleScreen does, and takes the reply. */
	public JobHarness newRole(int sex) throws Exception {
		String account = "job" + (++accounts) + "_" + System.nanoTime();
		sgp.signup(account, "pw");
		sgp.routeByChannel("txws");
		SgpPlayer player = new SgpPlayer();
		player.setLevel(1);
		player.setName("角色" + accounts);
		player.setServerId(sgp.getCurrentServer().getId());
		player.setUserId(sgp.getCurrentUser().getUserid());
		player = sgp.getSgpPlayerService().create(player);
		PlayerInfo.getInstance().setSgpPlayer(player);
		charId = player.getId();
		reply(service(LoginService.class).createPlayer(charId, player.getName(), sex));
		return this;
	}

	public <T> T service(Class<T> type) {
		return sgp.getService(type);
	}

	/** Queues a server answer as the request threads do and runs frames until it is dispatched. */
	public List<Protocol> reply(String json) {
		List<Protocol> ps = parse(json);
		int from = seen.size();
		game.pushRespQueueStr(json);
		for (int i = 0; i < ps.size(); i++) {
			game.render();
		}
		return new ArrayList<Protocol>(seen.subList(from, seen.size()));
	}

	/** Queues the answer less its toast (230) and the main screen's list of items got (231), which
	 * need GL; what they say is read from parse(json). */
	public List<Protocol> replyQuietly(String json) {
		List<Protocol> ps = parse(json);
		for (Iterator<Protocol> it = ps.iterator(); it.hasNext();) {
			int p = it.next().getP();
			if (p == 230 || p == 231) {
				it.remove();
			}
		}
		return reply(GSON.toJson(ps));
	}

	/** A server answer's Protocols, not dispatched. */
	public static List<Protocol> parse(String json) {
		return GSON.fromJson(json, new TypeToken<List<Protocol>>() {}.getType());
	}

	/** The last Protocol with code p among these, or null. */
	public static Protocol find(List<Protocol> ps, int p) {
		Protocol found = null;
		for (Protocol one : ps) {
			if (one.getP() == p) {
				found = one;
			}
		}
		return found;
	}

	/** Loads the shipped config JSON into ConfigInfo as MainScreen.readConfig does. */
	public static void readConfig() {
		ConfigInfo.getInstance().setSceneInfo(json("scene_info.json"));
		ConfigInfo.getInstance().setMapInfo(json("map_info.json"));
		ConfigInfo.getInstance().setGeneralCamp(json("general_camp_info.json"));
		ConfigInfo.getInstance().setSmithLevel(json("smith_level_info.json"));
		ConfigInfo.getInstance().setTavernLevel(json("tavern_level_info.json"));
		ConfigInfo.getInstance().setLevelInfo(json("general_level_info.json"));
		ConfigInfo.getInstance().setGeneralTypeInfo(json("general_type_info.json"));
		ConfigInfo.getInstance().setItemsInfo(json("items.json"));
		ConfigInfo.getInstance().setMissionAwardInfo(json("mission_award_info.json"));
		ConfigInfo.getInstance().setVipPower(json("vip_power_cfg.json"));
		ConfigInfo.getInstance().setGenAttriInfo(json("general_attri_info.json"));
	}

	public static com.badlogic.gdx.utils.JsonValue json(String name) {
		return new JsonLoader(null).load(null, name, new FileHandle("src/main/assets/data/" + name), null);
	}

	private static Preferences preferences(final String name) {
		if (!PREFS.containsKey(name)) {
			PREFS.put(name, new HashMap<String, Object>());
		}
		final Map<String, Object> values = PREFS.get(name);
		return proxy(Preferences.class, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				String n = m.getName();
				if (n.startsWith("put")) {
					values.put((String) a[0], a[1]);
					return null;
				}
				if (n.startsWith("get") && a != null && a.length > 0) {
					Object v = values.get(a[0]);
					return v != null ? v : a.length > 1 ? a[1] : zero(m);
				}
				return n.equals("contains") ? values.containsKey(a[0]) : zero(m);
			}
		});
	}

	private static Object zero(Method m) {
		Class<?> t = m.getReturnType();
		if (t == boolean.class) return false;
		if (t == int.class) return 0;
		if (t == long.class) return 0L;
		if (t == float.class) return 0f;
		if (t == String.class) return "";
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler h) {
		return (T) proxy(new Class[] { type }, h);
	}

	private static Object proxy(Class<?>[] types, InvocationHandler h) {
		return Proxy.newProxyInstance(JobHarness.class.getClassLoader(), types, h);
	}
}
