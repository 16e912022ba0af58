/*
 * Holds the current medal name, its image source and the word total, all as strings. It is
 * Serializable so that it can be serialized as part of UserInfoBean, which keeps it in user_medal.
 */
package com.drabera.japan.http.entity.my;

import java.io.Serializable;

/**
 * The medal the user holds now and his word total.
 */
public class MyMedalBean implements Serializable {
    private String name;
    private String img;
    private String word_total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWord_total() {
        return word_total;
    }

    public void setWord_total(String word_total) {
        this.word_total = word_total;
    }
}
