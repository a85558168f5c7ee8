package com.smart.app.jijia.FocusToday.ui.ballwidget;

import com.smart.app.jijia.FocusToday.FocusLog;
import com.smart.app.jijia.FocusToday.Prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the home screen shows its floating ball; the home screen listens for changes.
 */
public class BallWidgetManager {
    public interface Listener {
        void onEnabledChanged(boolean enabled);
    }

    private static final BallWidgetManager instance = new BallWidgetManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static BallWidgetManager getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return Prefs.getBoolean("ball_widget_enable", true);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners to show or hide the ball; the caller has saved the state. */
    public void updateEnabled(String from, boolean enabled) {
        FocusLog.info("BallWidgetManager", "updateEnabled from:" + from + " enabled:" + enabled);
        for (Listener listener : listeners) {
            listener.onEnabledChanged(enabled);
        }
    }
}
