/*
 * Gathers a finished level's outcome in one object: the level and grade as strings, the star
 * count, a describe text, a bid, an optional prize, the next level's data and the share card. It
 * stores only references to the nested PrizeDataBean, SelectLevelBean and WordResultShareBean, so
 * each stays null until set.
 */
package com.drabera.japan.http.entity.word;

import com.drabera.japan.http.entity.discover.PrizeDataBean;
import com.drabera.japan.http.entity.my.SelectLevelBean;

/**
 * Result of a word level, passed by the game page. nextData is the next level, level "0" when none.
 */
public class WordResultBean {
    /**
     * level is a String, so level values are compared as text, for example "0".equals(level), and
     * never with == or as a number.
     */
    private String level;
    private int star;
    private String grade;
    private String describe;
    private String bid;
    private PrizeDataBean prize;
    private SelectLevelBean nextData;
    private WordResultShareBean shareData;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public PrizeDataBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeDataBean prize) {
        this.prize = prize;
    }

    public SelectLevelBean getNextData() {
        return nextData;
    }

    public void setNextData(SelectLevelBean nextData) {
        this.nextData = nextData;
    }

    public WordResultShareBean getShareData() {
        return shareData;
    }

    public void setShareData(WordResultShareBean shareData) {
        this.shareData = shareData;
    }
}
