/*
 * The update screen that TinybeeLogger.checkUpdate opens when the server holds a newer version:
 * it shows the title and content it is started with, as a normal, full screen or dialog window, and
 * leads to the new version: the APK downloaded by the system's download manager, or the web page
 * opened in the browser. A forced update offers no way back into the old version: leaving the
 * screen ends the app.
 */
package me.gall.tinybee;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class TinybeeUpdateActivity extends Activity {
	private String url;
	private int urlType;
	private String version;
	private boolean force;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		int view = intent.getIntExtra("View", TinybeeLogger.VIEW_NORMAL);
		if (view == TinybeeLogger.VIEW_DIALOG) {
			setTheme(android.R.style.Theme_Dialog);
		}
		super.onCreate(savedInstanceState);
		if (view == TinybeeLogger.VIEW_FULLSCREEN) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		url = intent.getStringExtra("URL");
		urlType = intent.getIntExtra("URL_Type", TinybeeLogger.URL_TYPE_WEB_PAGE);
		version = intent.getStringExtra("Version");
		force = intent.getBooleanExtra("Force", true);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(intent.getStringExtra("Title"));
		title.setTextSize(20);
		layout.addView(title);
		ScrollView scroll = new ScrollView(this);
		TextView content = new TextView(this);
		content.setText(intent.getStringExtra("Content"));
		scroll.addView(content);
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				0, 1));
		Button update = new Button(this);
		update.setText(urlType == TinybeeLogger.URL_TYPE_APK_DOWNLOAD ? "下载新版本" : "打开更新页面");
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update();
			}
		});
		layout.addView(update);
		Button later = new Button(this);
		later.setText(force ? "退出" : "以后再说");
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
		layout.addView(later);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		leave();
	}

	private void update() {
		if (urlType == TinybeeLogger.URL_TYPE_APK_DOWNLOAD) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setTitle(getIntent().getStringExtra("Title") + " " + version);
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(
					DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		leave();
	}

	/** Back to the app, or, for a forced update, out of it. */
	private void leave() {
		finish();
		if (force) {
			LoggerManager.forceFinish();
		}
	}
}
