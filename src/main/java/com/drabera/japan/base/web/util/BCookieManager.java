/*
 * setCookie stores a user_token cookie for the service's base address and flushes it to storage.
 * clearCookie removes every WebView cookie and flushes that too.
 */
package com.drabera.japan.base.web.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.util.ServiceConfig;

/**
 * Gives the app's web pages the logged-in user: the user_token cookie on the service's address.
 */
public class BCookieManager {

    public static void setCookie(UserInfoBean user, Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // user must not be null. Web pages loaded from this address receive the cookie.
        cookieManager.setCookie(ServiceConfig.SERVICE_BASE_URL, "user_token=" + user.getUser_token());
        cookieManager.flush();
    }

    public static void clearCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes all cookies, not only user_token, and with a null callback the removal is not
        // waited on.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
