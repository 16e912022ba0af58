/*
 * Gives app-wide static access to the preference stores. init must run first: it keeps the
 * Application for the lazily built app, my and discover stores and creates the single SPUser, so
 * user() returns null before it.
 */
package com.drabera.japan.sharepreference;

import android.app.Application;

import com.drabera.japan.sharepreference.api.SPApp;
import com.drabera.japan.sharepreference.api.SPDiscover;
import com.drabera.japan.sharepreference.api.SPMy;
import com.drabera.japan.sharepreference.api.SPUser;

public class SPApi {
    private static Application mApp;
    private static SPUser user;
    private static SPApp app;
    private static SPMy my;
    private static SPDiscover discover;
    public static void init(Application application) {
        mApp = application;
        SPUser.init(application);
    }

    /**
     * Built once on first call with whatever mApp holds then; later calls return the same object.
     */
    public static SPApp app() {
        if (app == null) {
            app = new SPApp(mApp);
        }
        return app;
    }

    public static SPUser user() {
        return SPUser.instance();
    }

    public static SPDiscover discover() {
        if (discover == null) {
            discover = new SPDiscover(mApp);
        }
        return discover;
    }

    public static SPMy my() {
        if (my == null) {
            my = new SPMy(mApp);
        }
        return my;
    }

    /**
     * 清空用户数据
     */
    public static void clear() {
        user().clear();
    }
}
