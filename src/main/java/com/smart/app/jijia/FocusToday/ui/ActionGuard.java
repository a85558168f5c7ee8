package com.smart.app.jijia.FocusToday.ui;

import android.app.Activity;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.system.commonlib.ResultCallback;

/**
 * Runs a screen's action so that a failure in it is logged instead of taking the screen down.
 */
public class ActionGuard {
    public static void runGuarded(Activity activity, ResultCallback<Void> action) {
        try {
            action.call(null);
        } catch (RuntimeException e) {
            FocusLog.error("ActionGuard", activity + " action failed: " + e);
        }
    }
}
