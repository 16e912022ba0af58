/*
 * Stores the signed-in user's profile, token and playback and message settings in the "user"
 * preference file. SPApi.init calls init once to build the single instance, and callers then reach
 * it through instance(). setUserInfoBean writes a whole server user object, or blanks it when
 * given null. Each single getter and setter reads or writes one key, and the getters fall back to
 * fixed defaults when a key was never written.
 */
package com.drabera.japan.sharepreference.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.sharepreference.SPBase;

public class SPUser extends SPBase {
    private final static String NAME = "user";
    private final static String KEY_UID = "acc_id";
    private final static String KEY_USER_PHONE = "user_phone";
    private final static String KEY_USER_NICK_NAME = "nick_name";
    private final static String KEY_USER_IMG_SRC = "user_img_src";
    private final static String KEY_USER_SEX = "user_sex";
    private final static String KEY_USER_CITY = "user_city";
    private final static String KEY_USER_OCCUPATION = "user_occupation";
    private final static String KEY_USER_TARGET_SCORE = "target_score";
    private final static String KEY_USER_TOKEN = "user_token";
    private final static String KEY_USER_INFO = "user_info";
    private final static String KEY_IS_AUTO_PLAY_SOUND = "is_auto_play";
    //自动播放频率
    private final static String KEY_AUTO_PLAY_FREQUENCY = "auto_play_frequency";
    private final static String KEY_IS_RECEIVE_MSG = "is_receive_msg";

    /**
     * Null until init runs; instance() hands it out as is.
     */
    private static SPUser instance;

    /**
     * Each call replaces the previous instance, so a reference fetched before keeps pointing at
     * the old object.
     */
    public static void init(Context newContext) {
        instance = new SPUser(newContext);
    }

    private SPUser(Context context) {
        super(context, NAME);
    }

    public static SPUser instance() {
        return instance;
    }


