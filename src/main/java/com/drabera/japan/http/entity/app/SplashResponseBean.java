/*
 * Holds an image source and a button's link and name on top of BaseResponseBean's inherited state,
 * each read and written through a plain getter and setter with no checks.
 */
package com.drabera.japan.http.entity.app;

import com.drabera.japan.http.entity.BaseResponseBean;

public class SplashResponseBean extends BaseResponseBean{
    /**
     * All three strings stay null until their setters are called.
     */
    private String img_src;
    private String button_link;
    private String button_name;

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getButton_link() {
        return button_link;
    }

    public void setButton_link(String button_link) {
        this.button_link = button_link;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }
}
