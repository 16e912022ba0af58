/*
 * Subclasses must implement all three abstract hooks, and the class itself holds no state.
 */
package com.drabera.japan.http.entity.home;

/**
 * 更换音频监听
 * 正确答案监听
 * 错误答案监听
 */
public abstract class SubjectClickListener {
    public abstract void onPlaySoundListener(String url);

    public abstract void onWrongListener(String answerWrong);

    public abstract void onRightListener();
}
