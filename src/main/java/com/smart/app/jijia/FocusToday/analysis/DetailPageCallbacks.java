/*
 * Lifecycle callbacks registered on the application. They attach a new DetailPageActiveHelper to
 * each PureInfoDetailActivity at creation and relay its resume, pause and destroy to it. Any other
 * activity has no helper in the map, so its callbacks do nothing.
 */
package com.smart.app.jijia.FocusToday.analysis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.smart.system.pureinfo.PureInfoDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each news detail page that the feed opens its own DetailPageActiveHelper, and hands it
 * that page's create, resume, pause and destroy.
 */
public class DetailPageCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity instance. Entries are added on create and removed on destroy.
     */
    private final Map<Activity, DetailPageActiveHelper> helpers = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // instanceof also matches subclasses of the detail activity.
        if (activity instanceof PureInfoDetailActivity) {
            DetailPageActiveHelper helper = new DetailPageActiveHelper();
            helpers.put(activity, helper);
            helper.onCreate(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        DetailPageActiveHelper helper = helpers.get(activity);
        if (helper != null) {
            helper.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        DetailPageActiveHelper helper = helpers.get(activity);
        if (helper != null) {
            helper.onPause();
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Uses remove rather than get, so the map stops holding the helper and its activity after
        // destroy.
        DetailPageActiveHelper helper = helpers.remove(activity);
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
