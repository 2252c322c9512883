/*
 * Implements Logger by turning every event into an EventTask that runs on this instance's
 * single-thread executor. Foreground runtime lives in shared preferences: a start time is saved at
 * init and onResume, elapsed time is added on onPause, and the total is uploaded and reset at init
 * and finish. The static helpers compare stored update info with the installed version code and
 * open TinybeeUpdateActivity, optionally after a delay. The expected order is init once, then
 * onPause/onResume pairs, then finish.
 */
package me.gall.tinybee;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.gall.tinybee.biz.ConfigReader;
import me.gall.tinybee.biz.EventTask;
import me.gall.tinybee.biz.SurvivalEventService;
import me.gall.tinybee.utils.LogHelper;
import me.gall.tinybee.utils.SharePreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TinybeeLogger implements Logger {
	private static final String TAG = "TinyBeeLogger";
	public static final int URL_TYPE_APK_DOWNLOAD = 0;
	public static final int URL_TYPE_WEB_PAGE = 1;
	public static final int VIEW_NORMAL = 0;
	public static final int VIEW_FULLSCREEN = 1;
	public static final int VIEW_DIALOG = 2;
	/**
	 * init resets this to false. A delayed update check shows the update screen only if the flag
	 * is still false when its timer fires.
	 */
	public static boolean mUpdateFromOpenToClose = false;
	private String appId;
	private String channelId;
	private boolean isSandboxMode;
	private Context context;
	private boolean hasInited = false;
	/**
	 * One single-thread executor per instance, so events from the same logger run one at a time in
	 * submission order.
	 */
	private ExecutorService executorService;
	/**
	 * Ensures finish flushes runtime only once per instance.
	 */
	private boolean finished;

	public TinybeeLogger(String appId, String channelId, boolean isSandboxMode,
			Context context) {
		this.appId = appId;
		this.channelId = channelId;
		this.isSandboxMode = isSandboxMode;
		this.context = context;
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Used for temporary loggers such as the network receiver's: channelId is null and sandbox is
	 * off.
	 */
	public TinybeeLogger(String appId, Context context) {
		this.appId = appId;
		this.channelId = null;
		this.isSandboxMode = false;
		this.context = context;
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Returns the configured flag; the field itself also goes to EventTask and the service intent.
	 */
	public boolean isSandboxMode() {
		return isSandboxMode;
	}

	@Override
	public void init() {
		// hasInited limits this to once per instance. Because the executor is sequential, the
		// registration event (queued only when no uuid is stored) runs before the launch event.
		if (!hasInited) {
			String uuid = getUUID(context);
			if ((uuid == null) || ("".equals(uuid))) {
				registerForUUID();
			}
			uploadEvent(
					"_TB_launch", null, false, null);
			TinybeeLogger.mUpdateFromOpenToClose = false;
			uploadEvent(
					"_TB_Push", null, false, null);
			// 上传request本地存储的事件
			uploadEvent(null, null, true, null);
			// startRuntime first uploads runtime left over from an earlier session, then saves the
			// new start time.
			startSurvivalService();
			startRuntime();
			hasInited = true;
		}
	}

	private void startSurvivalService() {
		Intent intent = new Intent(context, SurvivalEventService.class);
		intent.putExtra("appId", this.appId);
		intent.putExtra("channelId", this.channelId);
		intent.putExtra("isSandBoxMode", this.isSandboxMode);
		context.startService(intent);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public boolean hasOfflineData() {
		return false;
	}

	@Override
	public void syncOfflineData() {

	}

	@Override
	public void sendException(HashMap<String, String> exceptionParams) {
		send("_TB_crash", exceptionParams);
	}

	@Override
	public void send(String eventId, Map<String, String> fields) {
		JSONObject root = null;
		// A null map sends the event with no fields. A JSONException on any key abandons the whole
		// event.
		if (fields != null) {
			root = new JSONObject();
			for (Iterator<?> iterator = fields.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				try {
					root.put(key, fields.get(key));
				} catch (JSONException e) {
					LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG,
							eventId + "事件的Map值不正确导致上次传失败！");
					e.printStackTrace();
					return;
				}
			}
		}
		uploadEvent(eventId, root, false, null);
	}

	@Override
	public void send(String eventId) {
		send(eventId, null);
	}

	@Override
	public void onPause(Context context) {
		LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG,
				"有效执行了onPause(),当前AppId是：" + appId);
		pauseRuntime();
	}

	@Override
	public void onResume(Context context) {
		LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG,
				"有效执行了onResume(),当前AppId是：" + appId);

		resumeRuntime();
	}

	private void startRuntime() {
		uploadRuntime();
		saveTime(context, this.appId, "_TB_StartTime");
	}

	/**
	 * Adds the time since the saved start to the stored total. Example: total 5000, start 1000,
	 * now 4000 saves 8000. A missing total reads as -1, so -1 + 3000 saves 2999. Without a start
	 * time (-1) nothing is saved.
	 */
	private void pauseRuntime() {
		long runtime = getTime(context, appId, "_TB_runtime");
		long startTime = getTime(context, appId, "_TB_StartTime");
		if (startTime != -1) {
			runtime += (ConfigReader.getTimeStamp() - startTime);
			saveTime(context, this.appId, "_TB_StartTime", -1); // counted once: finish after onPause adds nothing
			if (runtime > 0) {
				saveTime(context, this.appId, "_TB_runtime", runtime);
			}
		}
	}

	/**
	 * Only moves the start time; the accumulated total is untouched.
	 */
	private void resumeRuntime() {
		saveTime(context, this.appId, "_TB_StartTime");
	}

	/**
	 * Uploads only a positive total, then always writes 0, which also turns a missing (-1) total
	 * into 0.
	 */
	private void uploadRuntime() {
		long runtime = getTime(this.context, this.appId, "_TB_runtime");
		if (runtime > 0) {
			try {
				JSONObject params = new JSONObject().put("runtime",
						String.valueOf(runtime));
				uploadEvent(
						"_TB_runtime", params, false, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		saveTime(context, this.appId, "_TB_runtime", 0);
	}

	/**
	 * The runtime flush is guarded, but LoggerManager.clear runs on every call and drops every
	 * logger from the manager, not only this one.
	 */
	public void finish() {
		if (!finished) {
			pauseRuntime();
			uploadRuntime();
			executorService.shutdown();
			finished = true;
		}
		LoggerManager.clear();
		LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG,
				"调用finish方法清空数据！");
	}

	public void registerForUUID() {
		uploadEvent("_TB_regist", null, false, null);
	}

	public String getUUID(Context context) {
		return TinybeeLogger.getUUID(context, this.appId);
	}

	/**
	 * Read from the "_TB_Uuids" preferences under appId; an empty string means none, and init
	 * treats that as unregistered.
	 */
	public static String getUUID(Context context, String appId) {
		return (String) SharePreferencesHelper.getData(context, "_TB_Uuids",
				appId, "", 0);
	}

	public void setOnlineParamCallback(OnlineParamCallback onlineParamCallback) {
		// A null callback sends nothing; otherwise the callback travels with the event into
		// EventTask.
		if (onlineParamCallback != null) {
			uploadEvent("_TB_OnlineParams_", null, false,
					onlineParamCallback);
		}
	}

	/**
	 * Compares the stored VERSION with the installed versionCode, which stays 1 if the package
	 * lookup fails. Example: stored "5" and installed 3 shows the update. A non-numeric stored
	 * value makes Integer.valueOf throw, and that exception is not caught here.
	 */
	public static void checkUpdate(final Context context, final String appId,
			final String channelId, final boolean isSandboxMode) {
		String versionStr = (String) SharePreferencesHelper.getData(context,
				"_TB_UpDate_Info_" + appId, "VERSION", "0", 0);
		int version = Integer.valueOf(versionStr).intValue();
		int currentVersionCode = 1;
		try {
			currentVersionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG,
					"检查更新操作，获取版本号出现异常，该次不执行更新操作！");
			e.printStackTrace();
		}
		if (version > currentVersionCode) {
			String delayTimeStr = (String) SharePreferencesHelper.getData(
					context, "_TB_UpDate_Info_" + appId, "DELAY", "0", 0);
			// DELAY is in seconds; "3" schedules the Timer for 3000 ms, while 0 or less shows the
			// update at once on the calling thread.
			int delayTime = Integer.valueOf(delayTimeStr).intValue();
			if (delayTime > 0) {
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						timer.cancel();
						// Checked on the timer thread when the delay ends, not when the update was
						// scheduled.
						if (!TinybeeLogger.mUpdateFromOpenToClose) {
							TinybeeLogger.showUpdateActivity(context, appId,
									channelId, isSandboxMode);
						}
					}
				}, delayTime * 1000);
			} else {
				showUpdateActivity(context, appId, channelId, isSandboxMode);
			}
		}
	}

	public void uploadEvent(String eventId, JSONObject fields,
			boolean isFormerEvent, OnlineParamCallback onlineParamCallback) {
		// Each call wraps its arguments in a new EventTask and queues it, so the caller never
		// waits for the upload.
		EventTask event = new EventTask(context, appId, channelId, eventId,
				fields, isSandboxMode, isFormerEvent, onlineParamCallback);
		executorService.execute(event);
	}

	public static void saveTime(Context context, String appId, String timeType) {
		saveTime(context, appId, timeType, ConfigReader.getTimeStamp());
	}

	public static void saveTime(Context context, String appId, String timeType,
			long time) {
		// timeType names the preferences file and appId is the key, so every app id keeps its own
		// start time and total.
		SharePreferencesHelper.saveData(context, timeType, appId, Long.valueOf(
				time).longValue(), 0);
		LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "保存" + timeType
				+ "类型的时间是：" + time);
	}

	public static long getTime(Context context, String appId, String timeType) {
		// Returns -1 when nothing is stored; pauseRuntime treats a -1 start time as absent.
		return ((Long) SharePreferencesHelper.getData(context, timeType, appId,
				Long.valueOf(-1), 0)).longValue();
	}

	private static void showUpdateActivity(Context context, String appId,
			String channelId, boolean isSandboxMode) {
		Intent intent = new Intent();
		setIntent(intent, context, appId, channelId, isSandboxMode);
		intent.setFlags(872415232);
		intent.setClass(context, TinybeeUpdateActivity.class);
		context.startActivity(intent);
	}

	private static void setIntent(Intent intent, Context context, String appId,
			String channelId, boolean isSandboxMode) {
		SharedPreferences sp = SharePreferencesHelper.getSharedPreferences(
				context, "_TB_UpDate_Info_" + appId, 0);
		// Missing preferences fall back to title "Untitled", view VIEW_NORMAL, URL type
		// URL_TYPE_WEB_PAGE, version "1" and force true. A malformed VIEW or URL_TYPE makes
		// Integer.parseInt throw.
		intent.putExtra("Title", sp.getString("TITLE", "Untitled"));
		intent.putExtra("View",
				Integer.parseInt(sp.getString("VIEW", String.valueOf(0))));
		intent.putExtra("Content", sp.getString("CONTENT", ""));
		intent.putExtra(
				"URL_Type",
				Integer.parseInt(sp.getString("URL_TYPE",
						String.valueOf(URL_TYPE_WEB_PAGE))));
		intent.putExtra("URL", sp.getString("URL", "http://updates.example"));
		intent.putExtra("Version", sp.getString("VERSION", "1"));
		intent.putExtra("Force",
				Boolean.valueOf(sp.getString("FORCE", String.valueOf(true))));
		intent.putExtra("AppId", appId);
		intent.putExtra("ChannelId", channelId);
		intent.putExtra("SandboxMode", isSandboxMode);
	}
}
