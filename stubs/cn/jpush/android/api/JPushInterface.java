// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (push service; plain local stand-in).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Push registration. Nothing is sent anywhere: the alias is kept in the app's preferences.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /** Keeps the alias; sequence only tags the call. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debug) {
            Log.d(TAG, "setAlias " + sequence + " " + alias);
        }
    }
}
