package com.drabera.japan.http.entity.home;

/**
 * One tile of the home game grid and the page it opens.
 */
public class HomeGameItemBean {
    private String title;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
