/*
 * Runs the Tinybee logger under Robolectric against a TinybeeCollector, an HTTP server the test
 * starts. setUp points the app's TB_SERVER metadata at the collector before any logger exists.
 * Each test then gets a logger from LoggerManager, triggers events and polls collector.events()
 * until the ones it expects arrive. Offline behaviour is faked by swapping the shadow
 * ConnectivityManager's active network, and the update and survival paths are driven through
 * Robolectric's activity and service controllers. tearDown clears LoggerManager, stops the
 * collector and puts back the JVM's default uncaught-exception handler, so no logger, server or
 * handler is left over for the next test.
 */
package me.gall.tinybee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gall.tinybee.biz.SurvivalEventService;
import me.gall.tinybee.collector.TinybeeCollector;
import me.gall.tinybee.collector.TinybeeCollector.Arrival;
import me.gall.tinybee.tape.EventFileQueue;
import me.gall.tinybee.utils.SharePreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logger's jobs under Robolectric, against the collector on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TinybeeLoggerTest {
	/**
	 * The app id the default logger reports under; the queue lookup, the uuid and the preference
	 * key in these tests are all built from it.
	 */
	private static final String APP = "YOUR_TB_APP_ID";
	private Application app;
	private TinybeeCollector collector;
	/**
	 * Saved because the logger installs its own default handler, which reportsUncaughtException
	 * relies on; tearDown restores this one.
	 */
	private Thread.UncaughtExceptionHandler jvmHandler;

	@Before
	public void setUp() throws Exception {
		jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
		app = RuntimeEnvironment.getApplication();
		collector = new TinybeeCollector(0);
		// Must run before getLogger, so the first launch event already goes to this collector.
		setServer(collector.url());
	}

	@After
	public void tearDown() {
		LoggerManager.clear();
		collector.stop();
		Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
	}

	/** Registration, launch, a game event with its properties, an exception. */
	@Test
	public void registersAndReportsEvents() throws Exception {
		// getLogger itself sends _TB_launch, which is why it comes first in every list of events.
		Logger logger = LoggerManager.getLogger(app);
		Map<String, String> fee = new HashMap<String, String>();
		fee.put("fee", "600");
		logger.send("pay_complete", fee);
		HashMap<String, String> error = new HashMap<String, String>();
		error.put("errorMsg", "bad reply");
		logger.sendException(error);

		// The events come back in the order they were sent, so waiting for the crash report, the
		// last one sent, means all three are there.
		List<Arrival> got = await("_TB_crash", 1);
		assertEquals("[_TB_launch, pay_complete, _TB_crash]", ids(got).toString());
		String uuid = TinybeeLogger.getUUID(app, APP);
		assertEquals(uuid, got.get(0).uuid);
		assertEquals("YOUR_TB_CHANNEL_ID", got.get(0).channelId);
		assertEquals("1", got.get(0).fields.get("versionCode"));
		assertEquals(fee, got.get(1).fields);
		assertEquals(error, got.get(2).fields);
	}

	/** onResume, onPause and finish report the time in between, once. */
	@Test
	public void reportsForegroundTime() throws Exception {
		Logger logger = LoggerManager.getLogger(app);
		// before is read ahead of onResume, so foreground can only exceed the real interval; the
		// reported runtime must lie between the 500 ms sleep and that bound.
		long before = System.currentTimeMillis();
		logger.onResume(app);
		Thread.sleep(500);
		logger.onPause(app);
		long foreground = System.currentTimeMillis() - before;
		logger.finish();
		// Index 1, because the launch event is at index 0.
		long runtime = Long.parseLong(await("_TB_runtime", 1).get(1).fields.get("runtime"));
		assertTrue("runtime " + runtime + " of " + foreground, runtime >= 500 && runtime <= foreground);
	}

	/** Offline events wait in the file queue and go out in order when the network returns. */
	@Test
	public void uploadsOfflineEventsWhenConnected() throws Exception {
		Logger logger = LoggerManager.getLogger(app);
		// Waiting for the launch event first keeps it from being queued together with the offline
		// events.
		await("_TB_launch", 1);
		// A null active network makes the logger see no connection; the previous info is kept so
		// it can be restored.
		NetworkInfo network = setNetwork(null);
		logger.send("level_up");
		logger.send("quest_done");
		EventFileQueue queue = EventFileQueue.getFileQueue(APP, app);
		// Both events must be on disk before the connection returns, or they could go out directly
		// instead of through the queue.
		awaitQueue(queue, 2);

		setNetwork(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast only reaches the logger's connectivity receiver once the main looper runs
		// its pending work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[_TB_launch, level_up, quest_done]", ids(await("quest_done", 1)).toString());
		// the queue drops an event once its upload has been answered, just after the collector kept it
		awaitQueue(queue, 0);
	}

	/** A newer version on the server opens the update screen, which leads to its page. */
	@Test
	public void showsUpdateOfNewerVersion() throws Exception {
		Map<String, String> update = new HashMap<String, String>();
		update.put("VERSION", "2");
		update.put("TITLE", "新版本");
		update.put("CONTENT", "更多关卡");
		update.put("URL", collector.url() + "/new.html");
		update.put("URL_TYPE", "1");
		update.put("FORCE", "false");
		// The collector will answer this app's update check with these fields; VERSION 2 is above
		// the versionCode of 1 that the launch event reports.
		collector.publishUpdate(APP, update);
		LoggerManager.getLogger(app);
		Intent started = null;
		// Polls for the update screen for up to 10 s, 50 ms apart, since the check's answer
		// arrives on its own schedule.
		for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			started = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(started);
		assertEquals(collector.url() + "/new.html", started.getStringExtra("URL"));

		// setup takes the activity through create, start and resume, so its layout exists: child 0
		// is the title, child 1 holds the content and child 2 is the button.
		TinybeeUpdateActivity screen = Robolectric.buildActivity(TinybeeUpdateActivity.class, started).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("新版本", ((TextView) layout.getChildAt(0)).getText().toString());
		assertEquals("更多关卡", ((TextView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).getText().toString());
		// The button opens the URL with ACTION_VIEW and finishes the update screen.
		layout.getChildAt(2).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(collector.url() + "/new.html", page.getDataString());
		assertTrue(screen.isFinishing());
	}

	/** The survival service reports once a day and sets its alarm. */
	@Test
	public void sendsSurvivalEventOnceADay() throws Exception {
		Logger logger = LoggerManager.getLogger(app);
		// Creating the logger starts SurvivalEventService, and the test replays that same intent
		// through a service controller.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(SurvivalEventService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(SurvivalEventService.class, start).create().startCommand(0, 1);
		await("_TB_survive", 1);
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		// A second start on the same day sends no second _TB_survive, as the expected list holds
		// only one before the marker.
		Robolectric.buildService(SurvivalEventService.class, start).create().startCommand(0, 2);
		logger.send("marker");
		assertEquals("[_TB_launch, _TB_survive, marker]", ids(await("marker", 1)).toString());
	}

	/** An uncaught exception reaches the server through CrashHandler. */
	@Test
	public void reportsUncaughtException() throws Exception {
		LoggerManager.getLogger(app);
		await("_TB_launch", 1);
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("worker broke");
			}
		});
		worker.start();
		worker.join();
		String report = await("_TB_crash", 1).get(1).fields.get("errorMsg");
		assertTrue(report, report.contains("IllegalStateException: worker broke"));
	}

	/** The survival service reports only for the app ids whose logger settings it has recorded. */
	@Test
	public void survivalSkipsUnrecordedAppIds() throws Exception {
		LoggerManager.getLogger(app);
		Intent start = shadowOf(app).getNextStartedService();
		Logger second = LoggerManager.getLogger(app, "second");
		Robolectric.buildService(SurvivalEventService.class, start).create().startCommand(0, 1);
		second.send("marker");
		// Waiting for the second logger's marker gives its events time to arrive; no _TB_survive
		// from "second" may be among them, even though its logger existed before the service ran.
		await("marker", 1);
		for (Arrival a : await("_TB_survive", 1)) {
			assertTrue(a.toString(), !a.event.equals("_TB_survive") || a.appId.equals(APP));
		}
	}

	/** An app whose service starts on a day already reported is recorded, and reported the next day. */
	@Test
	public void survivalRecordsAnAppStartedOnADayAlreadyReported() throws Exception {
		LoggerManager.getLogger(app);
		Intent first = shadowOf(app).getNextStartedService();
		Robolectric.buildService(SurvivalEventService.class, first).create().startCommand(0, 1);
		await("_TB_survive", 1);
		LoggerManager.getLogger(app, "second");
		Intent second = shadowOf(app).getNextStartedService();
		Robolectric.buildService(SurvivalEventService.class, second).create().startCommand(0, 2);

		// Setting the stored date back to "0" makes the day look unreported, so the next start
		// reports again, this time for "second" as well.
		SharePreferencesHelper.saveData(app, "_TB_Date", "Date", "0", 0);
		Robolectric.buildService(SurvivalEventService.class, first).create().startCommand(0, 3);
		boolean reported = false;
		// Three _TB_survive events: APP on the first day, then APP and "second" after the reset.
		for (Arrival a : await("_TB_survive", 3)) {
			reported |= a.event.equals("_TB_survive") && a.appId.equals("second");
		}
		assertTrue(collector.events().toString(), reported);
	}

	/** A stored event the server doesn't take stays queued, and the upload of the queue ends. */
	@Test
	public void failedStoredUploadStaysQueued() throws Exception {
		TinybeeLogger logger = (TinybeeLogger) LoggerManager.getLogger(app);
		await("_TB_launch", 1);
		NetworkInfo network = setNetwork(null);
		ServerSocket closed = new ServerSocket(0);
		// Binding and closing a socket gives a port nothing listens on, so uploads sent there
		// fail.
		closed.close();
		setServer("http://127.0.0.1:" + closed.getLocalPort());
		logger.send("level_up");
		EventFileQueue queue = EventFileQueue.getFileQueue(APP, app);
		// The failed send leaves level_up in the file queue.
		awaitQueue(queue, 1);

		setNetwork(network);
		setServer(collector.url());
		logger.uploadEvent(null, null, true, null);
		logger.send("marker");
		// Only launch and marker reach the collector, and level_up stays first in the queue; the
		// marker's arrival shows that later sends still go out after the stored upload.
		assertEquals("[_TB_launch, marker]", ids(await("marker", 1)).toString());
		assertEquals("level_up", queue.peek().getEventID());
	}

	/** The server has nothing new since the last check (304): checkUpdate compares the stored
	 * update's version, no newer than the installed one, and opens no update screen. */
	@Test
	public void noUpdateWithoutNewerVersion() throws Exception {
		Map<String, String> update = new HashMap<String, String>();
		update.put("VERSION", "2");
		collector.publishUpdate(APP, update);
		TinybeeLogger.saveTime(app, APP, "_TB_LastUpdateTime");
		String stored = "_TB_UpDate_Info_" + APP;
		// The stored update info says VERSION 1, and the test checks that it is still there
		// afterwards.
		SharePreferencesHelper.saveData(app, stored, "VERSION", "1", 0);
		LoggerManager.getLogger(app).send("marker");
		await("marker", 1);
		// a 404 would have cleared it
		assertEquals("1", SharePreferencesHelper.getData(app, stored, "VERSION", "0", 0));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** An APK update is handed to the download manager. */
	@Test
	public void downloadsApkUpdate() {
		// The extras the update screen reads; with the APK URL type, its button hands the URL to
		// the download manager instead of opening a page.
		Intent intent = new Intent(app, TinybeeUpdateActivity.class).putExtra("Title", "新版本")
				.putExtra("URL_Type", TinybeeLogger.URL_TYPE_APK_DOWNLOAD).putExtra("URL", collector.url() + "/game.apk")
				.putExtra("Version", "2").putExtra("Force", false);
		TinybeeUpdateActivity screen = Robolectric.buildActivity(TinybeeUpdateActivity.class, intent).setup().get();
		((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// An empty Query lists every download, and the first row must be the APK's URL.
		Cursor download = dm.query(new DownloadManager.Query());
		assertTrue(download.moveToFirst());
		assertEquals(collector.url() + "/game.apk", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Writes TB_SERVER into the shadow package's application metaData;
	 * failedStoredUploadStaysQueued changes it partway through, so the logger reads it when it
	 * uploads.
	 */
	private void setServer(String url) throws Exception {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("TB_SERVER", url);
	}

	/**
	 * Returns the previous network info so the caller can restore it; passing null means offline.
	 */
	private NetworkInfo setNetwork(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	/** The events other than the update check, once count of the given one have arrived. */
	private List<Arrival> await(String event, int count) throws InterruptedException {
		// Polls for up to 10 s, 50 ms apart, and returns the whole list, in arrival order, once at
		// least count events with this name are in it; on timeout it fails and shows what did
		// arrive.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			List<Arrival> got = collector.events();
			int n = 0;
			for (Arrival a : got) {
				n += a.event.equals(event) ? 1 : 0;
			}
			if (n >= count) {
				return got;
			}
		}
		throw new AssertionError(event + " did not arrive; got " + collector.events());
	}

	private static void awaitQueue(EventFileQueue queue, int size) throws InterruptedException {
		// Waits until the queue holds size events or 10 s pass; the assert then fails with the
		// actual size.
		for (long end = System.currentTimeMillis() + 10000; queue.size() != size && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertEquals(size, queue.size());
	}

	/**
	 * Reduces arrivals to their event names, in order, so a whole sequence can be compared as one
	 * string.
	 */
	private static List<String> ids(List<Arrival> arrivals) {
		List<String> ids = new ArrayList<String>();
		for (Arrival a : arrivals) {
			ids.add(a.event);
		}
		return ids;
	}
}
