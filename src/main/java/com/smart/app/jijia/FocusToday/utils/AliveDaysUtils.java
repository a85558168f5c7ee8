package com.smart.app.jijia.FocusToday.utils;

import com.smart.app.jijia.FocusToday.Prefs;

import java.util.Date;

public class AliveDaysUtils {
    /**
     * Days since the app's first start (0 on that day); the first call records the start.
     */
    public static int getAliveDays() {
        Date today = new Date();
        Date firstStart = DateUtils.parseDate(Prefs.getString("first_start_date", null));
        if (firstStart == null) {
            Prefs.saveString("first_start_date", DateUtils.formatter.get().format(today));
            return 0;
        }
        return DateUtils.getDiffDays(firstStart, today);
    }
}
