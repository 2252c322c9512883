/*
 * The default handler of uncaught exceptions while a logger exists: the exception goes out as a
 * _TB_crash report of the current logger, then the handler that was in place before (on Android
 * the one that ends the process) takes over.
 */
package me.gall.tinybee.biz;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import me.gall.tinybee.Logger;
import me.gall.tinybee.LoggerManager;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** How long the logger's worker gets to send the report before the process may end. */
	private static final long SEND_TIME = 2000;
	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(Context context) {
		this.context = context;
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger logger = LoggerManager.getCurrentLogger();
		if (logger != null) {
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("errorMsg", trace.toString());
			params.put("thread", thread.getName());
			params.put("package", context.getPackageName());
			logger.sendException(params);
			try {
				Thread.sleep(SEND_TIME);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}
}
