/*
 * Wraps the word-book and study-plan calls: listing plans, deleting a book, and reading, adjusting
 * and setting the daily target. Each method posts the caller's request bean to a fixed endpoint
 * through getHttp().post on one lazily created instance. Every callback here is typed String, so
 * callers interpret the replies themselves.
 */
package com.drabera.japan.http.api;

import com.framework.page.Page;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.word.DelWordRequestBean;
import com.drabera.japan.http.param.word.OperationWordPlanRequestBean;
import com.drabera.japan.http.param.word.SetWordPlanRequestBean;
import com.drabera.japan.http.param.word.WordPlanRequestBean;

public class Word extends HttpApiBase {

    public static Word instance() {
        return Helper.instance;
    }

    private Word() {
    }

    private static final class Helper {
        static final Word instance = new Word();
    }

    /**
     * @Description: 单词主页
     * @Param: [page, entity, callback]
     */
    public void wordIndex(Page page, BaseRequestBean entity, HttpCallback<String> callback) {
        // Takes only a BaseRequestBean.
        getHttp().post(page, "https://api.service.example/v1/Studyplan/getPlanList", entity, callback);
    }

    /**
     * @Description: 删除单词本
     * @Param: [page, entity, callback]
     */
    public void delWord(Page page, DelWordRequestBean entity, HttpCallback<String> callback) {
        // Sends a DelWordRequestBean naming what to delete and returns the reply as a String.
        getHttp().post(page, "https://api.service.example/v1/Studyplan/delUserWordbook", entity, callback);
    }

    /**
     *@Description: 获取单词计划
     *@Param: [page, entity, callback]
     */
    public void getWordPlan(Page page, WordPlanRequestBean entity, HttpCallback<String> callback) {
        // getWordPlan reads the target, while operationPlan and setPlan write it through two
        // different endpoints, chosen by which method is called rather than by a field in the
        // bean.
        getHttp().post(page, "https://api.service.example/v1/Studyplan/StudyTarget", entity, callback);
    }

    /**
     *@Description: 操作每日计划
     *@Param: [page, entity, callback]
     */
    public void operationPlan(Page page, OperationWordPlanRequestBean entity, HttpCallback<String> callback) {
        getHttp().post(page, "https://api.service.example/v1/Studyplan/updStudyTargetAction", entity, callback);
    }

    /**
     *@Description: 设置计划
     *@Param: [page, entity, callback]
     */
    public void setPlan(Page page, SetWordPlanRequestBean entity, HttpCallback<String> callback) {
        getHttp().post(page, "https://api.service.example/v1/Studyplan/studyTargetAction", entity, callback);
    }
}
