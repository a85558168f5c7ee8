/*
 * Reports activation events for this app to a remote uploader: a one-time "system" activation, a
 * one-time "custom" activation, and a custom retention report for each of days 1 to 7 after a
 * successful custom activation. Each public start method runs on the main thread, gates on the
 * stored new-user version code, requests the OAID, and then runs a check method that reads the
 * upload record, marks it in memory as handled and starts a worker thread for the network call.
 * The worker uploads through ActiveUploadApi and writes the outcome back into the in-memory caches
 * and, in most cases, into Prefs. The status values in those records decide whether a later call
 * uploads again.
 */
package com.smart.app.jijia.FocusToday.analysis;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.ActiveUploadApi;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.DefaultActiveUploader;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.UploadActiveResult;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.UploadRecord;
import com.smart.app.jijia.FocusToday.json.GsonHolder;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.utils.DateUtils;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.ResultCallback;
import com.smart.system.commonlib.util.oaid.OAIdUtils;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.UiThreadUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadActiveUtils {
    private static final String TAG = "UploadActiveUtils";

    /**
     * Shared scratch Date, reset to the current time by each check method just before it is
     * formatted or compared. The check methods run from the OAID callbacks, not from the worker
     * threads, so the worker threads never touch it.
     */
    private final Date currentDate = new Date();
    /**
     * In-memory upload records keyed by their Prefs key. The cached entry can hold a marker that
     * was never written to Prefs, such as the in-flight status set before a worker starts. It is a
     * Hashtable because worker threads write to it through saveRecord.
     */
    private final Hashtable<String, UploadRecord> recordCache = new Hashtable<>();
    /**
     * Null until first read; stays -1 while Prefs has no value, so getNewUserVersionCode reads
     * Prefs again on each call until a value exists.
     */
    private Long newUserVersionCode = null;
    /**
     * Retention records keyed by the day difference as a string, "1" through "7". It is loaded
     * lazily from Prefs on first use and then kept in sync by saveNextDayRecord.
     */
    private Hashtable<String, UploadRecord> nextDayRecordMap;
    private final ActiveUploadApi uploader;

    @NonNull
    private static ActiveUploadApi createUploader() {
        return new DefaultActiveUploader();
    }

    /**
     * Private so that the only instance is the one built by InstanceHolder.
     */
    private UploadActiveUtils() {
        uploader = createUploader();
    }

    /**
     * Returns the live object stored in the map, creating and inserting an empty record for a new
     * day. Because the same object is shared, changing its status changes the cached map without
     * writing to Prefs.
     */
    @NonNull
    private UploadRecord getNextDayRecord(@IntRange(from = 1, to = 7) int dayDiff) {
        Hashtable<String, UploadRecord> map = getNextDayRecordMap();
        String key = String.valueOf(dayDiff);
        UploadRecord record = map.get(key);
        if (record == null) {
            record = new UploadRecord();
            map.put(key, record);
        }
        return record;
    }

    @NonNull
    private Hashtable<String, UploadRecord> getNextDayRecordMap() {
        // Prefs are read only once; later calls return the same map. A missing or unparsable
        // stored value gives an empty map.
        if (nextDayRecordMap == null) {
            String statusRecord = Prefs.getString("upload_active_next_day_record", null);
            Type type = new TypeToken<Hashtable<String, UploadRecord>>() {
            }.getType();
            nextDayRecordMap = ClassUtils.fromJson(statusRecord, type);
            if (nextDayRecordMap == null) {
                nextDayRecordMap = new Hashtable<>();
            } else {
                FocusLog.info(TAG, "getActiveNextDayStatusMap " + nextDayRecordMap);
            }
        }
        return nextDayRecordMap;
    }

    /**
     * The holder class initializes the singleton on the first call to getInstance, and the JVM's
     * class initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static final UploadActiveUtils instance = new UploadActiveUtils();
    }

    public static UploadActiveUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The OAID value passed to the callback is ignored. The check runs only after the request
     * completes, and getUniqueId then reads the OAID through OAIdUtils.getOaid().
     */
    @MainThread
    public void startSystemActiveUpload() {
        final long newUserVerCode = getNewUserVersionCode();
        FocusLog.info(TAG, "uploadSystemActive newUserVerCode:" + newUserVerCode + ", vc:10608001");
        if (uploader.checkNewUserVersion(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ResultCallback<String>() {
                @Override
                public void call(@NonNull String oaid) {
                    checkSystemActiveCurDay();
                }
            });
        } else {
            showToast("[系统激活]旧版本升级上来，不回传系统激活");
        }
    }


    /**
     * Same gate as the system upload, but leads to checkCustomActiveCurDay, whose failed results
     * stay in Prefs and block later retries.
     */
    @MainThread
    public void startCustomActiveUpload() {
        final long newUserVerCode = getNewUserVersionCode();
        FocusLog.info(TAG, "uploadCustomActive newUserVerCode:" + newUserVerCode + ", vc:10608001");
        if (uploader.checkNewUserVersion(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ResultCallback<String>() {
                @Override
                public void call(String oaid) {
                    checkCustomActiveCurDay();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    /**
     * 回传自定义激活N日留
     */
    @MainThread
    public void startCustomActiveNextDayUpload() {
        final long newUserVerCode = getNewUserVersionCode();
        FocusLog.info(TAG, "uploadCustomActiveWhenNextDay newUserVerCode:" + newUserVerCode + ", vc:10608001");
        if (uploader.checkNewUserVersion(newUserVerCode)) {
            OAIdUtils.requestOaid(MyApplication.getInstance(), new ResultCallback<String>() {
                @Override
                public void call(String oaid) {
                    checkCustomActiveNextDay();
                }
            });
        } else {
            showToast("[自定义激活]旧版本升级上来，不回传自定义激活");
        }
    }

    private long getNewUserVersionCode() {
        if (newUserVersionCode == null || newUserVersionCode == -1L) {
            // Cached once stored (the user agreed); -1, read again, while no value is stored yet.
            newUserVersionCode = Prefs.getLong("new_user_version_code", -1L);
        }
        return newUserVersionCode;
    }

    /**
     * Checks the memory cache first and falls back to the JSON stored in Prefs under the same key.
     * The result is cached even when it is a new empty record, so Prefs is read at most once per
     * key.
     */
    @NonNull
    private UploadRecord getRecord(String key) {
        UploadRecord uploadRecord = recordCache.get(key);
        if (uploadRecord == null) {
            String json = Prefs.getString(key, null);
            uploadRecord = ClassUtils.fromJson(json, UploadRecord.class);
            if (uploadRecord == null) {
                uploadRecord = new UploadRecord();
            }
            recordCache.put(key, uploadRecord);
        }
        return uploadRecord;
    }

    /**
     * Returns the stored identifiers when Prefs holds valid JSON. Otherwise it reads the IMEI and
     * OAID from the device and stores whichever of them is non-empty. If both are empty, nothing
     * is saved and the next call queries the device again.
     */
    @NonNull
    public static UniqueId getUniqueId() {
        String uniqueIdRecord = Prefs.getString("upload_active_unique_id", null);
        UniqueId uniqueId = new UniqueId();
        if (uniqueIdRecord != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(uniqueIdRecord);
                uniqueId.imei = jsonObject.optString("imei");
                uniqueId.oaid = jsonObject.optString("oaid");
                // Returns here even if the stored JSON lacks both fields, because optString yields
                // an empty string for a missing key. The fallback below is reached only when
                // nothing is stored or parsing fails.
                return uniqueId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(uniqueId.imei) && TextUtils.isEmpty(uniqueId.oaid)) {
            uniqueId.imei = DeviceUtils.getImei(MyApplication.getInstance());
            uniqueId.oaid = OAIdUtils.getOaid();
        }

        boolean imeiIsEmpty = TextUtils.isEmpty(uniqueId.imei);
        boolean oaidIsEmpty = TextUtils.isEmpty(uniqueId.oaid);
        // Persisting only non-empty values keeps later reads from caching an identifier-less
        // record.
        if (!imeiIsEmpty || !oaidIsEmpty) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!imeiIsEmpty) {
                    jsonObject.put("imei", uniqueId.imei);
                }
                if (!oaidIsEmpty) {
                    jsonObject.put("oaid", uniqueId.oaid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Prefs.saveString("upload_active_unique_id", jsonObject.toString());
        }

        return uniqueId;
    }

    /**
     * Runs on a worker thread. Every outcome, including no network and no identifier, is saved to
     * Prefs with status 1 or -1. checkCustomActiveCurDay uploads only when the status is 0, so a
     * failed custom activation is never retried, even after a restart.
     */
    private void uploadCustomActiveCurDay(String curDate) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            FocusLog.info(TAG, "uploadCustomActiveCurDay 无网络");
            // 无网络时，设置激活失败记录并保存
            saveRecord("upload_active_record", -1L, curDate, true);
            AnalyticsEvents.reportActiveBreakReason("customActive", "netNotConnected", null);
            showToast("[自定义激活]无网络不回传");
            return;
        }

        // uniqueId为空时，设置激活失败记录并保存
        UniqueId uniqueId = getUniqueId();
        FocusLog.info(TAG, "uploadCustomActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveRecord("upload_active_record", -1L, curDate, true);
            AnalyticsEvents.reportActiveBreakReason("customActive", "uniqueIdNotFound", null);
            showToast("[自定义激活]无uniqueId不回传");
            return;
        }

        // 结果
        UploadActiveResult result = uploader.uploadCustomActive(uniqueId);
        // 根据结果，设置激活记录并保存
        saveRecord("upload_active_record", result.success ? 1L : -1L, curDate, true);
        AnalyticsEvents.reportUploadActiveResult("upload_custom_active", result, curDate);

        showToast("[自定义激活]回传" + (result.success ? "成功" : "失败"));
        FocusLog.info(TAG, "uploadCustomActiveCurDay req result:" + result + ", curDateStr:" + curDate);
    }


    /**
     * Runs on a worker thread. Each outcome replaces the entry for this day key with a full record
     * and persists the whole map. A -1 failure therefore blocks that day's retention report for
     * good, because checkCustomActiveNextDay requires status 0.
     */
    private void uploadCustomActiveNextDay(String tag, String curDate, int dayDiff) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            FocusLog.info(TAG, "uploadCustomActiveNextDay 无网络");
            // 无网络时，设置激活失败记录并保存
            saveNextDayRecord(tag, new UploadRecord(curDate, CommonUtils.getVersionCode(MyApplication.getInstance()), -1L));
            AnalyticsEvents.reportActiveBreakReason("customActiveNextDay", "netNotConnected", dayDiff);
            showToast("[自定义" + dayDiff + "日留]无网络不回传");
            return;
        }

        // uniqueId为空时，设置激活失败记录并保存
        UniqueId uniqueId = getUniqueId();
        FocusLog.info(TAG, "uploadCustomActiveNextDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveNextDayRecord(tag, new UploadRecord(curDate, CommonUtils.getVersionCode(MyApplication.getInstance()), -1L));
            AnalyticsEvents.reportActiveBreakReason("customActiveNextDay", "uniqueIdNotFound", dayDiff);
            showToast("[自定义" + dayDiff + "日留]无uniqueId不回传");
            return;
        }

        // 结果
        UploadActiveResult result = uploader.uploadCustomActiveNextDay(dayDiff, uniqueId);
        // 根据结果，设置激活记录并保存
        saveNextDayRecord(tag, new UploadRecord(curDate, CommonUtils.getVersionCode(MyApplication.getInstance()), result.success ? 1L : -1L));
        AnalyticsEvents.reportUploadCustomActiveNextDay(tag, result, curDate);

        showToast("[自定义" + dayDiff + "日留]回传" + (result.success ? "成功" : "失败"));
        FocusLog.info(TAG, "uploadCustomActiveNextDay req result:" + result);
    }

    /**
     * 回传系统激活
     */
    private void uploadSystemActiveCurDay(final String activeDateStr) {
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            FocusLog.info(TAG, "uploadSystemActiveCurDay 无网络");
            // 无网络时，设置激活失败记录，只保存在内存中
            saveRecord("upload_system_active_record", 0L, activeDateStr, false);
            AnalyticsEvents.reportActiveBreakReason("systemActive", "netNotConnected", null);
            showToast("[系统激活]无网络不回传");
            return;
        }

        // uniqueId为空时，设置激活失败记录，只保存在内存中
        UniqueId uniqueId = getUniqueId();
        FocusLog.info(TAG, "uploadSystemActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveRecord("upload_system_active_record", 0L, activeDateStr, false);
            AnalyticsEvents.reportActiveBreakReason("systemActive", "uniqueIdNotFound", null);
            showToast("[系统激活]无uniqueId不回传");
            return;
        }

        UploadActiveResult result = uploader.uploadSystemActive(uniqueId);
        // 根据结果，设置激活记录并保存
        saveRecord("upload_system_active_record", result.success ? 1L : 0L, activeDateStr, true);
        AnalyticsEvents.reportUploadActiveResult("upload_system_active", result, activeDateStr);

        showToast("[系统激活]回传" + (result.success ? "成功" : "失败"));
        FocusLog.info(TAG, "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
    }

    /**
     * Serializes the entire map each time, so the Prefs copy also picks up any in-memory-only
     * changes made to other day entries.
     */
    private void saveNextDayRecord(String tag, UploadRecord uploadRecord) {
        Hashtable<String, UploadRecord> recordMap = getNextDayRecordMap();
        recordMap.put(tag, uploadRecord);
        String json = GsonHolder.gson.toJson(recordMap);
        FocusLog.info(TAG, "setActiveNextDayUploadRecord " + json);
        Prefs.saveString("upload_active_next_day_record", json);
    }

    /**
     * Replaces the cached object rather than changing it. With savePrefs false, Prefs keeps its
     * earlier value, and a restart sees that value instead.
     */
    private void saveRecord(String key, long status, String curDate, boolean savePrefs) {
        UploadRecord uploadRecord = new UploadRecord(curDate, CommonUtils.getVersionCode(MyApplication.getInstance()), status);
        recordCache.put(key, uploadRecord);
        if (savePrefs) {
            String json = GsonHolder.gson.toJson(uploadRecord);
            Prefs.saveString(key, json);
        }
    }

    private void checkCustomActiveCurDay() {
        UploadRecord uploadRecord = getRecord("upload_active_record");

        FocusLog.info(TAG, "uploadCustomActiveCurDay uploadRecord:" + uploadRecord);
        // Status 0 means no attempt has been recorded. Marking -1 in memory before the thread
        // starts makes a second call, made while the upload is still running, skip the upload.
        if (uploadRecord.status == 0) {
            currentDate.setTime(System.currentTimeMillis());
            String curDate = DateUtils.formatter.get().format(currentDate);

            // 内存中记录只保存在内存中，不写入prefs
            saveRecord("upload_active_record", -1L, curDate, false);

            // The network call and the Prefs writes run off the main thread. curDate is captured
            // so the record keeps the date of the check, not the date the upload finishes.
            new Thread(() -> uploadCustomActiveCurDay(curDate)).start();
        }
    }

    private void checkCustomActiveNextDay() {
        UploadRecord customActiveRecord = getRecord("upload_active_record");
        FocusLog.info(TAG, "uploadCustomActiveNextDay customActiveRecord:" + customActiveRecord);

        if (customActiveRecord.status != 1) return; // 回传第一天的结果不是成功

        // The custom activation date is compared with today to pick the retention day.
        currentDate.setTime(System.currentTimeMillis());
        String activeDateStr = customActiveRecord.date;
        Date activeDate = DateUtils.parseDate(activeDateStr);
        String curDateStr = DateUtils.formatter.get().format(currentDate);
        int dayDiff = 0;
        // If the stored date cannot be parsed, dayDiff stays 0 and the range check below returns.
        if (activeDate != null) {
            dayDiff = DateUtils.getDiffDays(activeDate, currentDate);
        }
        FocusLog.info(TAG, "uploadCustomActiveNextDay diffDay:" + dayDiff + ", activeDateStr:" + activeDateStr + ", curDateStr:" + curDateStr);
        // Only differences 1 to 7 are reported; that matches the @IntRange on getNextDayRecord.
        // For example, a difference of 3 uses key "3", while 0 or 8 leaves without an upload.
        if (dayDiff > 7 || dayDiff < 1) return;

        String tag = String.valueOf(dayDiff);
        UploadRecord nextDayRecord = getNextDayRecord(dayDiff);
        FocusLog.info(TAG, "uploadCustomActiveNextDay nextDayRecord:" + nextDayRecord);
        // Any non-zero status, whether in flight, succeeded or failed, means this day's report has
        // already been attempted.
        if (nextDayRecord.status != 0) return; // 记录表示已经回传过了

        // 内存中记录只保存在内存中，不写入prefs
        nextDayRecord.status = -1;

        // The lambda needs an effectively final variable, and dayDiff is reassigned above, so a
        // final copy is captured.
        final int uploadDayDiff = dayDiff;
        new Thread(() -> uploadCustomActiveNextDay(tag, curDateStr, uploadDayDiff)).start();
    }

    private void checkSystemActiveCurDay() {
        // 判断设备当前是否激活
        // 1.判断内存中是否标记已经激活
        // 2.再判断是否有激活记录
        UploadRecord systemActiveRecord = getRecord("upload_system_active_record");

        FocusLog.info(TAG, "uploadSystemActiveCurDay uploadRecord:" + systemActiveRecord);
        // Status 1 covers both a confirmed success and an upload that is still running, because of
        // the in-memory marker set below.
        if (systemActiveRecord.status == 1) {
            return;
        }

        currentDate.setTime(System.currentTimeMillis());
        String curDate = DateUtils.formatter.get().format(currentDate);

        // 内存中记录只保存在内存中，不写入prefs
        saveRecord("upload_system_active_record", 1L, curDate, false);

        new Thread(() -> uploadSystemActiveCurDay(curDate)).start();
    }

    /**
     * Toasts appear only when FocusLog is enabled. They are posted to the UI thread because most
     * callers are worker threads.
     */
    private static void showToast(final String msg) {
        if (FocusLog.isEnabled()) {
            UiThreadUtil.getInstance().runOnUiThread(() -> {
                Toast.makeText(MyApplication.getInstance(),
                        msg, Toast.LENGTH_SHORT).show();
            });
        }
    }
}
