package com.smart.app.jijia.FocusToday.analysis.uploadactive;

/**
 * One upload's outcome as kept in Prefs (Gson): the day it ran ("yyyy-MM-dd"), the app's
 * version code then, and its status (0 not done, 1 done, -1 failed or under way).
 */
public class UploadRecord {
    public String date;
    public long versionCode;
    public long status;

    public UploadRecord() {
        status = 0;
    }

    public UploadRecord(String date, long versionCode, long status) {
        this.date = date;
        this.versionCode = versionCode;
        this.status = status;
    }

    @Override
    public String toString() {
        return "UploadRecord{date=" + date + ", versionCode=" + versionCode + ", status=" + status + '}';
    }
}
