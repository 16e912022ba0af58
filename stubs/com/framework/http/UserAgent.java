// Stand-in for the app maker's unpublished framework library: com.framework.http.UserAgent.
package com.framework.http;

import android.os.Build;

/**
 * The User-Agent header OkHttpWrapper sends, built once from the app version.
 */
public class UserAgent {
    private static UserAgent instance;

    private final String value;

    private UserAgent(String version) {
        value = "japan/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static UserAgent newInstance(String version) {
        instance = new UserAgent(version);
        return instance;
    }

    /** The header value, or null before newInstance. */
    static String value() {
        return instance == null ? null : instance.value;
    }
}
