/*
 * Describes one medal: its name, its image source, an int reach flag, and the word count and level
 * tied to it. It implements Serializable, and all its fields are Strings or ints, so it serializes
 * without extra work.
 */
package com.drabera.japan.http.entity.my;

import java.io.Serializable;

/**
 * One medal level: words and levels it needs, and whether it is reached.
 */
public class MedalListBean implements Serializable {
    private String name;
    private String img;
    /**
     * is_reach is an int, not a boolean, so callers compare it to a number instead of testing it
     * directly.
     */
    private int is_reach;
    private int word_count;
    private int level;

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

    public int getIs_reach() {
        return is_reach;
    }

    public void setIs_reach(int is_reach) {
        this.is_reach = is_reach;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
