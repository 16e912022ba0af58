/*
 * Adds one url field to the common reply envelope, holding the customer service page to open.
 */
package com.drabera.japan.http.entity.app;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Customer service page address.
 */
public class ServiceUrlResponseBean extends BaseResponseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
