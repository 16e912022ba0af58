/*
 * Carries one book id string as the delete request's parameter; it stays null until setBid is
 * called.
 */
package com.drabera.japan.http.param.word;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 删除单词本
 */

public class DelWordRequestBean extends BaseRequestBean {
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
