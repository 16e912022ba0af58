/*
 * Carries the contact phone, the feedback text and up to four image strings for a feedback upload.
 * Each field is a plain String with no checks.
 */
package com.drabera.japan.http.param.my;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 吐槽上传
 */

public class TeaseUploadRequestBean extends BaseRequestBean {
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 吐槽内容
     */
    private String user_suggest;
    /**
     * 图片base64
     */
    private String img1;
    /**
     * Second image slot, in the same form as img1; slots that are never set stay null.
     */
    private String img2;
    /**
     * Third image slot; it stays null when fewer than three images are set.
     */
    private String img3;
    /**
     * Fourth and last slot; the feedback image grid also stops offering its add cell at four
     * images.
     */
    private String img4;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_suggest() {
        return user_suggest;
    }

    public void setUser_suggest(String user_suggest) {
        this.user_suggest = user_suggest;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }
}
