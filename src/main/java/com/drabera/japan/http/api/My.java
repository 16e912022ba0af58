/*
 * Collects the personal-area server calls: feedback, collections, messages, word lookup, medals,
 * rankings, word books, new-word and wrong-answer lists, and study tools. Each method forwards the
 * caller's Page, request bean and callback to getHttp().post with one fixed endpoint and does no
 * work of its own. Handling the reply and any errors is left to the callback. Twelve of the
 * eighteen callbacks are typed String, leaving the caller to interpret the reply, while the rest
 * map it into response beans.
 */
package com.drabera.japan.http.api;

import com.framework.page.Page;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.AddWordBookResponseBean;
import com.drabera.japan.http.entity.my.MedalResponseBean;
import com.drabera.japan.http.entity.my.MessageDetailResponseBean;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.http.entity.my.SortListResponseBean;
import com.drabera.japan.http.entity.my.TeaseItemBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.my.AddNewWordStatusRequestBean;
import com.drabera.japan.http.param.my.AddSearchWordRequestBean;
import com.drabera.japan.http.param.my.AddWordBookRequestBean;
import com.drabera.japan.http.param.my.CollectRequestBean;
import com.drabera.japan.http.param.my.DelWrongWordRequestBean;
import com.drabera.japan.http.param.my.MessageDetailRequestBean;
import com.drabera.japan.http.param.my.MessageListRequestBean;
import com.drabera.japan.http.param.my.NewWordRequestBean;
import com.drabera.japan.http.param.my.SearchVagueWordRequestBean;
import com.drabera.japan.http.param.my.SearchWordRequestBean;
import com.drabera.japan.http.param.my.SortRequestBean;
import com.drabera.japan.http.param.my.TeaseDetailRequestBean;
import com.drabera.japan.http.param.my.TeaseListRequestBean;
import com.drabera.japan.http.param.my.TeaseUploadRequestBean;

public class My extends HttpApiBase {

    /**
     * Returns the single instance, created by the JVM when Helper is first initialized.
     */
    public static My instance() {
        return Helper.instance;
    }

    private My() {
    }

    private static final class Helper {
        static final My instance = new My();
    }

    /**
     * @Description: 吐槽上传
     * @Param: [page, entity, callback]
     */
    public void teaseUpload(Page page, TeaseUploadRequestBean entity, HttpCallback<String> callback) {
        // Posts a TeaseUploadRequestBean; teaseList and teaseDetail read feedback back from
        // sibling endpoints.
        getHttp().post(page, "https://api.service.example/v1/Handle/feedbackActive", entity, callback);
    }

    /**
     * @Description: 收藏列表
     * @Param: [page, entity, callback]
     */
    public void collect(Page page, CollectRequestBean entity, HttpCallback<String> callback) {
        // Lists collections from an endpoint separate from the one Discover.activeCollect posts
        // to, and returns the list as a String.
        getHttp().post(page, "https://api.service.example/v1/Handle/collectionList", entity, callback);
    }

    /**
     * @Description: 获取小秘书信息
     * @Param: [page, entity, callback]
     */
    public void messageList(Page page, MessageListRequestBean entity, HttpCallback<String> callback) {
        // The list comes back as a String, whereas messageDetail maps a single message into
        // MessageDetailResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Message/getMessageList", entity, callback);
    }

    /**
     * @Description: 获取小秘书详情
     * @Param: [page, entity, callback]
     */
    public void messageDetail(Page page, MessageDetailRequestBean entity, HttpCallback<MessageDetailResponseBean> callback) {
        // Sends a MessageDetailRequestBean and receives a MessageDetailResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Message/getMessageDetail", entity, callback);
    }

    /**
     * @Description: 获取吐槽列表
     * @Param: [page, entity, callback]
     */
    public void teaseList(Page page, TeaseListRequestBean entity, HttpCallback<String> callback) {
        // Returns the feedback list as a String; teaseDetail maps a single entry into
        // TeaseItemBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/feedbackList", entity, callback);
    }

    /**
     * @Description: 吐槽详情
     * @Param: [page, entity, callback]
     */
    public void teaseDetail(Page page, TeaseDetailRequestBean entity, HttpCallback<TeaseItemBean> callback) {
        // Sends a TeaseDetailRequestBean and receives a TeaseItemBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/feedbackInfo", entity, callback);
    }

    /**
     * @Description: 单词详情
     * @Param: [page, entity, callback]
     */
    public void searchWordDetail(Page page, SearchWordRequestBean entity, HttpCallback<SearchWordResultResponseBean> callback) {
        // Exact lookup maps its reply into SearchWordResultResponseBean, while
        // vagueSearchWordDetail returns its matches as a String.
        getHttp().post(page, "https://api.service.example/v1/Lexicon/getWordData", entity, callback);
    }

