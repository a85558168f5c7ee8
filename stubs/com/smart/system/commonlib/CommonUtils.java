// Stand-in for the commonlib SDK's CommonUtils: only the members the app calls.
package com.smart.system.commonlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {
    /** Drops the saved fragment state so that no fragment is restored from it. */
    public static void clearFragmentState(Bundle state) {
        if (state != null) {
            state.remove("android:support:fragments");
            state.remove("android:fragments");
        }
    }

    /** Starts the app's launcher activity. */
    public static void startMainActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /** A list that takes add. */
    @SafeVarargs
    public static <T extends View> List<T> wrapViews(T... views) {
        return new ArrayList<>(Arrays.asList(views));
    }

    /** This app's version code. */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
