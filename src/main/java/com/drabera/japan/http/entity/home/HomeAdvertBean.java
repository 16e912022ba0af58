package com.drabera.japan.http.entity.home;

/**
 * Home advert image and the page it opens.
 */
public class HomeAdvertBean {
    private String link;
    private String img;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
