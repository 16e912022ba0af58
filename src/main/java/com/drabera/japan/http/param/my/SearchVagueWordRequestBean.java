/*
 * Request parameters for a paged fuzzy word search: the ja_word query text plus a page number,
 * added to whatever the base request already carries.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 单词本——模糊搜索
 */

public class SearchVagueWordRequestBean extends BaseRequestBean {
    private String ja_word;
    /**
     * A primitive int, so a request whose page is never set sends 0.
     */
    private int page;

    public String getJa_word() {
        return ja_word;
    }

    public void setJa_word(String ja_word) {
        this.ja_word = ja_word;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
