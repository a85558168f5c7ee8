// Stand-in for the commonlib SDK's system info: only the user agent the app asks for.
package com.smart.system.commonlib.util;

import android.content.Context;
import android.webkit.WebSettings;

public class SystemInfoUtils {
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent");
        }
    }
}
