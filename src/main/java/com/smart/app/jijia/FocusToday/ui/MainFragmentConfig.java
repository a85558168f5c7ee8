package com.smart.app.jijia.FocusToday.ui;

/** What the content feed shows: its template and whether it has a title. */
public class MainFragmentConfig {
    String templateId;
    boolean showTitle = true;

    public static MainFragmentConfig create() {
        return new MainFragmentConfig();
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
