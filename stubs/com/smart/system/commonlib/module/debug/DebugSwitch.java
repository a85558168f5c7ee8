// Stand-in for the commonlib SDK's named debug switch.
package com.smart.system.commonlib.module.debug;

public class DebugSwitch {
    private final String name;

    public DebugSwitch(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