    /**
     * Null clears the profile: strings become "", sex becomes 0, and auto-play, frequency and
     * receive-message go back to 1. Those three settings are written through their own setters,
     * each applying its own edit, so they are committed before the profile batch applied at the
     * end.
     */
    public void setUserInfoBean(UserInfoBean user){
        boolean isClearUserInfo = user==null ? true :false;
        SharedPreferences.Editor edit = edit();
        // A null bean writes "" here and in the other string keys, so getters that default to ""
        // cannot tell cleared from never set.
        edit.putString(KEY_UID, isClearUserInfo ? "" : user.getAcc_id());
        edit.putString(KEY_USER_PHONE, isClearUserInfo ? "" : user.getUser_mobile());
        edit.putString(KEY_USER_NICK_NAME, isClearUserInfo ? "" : user.getNick_name());
        edit.putString(KEY_USER_IMG_SRC, isClearUserInfo ? "" : user.getUser_img_src());
        edit.putInt(KEY_USER_SEX,  isClearUserInfo ? 0 : user.getUser_sex());
        edit.putString(KEY_USER_CITY,  isClearUserInfo ? "" : user.getCity());
        edit.putString(KEY_USER_OCCUPATION, isClearUserInfo ? "" : user.getOccupation());
        edit.putString(KEY_USER_TARGET_SCORE, isClearUserInfo ? "" : user.getTarget_score());
        edit.putString(KEY_USER_TOKEN,  isClearUserInfo ? "" : user.getUser_token());

        setAutoPlay(isClearUserInfo ? 1 : user.getIs_auto_play());
        setAutoPlayFrequency(isClearUserInfo ? 1 : user.getAuto_play_frequency());
        setReceiveMsg(isClearUserInfo ? 1 : user.getIs_receive_msg());

        edit.apply();

    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUID() {
        // "" means no user has been stored, or the profile was cleared with a null bean.
        return sp.getString(KEY_UID, "");
    }


    public void setUID(String uid) {
        edit().putString(KEY_UID, uid).apply();
    }

    public String getPhone() {
        return sp.getString(KEY_USER_PHONE, "");
    }


    /**
     * 设置手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        edit().putString(KEY_USER_PHONE, phone).apply();
    }

    public String getNickName() {
        return sp.getString(KEY_USER_NICK_NAME, "");
    }


    /**
     * 设置用户昵称
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        edit().putString(KEY_USER_NICK_NAME, nickName).apply();
    }

    public String getImgSrc() {
        return sp.getString(KEY_USER_IMG_SRC, "");
    }


    /**
     * 设置用户头像
     */
    public void setImgSrc(String img) {
        edit().putString(KEY_USER_IMG_SRC, img).apply();
    }

    /**
     * 设置性别
     */
    public void setSex(int sex) {
        edit().putInt(KEY_USER_SEX, sex).apply();
    }

    public int getSex() {
        // The default of 1 differs from the 0 written by setUserInfoBean(null): a never-written
        // store reads 1, a cleared one reads 0.
        return sp.getInt(KEY_USER_SEX, 1);
    }


    /**
     * 用户所在城市
     *
     * @return
     */
    public String getCity() {
        // Returns a fixed city name when the key was never written. After a null clear it returns
        // "" instead, since the key then exists.
        return sp.getString(KEY_USER_CITY, "上海");
    }

    /**
     * 设置城市
     *
     * @param city
     */
    public void setCity(String city) {
        edit().putString(KEY_USER_CITY, city).apply();
    }

    /**
     * 职业
     *
     * @return
     */
    public String getOccupation() {
        return sp.getString(KEY_USER_OCCUPATION, "");
    }

    /**
     * 设置职业
     */
    public void setOccupation(String occupation) {
        edit().putString(KEY_USER_OCCUPATION, occupation).apply();
    }

    public String getTargetScore() {
        return sp.getString(KEY_USER_TARGET_SCORE, "");
    }


    public void setTargetScore(String targetScore) {
        edit().putString(KEY_USER_TARGET_SCORE, targetScore).apply();
    }


    /**
     * 获取用户token
     *
     * @return
     */
    public String getToken() {
        return sp.getString(KEY_USER_TOKEN, "");
    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        edit().putString(KEY_USER_TOKEN, token).apply();
    }


    /**
     * Raw string set only by setUserInfo; clearing through setUserInfoBean(null) leaves it in
     * place.
     */
    public String getUserInfo() {
        return sp.getString(KEY_USER_INFO, "");
    }

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    public void setUserInfo(String userInfo) {
        edit().putString(KEY_USER_INFO, userInfo).apply();
    }

    /**
     * 设置音频自动播放
     *
     * @param auto 是否
     */
    public void setAutoPlay(int auto) {
        edit().putInt(KEY_IS_AUTO_PLAY_SOUND, auto).apply();
    }


    /**
     * 获取音频自动播放
     *
     * @return
     */
    public int getAutoPlay() {
        // Default 1 matches the value setUserInfoBean writes on a null clear, so never-written and
        // cleared stores read the same.
        return sp.getInt(KEY_IS_AUTO_PLAY_SOUND, 1);
    }


    /**
     * 设置音频播放频率
     *
     * @param num
     */
    public void setAutoPlayFrequency(int num) {
        edit().putInt(KEY_AUTO_PLAY_FREQUENCY, num).apply();
    }


    /**
     * 获取音频播放频率
     *
     * @return
     */
    public int getAutoPlayFrequency() {
        // Same default of 1 as the cleared value.
        return sp.getInt(KEY_AUTO_PLAY_FREQUENCY, 1);
    }


    /**
     * 设置接收消息
     *
     * @param msgStatus 是否接收消息
     */
    public void setReceiveMsg(int msgStatus) {
        edit().putInt(KEY_IS_RECEIVE_MSG, msgStatus).apply();
    }


    /**
     * 获取当前是否接收消息
     *
     * @return
     */
    public int getReceiveMsg() {
        // Default 1, the same as after a null clear.
        return sp.getInt(KEY_IS_RECEIVE_MSG, 1);
    }


}
