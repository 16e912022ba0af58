/*
 * Holds one popular search title, which SearchListAdapter both shows and searches.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One popular search (大家都在搜).
 */
public class EveryOneSearchItemBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
