/*
 * Keeps one Logger per app id in a static map and creates and initializes it on first request.
 * Each valid request also records the app id in shared preferences, installs a shared crash
 * handler and marks that logger as current. NetworkStateChangeReceiver reads the recorded app ids
 * and, on a connectivity change while connected, queues an upload of stored events for each one.
 * TinybeeLogger.finish calls clear, which drops the whole map. Any later getLogger call therefore
 * builds and initializes fresh loggers. forceFinish finishes every logger and its Activity, then
 * ends the process.
 */
package me.gall.tinybee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.gall.tinybee.biz.ConfigReader;
import me.gall.tinybee.biz.CrashHandler;
import me.gall.tinybee.utils.LogHelper;
import me.gall.tinybee.utils.SharePreferencesHelper;

public class LoggerManager {
	private static final String TAG = "LoggerManager";
	/**
	 * Created lazily by getLogger and set to null by clear, so it can be null between those calls.
	 */
	private static HashMap<String, Logger> loggers;
	/**
	 * Set by each getLogger call that has a valid app id, so it holds the logger of the most
	 * recent such call.
	 */
	private static Logger currentLogger;
	/**
	 * Built once from the first valid call's context and reused afterwards.
	 */
	private static CrashHandler crashHandler;

	/*
	 * 获取当前的logger
	 */
	public static Logger getCurrentLogger() {
		return currentLogger;
	}

