// Stand-in for the commonlib SDK's in-app browser parameters.
package com.smart.system.commonlib.browser;

public class BrowserActivityParams {
    String url;
    String query;
    String userAgent;

    public static BrowserActivityParams builder() {
        return new BrowserActivityParams();
    }

    public BrowserActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public BrowserActivityParams setQuery(String query) {
        this.query = query;
        return this;
    }

    public BrowserActivityParams setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
