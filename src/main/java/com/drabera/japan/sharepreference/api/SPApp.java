/*
 * Keeps app-level flags in the "app" preference file through the inherited sp reader and edit()
 * writer: whether this is the first launch, and whether the study-rule page and the new-word tip
 * have been shown. Each setter commits with apply().
 */
package com.drabera.japan.sharepreference.api;

import android.content.Context;

import com.drabera.japan.sharepreference.SPBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SPApp extends SPBase {
    private final static String NAME = "app";
    private final static String KEY_FIRST_IN = "first_login";
    /**
     * 是否已打开查看学习规则页面，默认否
     */
    private final static String KEY_IS_OPEN_STUDY_RULE_PAGE = "key_is_open_study_rule_page";
    /**
     * 是否已显示生词查看详解提示
     */
    private final static String KEY_NEW_WORD_IS_OPEN_STUDY_TIP_PAGE ="key_new_word_is_open_study_tip_page";

    public final static int NOT_FIRST_IN = -1;
    public final static int IS_FIRST_IN = 1;

    public SPApp(Context context) {
        super(context, NAME);
    }

    /**
     * An unset key reads as IS_FIRST_IN, so a fresh install returns true. After
     * setFirstInState(NOT_FIRST_IN) it returns false, and any stored value other than 1 also
     * counts as not first.
     */
    public boolean isFirstIn() {
        int firstInState = sp.getInt(KEY_FIRST_IN, IS_FIRST_IN);
        return firstInState == IS_FIRST_IN;
    }


    /**
     * 设置是否为第一次登陆
     *
     * @param firstInState
     */
    public void setFirstInState(@FirstInState int firstInState) {
        edit().putInt(KEY_FIRST_IN, firstInState).apply();
    }

    /**
     * 是否已打开学习规则页面
     *
     * @return
     */
    public boolean isOpenStudyRulePage() {
        return sp.getBoolean(KEY_IS_OPEN_STUDY_RULE_PAGE, false);
    }

    /**
     * 设置是否已阅读
     *
     * @param isopen
     */
    public void setOpenStudyRulePage(boolean isopen) {
        edit().putBoolean(KEY_IS_OPEN_STUDY_RULE_PAGE, isopen).apply();
    }

    /**
     * 是否已显示生词查看详解提示
     * @return
     */
    public boolean isNewWordOpenStudyTipPage() {
        return sp.getBoolean(KEY_NEW_WORD_IS_OPEN_STUDY_TIP_PAGE, false);
    }


    public void setNewWordOpenStudyTipPage(boolean isopen){
        edit().putBoolean(KEY_NEW_WORD_IS_OPEN_STUDY_TIP_PAGE, isopen).apply();
    }


    /**
     * Source-only marker on the setFirstInState argument; the values meant for it are IS_FIRST_IN
     * and NOT_FIRST_IN.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FirstInState {
    }

}
