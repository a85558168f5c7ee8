/*
 * Debug logging that prints only while the named DebugSwitch is on in CommonLib; each message goes
 * through LogPrinter under one fixed class tag, with the caller's tag folded into the text.
 */
package com.smart.app.jijia.FocusToday;

import android.util.Log;

import com.smart.system.commonlib.CommonLib;
import com.smart.system.commonlib.log.LogPrinter;
import com.smart.system.commonlib.module.debug.DebugSwitch;

public class FocusLog {
    private static String tag = "JApp-1.6.8.a";
    private static final DebugSwitch debugSwitch = new DebugSwitch("Jijia_PeopleStory_Debug");

    public static void info(String tag, String text) {
        write(Log.DEBUG, tag, text, null);
    }

    /**
     * Checks isEnabled before String.format so formatting is skipped when logging is off; write
     * checks it again.
     */
    public static void infof(String tag, String format, Object... args) {
        if (isEnabled()) {
            write(Log.DEBUG, tag, String.format(format, args), null);
        }
    }

    public static void error(String tag, String text) {
        write(Log.ERROR, tag, text, null);
    }

    public static boolean isEnabled() {
        return CommonLib.getInstance().isDebugOn(debugSwitch);
    }


    private static void write(int level, String tag, String text, Throwable error) {
        if (isEnabled()) {
            // For example, info("Feed", "loaded") prints "Feed --> loaded" under the class-level
            // tag.
            StringBuffer stringBuffer = new StringBuffer(tag).append(" --> ").append(text);
            LogPrinter.print(level, FocusLog.tag, stringBuffer.toString(), error);
        }
    }
}
