// Stand-in for the infostream SDK's UiThreadUtil: runs work on the main looper.
package com.smart.system.infostream.common.thread;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
    private static final UiThreadUtil instance = new UiThreadUtil();

    public static UiThreadUtil getInstance() {
        return instance;
    }

    /** Runs at once on the main thread, else posts to it. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
