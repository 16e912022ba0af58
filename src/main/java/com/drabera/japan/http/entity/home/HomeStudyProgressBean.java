/*
 * Holds one named row's three progress scores for listening, hiragana and katakana as plain ints
 * with getters and setters. Nothing here checks the range, so a value outside 0-100 passes through
 * unchanged.
 */
package com.drabera.japan.http.entity.home;

/**
 * Progress of one sound class, each value 0-100.
 */
public class HomeStudyProgressBean {
    private String name;
    private int listening;
    private int hiragana;
    private int katakana;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getListening() {
        return listening;
    }

    public void setListening(int listening) {
        this.listening = listening;
    }

    public int getHiragana() {
        return hiragana;
    }

    public void setHiragana(int hiragana) {
        this.hiragana = hiragana;
    }

    public int getKatakana() {
        return katakana;
    }

    public void setKatakana(int katakana) {
        this.katakana = katakana;
    }
}
