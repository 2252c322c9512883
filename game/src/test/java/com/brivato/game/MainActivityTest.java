/*
 * Boots MainActivity under Robolectric, with libGDX natives off and the GL check shadowed, then
 * checks that the boot wires GameStart to the activity, the SGP manager and the logger, and that
 * buying gold only shows a dialog. setUp points the logger's TB_SERVER metadata at a local
 * TinybeeCollector before the activity is built. tearDown drains the logger's uploads before
 * stopping the collector, then restores the default uncaught exception handler. The helpers walk a
 * dialog's view tree to read its visible text or find a button by its label.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.fentarex.obj.Characters;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import me.gall.tinybee.TinybeeLogger;
import me.gall.tinybee.collector.TinybeeCollector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceEGL.class)
public class MainActivityTest {
	/**
	 * Saved before the boot so tearDown can put back whatever default handler the boot replaces,
	 * and later tests do not inherit it.
	 */
	private Thread.UncaughtExceptionHandler crashHandler;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private TinybeeCollector collector;

	/** The boot starts the logger, whose requests go to the collector (TB_SERVER), as in TinybeeLoggerTest. */
	@Before
	public void setUp() throws Exception {
		// Must be set before the activity is built, or libGDX tries to load its native libraries
		// on the JVM.
		GdxNativesLoader.disableNativesLoading = true;
		crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		collector = new TinybeeCollector(0);
		Application app = RuntimeEnvironment.getApplication();
		// The metadata has to be in place before buildActivity at 418, since the boot starts the
		// logger with this server.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("TB_SERVER", collector.url());
		// GameStart's static self is set to null so GameStart.getInstance in a test returns the
		// instance this boot creates.
		field(GameStart.class, "self").set(null, null);
		// setup() runs create, start and resume, so the logger has written its start time before
		// any test runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		// the logger's uploads (one thread, in order) end before the collector stops
		Object logger = field(MainActivity.class, "logger").get(activity);
		((ExecutorService) field(TinybeeLogger.class, "executorService").get(logger)).submit(new Runnable() {
			public void run() {
			}
		}).get(10, TimeUnit.SECONDS);
		// The collector stops only after the executor has run the empty task, so no upload reaches
		// a closed collector; get fails the teardown if that takes over 10 seconds.
		collector.stop();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	@Test
	public void bootWiresTheGameAndTheLifecycleReachesTheLogger() throws Exception {
		GameStart game = GameStart.getInstance();
		assertSame(activity, Gdx.app);
		assertSame(game, activity.getApplicationListener());
		assertSame(activity, field(GameStart.class, "payListener").get(game));
		assertSame(activity, field(GameStart.class, "LoggerListener").get(game));
		Object manager = field(MainActivity.class, "manager").get(activity);
		assertNotNull(manager);
		assertSame(manager, field(GameStart.class, "sgpManager").get(game));

		SharedPreferences start = activity.getSharedPreferences("_TB_StartTime", 0);
		SharedPreferences runtime = activity.getSharedPreferences("_TB_runtime", 0);
		// Takes the one key the logger wrote at boot; this throws if the boot wrote none.
		String appId = start.getAll().keySet().iterator().next();
		long minuteAgo = System.currentTimeMillis() - 60000;
		// The start is moved back one minute and runtime is cleared, so pause must record about
		// 60000 ms; the check allows 59000 or more.
		start.edit().putLong(appId, minuteAgo).commit();
		runtime.edit().clear().commit();
		controller.pause();
		assertTrue(runtime.getLong(appId, -1) >= 59000);
		controller.resume();
		// resume writes a fresh start time, which must be later than the backdated one.
		assertTrue(start.getLong(appId, -1) > minuteAgo);

		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void buyingGoldAsksTheBillingStandInAndCreditsNothing() throws Exception {
		GameStart game = GameStart.getInstance();
		// the game's screens need GL to be built; this one only carries the input lock
		CoreScreen screen = JobHarness.withoutConstructor(CoreScreen.class);
		// The field is set directly because Game.setScreen would call show and resize on the
		// screen.
		field(Game.class, "screen").set(game, screen);
		Characters me = new Characters();
		me.setLevel(1);
		// Gold starts at 100, so the last assertion shows the dialog's answer credited nothing.
		me.setGold(100);
		PlayerInfo.getInstance().updateCharacters(me);

		game.requestBuyGold(2000, "购买获得200金币");
		// The price is in hundredths: 2000 is shown as 20.00, and 1500 as 15.00 at 477.
		assertTrue(text(ShadowDialog.getLatestDialog()).contains("购买获得200金币\n20.00元 (escrow)\n支付服务不可用：未扣费"));
		ShadowDialog.getLatestDialog().dismiss();

		game.requestBuyGold(1500, "购买获得150金币");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(text(dialog).contains("15.00元 (all)"));
		// The answer is unpaid: onFail releases the screen's lock. The paid path (requestPay)
		// would lock it again and ask the game server to credit the fee.
		screen.disableEvent();
		// The lock is set by hand just before, so isEventLock at 483 shows that clicking 确定
		// released it.
		button(dialog.getWindow().getDecorView(), "确定").performClick();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isEventLock());
		assertEquals(100, (int) PlayerInfo.getInstance().getCharacters().getGold());
	}

	private static String text(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		// Each visible TextView's text is joined depth-first with '|', so a contains check must
		// match text held by a single view, such as the three lines at 472.
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			all.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), all);
			}
		}
	}

	/**
	 * Returns the first TextView, depth-first, whose whole text equals the label, or null, in
	 * which case performClick throws.
	 */
	private static View button(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = button(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
