/*
 * Holds five double values, qingyin, zhuoyin, niuyin, changyin and cuyin, each read and written
 * through its own getter and setter, with no checks and no values derived from one another.
 */
package com.drabera.japan.http.entity.home;

public class HomeSituationBean {

    /**
     * These are primitive doubles, so a value that was never set reads back as 0.0 and can't be
     * told apart from a real zero.
     */
    private double qingyin;
    private double zhuoyin;
    private double niuyin;
    private double changyin;
    private double cuyin;

    public double getQingyin() {
        return qingyin;
    }

    public void setQingyin(double qingyin) {
        this.qingyin = qingyin;
    }

    public double getZhuoyin() {
        return zhuoyin;
    }

    public void setZhuoyin(double zhuoyin) {
        this.zhuoyin = zhuoyin;
    }

    public double getNiuyin() {
        return niuyin;
    }

    public void setNiuyin(double niuyin) {
        this.niuyin = niuyin;
    }

    public double getChangyin() {
        return changyin;
    }

    public void setChangyin(double changyin) {
        this.changyin = changyin;
    }

    public double getCuyin() {
        return cuyin;
    }

    public void setCuyin(double cuyin) {
        this.cuyin = cuyin;
    }
}
