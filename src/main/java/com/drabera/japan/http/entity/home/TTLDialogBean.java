/*
 * Holds a game result for display: an int type and star count, a score and tip kept as text, and a
 * QR code source string. The class only stores values, so callers decide what each type number
 * means.
 */
package com.drabera.japan.http.entity.home;

/**
 * Game result passed by the game page; type 1 shows no share.
 */
public class TTLDialogBean {
    private int type;
    private int star;
    /**
     * The score is kept as a String, so any numeric use must parse it first.
     */
    private String score;
    private String tip;
    private String qrcode_src;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getQrcode_src() {
        return qrcode_src;
    }

    public void setQrcode_src(String qrcode_src) {
        this.qrcode_src = qrcode_src;
    }
}
