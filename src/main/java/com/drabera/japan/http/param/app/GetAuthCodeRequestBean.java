/*
 * Sends a mobile number and an sms_type code to request a verification code, with the user token
 * supplied by the parent constructor. If sms_type is never set it stays 0, which matches none of
 * the listed types.
 */
package com.drabera.japan.http.param.app;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发送验证码
 */

public class GetAuthCodeRequestBean extends BaseRequestBean {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信类型：1注册、2重置密码、3修改绑定手机
     */
    private int sms_type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSms_type() {
        return sms_type;
    }

    public void setSms_type(int sms_type) {
        this.sms_type = sms_type;
    }
}
