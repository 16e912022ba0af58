/*
 * Groups the discover-section server calls: news categories and lists, courses, search, sign-in,
 * prizes and QR codes. Each method is a one-line pass-through that posts the caller's request bean
 * to a fixed endpoint through the inherited getHttp() client. The request is tied to the given
 * Page, and the reply goes to the caller's typed callback. No state is kept beyond the single
 * lazily created instance, so the calls can be made in any order.
 */
package com.drabera.japan.http.api;

import com.framework.page.Page;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.ChangeNewsClassResponseBean;
import com.drabera.japan.http.entity.discover.CollectResultResponseBean;
import com.drabera.japan.http.entity.discover.CurriculumDetailDataResponseBean;
import com.drabera.japan.http.entity.discover.CurriculumListResponseBean;
import com.drabera.japan.http.entity.discover.DiscoverIndexResponseBean;
import com.drabera.japan.http.entity.discover.GetCurriculumResponseBean;
import com.drabera.japan.http.entity.discover.GetQrCodeResponseBean;
import com.drabera.japan.http.entity.discover.NewClassListResponseBean;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.http.entity.discover.NewsListResponseBean;
import com.drabera.japan.http.entity.discover.PrizeDetailBean;
import com.drabera.japan.http.entity.discover.PrizeListResponseBean;
import com.drabera.japan.http.entity.discover.SearchResultResponseBean;
import com.drabera.japan.http.entity.discover.SignInListBean;
import com.drabera.japan.http.entity.discover.SignInSuccessResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.discover.ChangeNewClassRequestBean;
import com.drabera.japan.http.param.discover.CollectActiveRequestBean;
import com.drabera.japan.http.param.discover.CurriculumDetailRequestBean;
import com.drabera.japan.http.param.discover.CurriculumListRequestBean;
import com.drabera.japan.http.param.discover.DiscoverRequestBean;
import com.drabera.japan.http.param.discover.GetCurriculumRequestBean;
import com.drabera.japan.http.param.discover.GetNewClassRequestBean;
import com.drabera.japan.http.param.discover.NewsDetailRequestBean;
import com.drabera.japan.http.param.discover.NewsListRequestBean;
import com.drabera.japan.http.param.discover.PrizeDetailsRequestBean;
import com.drabera.japan.http.param.discover.QrCodeRequestBean;
import com.drabera.japan.http.param.discover.SearchResultRequestBean;
import com.drabera.japan.http.param.discover.SignInListRequestBean;
import com.drabera.japan.http.param.discover.SignInRequestBean;
import com.drabera.japan.http.param.discover.UploadPrizeStatusRequestBean;

public class Discover extends HttpApiBase {

    /**
     * Holder idiom: the JVM initializes Helper on first access, creating exactly one Discover
     * however many threads call this first.
     */
    public static Discover instance() {
        return Helper.instance;
    }

    private Discover() {
        /** Singleton, can't be instantiated */
    }

    private static final class Helper {
        static final Discover instance = new Discover();
    }

    /**
     * @Description: 发现-页面
     * @Param: [page, entity, callback]
     */
    public void index(Page page, DiscoverRequestBean entity, HttpCallback<DiscoverIndexResponseBean> callback) {
        // Sends the DiscoverRequestBean as the caller filled it and hands the reply to the
        // callback as a DiscoverIndexResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Home/getfxData", entity, callback);
    }

    /**
     * @Description: 发现-搜索结果
     * @Param: [page, entity, callback]
     */
    public void searchResult(Page page, SearchResultRequestBean entity, HttpCallback<SearchResultResponseBean> callback) {
        // Posts a SearchResultRequestBean; the reply reaches the callback as a
        // SearchResultResponseBean, separate from the hot-search list fetched by
        // everyoneAllSearch.
        getHttp().post(page, "https://api.service.example/v1/Home/fx_search", entity, callback);
    }

    /**
     * @Description: 发现-新闻分类列表
     * @Param: [page, entity, callback]
     */
    public void getNewsClass(Page page, GetNewClassRequestBean entity, HttpCallback<NewClassListResponseBean> callback) {
        // Lists the categories that changeNewsClass later posts changes for; the reply is a
        // NewClassListResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/userNewClassList", entity, callback);
    }

    /**
     * @Description: 发现-切换新闻分类
     * @Param: [page, entity, callback]
     */
    public void changeNewsClass(Page page, ChangeNewClassRequestBean entity, HttpCallback<ChangeNewsClassResponseBean> callback) {
        // Counterpart of getNewsClass: posts a ChangeNewClassRequestBean to a different endpoint
        // and receives a ChangeNewsClassResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/user_newsclass_active", entity, callback);
    }

    /**
     * @Description: 发现-新闻列表
     * @Param: [page, entity, callback]
     */
    public void newsList(Page page, NewsListRequestBean entity, HttpCallback<NewsListResponseBean> callback) {
        // The list reply is mapped into NewsListResponseBean, while newsDetail below returns a
        // single item.
        getHttp().post(page, "https://api.service.example/v1/News/getNewList", entity, callback);
    }

