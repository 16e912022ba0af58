/*
 * Holds one word book entry as the Strings id, title, cover_img_src, describe and word_total, plus
 * the boolean is_add. Each field has a matching getter and setter that store and return it
 * unchanged.
 */
package com.drabera.japan.http.entity.my;

public class AddWordBookInfoBean {

    private String id;
    private String title;
    private String cover_img_src;
    private boolean is_add;
    private String describe;
    /**
     * word_total is a String, so any numeric use needs parsing by the caller.
     */
    private String word_total;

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

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    /**
     * Named isIs_add because the field itself starts with is_; it returns false if never set.
     */
    public boolean isIs_add() {
        return is_add;
    }

    public void setIs_add(boolean is_add) {
        this.is_add = is_add;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getWord_total() {
        return word_total;
    }

    public void setWord_total(String word_total) {
        this.word_total = word_total;
    }
}
