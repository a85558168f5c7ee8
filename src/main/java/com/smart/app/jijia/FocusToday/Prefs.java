/*
 * Static getters and setters over the single private preferences file focus_today, reached through
 * the application instance. Writes use apply, so they return before the data reaches disk.
 */
package com.smart.app.jijia.FocusToday;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class Prefs {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("focus_today", Context.MODE_PRIVATE);
    }

    /**
     * Depends on MyApplication having attached its base context; before that, getInstance returns
     * null.
     */
    private static SharedPreferences prefs() {
        return getPrefs(MyApplication.getInstance());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
