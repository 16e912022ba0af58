package com.drabera.japan.http.entity.my;

/**
 * One review card; type 1-4 picks the question form, 5 the end card.
 */
public class ErrorWordReviewBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
