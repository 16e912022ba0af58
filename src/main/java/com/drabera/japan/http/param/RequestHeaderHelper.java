/*
 * Keeps a Context and a channel name in static fields set by init. A later call to init replaces
 * both values.
 */
package com.drabera.japan.http.param;

import android.content.Context;

/**
 * 请求头信息：启动时记下上下文和渠道名
 */

public class RequestHeaderHelper {
    private static Context context;
    private static String channelName;

    public static void init(Context context, String channelName) {
        RequestHeaderHelper.context = context;
        RequestHeaderHelper.channelName = channelName;
    }
}
