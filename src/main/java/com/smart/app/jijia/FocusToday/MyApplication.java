/*
 * Application subclass that publishes itself as a static instance as soon as its base context is
 * attached. In onCreate it records the first start and registers detail-page lifecycle tracking.
 * getChannel reads the manifest channel lazily and caches it.
 */
package com.smart.app.jijia.FocusToday;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.smart.app.jijia.FocusToday.analysis.DetailPageCallbacks;
import com.smart.app.jijia.FocusToday.utils.AliveDaysUtils;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static String channel;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The build's channel, from the manifest's CHANNEL meta-data.
     */
    public static String getChannel() {
        // Looked up once and cached; a failed package lookup caches an empty string. A null
        // CHANNEL leaves the cache null, so the lookup repeats on the next call.
        if (channel == null) {
            try {
                channel = instance.getPackageManager().getApplicationInfo(instance.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                channel = "";
            }
        }
        return channel;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, which runs before onCreate, so getInstance is non-null for
        // anything that runs between the two.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveDaysUtils.getAliveDays(); // records the first start
        registerActivityLifecycleCallbacks(new DetailPageCallbacks());
    }
}
