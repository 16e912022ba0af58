/*
 * Bundles what a third-party sign-in request sends: a mobile number with its SMS code, the
 * third-party id, type and nickname, and a uuid string. Every field is a String with a plain
 * getter and setter, and nothing is validated or defaulted here, so each field left unset stays
 * null and the caller must fill in whatever the request needs.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 登录——第三方登录
 */

public class OtherRegisiterRequestBean extends BaseRequestBean {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String sms_code;
    /**
     * 第三方登录id
     */
    private String open_id;
    /**
     * 第三方登录类型
     */
    private String type_open;
    /**
     * 第三方登录昵称
     */
    private String open_name;
    /**
     * Unlike the other fields it has no descriptive comment; it stays null until setUuid is
     * called.
     */
    private String uuid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getType_open() {
        return type_open;
    }

    public void setType_open(String type_open) {
        this.type_open = type_open;
    }

    public String getOpen_name() {
        return open_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
