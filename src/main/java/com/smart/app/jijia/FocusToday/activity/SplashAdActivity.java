/*
 * Full-screen host for a single splash ad that hands control back to its caller when the ad is
 * dismissed. onCreate builds an empty FrameLayout and lets SplashAdHelper render the ad into it,
 * using the scene extra from the launching intent. Pause, resume and destroy are forwarded to
 * JJAdManager for the one ad scene held in adSceneList.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.splash.SplashAdHelper;
import com.smart.system.advertisement.JJAdManager;

import java.util.Arrays;
import java.util.List;

public class SplashAdActivity extends BaseActivity implements SplashAdHelper.SplashAdListener{
    private static String adScene = "A408";
    private SplashAdHelper splashAd;
    /**
     * A one-element list so that the JJAdManager lifecycle calls cover only this screen's scene.
     */
    private List<String> adSceneList = Arrays.asList(adScene);

    @Override
    public void onSplashAdDismiss(String scene) {
        FocusLog.info("SplashAdActivity", "onSplashAdDismiss scene:" + scene);
        Intent intent = new Intent();
        intent.putExtra("scene", scene);
        // The result reaches the caller only if it started this activity for a result; the scene
        // extra tells it which flow was dismissed.
        setResult(AbsSplashAdActivity.splashResultCode, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        Intent intent = getIntent();
        // Null when the extra is missing; it is passed to the helper as is.
        String scene = intent.getStringExtra("scene");

        splashAd = new SplashAdHelper();
        splashAd.showSplashAd(this, container, scene, adScene, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JJAdManager.getInstance().onDestroy(adSceneList);

        // splashAd is always assigned in onCreate, so it is non-null here.
        splashAd.destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without a setIntent call, getIntent keeps returning the first intent.
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JJAdManager.getInstance().onPause(adSceneList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JJAdManager.getInstance().onResume(adSceneList);
    }
}
