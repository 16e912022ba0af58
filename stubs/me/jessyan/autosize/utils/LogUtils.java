// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.LogUtils (library not served here).
package me.jessyan.autosize.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
