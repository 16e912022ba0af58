/*
 * Carries one comment's author nick name, avatar address, text and creation time, each with a
 * plain getter and setter.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One student comment on a course. create_time is in seconds.
 */
public class CommentInfoBean {
    private String nick_name;
    private String user_img_src;
    private String content;
    /**
     * Seconds fit in an int, but converting them to milliseconds must be done in long, as
     * CommentAdapter does with 1000L.
     */
    private int create_time;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_img_src() {
        return user_img_src;
    }

    public void setUser_img_src(String user_img_src) {
        this.user_img_src = user_img_src;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
