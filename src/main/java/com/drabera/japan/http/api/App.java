/*
 * Wraps the app-level server calls as methods on one lazily created instance, each posting a
 * request bean through the inherited getHttp() client together with the calling Page. Most methods
 * hand the reply to the caller's callback. getToken and gotoService handle the reply here instead:
 * getToken stores the token in UserCenter and reports the outcome on the default EventBus, and
 * gotoService opens WebViewActivity with the returned address. The two upload methods pass no
 * callback.
 */
package com.drabera.japan.http.api;

import android.content.Intent;

import com.framework.events.HttpEvent;
import com.framework.http.bean.HttpError;
import com.framework.page.Page;
import com.drabera.japan.MyApplication;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.app.GetAuthCodeResponseBean;
import com.drabera.japan.http.entity.app.ServiceUrlResponseBean;
import com.drabera.japan.http.entity.app.SplashResponseBean;
import com.drabera.japan.http.entity.app.TokenResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.app.GetTokenRequest;
import com.drabera.japan.http.param.app.LaunchRequestBean;
import com.drabera.japan.http.param.app.StatisticsRequestBean;
import com.drabera.japan.http.param.app.UUidRequestBean;
import com.drabera.japan.user.UserCenter;

import de.greenrobot.event.EventBus;

public class App extends HttpApiBase {

    /**
     * Returns the instance held by Helper; the JVM initializes Helper once, on first access, so
     * concurrent first callers share a single App.
     */
    public static App instance() {
        return Helper.instance;
    }

    private App() {
        /** Singleton, can't be instantiated */
    }

    private static final class Helper {
        static final App instance = new App();
    }

    public void getToken(Page page) {
        // Posts a fresh GetTokenRequest and returns nothing; callers learn the outcome only by
        // subscribing to HttpEvent on the default EventBus.
        getHttp().post(page, "https://api.service.example/v1/Common/getAuth", new GetTokenRequest(), new HttpCallback<TokenResponseBean>() {
            @Override
            public void onSuccess(int code, String message, TokenResponseBean obj) {
                // The token is stored before the event is posted, so a subscriber reacting to the
                // event can already read it from UserCenter.
                UserCenter.instance().setToken(obj.getToken());
                // token fetched
                EventBus.getDefault().post(new HttpEvent(1000401));
            }

            // Failure touches no stored state here and only posts an event carrying a different
            // code from the success case.
            @Override
            public void onFailed(HttpError error) {
                // token fetch failed
                EventBus.getDefault().post(new HttpEvent(1000402));
            }
        });
    }

    public void gotoService(Page page) {
        // The loading indicator shown here is hidden in both onSuccess and onFailed, so either
        // response path ends it.
        MyApplication.loadingDefault(page.activity());
        getHttp().post(page, "https://api.service.example/v1/Home/csUrl", new BaseRequestBean(), new HttpCallback<ServiceUrlResponseBean>() {
            @Override
            public void onSuccess(int code, String message, ServiceUrlResponseBean obj) {
                MyApplication.hideLoading();
                // Only code 0 opens WebViewActivity, passing the returned address under url and a
                // fixed title string under the second key; any other code shows the server message
                // as a failure toast.
                if (code == 0) {
                    Intent intent = new Intent(page.activity(), WebViewActivity.class);
                    intent.putExtra("url", obj.getUrl());
                    intent.putExtra("word_cg_level_header_bg_icon", "客服中心");
                    page.startActivity(intent);

                } else
                    page.showFailToast(message);
            }

            @Override
            public void onFailed(HttpError error) {
                // A transport failure only hides the loading indicator; no toast is shown on this
                // path.
                MyApplication.hideLoading();
            }
        });
    }

    /**
     * @Description: 发送验证码
     * @Param: [page, entity, callback]
     */
    public void sendAuthCode(Page page, GetAuthCodeRequestBean entity, HttpCallback<GetAuthCodeResponseBean> callback) {
        getHttp().post(page, "https://api.service.example/v1/Customer/mobileAuth", entity, callback);
    }

    /**
     * @Description: 获取启动页
     * @Param: [page, entity, callback]
     */
    public void getSplash(Page page, BaseRequestBean entity, HttpCallback<SplashResponseBean> callback) {
        getHttp().post(page, "https://api.service.example/v1/Home/startPage", entity, callback);
    }

    /**
     * @Description: 发送测试页面查询的公共统计
     * @Param: [page, entity, callback]
     */
    public void sendTestPageInfo(Page page, StatisticsRequestBean entity, HttpCallback<String> callback) {
        getHttp().post(page, "https://api.service.example/v1/Handle/userRecordAction", entity, callback);
    }

    /**
     * @Description: 发送uuid
     * @Param: [page, entity]
     */
    public void sendUUIDInfo(Page page, UUidRequestBean entity) {
        // Passes null as the callback, so this call gives its caller no result or error back.
        getHttp().post(page, "https://api.service.example/v1/Idfa/checkAdmove", entity, null);
    }

    /**
     * @Description: 发送数据平台闪屏接口
     * @Param: [page, entity]
     */
    public void sendSplashInfo(Page page, LaunchRequestBean entity) {
        // Like sendUUIDInfo, posts without a callback.
        getHttp().post(page, "https://api.service.example/v1/Zt/gk_japan", entity, null);
    }
}
