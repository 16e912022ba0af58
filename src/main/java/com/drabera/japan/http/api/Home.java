/*
 * Wraps the two home-screen calls for the fifty-tones section on one lazily created instance. Each
 * call posts the caller's request bean to a fixed endpoint through the inherited getHttp() client.
 */
package com.drabera.japan.http.api;

import com.framework.page.Page;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.home.HomeResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.home.HomeWordStudyRequestBean;

public class Home extends HttpApiBase {

    public static Home instance() {
        return Helper.instance;
    }

    private Home() {
    }

    private static final class Helper {
        static final Home instance = new Home();
    }

    /**
     * @Description: 首页
     * @Param: [page, entity, callback]
     */
    public void homeIndex(Page page, BaseRequestBean entity, HttpCallback<HomeResponseBean> callback) {
        // The index reply is mapped into HomeResponseBean, while homeStudy hands its reply to the
        // caller as a String.
        getHttp().post(page, "https://api.service.example/v1/Fiftytones/fiftytonesIndex", entity, callback);
    }

    /**
     * @Description: 五十音学习
     * @Param: [page, entity, callback]
     */
    public void homeStudy(Page page, HomeWordStudyRequestBean entity, HttpCallback<String> callback) {
        getHttp().post(page, "https://api.service.example/v1/Fiftytones/fiftytonesDetails", entity, callback);
    }

}
