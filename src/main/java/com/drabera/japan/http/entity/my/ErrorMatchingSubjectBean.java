/*
 * Holds a String title and the ints tingli, pianjiasheng, pingjiasheng and shuxie, each exposed
 * through a plain getter and setter. Its members mirror MatchingSubjectBean exactly, but the two
 * classes are unrelated types and can't be assigned to each other.
 */
package com.drabera.japan.http.entity.my;

public class ErrorMatchingSubjectBean {
    private String title;
    /**
     * The int fields read as 0 until set, and title reads as null.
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
