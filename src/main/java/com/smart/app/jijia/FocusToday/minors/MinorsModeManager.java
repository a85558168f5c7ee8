package com.smart.app.jijia.FocusToday.minors;

import android.app.Activity;
import android.os.SystemClock;

import com.smart.app.jijia.FocusToday.Prefs;
import com.smart.app.jijia.FocusToday.activity.MinorModeActivity;
import com.smart.app.jijia.FocusToday.analysis.AnalyticsEvents;
import com.smart.app.jijia.FocusToday.json.GsonHolder;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;
import com.smart.app.jijia.FocusToday.utils.DateUtils;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.TimeUtils;

import java.util.Calendar;

/** Minors mode: its password and state, kept in Prefs as MmParams JSON. */
public class MinorsModeManager {
    private static final String KEY = "minors_mode_params";
    private static final MinorsModeManager instance = new MinorsModeManager();

    public static MinorsModeManager getInstance() {
        return instance;
    }

    MmParams load() {
        MmParams params = ClassUtils.fromJson(Prefs.getString(KEY, null), MmParams.class);
        return params != null ? params : new MmParams();
    }

    void save(MmParams params) {
        Prefs.saveString(KEY, GsonHolder.gson.toJson(params));
    }

    private static String date(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return DateUtils.formatter.get().format(calendar.getTime());
    }

    /** Whether the mode is on; a forgot-password request turns it off once its end date comes. */
    public boolean isMinorsMode() {
        MmParams params = load();
        if (params.minorsMode && params.forgotPasswordEndDate != null
                && date(0).compareTo(params.forgotPasswordEndDate) >= 0) {
            setMode(params, false);
        }
        return params.minorsMode;
    }

    private void setMode(MmParams params, boolean on) {
        params.minorsMode = on;
        params.forgotPasswordEndDate = null;
        params.forgotPasswordElapsedRealtime = 0;
        save(params);
        AnalyticsEvents.reportMinorsModeToggle(on ? "on" : "off");
    }

    /**
     * Sets the password, turns the mode on and shows the minor-mode screen, closing the screens
     * below it (settings, home) so that back does not leave the mode.
     */
    public void enableMinorsMode(Activity activity, String code) {
        MmParams params = load();
        params.password = code;
        setMode(params, true);
        MinorModeActivity.start(activity);
        activity.finishAffinity();
    }

    public boolean checkPassword(String code) {
        return code != null && code.equals(load().password);
    }

    /** With the right code, turns the mode off and goes to the main screen. */
    public void quitMinorsMode(Activity activity, String code) {
        if (checkPassword(code)) {
            setMode(load(), false);
            CommonUtils.startMainActivity(activity);
        }
    }

    /** Asks to end the mode without the password: it ends on the next day. */
    public void applyForgotPassword() {
        MmParams params = load();
        params.forgotPasswordEndDate = date(1);
        params.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();
        save(params);
    }
}
