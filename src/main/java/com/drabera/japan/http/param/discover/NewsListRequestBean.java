/*
 * Requests one page of news within a category: cid selects the category and page selects the page.
 * page reads 0 until set.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——新闻列表
 */

public class NewsListRequestBean extends BaseRequestBean {
    /**
     * 新闻分类id
     */
    private String cid;
    private int page;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
