/*
 * Carries a mobile number and an SMS code for a code login. The fields match
 * ValidateVerifyCodeRequestBean, but the two classes share no type beyond BaseRequestBean.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 登录——验证码登录
 */

public class VerificationCodeLoginRequestBean extends BaseRequestBean {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String sms_code;

    public String getMobile() {
        return mobile;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
