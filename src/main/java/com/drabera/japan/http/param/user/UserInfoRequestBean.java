/*
 * Carries the profile fields a user may change. Every field is a nullable reference type, so null
 * marks a field as not set, and any subset of fields can be filled in.
 */
package com.drabera.japan.http.param.user;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 完善用户信息（未设置的字段不发送）
 */

public class UserInfoRequestBean extends BaseRequestBean {
    /**
     * 昵称
     */
    private String nick_name;
    /**
     * 头像base64
     */
    private String user_img_src;
    /**
     * 密码
     */
    private String user_password;
    /**
     * 邮箱
     */
    private String user_email;
    /**
     * 性别：1男、2女
     */
    private Integer user_sex;
    /**
     * 生日
     */
    private String user_age;
    /**
     * 城市
     */
    private String city;
    /**
     * 自动播放
     */
    private String is_auto_play;
    /**
     * 自动播放频率
     */
    private String auto_play_frequency;
    /**
     * 接收消息
     */
    private String is_receive_msg;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returns the image as a string, not as a file; a caller must encode the picture before
     * setting it.
     */
    public String getUser_img_src() {
        return user_img_src;
    }

    public void setUser_img_src(String user_img_src) {
        this.user_img_src = user_img_src;
    }

    public String getUser_password() {
        return user_password;
    }

    /**
     * Stored exactly as given; this class applies no hashing and no checks.
     */
    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * A boxed Integer rather than an int, so an unset sex reads null instead of 0. Unboxing it to
     * int while it is null throws NullPointerException.
     */
    public Integer getUser_sex() {
        return user_sex;
    }

    /**
     * Accepts null, which puts the field back into the unset state.
     */
    public void setUser_sex(Integer user_sex) {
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

    public String getIs_auto_play() {
        return is_auto_play;
    }

    /**
     * A string-typed flag; this class enforces no allowed values.
     */
    public void setIs_auto_play(String is_auto_play) {
        this.is_auto_play = is_auto_play;
    }

    public String getAuto_play_frequency() {
        return auto_play_frequency;
    }

    /**
     * Also a string, so a numeric frequency is neither parsed nor range-checked here.
     */
    public void setAuto_play_frequency(String auto_play_frequency) {
        this.auto_play_frequency = auto_play_frequency;
    }

    public String getIs_receive_msg() {
        return is_receive_msg;
    }

    /**
     * A string-typed flag like is_auto_play; any value is accepted.
     */
    public void setIs_receive_msg(String is_receive_msg) {
        this.is_receive_msg = is_receive_msg;
    }
}
