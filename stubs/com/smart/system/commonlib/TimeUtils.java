// Stand-in for the commonlib SDK's TimeUtils: the current time.
package com.smart.system.commonlib;

public class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
