package com.drabera.japan.http.entity.app;

import java.io.Serializable;

/**
 * Third-party login result (QQ, WeChat, Sina). Passed between screens as an Intent extra.
 */
public class OtherAuthBean implements Serializable {
    private String openid;
    private String uid;
    private String name;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
