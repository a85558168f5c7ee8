/*
 * Holds an optional IMEI and OAID as public nullable fields with getters. isEmpty is true only
 * when both are null or empty, and toString prints both values, with nulls shown as "null".
 */
package com.smart.app.jijia.FocusToday.analysis;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class UniqueId {
    @Nullable
    public String imei;
    @Nullable
    public String oaid;

    public UniqueId() { }

    @Nullable
    public String getImei() {return this.imei;}

    @Nullable
    public String getOaid() { return this.oaid; }

    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
