/*
 * Carries a book id and a level string for setting a plan; both are plain strings.
 */
package com.drabera.japan.http.param.word;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 设置计划
 */

public class SetWordPlanRequestBean extends BaseRequestBean {
    /**
     * 单词本id
     */
    private String bid;
    /**
     * 关数
     */
    private String level;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Passed as a string, so a numeric level is not range-checked here.
     */
    public void setLevel(String level) {
        this.level = level;
    }
}