    /**
     * @Description: 模糊搜索
     * @Param: [page, entity, callback]
     */
    public void vagueSearchWordDetail(Page page, SearchVagueWordRequestBean entity, HttpCallback<String> callback) {
        // Sends a SearchVagueWordRequestBean to a separate lexicon endpoint and delivers the reply
        // as a String.
        getHttp().post(page, "https://api.service.example/v1/Lexicon/getWordList", entity, callback);
    }

    /**
     * @Description: 我的勋章
     * @Param: [page, entity, callback]
     */
    public void getMyMedal(Page page, BaseRequestBean entity, HttpCallback<MedalResponseBean> callback) {
        // Needs nothing beyond a BaseRequestBean and maps the reply into MedalResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Ranking/getUserMedal", entity, callback);
    }

    /**
     * @Description: 可添加单词本
     * @Param: [page, entity, callback]
     */
    public void getWordBookList(Page page, BaseRequestBean entity, HttpCallback<String> callback) {
        // Lists the available books as a String; addWordBookList posts an AddWordBookRequestBean
        // to a sibling endpoint.
        getHttp().post(page, "https://api.service.example/v1/Studyplan/getAllBook", entity, callback);
    }

    /**
     * @Description: 添加单词本
     * @Param: [page, entity, callback]
     */
    public void addWordBookList(Page page, AddWordBookRequestBean entity, HttpCallback<AddWordBookResponseBean> callback) {
        // The reply is mapped into AddWordBookResponseBean rather than left as a String.
        getHttp().post(page, "https://api.service.example/v1/Studyplan/addWordbook", entity, callback);
    }

    /**
     * @Description: 排行榜
     * @Param: [page, entity, callback]
     */
    public void getSortList(Page page, SortRequestBean entity, HttpCallback<SortListResponseBean> callback) {
        // Sends a SortRequestBean and maps the ranking reply into SortListResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Ranking/rankingList", entity, callback);
    }

    /**
     * @Description: 添加生词
     * @Param: [page, entity, callback]
     */
    public void addSearchWord(Page page, AddSearchWordRequestBean entity, HttpCallback<String> callback) {
        // addSearchWord, getNewWordBookList and sendNewWordStatus share one endpoint group, each
        // with its own action and a String reply.
        getHttp().post(page, "https://api.service.example/v1/Wordstrange/wordStrangeAdd", entity, callback);
    }

    /**
     * @Description: 获取错题本单词列表
     * @Param: [page, entity, callback]
     */
    public void getWrongWordBookList(Page page, BaseRequestBean entity, HttpCallback<String> callback) {
        // Sends only a BaseRequestBean; delWrongWordBook removes entries through a sibling
        // endpoint.
        getHttp().post(page, "https://api.service.example/v1/Subjectwrong/subjectWrongList", entity, callback);
    }

    /**
     * @Description: 删除错题本
     * @Param: [page, entity, callback]
     */
    public void delWrongWordBook(Page page, DelWrongWordRequestBean entity, HttpCallback<String> callback) {
        // Posts a DelWrongWordRequestBean and delivers the reply as a String.
        getHttp().post(page, "https://api.service.example/v1/Subjectwrong/delSubjectWrong", entity, callback);
    }

    /**
     * @Description: 获取生词本单词列表
     * @Param: [page, entity, callback]
     */
    public void getNewWordBookList(Page page, NewWordRequestBean entity, HttpCallback<String> callback) {
        // Sends a NewWordRequestBean and returns the list as a String.
        getHttp().post(page, "https://api.service.example/v1/Wordstrange/wordStrangeList", entity, callback);
    }

    /**
     * @Description: 更新生词状态
     * @Param: [page, entity, callback]
     */
    public void sendNewWordStatus(Page page, AddNewWordStatusRequestBean entity, HttpCallback<String> callback) {
        // Posts an AddNewWordStatusRequestBean to the action endpoint beside the add and list
        // calls.
        getHttp().post(page, "https://api.service.example/v1/Wordstrange/wordStrangeAction", entity, callback);
    }

    /**
     * @Description: 获取学习工具
     * @Param: [page, entity, callback]
     */
    public void getStudyUtils(Page page, BaseRequestBean entity, HttpCallback<String> callback) {
        // Needs only a BaseRequestBean and returns the tool list as a String.
        getHttp().post(page, "https://api.service.example/v1/Home/getStudyTool", entity, callback);
    }

}
