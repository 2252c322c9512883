/*
 * What the logger reads from its surroundings: the manifest meta-data, the clock, connectivity,
 * the device's facts for the registration and the server's URLs. The server's address is the
 * meta-data TB_SERVER of the application that runs in this process, as the URL getters are given
 * no context; sandbox requests go to its path "sandbox".
 */
package me.gall.tinybee.biz;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import me.gall.tinybee.utils.LogHelper;

public class ConfigReader {
	/**
	 * Chooses how getDatafromMeta reads a key: BOOLEAN through getBoolean, STRING through the raw
	 * value turned into text.
	 */
	public enum DATA_TYPE {
		STRING, BOOLEAN
	}

	/** The value as text (a number or a flag too); null when the key is missing. */
	public static String getDatafromMeta(DATA_TYPE type, String key, Context context)
			throws PackageManager.NameNotFoundException {
		Bundle meta = metaData(context);
		if (type == DATA_TYPE.BOOLEAN) {
			// getBoolean yields false for a missing key or a value of another type, so a BOOLEAN
			// read returns "false", never null.
			return String.valueOf(meta.getBoolean(key));
		}
		// The value keeps the type the manifest gave it, e.g. an Integer 5, which String.valueOf
		// turns into "5".
		Object value = meta.get(key);
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * Wall-clock milliseconds since the epoch, so it moves whenever the device clock is set.
	 */
	public static long getTimeStamp() {
		return System.currentTimeMillis();
	}

	public static boolean isConnect(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// There is no active network when getActiveNetworkInfo returns null, so that case counts
		// as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * Each URL getter adds its own path to server(): with TB_SERVER S and sandbox on, this gives
	 * S/sandbox/join, and with sandbox off, S/join.
	 */
	public static String getJoinURL(boolean isSandboxMode) {
		return server(isSandboxMode) + "/join";
	}

	public static String getUpdateInfoURL(boolean isSandboxMode) {
		return server(isSandboxMode) + "/update";
	}

	public static String getOnlineParamEventURL(boolean isSandboxMode) {
		// Unlike the other three URLs, this one ends with a slash, so whatever is appended becomes
		// a path segment.
		return server(isSandboxMode) + "/params/";
	}

	public static String getExploreURL(boolean isSandboxMode) {
		return server(isSandboxMode) + "/event";
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOs() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width, then height, in pixels, e.g. "1080*1920".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getNetWork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// "" when no network is active, else the type name of the active one, such as "WIFI" or
		// "MOBILE".
		return info == null ? "" : info.getTypeName();
	}

	public static String getIMEI(Context context) {
		return telephony(context, 0);
	}

	public static String getIMSI(Context context) {
		return telephony(context, 1);
	}

	public static String getSN(Context context) {
		return telephony(context, 2);
	}

	public static String getNumber(Context context) {
		return telephony(context, 3);
	}

	public static String getMAC(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// Read through the application context; "" when no Wi-Fi service is returned.
		return wifi == null ? "" : wifi.getConnectionInfo().getMacAddress();
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		// Both version getters read this package's own PackageInfo, and NameNotFoundException goes
		// to the caller.
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context)
			throws PackageManager.NameNotFoundException {
		return packageInfo(context).versionName;
	}

	/** The IMEI (0), IMSI (1), SIM serial (2) or phone number (3); "" when the phone state may not
	 * be read. */
	private static String telephony(Context context, int which) {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Any index other than 0 to 2 falls to the default case, so 3 and any larger value
			// read the line-1 number.
			switch (which) {
			case 0: return phone.getDeviceId();
			case 1: return phone.getSubscriberId();
			case 2: return phone.getSimSerialNumber();
			default: return phone.getLine1Number();
			}
		} catch (SecurityException e) {
			return "";
		}
	}

	private static PackageInfo packageInfo(Context context)
			throws PackageManager.NameNotFoundException {
		// With flags 0 only the basic fields, such as versionCode and versionName, are filled.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
		// Without GET_META_DATA the returned ApplicationInfo leaves metaData null.
		return context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
	}

	private static String server(boolean isSandboxMode) {
		String server = null;
		try {
			// Finds the running application through ActivityThread.currentApplication by
			// reflection. Any failure there, or while reading the meta-data, leaves server null
			// and is only logged.
			Context app = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			server = metaData(app).getString("TB_SERVER");
		} catch (Exception e) {
			LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, "ConfigReader", "没有读到TB_SERVER：" + e);
		}
		// Sandbox mode adds "/sandbox", so every sandbox path sits one level below the production
		// one.
		return isSandboxMode ? server + "/sandbox" : server;
	}
}
