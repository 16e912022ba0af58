/*
 * Extends the BaseResponseBean envelope with the message title and content strings. The content is
 * kept exactly as set, so whatever view shows it must render the HTML itself.
 */
package com.drabera.japan.http.entity.my;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * One system message; content is HTML.
 */
public class MessageDetailResponseBean extends BaseResponseBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
