/*
 * Holds one prize's title, start and end times, explanation and state for its detail view, with
 * plain getters and setters.
 */
package com.drabera.japan.http.entity.discover;

/**
 * One prize in detail; state 1 usable, 0 expired.
 */
public class PrizeDetailBean {
    private String title;
    /**
     * Both times are strings shown as sent; nothing here parses or compares them.
     */
    private String start_time;
    private String end_time;
    private String explain;
    /**
     * For its own rows, PrizeListAdapter shows any state other than 1 as expired.
     */
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
