/*
 * Holds one user feedback entry and its reply: an id, the user's text, a creation time, four
 * separate image fields, and the admin reply with its own time. The images are four fixed fields
 * rather than a list, so a caller that wants all of them must check img1 through img4 one by one
 * and skip the empty ones.
 */
package com.drabera.japan.http.entity.my;

/**
 * One feedback with up to four base64 images and the reply. Times are in seconds.
 */
public class TeaseItemBean {
    private String id;
    private String user_suggest;
    /**
     * To convert create_time or back_time to milliseconds, widen to long first. For example,
     * 1500000000 * 1000 exceeds the int maximum of 2147483647 and wraps around.
     */
    private int create_time;
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String admin_back;
    private int back_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_suggest() {
        return user_suggest;
    }

    public void setUser_suggest(String user_suggest) {
        this.user_suggest = user_suggest;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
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

    public String getAdmin_back() {
        return admin_back;
    }

    public void setAdmin_back(String admin_back) {
        this.admin_back = admin_back;
    }

    public int getBack_time() {
        return back_time;
    }

    public void setBack_time(int back_time) {
        this.back_time = back_time;
    }
}
