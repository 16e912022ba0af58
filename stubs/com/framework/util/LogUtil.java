// Stand-in for the app maker's unpublished framework library: com.framework.util.LogUtil.
package com.framework.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

    public static void Log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
