// Stand-in for the commonlib SDK's signed-in user.
package com.smart.system.commonlib.bean;

public class LoginInfoBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
