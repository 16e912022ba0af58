/*
 * Holds one leaderboard entry. The rank is a String while the passed-level total is an int, so
 * sorting or comparing by rank means parsing ranking first. The nick name and avatar source are
 * plain strings shown as given.
 */
package com.drabera.japan.http.entity.my;

/**
 * One ranking row: rank, passed levels, nick name and avatar.
 */
public class SortItemInfoBean {
    private String ranking;
    private int total;
    private String nick_name;
    private String user_img_src;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_img_src() {
        return user_img_src;
    }

    public void setUser_img_src(String user_img_src) {
        this.user_img_src = user_img_src;
    }
}
