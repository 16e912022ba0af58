/*
 * Holds the account profile kept for the signed-in user: identity and contact strings, profile
 * details, the session token, playback and message settings, linked third-party accounts, the
 * current medal, a feedback count and the tool list. It implements Serializable, and so do its
 * nested MyMedalBean and MyRecommendInfoBean types, so the whole object can be serialized in one
 * piece. Setters only assign, with no checks, so each field holds whatever the caller or parser
 * supplied.
 */
package com.drabera.japan.http.entity.user;

import com.drabera.japan.http.entity.my.MyMedalBean;
import com.drabera.japan.http.entity.my.MyRecommendInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user. Stored as JSON in SP and passed as an Intent extra.
 * user_sex: 1 male, 2 female.
 */
public class UserInfoBean implements Serializable {
    private String acc_id;
    private String user_mobile;
    private String nick_name;
    private String user_img_src;
    /**
     * user_sex is an int. A value that was never set reads as 0, which matches neither 1 nor 2.
     */
    private int user_sex;
    /**
     * Age and target score are Strings, not numbers, so they can be blank and need parsing before
     * any arithmetic.
     */
    private String user_age;
    private String city;
    private String occupation;
    private String target_score;
    /**
     * Changing user_token here does not update requests that already exist, because
     * BaseRequestBean copies its token only when each request is constructed.
     */
    private String user_token;
    /**
     * is_auto_play and is_receive_msg are int flags, unlike the boolean is_reply below, so callers
     * test them against a number.
     */
    private int is_auto_play;
    private int auto_play_frequency;
    private int is_receive_msg;
    /**
     * Each of the weixin, qq and sina accounts has an open id and a display name, set by separate
     * setters, so one of the pair can be null while the other is filled.
     */
    private String weixin_open_id;
    private String weixin_open_name;
    private String qq_open_id;
    private String qq_open_name;
    private String sina_open_id;
    private String sina_open_name;
    /**
     * user_medal is a nested object that stays null until set, so check it before reading its name
     * or img.
     */
    private MyMedalBean user_medal;
    private int feedback_number;
    /**
     * tools_list is returned by reference, so changing the returned list changes the stored one.
     */
    private List<MyRecommendInfoBean> tools_list;
    /**
     * Because the boolean field is named is_reply, its accessors are isIs_reply and setIs_reply.
     * If the field is renamed, rename the accessors with it so the bean property pairing still
     * holds.
     */
    private boolean is_reply;

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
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

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getTarget_score() {
        return target_score;
    }

    public void setTarget_score(String target_score) {
        this.target_score = target_score;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getIs_auto_play() {
        return is_auto_play;
    }

    public void setIs_auto_play(int is_auto_play) {
        this.is_auto_play = is_auto_play;
    }

    public int getAuto_play_frequency() {
        return auto_play_frequency;
    }

    public void setAuto_play_frequency(int auto_play_frequency) {
        this.auto_play_frequency = auto_play_frequency;
    }

    public int getIs_receive_msg() {
        return is_receive_msg;
    }

    public void setIs_receive_msg(int is_receive_msg) {
        this.is_receive_msg = is_receive_msg;
    }

    public String getWeixin_open_id() {
        return weixin_open_id;
    }

    public void setWeixin_open_id(String weixin_open_id) {
        this.weixin_open_id = weixin_open_id;
    }

    public String getWeixin_open_name() {
        return weixin_open_name;
    }

    public void setWeixin_open_name(String weixin_open_name) {
        this.weixin_open_name = weixin_open_name;
    }

    public String getQq_open_id() {
        return qq_open_id;
    }

    public void setQq_open_id(String qq_open_id) {
        this.qq_open_id = qq_open_id;
    }

    public String getQq_open_name() {
        return qq_open_name;
    }

    public void setQq_open_name(String qq_open_name) {
        this.qq_open_name = qq_open_name;
    }

    public String getSina_open_id() {
        return sina_open_id;
    }

    public void setSina_open_id(String sina_open_id) {
        this.sina_open_id = sina_open_id;
    }

    public String getSina_open_name() {
        return sina_open_name;
    }

    public void setSina_open_name(String sina_open_name) {
        this.sina_open_name = sina_open_name;
    }

    public MyMedalBean getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(MyMedalBean user_medal) {
        this.user_medal = user_medal;
    }

    public int getFeedback_number() {
        return feedback_number;
    }

    public void setFeedback_number(int feedback_number) {
        this.feedback_number = feedback_number;
    }

    public List<MyRecommendInfoBean> getTools_list() {
        return tools_list;
    }

    public void setTools_list(List<MyRecommendInfoBean> tools_list) {
        this.tools_list = tools_list;
    }

    public boolean isIs_reply() {
        return is_reply;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }
}
