/*
 * Carries one message id string as the request parameter; it stays null until setMid is called.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 获取小秘书详情
 */

public class MessageDetailRequestBean extends BaseRequestBean {
    /**
     * 消息id
     */
    private String mid;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
