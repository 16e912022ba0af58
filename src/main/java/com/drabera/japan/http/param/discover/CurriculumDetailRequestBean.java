/*
 * Requests one course by courseId, with two independent page numbers: one for the class-hour list
 * and one for the comments. The two lists are therefore paged separately, and each page number
 * reads 0 until set.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——课程详情
 */

public class CurriculumDetailRequestBean extends BaseRequestBean {
    private String courseId;
    /**
     * 课时页码
     */
    private int class_hour_page;
    /**
     * 评论页码
     */
    private int comment_page;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getClass_hour_page() {
        return class_hour_page;
    }

    public void setClass_hour_page(int class_hour_page) {
        this.class_hour_page = class_hour_page;
    }

    public int getComment_page() {
        return comment_page;
    }

    public void setComment_page(int comment_page) {
        this.comment_page = comment_page;
    }
}
