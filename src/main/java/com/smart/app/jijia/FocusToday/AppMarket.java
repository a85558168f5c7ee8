package com.smart.app.jijia.FocusToday;

/**
 * App markets that AppMarketRouter can route a rating to; values are spelled as in
 * ManufacturerList.
 */
public enum AppMarket {
    OPPO("OPPO"), VIVO("VIVO"), XiaoMi("XiaoMi"), HuaWei("HuaWei");

    private final String value;

    AppMarket(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
