/*
 * Test helper for the game's jobs, without gdx natives: Gdx.app, Gdx.graphics and Gdx.input are
 * plain proxies (logging off, preferences in memory), the SGPManager stand-in is set on GameStart
 * as MainActivity does, and the current screen is a CoreScreen made without its constructor (its
 * layers need GL) that records every reply. A job is the GameStart request method that the
 * window's button calls, then reply(): it waits for the request's thread and runs frames, so
 * GameStart.render hands each queued Protocol to the screen and to GameStart.process as in the
 * game. Then a look at PlayerInfo or at what a listener that a window registers heard.
 */
package com.brivato.game;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.gall.sgp.android.core.SGPManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.xge.assetsLoader.JsonLoader;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.fentarex.common.Protocol;
import com.fentarex.obj.Characters;
import com.fentarex.server.GameServer;
import com.google.gson.Gson;

public class JobHarness {
	public static final Gson GSON = new Gson();
	private static final Map<String, Map<String, Object>> PREFS = new HashMap<String, Map<String, Object>>();
	private static int accounts;

	public final GameStart game = GameStart.getInstance();
	public final SGPManager sgp = SGPManager.getInstance(null, MainActivity.SGP_APPID, MainActivity.SANDBOX_MODE);
	/** Every Protocol that reached the screen, in order. */
	public final List<Protocol> seen = new ArrayList<Protocol>();
	/** What each listener added by listen(...) was given last, by its type. */
	public final Map<Class<?>, Object> heard = new HashMap<Class<?>, Object>();
	public String charId;
	private Set<Thread> known = new HashSet<Thread>(Thread.getAllStackTraces().keySet());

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
		Gdx.input = proxy(Input.class, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				return zero(m);
			}
		});
	}

	/** The screen a request locks: its spinner (three skin drawables) goes on no layer, and it
	 * keeps the toast (230) and the main screen's list of items got (231), which need GL. */
	public static class Screen extends CoreScreen implements ProtocolListener {
		List<Protocol> seen;

		Screen() {
			super(null, 0, 0);
		}

		public boolean process(Protocol p) {
			seen.add(p);
			return p.getP() == 230 || p.getP() == 231;
		}

		@Override
		public void addActorTop(Actor actor) {
		}

		@Override
		public void render(float delta) {
		}

		@Override
		public void resize(int width, int height) {
		}
	}

	public JobHarness() throws Exception {
		game.setSGTManager(sgp);
		Skin skin = new Skin();
		for (String name : new String[] { "juhuabj", "juhuays", "juhuawl" }) {
			skin.add(name, new BaseDrawable(), Drawable.class);
		}
		field(GameStart.class, "skin").set(game, skin);
		Screen screen = withoutConstructor(Screen.class);
		screen.seen = seen;
		game.setScreen(screen);
	}

	public static <T> T withoutConstructor(Class<T> type) throws Exception {
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Object u = unsafe.get(null);
		return type.cast(u.getClass().getMethod("allocateInstance", Class.class).invoke(u, type));
	}

	/** Signs up a fresh account and creates its role with NewRoleScreen's call. */
	public JobHarness newRole(int sex) throws Exception {
		sgp.signup("job" + (++accounts) + "_" + System.nanoTime(), "pw");
		sgp.routeByChannel("txws");
		game.createSgpPlayer("角色" + accounts, sex);
		reply();
		charId = PlayerInfo.getInstance().getSgpPlayer().getId();
		return this;
	}

	/** A new role logged in as LoginScreen does, with listeners of these types added. */
	public static JobHarness login(Class<?>... listeners) throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		h.game.requestLoginServer();
		h.reply();
		h.listen(listeners);
		h.heard.clear();
		return h;
	}

	/**
	 * Waits for the threads that the requests since the last reply started, runs frames until the
	 * queue is empty and returns what reached the screen.
	 */
	public List<Protocol> reply() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!known.contains(t)) {
				t.join(10000);
				assertFalse(t.getName(), t.isAlive());
			}
		}
		known = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		int from = seen.size();
		for (int before = -1; before != seen.size();) {
			before = seen.size();
			game.render();
		}
		return new ArrayList<Protocol>(seen.subList(from, seen.size()));
	}

	/** Adds to PlayerInfo, as a window does, a listener of each type that keeps in heard what it is given. */
	public JobHarness listen(Class<?>... types) throws Exception {
		for (Class<?> type : types) {
			for (Method add : PlayerInfo.class.getMethods()) {
				if (add.getName().startsWith("add") && add.getParameterTypes()[0] == type) {
					add.invoke(PlayerInfo.getInstance(), listener(type));
				}
			}
		}
		return this;
	}

	/** A listener of that type that keeps in heard the one argument it is given. */
	public <T> T listener(final Class<T> type) {
		return proxy(type, new InvocationHandler() {
			public Object invoke(Object o, Method m, Object[] a) {
				if (m.getDeclaringClass() == type) {
					heard.put(type, a[0]);
				}
				return m.getName().equals("equals") ? o == a[0] : zero(m);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public <T> T heard(Class<?> type) {
		return (T) heard.get(type);
	}

	/** The player's character as PlayerInfo holds it. */
	public static Characters me() {
		return PlayerInfo.getInstance().getCharacters();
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

	static com.badlogic.gdx.utils.JsonValue json(String name) {
		return new JsonLoader(null).load(null, name, new FileHandle("src/main/assets/data/" + name), null);
	}

	/** A field of the stand-in server's state of this character, to set up what a test needs
	 * (time gone by, gold, souls). */
	public Object state(String name) throws Exception {
		Object s = ((Map<?, ?>) field(GameServer.class, "players").get(GameServer.getInstance())).get(charId);
		return field(s.getClass(), name).get(s);
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Preferences preferences(String name) {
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
		return (T) Proxy.newProxyInstance(JobHarness.class.getClassLoader(), new Class[] { type }, h);
	}
}
