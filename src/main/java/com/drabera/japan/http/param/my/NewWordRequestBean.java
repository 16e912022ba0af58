/*
 * Carries one type string as the parameter of the list request; its value is not checked here.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 获取生词本单词列表
 */

public class NewWordRequestBean extends BaseRequestBean {
    /**
     * 1学习、2复习
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
