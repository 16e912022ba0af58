/*
 * Sends an id and a type, both as strings, on top of the base request token.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 发现——收藏
 */

public class CollectActiveRequestBean extends BaseRequestBean {
    /**
     * 课程或新闻id
     */
    private String cId;
    /**
     * 1课程、2新闻
     */
    private String type;

    /**
     * Because the field is named cId, the accessors are getCId and setCId, and the matching bean
     * property name is CId, not cId.
     */
    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
