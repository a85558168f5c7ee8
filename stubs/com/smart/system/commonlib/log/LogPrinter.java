// Stand-in for the commonlib SDK's log printer: writes to the Android log.
package com.smart.system.commonlib.log;

import android.util.Log;

public class LogPrinter {
    public static void print(int level, String tag, String text, Throwable error) {
        Log.println(level, tag, error == null ? text : text + '\n' + Log.getStackTraceString(error));
    }
}
