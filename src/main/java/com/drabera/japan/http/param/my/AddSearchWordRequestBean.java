/*
 * Carries a single word id as the parameter for adding a word; the value is not checked here.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 添加生词
 */

public class AddSearchWordRequestBean extends BaseRequestBean {
    /**
     * 单词id
     */
    private String wid;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
