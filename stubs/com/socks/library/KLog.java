// Stand-in for KLog (com.socks.library.KLog), a logging library not served here.
package com.socks.library;

import android.util.Log;

/**
 * Logging.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
