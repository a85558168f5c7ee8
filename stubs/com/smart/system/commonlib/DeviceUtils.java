// Stand-in for the commonlib SDK's DeviceUtils: the IMEI as the platform gives it.
package com.smart.system.commonlib;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    /** The device's IMEI, or "" when there is none or the platform refuses it. */
    public static String getImei(Context context) {
        try {
            String imei = context.getSystemService(TelephonyManager.class).getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) { // SecurityException without READ_PHONE_STATE
            return "";
        }
    }
}
