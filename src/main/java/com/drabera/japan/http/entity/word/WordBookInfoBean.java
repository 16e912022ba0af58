/*
 * Pairs a book title with its bookId. Unlike most beans here, the id field is camelCase, so its
 * property name is bookId.
 */
package com.drabera.japan.http.entity.word;

/**
 * One word book of the user.
 */
public class WordBookInfoBean {
    private String title;
    private String bookId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
