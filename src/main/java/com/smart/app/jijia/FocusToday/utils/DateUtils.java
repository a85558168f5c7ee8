package com.smart.app.jijia.FocusToday.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /** Calendar dates as "yyyy-MM-dd", one formatter a thread. */
    public static final ThreadLocal<SimpleDateFormat> formatter =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.US));

    /** Null for null or unparsable text. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return formatter.get().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Calendar days from one date to another: yesterday to today is 1. */
    public static int getDiffDays(Date from, Date to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
