/*
 * Pairs a word id with a type string for a status update request; neither is checked here.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 更新生词状态
 */

public class AddNewWordStatusRequestBean extends BaseRequestBean {
    /**
     * 单词id
     */
    private String wid;
    /**
     * Stays null unless set; this class defines no allowed values.
     */
    private String type;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
