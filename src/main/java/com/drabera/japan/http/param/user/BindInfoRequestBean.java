/*
 * Carries the four fields of a bind or unbind request: a mark, an id value, a user name and an
 * integer type that picks the action.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 绑定
 */

public class BindInfoRequestBean extends BaseRequestBean {
    /**
     * 名称
     */
    private String mark;
    /**
     * ID值
     */
    private String value;
    /**
     * 用户名
     */
    private String name;
    /**
     * 状态：1绑定、2解绑
     */
    private int type;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * Only 1 and 2 have a meaning according to the field comment, but any int is accepted, and a
     * type that is never set stays 0.
     */
    public void setType(int type) {
        this.type = type;
    }
}
