/*
 * Holds the head of a course detail: title, short description, cover image address, body content,
 * lesson count, a discount flag and two price texts. Each has a plain getter and setter, and
 * nothing is checked.
 */
package com.drabera.japan.http.entity.discover;

/**
 * Course head data on the course detail page. Prices are display texts such as "0.00".
 */
public class CourseInfoBean {
    private String title;
    private String describe;
    private String cover_img_src;
    private String content;
    /**
     * Stays 0 if it is never set.
     */
    private int class_hour_num;
    private int is_agio;
    /**
     * Both prices are kept as text, so they show exactly as sent: "0.00" stays "0.00", while a
     * double would print 0.0.
     */
    private String pri_price;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClass_hour_num() {
        return class_hour_num;
    }

    public void setClass_hour_num(int class_hour_num) {
        this.class_hour_num = class_hour_num;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
