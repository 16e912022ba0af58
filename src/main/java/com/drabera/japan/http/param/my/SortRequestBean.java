/*
 * Carries one city string as the ranking request's only field beyond BaseRequestBean; no check is
 * made here.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 排行榜
 */

public class SortRequestBean extends BaseRequestBean {
    /**
     * 城市，空为全部
     */
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
