/*
 * Serializable holder for the Strings bid, isPrize and level and for wordList, a List of
 * LevelItemBean, each with a plain getter and setter.
 */
package com.drabera.japan.http.entity.my;

import java.io.Serializable;
import java.util.List;

public class SelectLevelBean implements Serializable {

    private String bid;
    /**
     * isPrize is stored as a String, not a boolean, so any yes or no reading of it is left to the
     * caller.
     */
    private String isPrize;
    private String level;
    private List<LevelItemBean> wordList;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(String isPrize) {
        this.isPrize = isPrize;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the stored list reference, so a caller's changes to it show up in this bean.
     */
    public List<LevelItemBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<LevelItemBean> wordList) {
        this.wordList = wordList;
    }
}
