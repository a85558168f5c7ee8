package com.smart.app.jijia.FocusToday.ui.ballwidget;

/**
 * A floating ball from the config.
 */
public class BallBean {
    private String id;
    private String name;
    private boolean visible = true;
    /** Deeplinks opened in order when the ball is tapped. */
    private String[] links;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public String[] getLinks() {
        return links;
    }
}
