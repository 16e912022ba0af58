/*
 * Keeps the id and cover image address of one course card; the int id stays 0 until it is set.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One course card on the discover page.
 */
public class CourseItem {
    private int id;
    private String cover_img_src;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }
}
