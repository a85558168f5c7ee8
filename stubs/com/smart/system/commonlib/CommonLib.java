// Stand-in for the commonlib SDK's entry point: only the debug-switch query the app calls.
package com.smart.system.commonlib;

import com.smart.system.commonlib.module.debug.DebugSwitch;

public class CommonLib {
    private static final CommonLib instance = new CommonLib();

    public static CommonLib getInstance() {
        return instance;
    }

    /** A switch is on while the system property of its name is "true" (-DName=true). */
    public boolean isDebugOn(DebugSwitch debugSwitch) {
        return Boolean.getBoolean(debugSwitch.getName());
    }
}
