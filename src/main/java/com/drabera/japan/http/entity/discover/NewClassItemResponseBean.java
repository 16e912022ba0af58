/*
 * Holds one news label's id, title and chosen flag; because it is Serializable, it can be put in
 * an Intent extra.
 */
package com.drabera.japan.http.entity.discover;

import java.io.Serializable;

/**
 * One news label; is_like marks the labels shown as tabs.
 */
public class NewClassItemResponseBean implements Serializable {
    private String id;
    private String title;
    /**
     * LableAdapter flips this flag on the bean itself when the label is tapped.
     */
    private boolean is_like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
