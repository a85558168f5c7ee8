/*
 * Wraps the ad manager's splash call so the caller hears one dismiss per show: the dismissed and
 * error callbacks both go through dismiss, which clears the stored listener before calling it.
 * destroy drops the listener, so a callback arriving after it reaches no one.
 */
package com.smart.app.jijia.FocusToday.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.system.advertisement.JJAdManager;

/**
 * Shows one splash ad through the ad manager and tells the listener, once, when it is over:
 * dismissed, failed or absent.
 */
public class SplashAdHelper {
    public interface SplashAdListener {
        void onSplashAdDismiss(String scene);
    }

    private SplashAdListener listener;

    public void showSplashAd(Activity activity, ViewGroup container, String scene, String posId, SplashAdListener listener) {
        this.listener = listener;
        JJAdManager.getInstance().showSplashAd(activity, container, posId, new JJAdManager.SplashListener() {
            @Override
            public void onDismissed() {
                dismiss(scene);
            }

            @Override
            public void onError(String message) {
                FocusLog.info("SplashAdHelper", "splash " + posId + " error:" + message);
                dismiss(scene);
            }
        });
    }

    private void dismiss(String scene) {
        // Taking and nulling the listener before the call means a second callback, such as
        // onDismissed after onError, finds null and does nothing.
        SplashAdListener l = listener;
        listener = null;
        if (l != null) {
            l.onSplashAdDismiss(scene);
        }
    }

    public void destroy() {
        listener = null;
    }
}
