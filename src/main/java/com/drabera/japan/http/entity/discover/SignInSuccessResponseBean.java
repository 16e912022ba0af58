/*
 * Holds an int is_prize and a PrizeDataBean without extending BaseResponseBean; prize_data stays
 * null and is_prize stays 0 until they are set.
 */
package com.drabera.japan.http.entity.discover;

public class SignInSuccessResponseBean {
    private int is_prize;
    private PrizeDataBean prize_data;

    public int getIs_prize() {
        return is_prize;
    }

    public void setIs_prize(int is_prize) {
        this.is_prize = is_prize;
    }

    public PrizeDataBean getPrize_data() {
        return prize_data;
    }

    public void setPrize_data(PrizeDataBean prize_data) {
        this.prize_data = prize_data;
    }
}
