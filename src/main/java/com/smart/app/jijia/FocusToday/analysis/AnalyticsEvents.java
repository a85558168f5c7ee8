/*
 * Builds analytics events and sends them through EventReporter with the application instance. Each
 * method fills a fresh DataMap, so every value goes out as a string, and then fires one named
 * event. The events cover the OAID outcome with device build fields, the custom activation
 * conditions and request results, minors-mode dialog and toggle actions, and widget clicks,
 * exposures and long presses. Several methods add brand, manufacturer and channel next to their
 * event-specific keys. Nothing is kept between calls.
 */
package com.smart.app.jijia.FocusToday.analysis;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.analysis.uploadactive.UploadActiveResult;
import com.smart.app.jijia.FocusToday.utils.AliveDaysUtils;
import com.smart.app.jijia.FocusToday.ui.ballwidget.BallBean;
import com.smart.system.commonlib.analysis.EventReporter;

/**
 * 统计埋点上报
 */
public class AnalyticsEvents {

    /**
     * oaid是否成功
     */
    public static void reportOaidResult(String oaid) {
        String oaidStatus;
        // The zero-filled value is checked before the emptiness test, so it gets its own "000"
        // status. A null or empty oaid gives "failure", and any other value gives "ok".
        if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
            oaidStatus = "000";
        } else if (TextUtils.isEmpty(oaid)) {
            oaidStatus = "failure";
        } else {
            oaidStatus = "ok";
        }
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putString("oaid", oaidStatus);
        dataMap.putString("model", Build.MODEL);
        dataMap.putString("manufacturer", Build.MANUFACTURER);
        dataMap.putString("brand", Build.BRAND);
        dataMap.putInt("sdk_int", Build.VERSION.SDK_INT);
        EventReporter.onEvent(application, "get_oaid", dataMap);
    }

    /**
     * DetailPageActiveHelper calls this with its configured frequency and duration, so detailCount
     * and detailTime carry the thresholds that were met, not measured counts or times.
     */
    public static void reportCustomActiveCondition(int detailCount, int detailTime) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putInt("detailCount", detailCount);
        dataMap.putInt("detailTime", detailTime);
        dataMap.putString("appChannel", MyApplication.getChannel());
        EventReporter.onEvent(application, "meet_custom_active_cond", dataMap);
    }

    /**
     * 用户行为数据统计·未成年人弹窗相关按钮埋点上报
     * @param btnClick 未成年人弹窗中用户点击的按钮
     */
    public static void reportMinorsModeButtonClick(String btnClick) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        // A null btnClick is sent as the text "null", because DataMap.putString replaces null with
        // that text.
        dataMap.putString("btnClick", btnClick);
        EventReporter.onEvent(application, "minors_mode_btn_click", dataMap);
    }

    /**
     * 用户行为数据统计·未成年人弹窗相关数据埋点上报
     * @param scene 未成年人弹窗场景
     * @param btnType 未成年人弹窗中点击的按钮类型，1-to_set，2-I_got，3-not_prompt
     */
    public static void reportMinorsModeDialog(String scene, Integer btnType) {
        // 激活天数，大于30显示30+
        int aliveDays = AliveDaysUtils.getAliveDays();
        // A null or unrecognised btnType leaves btnClick null, and it is then sent as "null". For
        // example, btnType 4 gives "null".
        String btnClick = null;
        if (btnType != null) {
            if (btnType == 2) {
                btnClick = "I_got";
            } else if (btnType == 1) {
                btnClick = "to_set";
            } else if (btnType == 3) {
                btnClick = "not_prompt";
            }
        }

        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene",scene);
        dataMap.putString("btnClick", btnClick);
        // The number of days is capped in the label: 30 is sent as "30", and 31 or more is sent as
        // "30+".
        dataMap.putString("aliveDays", aliveDays > 30 ? "30+" : String.valueOf(aliveDays));
        EventReporter.onEvent(application, "minors_mode_dialog", dataMap);
    }

    public static void reportMinorsModeToggle(String action) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putString("action",action);
        EventReporter.onEvent(application, "minors_mode_toggle", dataMap);
    }

    /**
     * 上报中断激活的原因
     * @param eventType 事件类型
     * @param breakReason 激活中断的原因
     * @param diffDay 间隔天数，可为空
     */
    public static void reportActiveBreakReason(String eventType, String breakReason, Integer diffDay) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("brand", Build.BRAND);
        dataMap.putString("manufacturer", Build.MANUFACTURER);
        dataMap.putString("appChannel", MyApplication.getChannel());
        dataMap.putString("breakReason", breakReason);
        dataMap.putString("eventType", eventType);
        // Unlike a null string passed to putString, a null diffDay leaves the key out entirely, so
        // receivers see no "diffDay" rather than "null".
        if (diffDay != null) {
            dataMap.putString("diffDay", String.valueOf(diffDay));
        }
        EventReporter.onEvent(MyApplication.getInstance(), "upload_active_break_reason", dataMap);
    }

    /**
     * 上报激活相关请求的结果
     * @param eventName 埋点事件名
     */
    public static void reportUploadActiveResult(String eventName, UploadActiveResult uploadActiveResult, String reqDate) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("brand", Build.BRAND);
        dataMap.putString("manufacturer", Build.MANUFACTURER);
        dataMap.putString("appChannel", MyApplication.getChannel());
        // uploadActiveResult is dereferenced without a check, so callers must pass a non-null
        // result.
        dataMap.putBoolean("success",uploadActiveResult.success);
        dataMap.putString("reqDate", reqDate);

        // The error code and message are added only when an error object is present. A successful
        // result therefore carries no error keys.
        if (uploadActiveResult.error != null) {
            dataMap.putString("errorCode", uploadActiveResult.error.code);
            dataMap.putString("errorMessage", uploadActiveResult.error.message);
        }
        // The event name comes from the caller, so one payload shape serves several request types.
        EventReporter.onEvent(MyApplication.getInstance(), eventName, dataMap);
    }

    /**
     * 自定义次留结果
     */
    public static void reportUploadCustomActiveNextDay(String diffDay, UploadActiveResult uploadActiveResult, String reqDate) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("brand", Build.BRAND);
        dataMap.putString("manufacturer", Build.MANUFACTURER);
        dataMap.putString("appChannel", MyApplication.getChannel());
        dataMap.putBoolean("success",uploadActiveResult.success);
        dataMap.putString("reqDate", reqDate);
        // diffDay is a String here and goes through putString, so a null is sent as "null" rather
        // than left out as in reportActiveBreakReason.
        dataMap.putString("diffDay", diffDay);

        if (uploadActiveResult.error != null) {
            dataMap.putString("errorCode", uploadActiveResult.error.code);
            dataMap.putString("errorMessage", uploadActiveResult.error.message);
        }
        EventReporter.onEvent(MyApplication.getInstance(), "upload_custom_active_next_day", dataMap);
    }

    /**
     * 上报插件点击事件
     * @param ballBean 插件信息
     * @param isDefault 是否是默认项
     * @param from 点击来源
     * @param isMultiple 是否多选状态
     * @param isChecked 是否是选中，false未选中，true选中
     */
    public static void reportWidgetClick(@NonNull BallBean ballBean, @Nullable Boolean isDefault, @NonNull String from, @Nullable Boolean isMultiple, @Nullable Boolean isChecked) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        dataMap.putString("from",from);
        // Each nullable Boolean adds its key only when it is non-null, so callers can pass null
        // for details that do not apply to a click.
        if (isDefault != null) {
            dataMap.putBoolean("isDefault", isDefault);
        }
        if (isMultiple != null) {
            // isMultiple is sent as the label "multiple" or "single", not as a boolean.
            dataMap.putString("status",isMultiple ? "multiple" : "single");
        }
        if (isChecked != null) {
            dataMap.putBoolean("isChecked",isChecked);
        }
        EventReporter.onEvent(MyApplication.getInstance(), "widget_click", dataMap);
    }

    /**
     * 上报插件详情页曝光
     * @param ballBean 插件信息
     * @param isDefault 是否是默认项
     */
    public static void reportWidgetHpExposure(@NonNull BallBean ballBean, boolean isDefault) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        // Here isDefault is a primitive, so the key is always present, unlike in
        // reportWidgetClick.
        dataMap.putBoolean("isDefault", isDefault);
        EventReporter.onEvent(application, "widget_hp_exp", dataMap);
    }

    /**
     * 上报插件详情页长按
     * @param ballBean 插件信息
     * @param isDefault 是否是默认项
     */
    public static void reportWidgetHpLongPress(@NonNull BallBean ballBean, boolean isDefault) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        dataMap.putBoolean("isDefault", isDefault);
        EventReporter.onEvent(application, "widget_hp_longpress", dataMap);
    }


    /**
     * 上报插件开关点击事件
     * @param isChecked = 点击后状态true是开，false是关
     */
    public static void reportWidgetSwitchClick(boolean isChecked) {
        MyApplication application = MyApplication.getInstance();
        DataMap dataMap = DataMap.create();
        dataMap.putBoolean("isChecked", isChecked);
        EventReporter.onEvent(application, "widget_switch_click", dataMap);
    }


}
