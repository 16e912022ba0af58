/*
 * Carries the backId string that picks which item a detail request asks for, alongside the
 * inherited base request fields.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 吐槽详情
 */

public class TeaseDetailRequestBean extends BaseRequestBean {
    private String backId;

    public String getBackId() {
        return backId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }
}
