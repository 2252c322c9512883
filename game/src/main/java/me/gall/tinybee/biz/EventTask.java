/*
 * Builds an EventInfo (URL, optional header and DES-encrypted body) for one event and sends it
 * over HTTP, or, when persist is set, drains the per-app on-disk EventFileQueue instead. run picks
 * the path: a live event goes through getEventInfo then uploadEvent, while the persisted path
 * keeps peeking the queue head and uploading it until the queue empties, the network is down, or
 * an upload leaves the queue size unchanged. uploadEvent queues ordinary live events while offline
 * and, depending on the reply code, stores the UUID, update info, online parameters and timestamps
 * in shared preferences. Only uploadEvent removes queue items, so the drain loop depends on it to
 * make progress.
 */
package me.gall.tinybee.biz;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import me.gall.tinybee.Logger;
import me.gall.tinybee.TinybeeLogger;
import me.gall.tinybee.entity.EventInfo;
import me.gall.tinybee.tape.EventFileQueue;
import me.gall.tinybee.utils.ConnectHelper;
import me.gall.tinybee.utils.Converter;
import me.gall.tinybee.utils.DESUtils;
import me.gall.tinybee.utils.LogHelper;
import me.gall.tinybee.utils.SharePreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件任务管理
 * 主要用于事件封包和事件发送
 *
 */

public class EventTask implements Runnable {
    private static final String TAG = EventTask.class.getSimpleName();

    /**
     * Flags for encrypt: ENCODE URL-encodes the DES output for use as a query parameter value,
     * NO_ENCODE leaves it raw for request bodies.
     */
    private static final int ENCODE = 0;

    private static final int NO_ENCODE = 1;

    private String appId;

    private String channelId;

    private String eventId;

    private JSONObject jsonContent;

    private Context context;

    private boolean isSandboxMode;

    /**
     * When true, run ignores eventId and jsonContent and only drains the stored queue; uploadEvent
     * then also removes the queue head after a 200 or 400 reply.
     */
    private boolean persist;
    /**
     * 文件工具类
     */
    private EventFileQueue fileQueue = null;

    /**
     * Given the stored online parameters after a _TB_OnlineParams_ reply of 200 or 304; may be
     * null.
     */
    private Logger.OnlineParamCallback callback;

    public EventTask(Context context, String appId, String channelId, String eventId,
            JSONObject content, boolean isSandboxMode, boolean persist, Logger.OnlineParamCallback callback) {
        super();
        this.context = context;
        this.appId = appId;
        this.channelId = channelId;
        this.eventId = eventId;
        this.jsonContent = content;
        this.isSandboxMode = isSandboxMode;
        this.persist = persist;
        this.callback = callback;
        // fileQueue starts null, so this always asks for the queue of appId; the result may still
        // be null, which later code checks before saving or draining.
        if (fileQueue == null) {

            fileQueue = EventFileQueue.getFileQueue(appId, context);
        }
    }


