/*
 * Requests one page of the course list, sorted by a field name and a sort direction. Both are
 * passed as free strings that this class does not check.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——课程列表
 */

public class CurriculumListRequestBean extends BaseRequestBean {
    /**
     * 排序字段
     */
    private String order_field;
    /**
     * 排序方式
     */
    private String order_value;
    /**
     * page is an int that reads 0 until setPage is called.
     */
    private int page;

    public String getOrder_field() {
        return order_field;
    }

    public void setOrder_field(String order_field) {
        this.order_field = order_field;
    }

    public String getOrder_value() {
        return order_value;
    }

    public void setOrder_value(String order_value) {
        this.order_value = order_value;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
