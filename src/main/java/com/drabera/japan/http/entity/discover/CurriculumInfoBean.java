/*
 * Describes one course entry, the element type used by CurriculumListResponseBean and
 * SearchResultResponseBean: an id, a title, class_hour_num, a cover image, pri_price, price,
 * buyers_num and is_agio, each read and written by a plain accessor.
 */
package com.drabera.japan.http.entity.discover;

public class CurriculumInfoBean {
    private String id;
    private String title;
    /**
     * This field, the two prices and buyers_num are kept as strings, so nothing here parses,
     * compares or checks them as numbers, and each is null until set.
     */
    private String class_hour_num;
    private String cover_img_src;
    private String pri_price;

    private String price;
    private String buyers_num;
    /**
     * This is the only int field, and it defaults to 0, while every string field defaults to null.
     */
    private int is_agio;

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

    public String getClass_hour_num() {
        return class_hour_num;
    }

    public void setClass_hour_num(String class_hour_num) {
        this.class_hour_num = class_hour_num;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyers_num() {
        return buyers_num;
    }

    public void setBuyers_num(String buyers_num) {
        this.buyers_num = buyers_num;
    }

    public int getIs_agio() {
        return is_agio;
    }

    public void setIs_agio(int is_agio) {
        this.is_agio = is_agio;
    }

    public String getPri_price() {
        return pri_price;
    }

    public void setPri_price(String pri_price) {
        this.pri_price = pri_price;
    }
}
