// Stand-in for the push service: push is not rebuilt, so this keeps the switch and the
// subscriptions and answers every subscribe at once.
package com.smart.system.commonlib.push;

import com.smart.system.commonlib.ResultCallback;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean pushEnabled = true;
    private Integer newsSubscribe;
    private Integer weatherSubscribe;

    public static PushManager getInstance() {
        return instance;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    /** 1 subscribes, 0 unsubscribes, null leaves that subscription as it is. */
    public void setSubscribe(Integer news, Integer weather, ResultCallback<Boolean> callback) {
        if (news != null) {
            newsSubscribe = news;
        }
        if (weather != null) {
            weatherSubscribe = weather;
        }
        callback.call(true);
    }
}
