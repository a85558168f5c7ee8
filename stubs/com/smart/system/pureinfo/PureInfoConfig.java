// Stand-in for the pure-info content SDK's settings.
package com.smart.system.pureinfo;

public class PureInfoConfig {
    private String channel;
    private String version;
    private String appId;

    public static PureInfoConfig create() {
        return new PureInfoConfig();
    }

    public PureInfoConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public PureInfoConfig setVersion(String version) {
        this.version = version;
        return this;
    }

    public PureInfoConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
