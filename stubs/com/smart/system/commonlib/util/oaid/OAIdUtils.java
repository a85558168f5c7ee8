// Stand-in for the commonlib SDK's OAID helper (a device service): the id is a random one made
// on first request and kept in the stand-in's own preferences file; a stored "" means the device
// gives no OAID.
package com.smart.system.commonlib.util.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.system.commonlib.ResultCallback;

import java.util.UUID;

public class OAIdUtils {
    private static volatile String oaid = "";

    /** Fetches the id and hands it to the callback; getOaid() gives it from then on. */
    public static void requestOaid(Context context, ResultCallback<String> callback) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_service", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        oaid = id;
        callback.call(id);
    }

    /** The id from the last request, "" before any. */
    public static String getOaid() {
        return oaid;
    }
}
