package com.drabera.japan.http.entity.my;

/**
 * One row of the system message list; id opens its detail. create_time is in seconds.
 */
public class MessageItemBean {
    private String id;
    private String title;
    private int create_time;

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

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
