package com.drabera.japan.http.entity.word;

/**
 * One letter tile of a spell-the-word card.
 */
public class WordStudyItemWordBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