    @Override
    public void run() {

        if (!persist) {
            // Registration is sent without a UUID; every other live event needs a non-empty stored
            // UUID, because getEventInfo encrypts it into the URL and a null UUID would make the
            // build fail.
            if (eventId.equals("_TB_regist") || ((TinybeeLogger.getUUID(context, appId) != null) && !"".equals(TinybeeLogger.getUUID(context, appId)))) {
                EventInfo eventInfo = getEventInfo(eventId, jsonContent, appId, channelId, isSandboxMode, context);
                uploadEvent(eventInfo);
            } else {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "没有有效的UUID，" + eventId + "事件不发送！！！！！！！");
            }

        } else {
            uploadStorageEvent();
        }

    }

    private void uploadStorageEvent() {
        if (fileQueue != null) {
            EventInfo eventInfo = null;
            // peek leaves the item in place; uploadEvent removes it only on a 200 or 400 reply.
            while ((eventInfo = (EventInfo) fileQueue.peek()) != null) {
                // Connectivity is rechecked on every round, so the loop stops as soon as the
                // network goes away and the remaining items stay queued.
                if (ConfigReader.isConnect(context)) {
                    // The size before and after is how the loop learns whether the event was
                    // consumed: with 3 queued, a 200 reply drops the size to 2 and the loop goes
                    // on, while a 500 reply or an exception keeps 3.
                    int left = fileQueue.size();
                    uploadEvent(eventInfo);
                    if (fileQueue.size() == left) {
                        return; // not taken: kept for the next upload
                    }
                } else {
                    LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "当前网络不可用，请检查网络后重试！");
                    return;
                }
            }
        } else {
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "没找到持久化文件，可能是初始化失败，故无法发送持久化事件！");
        }
    }


    public void uploadEvent(EventInfo eventInfo) {

        // A null here means getEventInfo failed while building the request.
        if (eventInfo == null) {
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, eventId + "获取事件失败，该事件无法上传！");
            return;
        } else if (!ConfigReader.isConnect(context)) {

            if (!persist) {
                // Offline live events other than registration, push and online-parameter requests
                // are saved to the queue for a later drain; those three are dropped.
                if (!eventInfo.getEventID().equals("_TB_regist") && !eventInfo.getEventID().equals("_TB_Push") && !eventInfo.getEventID().equals("_TB_OnlineParams_")) {
                    LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "当前网络不可用，请检查网络后重试！");
                    if (fileQueue == null) {
                        LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "没找到持久化文件，可能是初始化失败，故该次事件无法保存！");
                    } else {
                        fileQueue.add(eventInfo);
                    }
                }
            } else {
                // During a drain an offline upload does nothing, so the peeked item stays at the
                // head of the queue.
                return;
            }

        } else {
            HttpURLConnection conn = null;
            try {
                // Push requests are sent as GET with a JSON content type; every other event is
                // POSTed as text/plain with its encrypted body.
                if ("_TB_Push".equals(eventInfo.getEventID())) {
                    conn = ConnectHelper.getConnect(new URL(eventInfo.getUrl()), eventInfo.getHttpHead(), eventInfo.getHttpContent(), "GET", "application/json");
                } else {
                    if (eventInfo.getEventID() != null && eventInfo.getUrl() != null) {
                        LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, eventInfo.getEventID() + "事件的URL是：" + eventInfo.getUrl());
                    }
                    conn = ConnectHelper.getConnect(new URL(eventInfo.getUrl()), eventInfo.getHttpHead(), eventInfo.getHttpContent(), "POST", "text/plain");
                }

                // getResponseCode sends the request and waits for the reply; connection errors
                // surface here as exceptions.
                int resultCode = conn.getResponseCode();
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, eventInfo.getEventID() + "事件的返回码是：" + resultCode);

                switch (resultCode) {

                    case HttpURLConnection.HTTP_OK:
                        // In a drain the event being sent came from peek, so removing the head
                        // pops exactly this event.
                        if (persist) {
                            fileQueue.remove();
                        }
                        if ("_TB_regist".equals(eventInfo.getEventID())) {
                            // The registration reply must be JSON with a uuid field; saveUUID's
                            // JSONException falls through to the catch below.
                            saveUUID(Converter.toString(conn.getInputStream(), "UTF-8"));
                        }
                        if ("_TB_Push".equals(eventInfo.getEventID())) {
                            saveLastUpdateTime();
                            saveUpdateInfo(Converter.toString(conn.getInputStream(), "UTF-8"));
                            // checkUpdate runs after the new update info is stored, so it sees
                            // this reply.
                            TinybeeLogger.checkUpdate(context, appId, channelId, isSandboxMode);
                        }
                        if ("_TB_OnlineParams_".equals(eventInfo.getEventID())) {

                            // Parameters are stored before the callback so getOnlParams returns
                            // the values just received.
                            saveUpdateOnlineParams(new JSONObject(Converter.toString(conn.getInputStream(), "UTF-8")));
                            saveLastUpdateTime();

                            if (callback != null) {
                                callback.requestComplete(getOnlParams());
                            }
                        }
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        // A 400 also removes the head, so an event the server rejects is not sent
                        // again and does not hold up the rest of the queue.
                        if (persist) {
                            fileQueue.remove();
                        }
                        // A rejected runtime event resets the stored start time and clears the
                        // per-app pause time.
                        if ("_TB_runtime".equals(eventInfo.getEventID())) {
                            TinybeeLogger.saveTime(context, appId, "_TB_StartTime");
                            SharePreferencesHelper.clearData(context, "_TB_Pause_Time" + appId, 0);
                        }
                        break;
                    // 304 means nothing changed: push only refreshes the last update time and
                    // rechecks using previously stored info, and the callback receives the
                    // parameters already stored.
                    case HttpURLConnection.HTTP_NOT_MODIFIED:
                        if ("_TB_Push".equals(eventInfo.getEventID())) {
                            saveLastUpdateTime();
                            TinybeeLogger.checkUpdate(context, appId, channelId, isSandboxMode);
                        }
                        if ("_TB_OnlineParams_".equals(eventInfo.getEventID())) {

                            if (callback != null) {
                                callback.requestComplete(getOnlParams());
                            }

                        }
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        // 404 for push clears the stored update info and sets the TinybeeLogger
                        // flag mUpdateFromOpenToClose.
                        if ("_TB_Push".equals(eventInfo.getEventID())) {
                            saveLastUpdateTime();
                            SharePreferencesHelper.clearData(context, "_TB_UpDate_Info_" + appId, 0);
                            TinybeeLogger.mUpdateFromOpenToClose = true;
                        }
                        break;
                    // Any other code changes nothing; a persisted event stays queued, so the drain
                    // stops at it.
                    default:
                        break;
                }

            } catch (Exception e) {
                // Reached on a malformed URL, network I/O failure or unparsable reply JSON; in a
                // drain the event stays in the queue.
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, eventId + "事件参数不正确导致联网失败，该次事件上传失败！");
                e.printStackTrace();
            } finally {
                // conn is null when building the URL or connection threw before assignment.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }


    private void saveUUID(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String uuid = jsonObject.getString("uuid");

        if (uuid != null && !"".equals(uuid)) {
            // The UUID is stored per appId in the _TB_Uuids file, which is where the non-empty
            // UUID check in run reads from.
            SharePreferencesHelper.saveData(context, "_TB_Uuids", appId, uuid, 0);
        }
    }

    /**
     * Static, so it can build an event without a task instance; returns null if any step throws,
     * including encrypt on a null id, since content.getBytes() then fails.
     */
    public static EventInfo getEventInfo(String eventId, JSONObject jsonContent, String appId, String channelId, boolean isSandboxMode, Context context) {
        EventInfo eventInfo = null;

        try {
            eventInfo = new EventInfo();
            eventInfo.setEventID(eventId);

            if ("_TB_regist".equals(eventId)) {  //注册事件
                // appId and channelId are DES-encrypted and URL-encoded; ts is a request
                // timestamp.
                eventInfo.setUrl(ConfigReader.getJoinURL(isSandboxMode) + "?appId=" + encrypt(appId, ENCODE) + "&channelId=" + encrypt(channelId, ENCODE) + "&ts=" + ConfigReader.getTimeStamp());
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("modele", ConfigReader.getModel())
                        .put("os", ConfigReader.getOs())
                        .put("resolution", ConfigReader.getResolution(context))
                        .put("operator", "")
                        .put("androidId", ConfigReader.getAndroidID(context))
                        .put("network", ConfigReader.getNetWork(context))
                        .put("imei", ConfigReader.getIMEI(context))
                        .put("imsi", ConfigReader.getIMSI(context))
                        .put("sn", ConfigReader.getSN(context))
                        .put("mac", ConfigReader.getMAC(context))
                        .put("manufacturer", ConfigReader.getManufacturer())
                        .put("phone", ConfigReader.getNumber(context))
                        .put("package", ConfigReader.getPackageName(context))
                        .put("version", ConfigReader.getVersionCode(context))
                        .put("sdk", "");

                // The device JSON is encrypted but not URL-encoded because it travels in the POST
                // body.
                eventInfo.setHttpContent(encrypt(deviceJson.toString(), NO_ENCODE));
                eventInfo.setHttpHead(null);
            } else if ("_TB_Push".equals(eventId)) {
                // The stored time of the last push or online-parameter response goes into the push
                // URL in plain text.
                long lastUpdateTime = TinybeeLogger.getTime(context, appId, "_TB_LastUpdateTime");
                String updateURL = ConfigReader.getUpdateInfoURL(isSandboxMode)
                        + "?appid=" + appId + "&versioncode=" + ConfigReader.getVersionCode(context)
                        + "&packagename=" + ConfigReader.getPackageName(context) + "&timestamp="
                        + lastUpdateTime;

                eventInfo.setUrl(updateURL);

                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "推动事件的URL是：" + updateURL);
                eventInfo.setHttpContent(null);
                eventInfo.setHttpHead(null);

            } else if ("_TB_OnlineParams_".equals(eventId)) {
                // The online-parameter URL is the base URL with the appId appended directly.
                eventInfo.setUrl(ConfigReader.getOnlineParamEventURL(isSandboxMode) + appId);
                // The timestamp travels as a TIMESTAMP header instead of a query parameter.
                eventInfo.setHttpHead(new JSONObject().put("TIMESTAMP", ConfigReader.getTimeStamp()));
                eventInfo.setHttpContent(null);
            } else {
                // Generic events carry the stored UUID, encrypted, in the query string; a null
                // UUID throws inside encrypt and the whole build returns null.
                eventInfo.setUrl(ConfigReader.getExploreURL(isSandboxMode) + "?event=" + encrypt(eventId, ENCODE) + "&uuid=" + encrypt(TinybeeLogger.getUUID(context, appId), ENCODE) + "&appId=" + encrypt(appId, ENCODE) + "&channelId=" + encrypt(channelId, ENCODE) + "&ts=" + ConfigReader.getTimeStamp());
                eventInfo.setHttpHead(null);

                // The launch body is built from package details and ignores jsonContent.
                if ("_TB_launch".equals(eventId)) {
                    JSONObject packageJson = new JSONObject();
                    packageJson.put("versionCode", String.valueOf(ConfigReader.getVersionCode(context)))
                            .put("versionName", ConfigReader.getVersionName(context))
                            .put("packageName", ConfigReader.getPackageName(context));
                    eventInfo.setHttpContent(encrypt(packageJson.toString(), NO_ENCODE));
                } else if (jsonContent != null) {
                    eventInfo.setHttpContent(encrypt(jsonContent.toString(), NO_ENCODE));
                } else {
                    eventInfo.setHttpContent(null);

                }
                eventInfo.setHttpHead(null);
            }

        } catch (Exception e) {
            // Reset so a partly filled event is never returned.
            eventInfo = null;
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "事件" + eventId + "参数不正确，发送事件失败！");
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, eventId + "事件参数如下：");
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "eventId：" + eventId);
            if (jsonContent != null) {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "Json格式的请求体：" + jsonContent);
            } else {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "Json格式的请求体：该事件没有请求体");
            }
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "以上两个参数没有错误请检查该事件URL和HttpHead是否正确！");
            e.printStackTrace();
        }
        return eventInfo;

    }

    /**
     * DES加密内容，并按需进行URL编码
     *
     * @param content    需要加密的信息
     * @param encodeFlag 编码为0， 不编码为1
     */
    private static String encrypt(String content, int encodeFlag) throws Exception {
        String encodeString = null;
        if (encodeFlag == ENCODE) {
            // content.getBytes() and the single-argument URLEncoder.encode both use the platform
            // default charset.
            encodeString = URLEncoder.encode(DESUtils.encrypt(content.getBytes()));
        } else {
            encodeString = DESUtils.encrypt(content.getBytes());
        }
        return encodeString;
    }

    private void saveLastUpdateTime() {
        // This time is shared by push and online-parameter replies and becomes the timestamp of
        // the next push URL.
        TinybeeLogger.saveTime(context, appId, "_TB_LastUpdateTime");
    }

    private void saveUpdateInfo(String content) {

        try {
            JSONObject updateInfo = new JSONObject(content);
            // The whole update JSON is saved under a per-app preferences name, the one cleared on
            // a 404 push reply.
            SharePreferencesHelper.saveData(context, "_TB_UpDate_Info_" + appId, updateInfo, 0);
            LogHelper.showDebug(LogHelper.LOG_TYPE.PRODUCTION, TAG, "推送事件获取的信息是：" + updateInfo.toString());
        } catch (JSONException e) {
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "更新信息不正确导致保存更新信息动作失败，更新信息如下：");
            if (content != null) {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "更新信息：" + content);
            } else {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "更新信息：该次更新信息为空值");
            }


            e.printStackTrace();

        }


    }


    private void saveUpdateOnlineParams(JSONObject content) {
        try {
            // Saved under the per-app name that getOnlParams reads back.
            SharePreferencesHelper.saveData(context, "_TB_OLParams_" + appId, content, 0);

        } catch (JSONException e) {
            LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "在线参数信息不正确导致保存保存在线参数信息动作失败，在线参数信息如下：");
            if (content != null) {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "在线参数信息：" + content.toString());
            } else {
                LogHelper.showDebug(LogHelper.LOG_TYPE.SANDBOX, TAG, "在线参数信息：该次在线参数信息为空值");
            }


            e.printStackTrace();
        }


    }

    private Map<String, String> getOnlParams() {
        // Returns every entry of the per-app online-parameter preferences; the cast to a String
        // map is unchecked.
        return (Map<String, String>) SharePreferencesHelper.getAllData(context, "_TB_OLParams_" + appId, 0);
    }

}
