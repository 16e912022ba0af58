/*
 * Carries three double values, listening, hiragana and katakana, through plain getters and
 * setters.
 */
package com.drabera.japan.http.entity.home;

public class RadarMap {

    /**
     * Fields never set read as 0.0, not null.
     */
    private double listening;
    private double hiragana;
    private double katakana;

    public double getListening() {
        return listening;
    }

    public void setListening(double listening) {
        this.listening = listening;
    }

    public double getHiragana() {
        return hiragana;
    }

    public void setHiragana(double hiragana) {
        this.hiragana = hiragana;
    }

    public double getKatakana() {
        return katakana;
    }

    public void setKatakana(double katakana) {
        this.katakana = katakana;
    }
}
