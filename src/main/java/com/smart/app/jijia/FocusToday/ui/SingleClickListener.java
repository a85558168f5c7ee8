package com.smart.app.jijia.FocusToday.ui;

import android.os.SystemClock;
import android.view.View;

/** A click listener that drops a tap coming within MIN_INTERVAL ms of the last one it took. */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClick = -MIN_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onSingleClick(v);
        }
    }
}
