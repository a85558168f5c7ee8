// Stand-in for the commonlib SDK's analytics entry: hands the event to EventReporter.
package com.smart.system.commonlib.analysis;

import android.content.Context;

import java.util.Map;

public class AnalyticsUtils {
    public static void onEvent(Context context, String eventName, Map<String, String> data) {
        EventReporter.onEvent(context, eventName, data);
    }
}
