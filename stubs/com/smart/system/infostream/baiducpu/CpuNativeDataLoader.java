// Stand-in for the content SDK's content loader: only the per-install user id the app asks for.
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CpuNativeDataLoader {
    /** A random id made at the first call and kept for the install. */
    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cpu_native_data", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_id", userId).apply();
        }
        return userId;
    }
}
