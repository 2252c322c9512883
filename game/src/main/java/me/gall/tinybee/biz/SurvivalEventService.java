/*
 * Android service that, each time it starts, records the starting app's IDs if they are new, sends
 * a _TB_survive event for every recorded app at most once per calendar day, arms an alarm, and
 * stops itself. init runs first, registering the app and building the AlarmHelper; isUploadEvent
 * then compares today's yyyy-MM-dd date with the stored one and saves today before uploadEvent
 * loops over the registered apps. The alarm is started only on a day when events are sent.
 */
package me.gall.tinybee.biz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

import me.gall.tinybee.LoggerManager;
import me.gall.tinybee.TinybeeLogger;
import me.gall.tinybee.utils.AlarmHelper;
import me.gall.tinybee.utils.LogHelper;
import me.gall.tinybee.utils.SharePreferencesHelper;

/**
 * 存活事件服务：每天发送一次存活事件，并设置定时唤醒
 */

public class SurvivalEventService extends Service {

    /**
     * Formatted in the device's default time zone, so the once-a-day rule follows local midnight.
     */
    private static final String PATTERN = "yyyy-MM-dd";

    private AlarmHelper alarm;

    private static final String TAG = SurvivalEventService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // init must run before the alarm is used, because it creates alarm.
        init(intent);
        if (isUploadEvent()) {
            uploadEvent();
            alarm.startPendingIntent();
        }

        // The service ends right after each start; nothing here keeps it running between starts.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * 发送存活事件
     */
    private void uploadEvent() {

        // Each key is an appId that init registered, possibly from different starts.
        Map<?, ?> mAppIds = SharePreferencesHelper.getAllData(this, "LoggerAppIds", 0);
        Iterator<?> it = mAppIds.keySet().iterator();

        while (it.hasNext()) {

            String appId = it.next().toString();
            String id = SharePreferencesHelper.getData(this, "Logger_" + appId, "appId", null, 0);
            String channelId = SharePreferencesHelper.getData(this, "Logger_" + appId, "channelId", null, 0);
            // A missing flag gives Boolean.valueOf(null), which is false.
            boolean isSandBoxMode = Boolean.valueOf(SharePreferencesHelper.getData(this, "Logger_" + appId, "isSandBoxMode", null, 0));
            TinybeeLogger logger = (TinybeeLogger) LoggerManager.getLogger(this, id, channelId, isSandBoxMode);
            logger.send("_TB_survive", null);

        }
    }

    private void init(Intent start) {

        // Runs only for an appId not yet registered, so later starts with the same appId never
        // change its stored channel or sandbox flag.
        if (start != null && start.getStringExtra("appId") != null && SharePreferencesHelper.getData(this, "LoggerAppIds", start.getStringExtra("appId"), null, 0) == null) {
            String appId = start.getStringExtra("appId");
            SharePreferencesHelper.saveData(this, "LoggerAppIds", appId, appId, 0);
            SharePreferencesHelper.saveData(this, "Logger_" + appId, "appId", appId, 0);
            SharePreferencesHelper.saveData(this, "Logger_" + appId, "channelId", start.getStringExtra("channelId"), 0);
            SharePreferencesHelper.saveData(this, "Logger_" + appId, "isSandBoxMode", String.valueOf(start.getBooleanExtra("isSandBoxMode", false)), 0);
        }

        // A 30-second interval and a first trigger 5 seconds from now are passed to AlarmHelper.
        int interval = 30 * 1000; //间隔时长
        int extraDelay = 5 * 1000; //附加的延迟时间

        alarm = new AlarmHelper(this.getClass(), this, interval, System.currentTimeMillis() + extraDelay);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 每天只发送一次存活事件
     */
    private boolean isUploadEvent() {

        String curDateFromStorage = getCurDateFromStorage();
        boolean isUpLoad = false;

        if (getDate().equals(curDateFromStorage)) {

            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "今天已发送过存活事件，此次不再发送！");
            isUpLoad = false;
        } else {

            isUpLoad = true;
            // Today's date is saved before sending, so if a send fails the event is not retried
            // until the next day.
            saveCurDateToStorage();
        }
        return isUpLoad;
    }

    private void saveCurDateToStorage() {
        String curDate = getDate();
        LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "日期保存：" + curDate);
        SharePreferencesHelper.saveData(this, "_TB_Date", "Date", curDate, 0);

    }

    private String getCurDateFromStorage() {
        // The default "0" never matches a formatted date, so the first start always sends.
        String curDate = SharePreferencesHelper.getData(this, "_TB_Date", "Date", "0", 0);
        LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "日期获取：" + curDate);
        return curDate;
    }

    private static String getDate() {
        Calendar nowDate = new GregorianCalendar();
        DateFormat df = new SimpleDateFormat(PATTERN);
        return df.format(nowDate.getTime());

    }

}
