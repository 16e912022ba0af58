/*
 * Holds a won prize's pid, title, image address and message text, each with a plain getter and
 * setter; all four are strings and stay null until set.
 */
package com.drabera.japan.http.entity.discover;

/**
 * The prize won by a sign-in or a passed level.
 */
public class PrizeDataBean {
    /**
     * pid is text, unlike the int id of a course card.
     */
    private String pid;
    private String title;
    private String img_src;
    private String msg;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
