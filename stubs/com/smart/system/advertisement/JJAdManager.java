// Stand-in for the advertisement SDK: ads are not rebuilt here, so there is never an ad to show
// and every splash request fails at once through its listener.
package com.smart.system.advertisement;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

public class JJAdManager {
    public interface SplashListener {
        void onDismissed();

        void onError(String message);
    }

    private static final JJAdManager instance = new JJAdManager();

    public static JJAdManager getInstance() {
        return instance;
    }

    public void showSplashAd(Activity activity, ViewGroup container, String posId, SplashListener listener) {
        listener.onError("no ad for " + posId);
    }

    /** Lifecycle of the scenes' ads: nothing is shown, so nothing to do. */
    public void onPause(List<String> scenes) {
    }

    public void onResume(List<String> scenes) {
    }

    public void onDestroy(List<String> scenes) {
    }
}
