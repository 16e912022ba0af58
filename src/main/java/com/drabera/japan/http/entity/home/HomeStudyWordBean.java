/*
 * Carries the data of one kana as plain strings: its two written forms, the romaji, a stroke
 * animation link for each script, a sound link and a note. There is no parsing or checking, so any
 * field that is never set stays null.
 */
package com.drabera.japan.http.entity.home;

/**
 * One kana of a row: both scripts, romaji, stroke gifs, sound and a rule note.
 */
public class HomeStudyWordBean {
    private String hiragana;
    private String katakana;
    private String rome;
    /**
     * The underscore field names pair with accessors such as getHiragana_gif, so the bean property
     * names keep the underscores too, for example hiragana_gif.
     */
    private String hiragana_gif;
    private String katakana_gif;
    private String audio_link;
    private String describe;

    public String getHiragana() {
        return hiragana;
    }

    public void setHiragana(String hiragana) {
        this.hiragana = hiragana;
    }

    public String getKatakana() {
        return katakana;
    }

    public void setKatakana(String katakana) {
        this.katakana = katakana;
    }

    public String getRome() {
        return rome;
    }

    public void setRome(String rome) {
        this.rome = rome;
    }

    public String getHiragana_gif() {
        return hiragana_gif;
    }

    public void setHiragana_gif(String hiragana_gif) {
        this.hiragana_gif = hiragana_gif;
    }

    public String getKatakana_gif() {
        return katakana_gif;
    }

    public void setKatakana_gif(String katakana_gif) {
        this.katakana_gif = katakana_gif;
    }

    public String getAudio_link() {
        return audio_link;
    }

    public void setAudio_link(String audio_link) {
        this.audio_link = audio_link;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
