/*
 * The reply to a login request: a success flag and the returned user, readable through getters
 * only.
 */
package com.galtefen.basemoudle.loginVip;

public class LoginInfoBean {
    private boolean isSuccess;
    private UserBean data;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public UserBean getData() {
        return data;
    }
}
