// Stand-in for the analytics service: writes each event's name and map to the log (tag
// "EventReporter") instead of sending it.
package com.smart.system.commonlib.analysis;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EventReporter {
    public static void onEvent(Context context, String eventName, Map<String, String> data) {
        Log.i("EventReporter", eventName + " " + new TreeMap<>(data));
    }
}
