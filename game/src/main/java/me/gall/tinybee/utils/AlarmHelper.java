/*
 * Wakes a service again and again: from the first trigger time on, every interval, the alarm
 * starts the service anew.
 */
package me.gall.tinybee.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmHelper {
	private final Class<?> service;
	private final Context context;
	private final int interval;
	private final long triggerAt;

	public AlarmHelper(Class<?> service, Context context, int interval, long triggerAt) {
		this.service = service;
		this.context = context;
		this.interval = interval;
		this.triggerAt = triggerAt;
	}

	public void startPendingIntent() {
		PendingIntent operation = PendingIntent.getService(context, 0,
				new Intent(context, service), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, operation);
	}
}
