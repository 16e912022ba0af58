/*
 * Carries a prize id and an integer value as request parameters; neither is checked here.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 上传奖品状态
 */

public class UploadPrizeStatusRequestBean extends BaseRequestBean {
    /**
     * 奖品id
     */
    private String pid;
    /**
     * An int, so it reads 0 until setValue is called.
     */
    private int value;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
