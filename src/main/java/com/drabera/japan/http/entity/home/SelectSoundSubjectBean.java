/*
 * Stores a String title and the four int fields tingli, pianjiasheng, pingjiasheng and shuxie.
 * Each has a getter and setter that pass the value through unchanged, with no range checks and no
 * link between fields.
 */
package com.drabera.japan.http.entity.home;

public class SelectSoundSubjectBean {
    private String title;
    /**
     * The ints default to 0 and title defaults to null, so an unfilled instance reads as all
     * zeros.
     */
    private int tingli;
    private int pianjiasheng;
    private int pingjiasheng;
    private int shuxie;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTingli() {
        return tingli;
    }

    public void setTingli(int tingli) {
        this.tingli = tingli;
    }

    public int getPianjiasheng() {
        return pianjiasheng;
    }

    public void setPianjiasheng(int pianjiasheng) {
        this.pianjiasheng = pianjiasheng;
    }

    public int getPingjiasheng() {
        return pingjiasheng;
    }

    public void setPingjiasheng(int pingjiasheng) {
        this.pingjiasheng = pingjiasheng;
    }

    public int getShuxie() {
        return shuxie;
    }

    public void setShuxie(int shuxie) {
        this.shuxie = shuxie;
    }
}
