/*
 * Requests prize details by one String bid, with the base request token. WordResultBean carries a
 * bid string of the same name.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 彩蛋——奖品详情
 */

public class PrizeDetailsRequestBean extends BaseRequestBean {
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
