/*
 * Groups a date string with the list of ErrorWordListItemBean entries under it. The list is stored
 * and returned as the same reference, not copied.
 */
package com.drabera.japan.http.entity.my;

import java.util.List;

/**
 * Wrong words of one day.
 */
public class ErrorWordItemBean {
    private String date;
    private List<ErrorWordListItemBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ErrorWordListItemBean> getList() {
        return list;
    }

    public void setList(List<ErrorWordListItemBean> list) {
        this.list = list;
    }
}
