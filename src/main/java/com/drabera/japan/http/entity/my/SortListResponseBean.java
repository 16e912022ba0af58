/*
 * Extends BaseResponseBean with my, a single SortItemInfoBean, and all, a List of the same type,
 * both exposed through plain accessors.
 */
package com.drabera.japan.http.entity.my;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class SortListResponseBean extends BaseResponseBean {

    /**
     * my and all are separate references, and nothing here checks whether my also appears in all.
     */
    private SortItemInfoBean my;
    private List<SortItemInfoBean> all;

    public SortItemInfoBean getMy() {
        return my;
    }

    public void setMy(SortItemInfoBean my) {
        this.my = my;
    }

    public List<SortItemInfoBean> getAll() {
        return all;
    }

    public void setAll(List<SortItemInfoBean> all) {
        this.all = all;
    }
}
