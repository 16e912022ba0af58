/*
 * Carries two string parameters, type and row, for a study request; both stay null until set.
 */
package com.drabera.japan.http.param.home;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 五十音学习
 */

public class HomeWordStudyRequestBean extends BaseRequestBean {
    /**
     * Free string; this class enforces no allowed values.
     */
    private String type;
    /**
     * 行
     */
    private String row;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }
}
