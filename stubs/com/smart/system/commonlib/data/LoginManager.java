// Stand-in for the commonlib SDK's sign-in: sign-in is not rebuilt, so nobody is logged in.
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.bean.LoginInfoBean;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public LoginInfoBean getLoginInfo() {
        return null;
    }
}
