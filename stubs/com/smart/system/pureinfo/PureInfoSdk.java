// Stand-in for the pure-info content SDK's entry point: keeps the app's settings.
package com.smart.system.pureinfo;

import android.app.Application;

public class PureInfoSdk {
    private static final PureInfoSdk instance = new PureInfoSdk();
    private PureInfoConfig config;

    public static PureInfoSdk getInstance() {
        return instance;
    }

    public void init(Application application, PureInfoConfig config) {
        this.config = config;
    }
}
