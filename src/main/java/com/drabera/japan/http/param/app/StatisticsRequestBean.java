/*
 * Adds one int type to the base request. The class does not limit its values, and an unset type
 * reads as 0.
 */
package com.drabera.japan.http.param.app;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发送测试页面查询的公共统计
 */

public class StatisticsRequestBean extends BaseRequestBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
