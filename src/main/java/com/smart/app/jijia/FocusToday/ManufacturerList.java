/*
 * Market values that AppMarketRouter.isMarketInstalled checks an AppMarket value against.
 */
package com.smart.app.jijia.FocusToday;

public final class ManufacturerList {
    public static final String[] manufacturers = new String[]{"Gionee", "OPPO", "VIVO", "XiaoMi"};
}
