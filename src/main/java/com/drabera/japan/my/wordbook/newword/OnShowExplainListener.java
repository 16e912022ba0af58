package com.drabera.japan.my.wordbook.newword;

/**
 *
 * Description:显示单词释义监听器
 */
public abstract class OnShowExplainListener {
    /**
     * 单词释义显示监听接口
     * @param word
     */
    public abstract void onShow(String word);
}
