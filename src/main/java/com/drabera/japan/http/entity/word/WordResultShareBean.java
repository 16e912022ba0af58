/*
 * Holds the four strings a share image needs: a message, the user's avatar source, a QR code
 * source and the nick name. areaMessage is camelCase while the other fields use underscores, so
 * the property names differ in style.
 */
package com.drabera.japan.http.entity.word;

/**
 * Share card of a passed level.
 */
public class WordResultShareBean {
    private String areaMessage;
    private String user_img_src;
    private String qrcode_src;
    private String nick_name;

    public String getAreaMessage() {
        return areaMessage;
    }

    public void setAreaMessage(String areaMessage) {
        this.areaMessage = areaMessage;
    }

    public String getUser_img_src() {
        return user_img_src;
    }

    public void setUser_img_src(String user_img_src) {
        this.user_img_src = user_img_src;
    }

    public String getQrcode_src() {
        return qrcode_src;
    }

    public void setQrcode_src(String qrcode_src) {
        this.qrcode_src = qrcode_src;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
