/*
 * Carries one date string for the sign-in list request; its format is not checked here, and it
 * stays null until set.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 彩蛋——签到列表
 */

public class SignInListRequestBean extends BaseRequestBean {
    /**
     * 年-月
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
