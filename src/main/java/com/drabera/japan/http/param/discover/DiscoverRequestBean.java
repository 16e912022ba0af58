/*
 * Carries only the news page number for the discover page, plus the base token. news_page reads 0
 * until set.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——页面
 */

public class DiscoverRequestBean extends BaseRequestBean {
    /**
     * 新闻页码
     */
    private int news_page;

    public int getNews_page() {
        return news_page;
    }

    public void setNews_page(int news_page) {
        this.news_page = news_page;
    }
}
