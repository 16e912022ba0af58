/*
 * Holds one word entry in fourteen String fields: id, kana, ja_word, rome, tone, pos,
 * cn_explanation, content, audio_src, ja_explain, cn_explain, ja_sentence, cn_sentence and
 * sentence_audio_src. Each field has a getter and setter that store and return the value
 * unchanged. It has the same fields as LevelItemBean minus isStrange, and it neither extends a
 * base class nor implements Serializable.
 */
package com.drabera.japan.http.entity.my;

public class NewWordStudyBean {

    /**
     * Every field is a String that starts as null, so any value not supplied stays null and
     * readers need to check before use.
     */
    private String id;
    private String kana;
    private String ja_word;
    private String rome;
    private String tone;
    private String pos;
    private String cn_explanation;
    private String content;
    private String audio_src;
    private String ja_explain;
    private String cn_explain;
    private String ja_sentence;
    private String cn_sentence;
    private String sentence_audio_src;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors come in a different order from the fields, ja_word before kana and audio_src
     * before content, which has no effect on behaviour.
     */
    public String getJa_word() {
        return ja_word;
    }

    public void setJa_word(String ja_word) {
        this.ja_word = ja_word;
    }

    public String getKana() {
        return kana;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public String getRome() {
        return rome;
    }

    public void setRome(String rome) {
        this.rome = rome;
    }

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getCn_explanation() {
        return cn_explanation;
    }

    public void setCn_explanation(String cn_explanation) {
        this.cn_explanation = cn_explanation;
    }

    public String getAudio_src() {
        return audio_src;
    }

    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJa_explain() {
        return ja_explain;
    }

    public void setJa_explain(String ja_explain) {
        this.ja_explain = ja_explain;
    }

    public String getCn_explain() {
        return cn_explain;
    }

    public void setCn_explain(String cn_explain) {
        this.cn_explain = cn_explain;
    }

    public String getJa_sentence() {
        return ja_sentence;
    }

    public void setJa_sentence(String ja_sentence) {
        this.ja_sentence = ja_sentence;
    }

    public String getCn_sentence() {
        return cn_sentence;
    }

    public void setCn_sentence(String cn_sentence) {
        this.cn_sentence = cn_sentence;
    }

    /**
     * sentence_audio_src is independent of audio_src, so setting one leaves the other as it was.
     */
    public String getSentence_audio_src() {
        return sentence_audio_src;
    }

    public void setSentence_audio_src(String sentence_audio_src) {
        this.sentence_audio_src = sentence_audio_src;
    }
}
