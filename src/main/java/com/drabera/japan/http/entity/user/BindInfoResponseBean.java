package com.drabera.japan.http.entity.user;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Result of binding or unbinding an account; save 1 means stored.
 */
public class BindInfoResponseBean extends BaseResponseBean {
    private int save;

    public int getSave() {
        return save;
    }

    public void setSave(int save) {
        this.save = save;
    }
}
