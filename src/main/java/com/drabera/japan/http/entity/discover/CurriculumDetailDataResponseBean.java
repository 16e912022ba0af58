/*
 * Bundles one CourseInfoBean, a list of CatalogueInfoBean entries, a list of CommentInfoBean
 * entries, an int is_collection flag and a share link on top of BaseResponseBean. Each setter
 * stores the object it is given and each getter returns that same object, so a list changed after
 * it is set shows the change through its getter.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class CurriculumDetailDataResponseBean extends BaseResponseBean {
    private CourseInfoBean courseinfo;

    /**
     * Both lists stay null, not empty, until they are set, so check for null before iterating.
     */
    private List<CatalogueInfoBean> class_hour_list;

    private List<CommentInfoBean> comment_list;
    private int is_collection;
    private String share_link;

    public CourseInfoBean getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(CourseInfoBean courseinfo) {
        this.courseinfo = courseinfo;
    }

    public List<CatalogueInfoBean> getClass_hour_list() {
        return class_hour_list;
    }

    public void setClass_hour_list(List<CatalogueInfoBean> class_hour_list) {
        this.class_hour_list = class_hour_list;
    }

    public List<CommentInfoBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentInfoBean> comment_list) {
        this.comment_list = comment_list;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
}
