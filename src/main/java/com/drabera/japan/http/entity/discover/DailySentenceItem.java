/*
 * Holds one daily sentence as two texts, cn_string and ja_string, along with come_from, a cover
 * image and an audio source.
 */
package com.drabera.japan.http.entity.discover;

public class DailySentenceItem {

    /**
     * All five fields are independent strings that are null until set; nothing here requires the
     * two texts to be filled in together.
     */
    private String cn_string;
    private String ja_string;
    private String come_from;
    private String cover_img_src;
    private String audio_src;

    public String getCn_string() {
        return cn_string;
    }

    public void setCn_string(String cn_string) {
        this.cn_string = cn_string;
    }

    public String getJa_string() {
        return ja_string;
    }

    public void setJa_string(String ja_string) {
        this.ja_string = ja_string;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getCover_img_src() {
        return cover_img_src;
    }

    public void setCover_img_src(String cover_img_src) {
        this.cover_img_src = cover_img_src;
    }

    public String getAudio_src() {
        return audio_src;
    }

    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }
}
