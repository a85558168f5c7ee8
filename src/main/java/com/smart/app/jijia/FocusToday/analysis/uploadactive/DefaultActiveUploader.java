/*
 * Each activation upload is one blocking HTTP POST of a JSON map. The map holds the kind, an
 * optional day, the device ids, the channel and the app's version. Every outcome becomes an
 * UploadActiveResult instead of an exception. The three public uploads differ only in the kind
 * string and day they pass to the shared upload method, and checkNewUserVersion is a plain
 * threshold on the version code.
 */
package com.smart.app.jijia.FocusToday.analysis.uploadactive;

import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import com.smart.app.jijia.FocusToday.MyApplication;
import com.smart.app.jijia.FocusToday.R;
import com.smart.app.jijia.FocusToday.analysis.UniqueId;
import com.smart.app.jijia.FocusToday.json.GsonHolder;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Client of the activation server: POSTs each upload as JSON to {server}/active. The server's
 * address is the string active_server, or the system property focus.active.server when set.
 */
public class DefaultActiveUploader implements ActiveUploadApi {
    /** The first version that reports activations. */
    private static final long FIRST_VERSION_CODE = 10608001L;

    @Override
    public boolean checkNewUserVersion(long newUserVersionCode) {
        // Inclusive: 10608001 counts as new, 10608000 does not.
        return newUserVersionCode >= FIRST_VERSION_CODE;
    }

    @NonNull
    @Override
    public UploadActiveResult uploadSystemActive(UniqueId uniqueId) {
        return upload("system", 0, uniqueId);
    }

    @NonNull
    @Override
    public UploadActiveResult uploadCustomActive(UniqueId uniqueId) {
        return upload("custom", 0, uniqueId);
    }

    @NonNull
    @Override
    public UploadActiveResult uploadCustomActiveNextDay(int dayDiff, UniqueId uniqueId) {
        // dayDiff goes into the body as day; a value of 0 or less is left out of the body.
        return upload("retention", dayDiff, uniqueId);
    }

    @NonNull
    private UploadActiveResult upload(String kind, int day, UniqueId uniqueId) {
        MyApplication app = MyApplication.getInstance();
        // LinkedHashMap keeps the keys in insertion order in the JSON.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("kind", kind);
        if (day > 0) {
            body.put("day", day);
        }
        body.put("imei", uniqueId.imei);
        body.put("oaid", uniqueId.oaid);
        body.put("channel", MyApplication.getChannel());
        HttpURLConnection conn = null;
        try {
            // Inside the try, so a failed package lookup also ends as a failure with code network.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            body.put("versionName", info.versionName);
            body.put("versionCode", info.getLongVersionCode());
            // A system property, when set, overrides the active_server string resource.
            String server = System.getProperty("focus.active.server", app.getString(R.string.active_server));
            conn = (HttpURLConnection) new URL(server + "/active").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(GsonHolder.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Status 400 and above reads the error stream, which can be null; an empty byte stream
            // is used then, so the Scanner always gets a stream.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            Scanner scanner = new Scanner(in == null ? new ByteArrayInputStream(new byte[0]) : in, "UTF-8").useDelimiter("\\A");
            // An empty body gives an empty string, because next() would throw when there is no
            // token.
            String text = scanner.hasNext() ? scanner.next() : "";
            UploadActiveResult result = ClassUtils.fromJson(text, UploadActiveResult.class);
            // A body that parses to null, or that reports neither success nor an error, becomes
            // code http plus the status, e.g. http502, with the raw body as message.
            if (result == null || (!result.success && result.error == null)) {
                return UploadActiveResult.failure("http" + code, text);
            }
            return result;
        } catch (Exception e) {
            // Any exception, including a connect or read timeout after 10 seconds each, becomes
            // code network with the exception's text.
            return UploadActiveResult.failure("network", String.valueOf(e));
        } finally {
            if (conn != null) {
                // Runs on every path, including the early returns above.
                conn.disconnect();
            }
        }
    }
}
