/*
 * Static helpers with no shared state: an array lookup, a package version and deeplink launch
 * through the package manager, Handler posting that ignores null runnables, a toast, a list
 * emptiness check, and JSON parsing through the shared Gson instance that returns null instead of
 * throwing.
 */
package com.smart.app.jijia.FocusToday.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.smart.app.jijia.FocusToday.json.GsonHolder;

import java.lang.reflect.Type;
import java.util.List;

public class ClassUtils {
    public static boolean contains(String[] array, String value) {
        if (array != null) {
            for (String item : array) {
                // Null entries are skipped, so contains(array, null) is always false.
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
            // getLongVersionCode needs API 28; an absent package throws NameNotFoundException,
            // which becomes -1 below.
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    /**
     * Opens the link with ACTION_VIEW; false when nothing takes it. It is started, not looked up
     * first: from Android 11 a lookup sees only the packages that the manifest names.
     */
    public static boolean openDeeplink(Context context, String deeplink) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            // A context that is not an activity has no task to start into, so NEW_TASK is required
            // there.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start, such as ActivityNotFoundException when no app takes the link,
            // gives false.
            return false;
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        // A null runnable is ignored rather than handed to the Handler; the handler itself must be
        // non-null.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (runnable != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void showToast(Context context, String text, int duration, Integer gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        // With 0 offsets the toast sits exactly at the given gravity; null keeps the system's
        // default position.
        if (gravity != null) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null for null or bad JSON.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            // Gson reports malformed text with a RuntimeException, caught below, so callers see
            // null either way.
            return GsonHolder.gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // The cast to Type picks the overload above instead of calling this one again.
        return fromJson(json, (Type) type);
    }
}
