package com.smart.app.jijia.FocusToday.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.smart.system.pureinfo.PureInfoFragment;

/** The content SDK's feed fragment, set up from a MainFragmentConfig. */
public class HomeFragment {
    private Fragment fragment;

    public HomeFragment(MainFragmentConfig config) {
        Bundle args = new Bundle();
        args.putString(PureInfoFragment.ARG_TEMPLATE_ID, config.templateId);
        args.putBoolean(PureInfoFragment.ARG_SHOW_TITLE, config.showTitle);
        fragment = PureInfoFragment.newInstance();
        fragment.setArguments(args);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Drops the fragment; call it once the fragment is removed. */
    public void release() {
        fragment = null;
    }
}