	/**
	 * 获取logger
	 * 
	 * @param context
	 *            上下文对象
	 * @return logger对象
	 */
	public static Logger getLogger(Context context) {
		Logger logger = null;
		try {
			// Reads app id, channel id and sandbox flag from manifest meta-data; any exception
			// while reading leaves the result null.
			logger = getLogger(context, ConfigReader.getDatafromMeta(
					ConfigReader.DATA_TYPE.STRING, "TB_APP_ID", context),
					ConfigReader.getDatafromMeta(
							ConfigReader.DATA_TYPE.STRING, "TB_CHANNEL_ID",
							context),
					Boolean.valueOf(ConfigReader.getDatafromMeta(
							ConfigReader.DATA_TYPE.BOOLEAN, "TB_SANDBOX_MODE",
							context)).booleanValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logger;
	}

	public static Logger getLogger(Context context, String appId) {
		// Uses an empty channel id and production mode.
		return getLogger(context, appId, "", false);
	}

	/**
	 * 获取logger对象
	 * 
	 * @param context
	 * @param appId
	 * @return Logger对象
	 */
	public static Logger getLogger(Context context, String appId,
			String channelId) {
		return getLogger(context, appId, channelId, false);
	}

	public static Logger getLogger(Context context, String appId,
			String channelId, String channelName) {
		// channelName is not used; only appId and channelId reach the four-argument overload.
		return getLogger(context, appId, channelId, false);
	}

	/**
	 * 获取logger对象
	 * 
	 * @param context
	 *            上下文对象，不能为空
	 * @param appId
	 *            应用ID，不能为空
	 * @param channelId
	 *            渠道ID，默认是未知渠道
	 * @param channelName
	 *            渠道名称，默认未知渠道
	 * @param isSandboxMode
	 *            是否以沙箱模式运行，默认是正式模式
	 * @return Logger对象
	 */
	public static Logger getLogger(Context context, String appId,
			String channelId, String channelName, boolean isSandboxMode) {
		return getLogger(context, appId, channelId, isSandboxMode);
	}

	/**
	 * 获取logger对象
	 * 
	 * @param context
	 *            上下文对象，不能为空
	 * @param appId
	 *            应用ID，不能为空
	 * @param channelId
	 *            渠道ID，默认是未知渠道
	 * @param isSandboxMode
	 *            是否以沙箱模式运行，默认是正式模式
	 * @return Logger对象
	 */
	public static Logger getLogger(Context context, String appId,
			String channelId, boolean isSandboxMode) {
		Logger logger = null;
		if (loggers == null) {
			loggers = new HashMap<String, Logger>();
		}
		// A null or empty appId only prints a stack trace and returns null; no map, preference or
		// handler changes happen.
		if ((appId != null) && (!"".equals(appId))) {
			// Only the first request per appId creates a logger. Later calls reuse it and ignore
			// their own channel, sandbox flag and context. Example: ("a","c1",true) followed by
			// ("a","c2",false) returns the "c1" sandbox logger.
			if (!loggers.containsKey(appId)) {
				if (channelId == null) {
					channelId = "";
				}
				logger = new TinybeeLogger(appId, channelId, isSandboxMode,
						context);
				logger.init();
				loggers.put(appId, logger);
			}
			// Runs on every valid call; saveAppId writes only when the id is not yet stored.
			saveAppId(appId, context);
			if (crashHandler == null) {
				crashHandler = new CrashHandler(context);
			}
			// Reinstalled on every valid call, so this handler is again the default even if other
			// code replaced it.
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			currentLogger = loggers.get(appId);
			logger = loggers.get(appId);
		} else {
			try {
				throw new Exception("没写传入有效的AppID，请检查是否按接入文档的要求接入了有效的AppID");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return logger;
	}

	private static void saveAppId(String appId, Context context) {
		@SuppressWarnings("unchecked")
		Map<String, String> appIds = (Map<String, String>) SharePreferencesHelper
				.getAllData(context, "_TB_AppIds", 0);
		// The id is stored as both key and value, and the receiver reads the values as app ids.
		if (!appIds.containsKey(appId)) {
			SharePreferencesHelper.saveData(context, "_TB_AppIds", appId,
					appId, 0);
		}
	}

	protected static void forceFinish() {
		// finish() clears the map, so iterate over a copy
		List<Logger> all = new ArrayList<Logger>(loggers.values());
		for (Logger temp : all) {
			temp.finish();
		}
		// Activities are finished only after every logger has flushed. A context that is not an
		// Activity fails the cast, and that failure is caught for each logger separately.
		for (Logger temp : all) {
			if (temp.getContext() != null)
				try {
					((Activity) temp.getContext()).finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		// The process is then killed, so code after a forceFinish call never runs.
		System.gc();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/*
	 * 清空Map中的数据
	 */
	protected static void clear() {
		if (loggers != null) {
			if (!loggers.isEmpty()) {
				loggers.clear();
			}
		}
		// After this, the next getLogger call creates a new map and re-runs init for every app id
		// it is given.
		loggers = null;
		System.gc();
	}

	public static class NetworkStateChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "监听到网络发生变化！");
			String action = intent.getAction();
			if (action.equals("android.net.wifi.supplicant.CONNECTION_CHANGE")
					|| action.equals("android.net.wifi.WIFI_STATE_CHANGED")
					|| action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				// Stored events are uploaded only when ConfigReader reports a connection;
				// otherwise the broadcast is ignored.
				if (ConfigReader.isConnect(context)) {
					Map<String, String> loggers = getLoggers(context);
					uploadStorageEvent(context, loggers);
				}
			}
		}

		private Map<String, String> getLoggers(Context context) {
			@SuppressWarnings("unchecked")
			Map<String, String> loggers = (Map<String, String>) SharePreferencesHelper
					.getAllData(context, "_TB_AppIds", 0);
			return loggers;
		}

		private void uploadStorageEvent(Context context,
				Map<String, String> loggers) {
			for (Iterator<?> iterator = loggers.keySet().iterator(); iterator
					.hasNext();) {
				Object obj = iterator.next();
				String appId = (String) loggers.get(obj);
				// A temporary logger (no channel, not sandbox, no init) is built per recorded app
				// id. Its uploadEvent with isFormerEvent true queues the stored-event upload on
				// that instance's own executor.
				TinybeeLogger logger = new TinybeeLogger(appId, context);
				logger.uploadEvent(null, null, true, null);
			}
		}
	}
}