    /**
     * @Description: 发现-新闻详情
     * @Param: [page, entity, callback]
     */
    public void newsDetail(Page page, NewsDetailRequestBean entity, HttpCallback<NewsDataItem> callback) {
        // Unlike newsList, the detail callback receives a NewsDataItem directly rather than a
        // wrapping response bean.
        getHttp().post(page, "https://api.service.example/v1/News/getNewsInfo", entity, callback);
    }

    /**
     * @Description: 发现-统计-收藏
     * @Param: [page, entity, callback]
     */
    public void activeCollect(Page page, CollectActiveRequestBean entity, HttpCallback<CollectResultResponseBean> callback) {
        // Posts a CollectActiveRequestBean and returns a CollectResultResponseBean; My.collect
        // reads the collected list from a different endpoint.
        getHttp().post(page, "https://api.service.example/v1/Handle/collectionActive", entity, callback);
    }

    /**
     * @Description: 发现-课程-课程列表
     * @Param: [page, entity, callback]
     */
    public void curriculumList(Page page, CurriculumListRequestBean entity, HttpCallback<CurriculumListResponseBean> callback) {
        // Paired with curriculumDetail, which uses a separate course endpoint and a separate
        // response bean.
        getHttp().post(page, "https://api.service.example/v1/Course/getCourseList", entity, callback);
    }

    /**
     * @Description: 签到
     * @Param: [page, entity, callback]
     */
    public void signIn(Page page, SignInRequestBean entity, HttpCallback<SignInSuccessResponseBean> callback) {
        // Returns a SignInSuccessResponseBean; signInList reads sign-in records from a sibling
        // endpoint.
        getHttp().post(page, "https://api.service.example/v1/Handle/sign_in_active", entity, callback);
    }

    /**
     * @Description: 彩蛋-奖品列表
     * @Param: [page, entity, callback]
     */
    public void prizeList(Page page, BaseRequestBean entity, HttpCallback<PrizeListResponseBean> callback) {
        // Takes only a BaseRequestBean, so nothing beyond what the base bean carries is sent.
        getHttp().post(page, "https://api.service.example/v1/Handle/prize_list", entity, callback);
    }

    /**
     * @Description: 彩蛋-奖品详情
     * @Param: [page, entity, callback]
     */
    public void prizeDetail(Page page, PrizeDetailsRequestBean entity, HttpCallback<PrizeDetailBean> callback) {
        // Item-level counterpart of prizeList: sends a PrizeDetailsRequestBean and receives a
        // PrizeDetailBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/prize_details", entity, callback);
    }

    /**
     * @Description: 彩蛋-签到列表
     * @Param: [page, entity, callback]
     */
    public void signInList(Page page, SignInListRequestBean entity, HttpCallback<SignInListBean> callback) {
        // Sends a SignInListRequestBean and maps the reply into SignInListBean.
        getHttp().post(page, "https://api.service.example/v1/Handle/sign_in_list", entity, callback);
    }

    /**
     * @Description: 发现--课程-课程详情
     * @Param: [page, entity, callback]
     */
    public void curriculumDetail(Page page, CurriculumDetailRequestBean entity, HttpCallback<CurriculumDetailDataResponseBean> callback) {
        // Sends a CurriculumDetailRequestBean and receives a CurriculumDetailDataResponseBean for
        // one course.
        getHttp().post(page, "https://api.service.example/v1/Course/getCoureseInfo", entity, callback);
    }

    /**
     * @Description: 获取试课详情
     * @Param: [page, entity, callback]
     */
    public void getCurriculum(Page page, GetCurriculumRequestBean entity, HttpCallback<GetCurriculumResponseBean> callback) {
        // Shares its endpoint with App.sendTestPageInfo; the two calls differ only in the request
        // bean sent and the callback type, GetCurriculumResponseBean here versus String there.
        getHttp().post(page, "https://api.service.example/v1/Handle/userRecordAction", entity, callback);
    }

    /**
     * @Description: 上传奖品状态
     * @Param: [page, entity, callback]
     */
    public void uploadPrizeStatus(Page page, UploadPrizeStatusRequestBean entity, HttpCallback<String> callback) {
        // The callback is typed String, so the caller receives the reply as a String rather than
        // as a response bean.
        getHttp().post(page, "https://api.service.example/v1/Handle/save_user_prize", entity, callback);
    }

    /**
     * @Description: 大家都在搜
     * @Param: [page, entity, callback]
     */
    public void everyoneAllSearch(Page page, BaseRequestBean entity, HttpCallback<String> callback) {
        // Needs only a BaseRequestBean and also delivers its reply as a String.
        getHttp().post(page, "https://api.service.example/v1/Home/get_hot_search", entity, callback);
    }

    /**
     * @Description: 获取二维码
     * @Param: [page, entity, callback]
     */
    public void getQRCode(Page page, QrCodeRequestBean entity, HttpCallback<GetQrCodeResponseBean> callback) {
        // Sends a QrCodeRequestBean and maps the reply into GetQrCodeResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Home/get_qrcode", entity, callback);
    }
}
