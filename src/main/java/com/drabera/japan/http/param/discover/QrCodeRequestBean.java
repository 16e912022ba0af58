/*
 * Carries one integer type as a request parameter, added to what BaseRequestBean holds; an unset
 * type stays 0.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 获取二维码
 */

public class QrCodeRequestBean extends BaseRequestBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
