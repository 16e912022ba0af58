/*
 * Carries a page source string and an int status, along with the token from BaseRequestBean.
 */
package com.drabera.japan.http.param.app;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发送数据平台闪屏接口（user_token 由父类携带）
 */

public class LaunchRequestBean extends BaseRequestBean {
    /**
     * 打开的页面地址
     */
    private String source;
    /**
     * The class sets no range for status, and a value that is never set reads as 0.
     */
    private int status;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
