package com.smart.app.jijia.FocusToday.ui.ballwidget;

/**
 * A floating ball from the config.
 */
public class BallBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
