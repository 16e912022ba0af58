/*
 * Carries one ja_word value for a plain word search; unlike the fuzzy search request it has no
 * page field.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 单词本——搜索
 */

public class SearchWordRequestBean extends BaseRequestBean {
    private String ja_word;

    public String getJa_word() {
        return ja_word;
    }

    public void setJa_word(String ja_word) {
        this.ja_word = ja_word;
    }
}
