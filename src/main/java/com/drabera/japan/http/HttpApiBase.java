package com.drabera.japan.http;

import android.content.Context;

/**
 * Holds the one BaseHttp every API group posts through.
 */
public class HttpApiBase {
    private static BaseHttp http;

    /**
     * @param print true to log each request and response
     */
    public static void init(Context context, boolean print) {
        http = new BaseHttp(context, print);
    }

    public static BaseHttp getHttp() {
        return http;
    }

    public static void cancelRequest(Object obj) {
        http.cancelRequest(obj);
    }
}
