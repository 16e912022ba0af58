/*
 * Sends the chosen categories as one prebuilt JSON string rather than a list, so the caller must
 * serialize them before calling setJson_all.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——切换新闻分类
 */

public class ChangeNewClassRequestBean extends BaseRequestBean {
    /**
     * 所选分类列表的JSON文本
     */
    private String json_all;

    public String getJson_all() {
        return json_all;
    }

    public void setJson_all(String json_all) {
        this.json_all = json_all;
    }
}
