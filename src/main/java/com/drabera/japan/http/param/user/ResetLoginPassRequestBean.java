/*
 * Carries the mobile number and the new password for a password reset request. The password is
 * stored exactly as given, and neither field is checked.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 重置登录密码
 */

public class ResetLoginPassRequestBean extends BaseRequestBean {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 新密码
     */
    private String userPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
