/*
 * Holds four ints (prize_soon_expire, prize_is_look, sign_total and today_is_sign) and a
 * SignInDayItemBean list on top of BaseResponseBean, each exposed by a plain getter and setter.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class SignInListBean extends BaseResponseBean {
    /**
     * Every int defaults to 0 until set, so an unset bean reads as zero for all four rather than
     * as missing.
     */
    private int prize_soon_expire;
    private int prize_is_look;
    private int sign_total;

    /**
     * This list is null, not empty, until set, and it is stored as given rather than copied.
     */
    private List<SignInDayItemBean> sign_list;
    private int today_is_sign;

    public int getToday_is_sign() {
        return today_is_sign;
    }

    public void setToday_is_sign(int today_is_sign) {
        this.today_is_sign = today_is_sign;
    }

    public List<SignInDayItemBean> getSign_list() {
        return sign_list;
    }

    public void setSign_list(List<SignInDayItemBean> sign_list) {
        this.sign_list = sign_list;
    }

    public int getPrize_soon_expire() {
        return prize_soon_expire;
    }

    public void setPrize_soon_expire(int prize_soon_expire) {
        this.prize_soon_expire = prize_soon_expire;
    }

    public int getPrize_is_look() {
        return prize_is_look;
    }

    public void setPrize_is_look(int prize_is_look) {
        this.prize_is_look = prize_is_look;
    }

    public int getSign_total() {
        return sign_total;
    }

    public void setSign_total(int sign_total) {
        this.sign_total = sign_total;
    }
}
