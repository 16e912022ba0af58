/*
 * Describes one catalogue entry through plain accessors with no checks: an id, a title, a cover
 * image, a video source, an int duration and an int is_preview flag.
 */
package com.drabera.japan.http.entity.discover;

public class CatalogueInfoBean {
    private String id;
    private String title;
    private String cover_img_src;
    /**
     * Stays 0 until set; nothing here fixes its unit or rejects negative values.
     */
    private int duration;
    private int is_preview;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }

    /**
     * This field is declared after its accessors; where a field sits in a Java class does not
     * affect its use.
     */
    private String video_src;

    public int getIs_preview() {
        return is_preview;
    }

    public void setIs_preview(int is_preview) {
        this.is_preview = is_preview;
    }
}
