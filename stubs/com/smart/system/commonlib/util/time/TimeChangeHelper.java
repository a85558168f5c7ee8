// Stand-in for the commonlib SDK's TimeChangeHelper: tells listeners when the time, date or zone changes.
package com.smart.system.commonlib.util.time;

import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class TimeChangeHelper {
    public interface TimeChangeListener {
        void onTimeChanged();
    }

    private static TimeChangeHelper instance = new TimeChangeHelper();
    private final List<TimeChangeListener> listeners = new ArrayList<>();
    private Context registeredOn;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (TimeChangeListener listener : new ArrayList<>(listeners)) {
                listener.onTimeChanged();
            }
        }
    };

    public static TimeChangeHelper getInstance() {
        return instance;
    }

    /** The receiver is registered on the application while there are listeners. */
    public void addListener(TimeChangeListener listener) {
        if (registeredOn == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            registeredOn = ActivityThread.currentApplication();
            registeredOn.registerReceiver(receiver, filter);
        }
        listeners.add(listener);
    }

    public void removeListener(TimeChangeListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            registeredOn.unregisterReceiver(receiver);
            registeredOn = null;
        }
    }
}
