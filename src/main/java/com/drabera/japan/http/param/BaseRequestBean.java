/*
 * Reads the stored token from SPApi.user().getToken() in the constructor, so each subclass gets it
 * with no extra call. A request built before login keeps that earlier value.
 */
package com.drabera.japan.http.param;

import com.drabera.japan.sharepreference.SPApi;
import com.framework.http.bean.RequestBean;

/**
 * 请求参数基类：携带登录后保存的用户token，服务端据此识别用户
 */

public class BaseRequestBean extends RequestBean {
    /**
     * 用户token，未登录时为空
     */
    private String user_token;

    public BaseRequestBean() {
        user_token = SPApi.user().getToken();
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
