/*
 * Base for the app's activities. Each one applies the font scale stored by FontScaleSetting as an
 * override configuration before any views inflate, and exposes itself as both Activity and
 * Context.
 */
package com.smart.app.jijia.FocusToday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.smart.system.infostream.FontScaleSetting;

public class BaseActivity extends FragmentActivity {
    /** Log tag naming this instance. */
    protected final String instanceTag = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    /** Every screen starts at the font scale stored in settings. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration override = new Configuration();
        // applyOverrideConfiguration must run before the activity's resources are first used,
        // which is why this happens in attachBaseContext right after super.
        override.fontScale = FontScaleSetting.getInstance().getFontScale(base);
        applyOverrideConfiguration(override);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
