/*
 * Loads the app's bundled config on first request and keeps it in a process-wide singleton. The
 * static helpers read through that same cached instance, so every caller sees one parsed config.
 */
package com.smart.app.jijia.FocusToday;

import com.smart.app.jijia.FocusToday.network.resp.CfgGetResponse;
import com.smart.app.jijia.FocusToday.utils.ClassUtils;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's config: the response that ships with the app (res/raw/app_config.json).
 */
public class ConfigRepository {
    private static final ConfigRepository instance = new ConfigRepository();
    private CfgGetResponse.Cfg config;

    public static ConfigRepository getInstance() {
        return instance;
    }

    public static CfgGetResponse.Cfg currentCfg() {
        return getInstance().getConfig();
    }

    /** The config's audit mode, or the default when the config does not say. */
    public static boolean isAuditMode(boolean def) {
        Boolean auditMode = currentCfg().getAuditMode();
        return auditMode != null ? auditMode : def;
    }

    /**
     * Synchronized so that two first callers do not both read the raw resource. After the first
     * call the cached config is returned. If reading or parsing throws, including a null response
     * failing at getData, the error is logged and an empty Cfg is cached, so later calls do not
     * retry.
     */
    public synchronized CfgGetResponse.Cfg getConfig() {
        if (config == null) {
            try (InputStream in = MyApplication.getInstance().getResources().openRawResource(R.raw.app_config);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                CfgGetResponse response = ClassUtils.fromJson(scanner.next(), CfgGetResponse.class);
                config = response.getData();
            } catch (Exception e) {
                FocusLog.error("ConfigRepository", "getConfig " + e);
                config = new CfgGetResponse.Cfg();
            }
        }
        return config;
    }
}
