/*
 * Starts the JPush SDK and ties the current user to a push alias. init must run first, since it
 * starts JPush and stores the Context in a static singleton that register later reads. register
 * builds the alias as an MD5 hex digest of the user's mobile number and posts it to a main-looper
 * Handler. That Handler calls JPushInterface.setAlias with the stored Context.
 */
package com.drabera.japan.base.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.framework.util.LogUtil;
import com.drabera.japan.user.UserCenter;
import com.sina.weibo.sdk.utils.MD5;

public class JpushRegisterHelper {
    private static final String TAG = "JpushRegisterHelper";
    private static JpushRegisterHelper instance;
    private Context context;
    private static final int MSG_SET_ALIAS = 1005;

    /**
     * Until this runs, instance() returns null.
     */
    public static void init(Context context) {
        registerJPush(context);
        instance = new JpushRegisterHelper();
        instance.context = context;
    }

    /**
     * An exception from JPush initialisation is printed and swallowed, so init still goes on to
     * create the singleton.
     */
    private static void registerJPush(Context context) {

        JPushInterface.setDebugMode(true);     // 设置开启日志(Debug)
        try {
            JPushInterface.init(context);                   // 初始化 JPush
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JpushRegisterHelper instance() {
        return instance;
    }

    public JpushRegisterHelper() {
    }

    public void unregister() {
    }

    public void register() {

        final String uid;
        // Any exception while reading the user info ends registration here, and no alias is set.
        try {
            uid = UserCenter.instance().getUserInfo().getUser_mobile() + "";
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            LogUtil.Log(TAG, "uid=" + uid);
            return;
        }

        // The alias is the hex MD5 of the mobile string, not the number itself.
        String md5_uid = MD5.hexdigest(uid);

        Message msg = mHandler.obtainMessage(MSG_SET_ALIAS, md5_uid);
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so setAlias runs on the UI thread whichever thread called
     * register.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "uid==" + msg.obj);
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias(context, 1, (String) msg.obj);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
}
