/*
 * Gathers four lists of BannerItem, DailySentenceItem, CourseItem and NewsDataItem, plus a strip
 * image source and its link, on top of BaseResponseBean's inherited state. Each setter stores the
 * list it is given and each getter hands back that same object, so no copy is made.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class DiscoverIndexResponseBean extends BaseResponseBean {
    /**
     * Each list is null, not empty, until its setter runs.
     */
    private List<BannerItem> banner_list;
    private List<DailySentenceItem> daily_sentence_list;
    private List<CourseItem> course_list;
    /**
     * newsData and the two strip fields use camelCase while the lists above use underscores, and
     * each accessor name follows its field as it stands.
     */
    private List<NewsDataItem> newsData;
    private String stripImgSrc;
    private String stripImgLink;

    public List<BannerItem> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerItem> banner_list) {
        this.banner_list = banner_list;
    }

    public List<DailySentenceItem> getDaily_sentence_list() {
        return daily_sentence_list;
    }

    public void setDaily_sentence_list(List<DailySentenceItem> daily_sentence_list) {
        this.daily_sentence_list = daily_sentence_list;
    }

    public List<CourseItem> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseItem> course_list) {
        this.course_list = course_list;
    }

    public List<NewsDataItem> getNewsData() {
        return newsData;
    }

    public void setNewsData(List<NewsDataItem> newsData) {
        this.newsData = newsData;
    }

    public String getStripImgSrc() {
        return stripImgSrc;
    }

    public void setStripImgSrc(String stripImgSrc) {
        this.stripImgSrc = stripImgSrc;
    }

    public String getStripImgLink() {
        return stripImgLink;
    }

    public void setStripImgLink(String stripImgLink) {
        this.stripImgLink = stripImgLink;
    }
}
