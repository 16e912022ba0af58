/*
 * Pairs an image source with a link source as a mutable holder; both strings are null until set,
 * and nothing here validates them.
 */
package com.drabera.japan.http.entity.discover;

public class BannerItem {
    private String img_src;
    private String link_src;

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getLink_src() {
        return link_src;
    }

    public void setLink_src(String link_src) {
        this.link_src = link_src;
    }
}
