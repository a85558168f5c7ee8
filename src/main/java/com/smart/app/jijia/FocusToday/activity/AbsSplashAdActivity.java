package com.smart.app.jijia.FocusToday.activity;

/**
 * What a splash-ad screen hands back to the activity that started it for result.
 */
public abstract class AbsSplashAdActivity extends BaseActivity {
    /** Result code of a splash screen that has ended; its data carries the "scene". */
    public static final int splashResultCode = 1001;
}
