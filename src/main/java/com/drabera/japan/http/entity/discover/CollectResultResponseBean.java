/*
 * Holds two int results, ctype and save, next to constants named for collect and cancel outcomes;
 * nothing here ties any constant to a particular field.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

public class CollectResultResponseBean extends BaseResponseBean {
    public static final int ACTIVE_RESULT_FAIL = 0;
    public static final int ACTIVE_RESULT_SUCCESS = 1;
    public static final int ACTIVE_TYPE_CANCLE_COLLECT = 0;
    public static final int ACTIVE_TYPE_COLLECT = 1;
    /**
     * Both ints default to 0, which is the value of ACTIVE_RESULT_FAIL and of
     * ACTIVE_TYPE_CANCLE_COLLECT.
     */
    private int ctype;

    private int save;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getSave() {
        return save;
    }

    public void setSave(int save) {
        this.save = save;
    }
}
