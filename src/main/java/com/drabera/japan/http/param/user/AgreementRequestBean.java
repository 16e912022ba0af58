/*
 * Carries one integer type for the agreement request.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 用户协议
 */

public class AgreementRequestBean extends BaseRequestBean {
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
