/*
 * Wraps a draw_list of PrizeItemBean on top of BaseResponseBean; the list is null until set and is
 * stored as given, not copied.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class PrizeListResponseBean extends BaseResponseBean {
    private List<PrizeItemBean> draw_list;

    public List<PrizeItemBean> getDraw_list() {
        return draw_list;
    }

    public void setDraw_list(List<PrizeItemBean> draw_list) {
        this.draw_list = draw_list;
    }
}
