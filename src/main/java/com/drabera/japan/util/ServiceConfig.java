/*
 * Holds the server endpoint addresses as string constants, each formed by appending a /v1 path to
 * SERVICE_BASE_URL, and builds request URLs that carry the user token plus extra query text.
 * getUrl passes an address through HttpApi.getUserTokenUrl and then appends a parameter string
 * supplied by the caller, choosing the separator from what is already there.
 */
package com.drabera.japan.util;

import com.drabera.japan.http.HttpApi;

public class ServiceConfig {

    /**
     * Each constant below concatenates this value at compile time. As compile-time constants, they
     * are inlined into the classes that read them, so changing the base also requires rebuilding
     * those classes.
     */
    public static final String SERVICE_BASE_URL = "https://lessons.example";

    /**
     * Paths follow /v1/<module>/<action>, and the constants are grouped by module, such as
     * Customer, Home, Handle, Studyplan and Wordstrange.
     */
    public static final String POST_GET_TOKEN_URL = SERVICE_BASE_URL + "/v1/Common/getAuth";

    public static final String POST_GET_AUTH_CODE_URL = SERVICE_BASE_URL + "/v1/Customer/mobileAuth";
    public static final String POST_VALIDATE_VERIFY_CODE_URL = SERVICE_BASE_URL + "/v1/Customer/validateVerifyCode";
    public static final String POST_REGISITER_URL = SERVICE_BASE_URL + "/v1/Customer/login";
    public static final String POST_PASS_WORD_LOGIN_URL = SERVICE_BASE_URL + "/v1/Customer/simpleLogin";

    public static final String POST_GET_USER_INFO_URL = SERVICE_BASE_URL + "/v1/Customer/getUserInfo";
    public static final String POST_UPLOAD_USERINFO_URL = SERVICE_BASE_URL + "/v1/Customer/saveUserInfo";

    public static final String POST_BIND_INFO_URL = SERVICE_BASE_URL + "/v1/Customer/binding";

    public static final String POST_START_PAGE_URL = SERVICE_BASE_URL + "/v1/Home/startPage";
    public static final String POST_GET_SERVICE_URL = SERVICE_BASE_URL + "/v1/Home/csUrl";
    public static final String POST_PRIZE_LIST_URL = SERVICE_BASE_URL + "/v1/Handle/prize_list";
    public static final String POST_PRIZE_DETAIL_URL = SERVICE_BASE_URL + "/v1/Handle/prize_details";

    public static final String POST_EVERYONE_SEARCH_URL = SERVICE_BASE_URL + "/v1/Home/get_hot_search";
    public static final String POST_DISCOVER_URL = SERVICE_BASE_URL + "/v1/Home/getfxData";
    public static final String POST_DISCOVER_SEARCH_RESULT_URL = SERVICE_BASE_URL + "/v1/Home/fx_search";
    public static final String POST_GET_NEWS_CCLASS_URL = SERVICE_BASE_URL + "/v1/Handle/userNewClassList";
    public static final String POST_GET_SORT_LIST_URL = SERVICE_BASE_URL + "/v1/Ranking/rankingList";
    public static final String GET_USER_MEDAL = SERVICE_BASE_URL + "/v1/Ranking/getUserMedal";

    public static final String POST_CHANGE_NEWS_CCLASS_URL = SERVICE_BASE_URL + "/v1/Handle/user_newsclass_active";
    public static final String POST_NEWS_LIST_URL = SERVICE_BASE_URL + "/v1/News/getNewList";
    public static final String POST_NEWS_DETAIL_URL = SERVICE_BASE_URL + "/v1/News/getNewsInfo";

    public static final String POST_GET_CURRICULUM_URL = SERVICE_BASE_URL + "/v1/Handle/userRecordAction";

    public static final String POST_GET_COLLECT_URL = SERVICE_BASE_URL + "/v1/Handle/collectionList";
    public static final String POST_ACTIVE_COLLECT_URL = SERVICE_BASE_URL + "/v1/Handle/collectionActive";

    public static final String POST_MESSAGE_LIST_URL = SERVICE_BASE_URL + "/v1/Message/getMessageList";
    public static final String POST_MESSAGE_DETAIL_URL = SERVICE_BASE_URL + "/v1/Message/getMessageDetail";

    public static final String POST_QR_CODE_URL = SERVICE_BASE_URL + "/v1/Home/get_qrcode";

