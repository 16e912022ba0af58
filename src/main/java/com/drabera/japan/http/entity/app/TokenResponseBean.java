package com.drabera.japan.http.entity.app;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * App auth token, appended to every request as token=.
 */
public class TokenResponseBean extends BaseResponseBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
