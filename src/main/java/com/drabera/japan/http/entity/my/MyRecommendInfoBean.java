/*
 * Holds a tool's title, image source and link as strings. It implements Serializable because
 * UserInfoBean keeps a List of these in tools_list, and serializing the user requires every
 * element to be serializable.
 */
package com.drabera.japan.http.entity.my;

import java.io.Serializable;

/**
 * One study tool on the My tab and the page it opens.
 */
public class MyRecommendInfoBean implements Serializable {
    private String title;
    private String img_src;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
