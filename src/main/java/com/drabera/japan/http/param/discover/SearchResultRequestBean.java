/*
 * Holds the search text plus two separate pairs of paging values, one for courses and one for
 * news, so each result list can page on its own. Every field is a plain property with no checks,
 * and unset int fields read 0.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——搜索结果
 */

public class SearchResultRequestBean extends BaseRequestBean {
    /**
     * 搜索内容
     */
    private String title;
    /**
     * 课程页码
     */
    private int course_page;
    /**
     * Kept next to course_page; this class sets no relation between the two values.
     */
    private int course_page_sum;
    /**
     * 新闻页码
     */
    private int new_page;
    /**
     * Paired with new_page and kept apart from the course pair, so paging one list leaves the
     * other untouched.
     */
    private int new_page_sum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_page() {
        return course_page;
    }

    public void setCourse_page(int course_page) {
        this.course_page = course_page;
    }

    public int getCourse_page_sum() {
        return course_page_sum;
    }

    public void setCourse_page_sum(int course_page_sum) {
        this.course_page_sum = course_page_sum;
    }

    public int getNew_page() {
        return new_page;
    }

    public void setNew_page(int new_page) {
        this.new_page = new_page;
    }

    public int getNew_page_sum() {
        return new_page_sum;
    }

    public void setNew_page_sum(int new_page_sum) {
        this.new_page_sum = new_page_sum;
    }
}
