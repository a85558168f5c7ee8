// PLACEHOLDER until issue 4/3 merge
package com.smart.app.jijia.FocusToday.analysis.uploadactive;

public class UploadActiveResult {
    public boolean success;
    public Error error;

    public static class Error {
        public String code, message;
    }
}
