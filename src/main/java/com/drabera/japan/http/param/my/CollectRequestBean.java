/*
 * Carries a type string and a page number for a paged favourites list request.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 收藏列表
 */

public class CollectRequestBean extends BaseRequestBean {
    /**
     * 1课程、2新闻
     */
    private String type;
    /**
     * An int, so it is 0 until setPage is called; no lower bound is enforced.
     */
    private int page;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
