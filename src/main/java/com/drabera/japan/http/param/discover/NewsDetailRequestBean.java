/*
 * Requests one news item by its String newsId, with the token from the base request.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——新闻详情
 */

public class NewsDetailRequestBean extends BaseRequestBean {
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
