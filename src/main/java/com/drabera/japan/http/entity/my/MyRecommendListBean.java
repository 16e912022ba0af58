package com.drabera.japan.http.entity.my;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class MyRecommendListBean extends BaseResponseBean {

    /**
     * Null until set. The getter hands out this same list without copying it.
     */
    private List<MyRecommendInfoBean> list;

    public List<MyRecommendInfoBean> getList() {
        return list;
    }

    public void setList(List<MyRecommendInfoBean> list) {
        this.list = list;
    }
}
