/*
 * Carries the account and the password for a password login request. Both are plain strings that
 * stay null until set, and this class neither checks nor transforms them.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 登录——密码登录
 */

public class PassWordLoginRequestBean extends BaseRequestBean {
    /**
     * 账号
     */
    private String userAccount;
    /**
     * 密码
     */
    private String userPass;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }
}
