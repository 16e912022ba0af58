/*
 * Carries a book id and an int status for switching a daily plan.
 */
package com.drabera.japan.http.param.word;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 操作每日计划
 */

public class OperationWordPlanRequestBean extends BaseRequestBean {
    /**
     * 单词本id
     */
    private String bid;
    /**
     * 1开启、0关闭
     */
    private int status;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted here; a status that is never set stays 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
