/*
 * Carries one article's id, title, summary, cover address, creation time, view count text, body,
 * collection flag and share link, with plain getters and setters. Fields that are never set stay
 * null, or 0 for the two ints.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One news article, as a list row and as the detail page. create_time is in seconds.
 */
public class NewsDataItem {
    private String id;
    private String title;
    private String desc;
    private String cover_img_src;
    /**
     * Holds seconds as an int. Convert to milliseconds in long (times 1000L) to avoid overflow, as
     * the comment list does for its own time.
     */
    private int create_time;
    /**
     * The view count is text, not a number, so it is shown as sent and cannot be incremented
     * without parsing.
     */
    private String look_count;
    private String content;
    private int is_collection;
    private String share_link;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getLook_count() {
        return look_count;
    }

    public void setLook_count(String look_count) {
        this.look_count = look_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
