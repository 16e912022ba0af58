/*
 * Pairs two result lists, CurriculumInfoBean courses and NewsDataItem entries, on top of
 * BaseResponseBean.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class SearchResultResponseBean extends BaseResponseBean {
    /**
     * Either list may be null if only the other one was set, so check each list on its own before
     * use.
     */
    private List<CurriculumInfoBean> courseList;
    private List<NewsDataItem> newList;

    public List<CurriculumInfoBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CurriculumInfoBean> courseList) {
        this.courseList = courseList;
    }

    public List<NewsDataItem> getNewList() {
        return newList;
    }

    public void setNewList(List<NewsDataItem> newList) {
        this.newList = newList;
    }
}
