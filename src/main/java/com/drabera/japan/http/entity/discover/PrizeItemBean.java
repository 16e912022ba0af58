/*
 * Holds one prize row's bid, title, end time and state, as PrizeListAdapter renders them.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One row of my prize list; bid opens its detail.
 */
public class PrizeItemBean {
    /**
     * Passed unchanged as the "bid" extra when the row is tapped.
     */
    private String bid;
    private String title;
    private String end_time;
    /**
     * Only 1 is treated as usable; every other value, including the unset 0, shows as expired.
     */
    private int state;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
