package com.smart.app.jijia.FocusToday.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ClassUtils {
    public static boolean contains(String[] array, String value) {
        if (array != null) {
            for (String item : array) {
                if (item != null && item.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The installed package's version code, or -1 when it is not installed.
     */
    public static long getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
