/*
 * Carries one id string for a delete request.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 删除错题本
 */

public class DelWrongWordRequestBean extends BaseRequestBean {
    /**
     * Null until set; not checked.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
