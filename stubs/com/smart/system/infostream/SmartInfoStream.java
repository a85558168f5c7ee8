// Stand-in for the content SDK's entry point: keeps the settings the app passes to it.
package com.smart.system.infostream;

public class SmartInfoStream {
    private static boolean appMarketAuditMode;
    private static boolean personalRecommend = true;

    public static void isAppMarketAuditMode(boolean auditMode) {
        appMarketAuditMode = auditMode;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }
}
