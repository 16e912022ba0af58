/*
 * Carries a single book id as the parameter of the add request; it stays null until set.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 添加单词本
 */

public class AddWordBookRequestBean extends BaseRequestBean {
    /**
     * 单词本id
     */
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
