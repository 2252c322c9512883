/*
 * The events of one app id that could not be sent while the device was offline, kept in order in
 * the app's files (one file per event, named by its place in the queue), so they outlive the
 * process. Every instance reads the files afresh, so loggers of the same app id share one queue.
 */
package me.gall.tinybee.tape;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import me.gall.tinybee.entity.EventInfo;
import me.gall.tinybee.utils.LogHelper;

public class EventFileQueue {
	private static final String TAG = "EventFileQueue";
	private static final Object LOCK = new Object();
	private final File dir;

	private EventFileQueue(File dir) {
		this.dir = dir;
	}

	/** Null when the queue's folder can't be made. */
	public static EventFileQueue getFileQueue(String appId, Context context) {
		File dir = new File(context.getFilesDir(), "_TB_Events_" + appId);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "无法创建事件文件夹：" + dir);
			return null;
		}
		return new EventFileQueue(dir);
	}

	public void add(EventInfo eventInfo) {
		synchronized (LOCK) {
			File last = last(true);
			long next = last == null ? 1 : Long.parseLong(last.getName()) + 1;
			File tmp = new File(dir.getPath() + ".tmp");
			try {
				ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
				try {
					out.writeObject(eventInfo);
				} finally {
					out.close();
				}
				if (!tmp.renameTo(new File(dir, String.format("%019d", next)))) {
					LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "事件保存失败：" + eventInfo.getEventID());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The oldest event, or null when none is kept. */
	public EventInfo peek() {
		synchronized (LOCK) {
			File head;
			while ((head = last(false)) != null) {
				try {
					ObjectInputStream in = new ObjectInputStream(new FileInputStream(head));
					try {
						return (EventInfo) in.readObject();
					} finally {
						in.close();
					}
				} catch (Exception e) {
					// an unreadable file can never be sent
					e.printStackTrace();
					head.delete();
				}
			}
			return null;
		}
	}

	/** Drops the oldest event. */
	public void remove() {
		synchronized (LOCK) {
			File head = last(false);
			if (head != null) {
				head.delete();
			}
		}
	}

	/** The number of events kept. */
	public int size() {
		synchronized (LOCK) {
			return names().length;
		}
	}

	private String[] names() {
		String[] names = dir.list();
		return names == null ? new String[0] : names;
	}

	/** The newest (or, with newest false, the oldest) event's file. */
	private File last(boolean newest) {
		String found = null;
		for (String name : names()) {
			if (found == null || (name.compareTo(found) > 0) == newest) {
				found = name;
			}
		}
		return found == null ? null : new File(dir, found);
	}
}
