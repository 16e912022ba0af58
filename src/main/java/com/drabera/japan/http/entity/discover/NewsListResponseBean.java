/*
 * Wraps a NewsDataItem list that is null until set; the setter needs no this. because newsList and
 * NewsList differ in case.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class NewsListResponseBean extends BaseResponseBean {
    private List<NewsDataItem> NewsList;

    public List<NewsDataItem> getNewsList() {
        return NewsList;
    }

    public void setNewsList(List<NewsDataItem> newsList) {
        NewsList = newsList;
    }
}