    public static final String POST_GET_STUDY_UTILS_URL = SERVICE_BASE_URL + "/v1/Home/getStudyTool";
    public static final String POST_GET_DEL_WORD_URL = SERVICE_BASE_URL + "/v1/Studyplan/delUserWordbook";
    public static final String POST_GET_ADD_SERACH_WORD_URL = SERVICE_BASE_URL + "/v1/Wordstrange/wordStrangeAdd";
    public static final String POST_GET_SEND_WORD_STATUS_URL = SERVICE_BASE_URL + "/v1/Wordstrange/wordStrangeAction";
    public static final String POST_GET_NEW_WORD_LIST_URL = SERVICE_BASE_URL + "/v1/Wordstrange/wordStrangeList";
    public static final String POST_GET_SET_WORD_PLAN_URL = SERVICE_BASE_URL + "/v1/Studyplan/studyTargetAction";
    public static final String POST_GET_WORD_PLAN_LIST_URL = SERVICE_BASE_URL + "/v1/Studyplan/StudyTarget";
    public static final String POST_GET_UPLOAD_WORD_PLAN_URL = SERVICE_BASE_URL + "/v1/Studyplan/updStudyTargetAction";
    public static final String POST_GET_BACK_WORD_LIST_URL = SERVICE_BASE_URL + "/v1/Studyplan/getPlanList";
    public static final String POST_GET_WRONG_WORD_LIST_URL = SERVICE_BASE_URL + "/v1/Subjectwrong/subjectWrongList";
    public static final String POST_DEL_WRONG_WORD_LIST_URL = SERVICE_BASE_URL + "/v1/Subjectwrong/delSubjectWrong";
    public static final String POST_TEASE_UPLOAD_URL = SERVICE_BASE_URL + "/v1/Handle/feedbackActive";
    public static final String POST_TEASE_DETAIL_URL = SERVICE_BASE_URL + "/v1/Handle/feedbackInfo";
    public static final String POST_TEASE_LIST_URL = SERVICE_BASE_URL + "/v1/Handle/feedbackList";
    public static final String POST_SIGN_IN_URL = SERVICE_BASE_URL + "/v1/Handle/sign_in_active";
    public static final String POST_SIGN_IN_LIST_URL = SERVICE_BASE_URL + "/v1/Handle/sign_in_list";
    public static final String POST_CURRICULUM_LIST_URL = SERVICE_BASE_URL + "/v1/Course/getCourseList";
    public static final String POST_CURRICULUM_DETAIL_URL = SERVICE_BASE_URL + "/v1/Course/getCoureseInfo";
    public static final String POST_SEARCH_WORD_DETAIL_URL = SERVICE_BASE_URL + "/v1/Lexicon/getWordData";
    public static final String POST_VAGUE_SEARCH_WORD_DETAIL_URL = SERVICE_BASE_URL + "/v1/Lexicon/getWordList";
    public static final String POST_UPLOAD_PRIZE_STATUS_URL = SERVICE_BASE_URL + "/v1/Handle/save_user_prize";
    public static final String POST_POST_UUID_URL = SERVICE_BASE_URL + "/v1/Idfa/checkAdmove";
    public static final String POST_POST_LAUNCH_URL = SERVICE_BASE_URL + "/v1/Zt/gk_japan";
    public static final String POST_RESET_PASS_WORD_URL = SERVICE_BASE_URL + "/v1/Customer/restUserPassword";

    public static final String AGREEMENT_URL = SERVICE_BASE_URL + "/v1/Home/get_clause";

    public static final String GET_WORD_BOOK_LIST_URL = SERVICE_BASE_URL + "/v1/Studyplan/getAllBook";
    public static final String POST_ADD_WORD_BOOKT_URL = SERVICE_BASE_URL + "/v1/Studyplan/addWordbook";

    /**
     * Already carries a query string (class=1), so extra parameters must be joined with '&';
     * getUrl makes that choice by checking for '?'.
     */
    public static final String HOME_WUSHIYIN_LEVEL_URL = SERVICE_BASE_URL + "/v1/Fiftytones/fiftytonesList?class=1";

    public static final String HOME_WUSHIYIN_STUDY_URL = SERVICE_BASE_URL + "/v1/Fiftytones/fiftytonesDetails";
    public static final String HOME_WUSHIYIN_GAME_URL = SERVICE_BASE_URL + "/v1/Fiftytones/fiftytonesTopic";

    public static final String WORD_CHUANGGUAN_GAME_URL = SERVICE_BASE_URL + "/v1/Studyplangame/wordLevel";
    /**
     * This constant, ERROR_WORD_STUDY_URL and ERROR_WORD_TEST_URL all resolve to the same address.
     */
    public static final String WORD_REVIEW_GAME_URL = SERVICE_BASE_URL + "/v1/Subjectwrong/wrongList";
    public static final String BACK_WORD_GAME_URL = SERVICE_BASE_URL + "/v1/Studyplangame/wordTopic";
    public static final String ERROR_WORD_STUDY_URL = SERVICE_BASE_URL + "/v1/Subjectwrong/wrongList";
    public static final String ERROR_WORD_TEST_URL = SERVICE_BASE_URL + "/v1/Subjectwrong/wrongList";

    public static final String POST_GET_HOME_URL = SERVICE_BASE_URL + "/v1/Fiftytones/fiftytonesIndex";

    /**
     * Builds a token-bearing URL with extra query text. The separator depends on the string that
     * getUserTokenUrl returns: if it has no '?', param "id=3" is appended as "<result>?id=3"; if a
     * '?' is already present, as with HOME_WUSHIYIN_LEVEL_URL's class=1, the result is
     * "<result>&id=3".
     */
    public static String getUrl(String url, String param) {
        String result = HttpApi.getUserTokenUrl(url);
        // Checks the returned string rather than url, so a query already in it, from either
        // source, leads to '&'.
        if (!result.contains("?")) {
            result += "?";
        } else {
            result += "&";
        }
        // param is appended as given, with no encoding: an empty param leaves a trailing '?' or
        // '&', and a null param appends the text "null".
        result += param;
        return result;
    }
}
