/*
 * Holds the server's upload answer as parsed by Gson, and builds failure results locally with an
 * error code and message. toString shows the error only when one is present.
 */
package com.smart.app.jijia.FocusToday.analysis.uploadactive;

/**
 * The server's answer: {"success":true} or {"success":false,"error":{"code":..,"message":..}}.
 */
public class UploadActiveResult {
    public boolean success;
    public Error error;

    public static class Error {
        public String code;
        public String message;
    }

    /**
     * Leaves success false and always sets error, so callers can read error.code without a null
     * check.
     */
    static UploadActiveResult failure(String code, String message) {
        UploadActiveResult result = new UploadActiveResult();
        result.error = new Error();
        result.error.code = code;
        result.error.message = message;
        return result;
    }

    @Override
    public String toString() {
        return "UploadActiveResult{success=" + success
                + (error == null ? "" : ", code=" + error.code + ", message=" + error.message) + '}';
    }
}
