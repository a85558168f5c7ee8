package com.smart.app.jijia.FocusToday.activity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    /** Log tag naming this instance. */
    protected final String instanceTag = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
