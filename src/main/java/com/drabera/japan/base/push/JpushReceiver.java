/*
 * Receives JPush broadcasts and branches on the intent action. Registration ids, custom messages
 * and received notifications are only logged. An opened notification starts MainActivity and
 * passes the push's extra string under PUSH_DATA. Any other action falls through to a log line.
 */
package com.drabera.japan.base.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.service.PushReceiver;

import com.drabera.japan.MainActivity;

/**
 * 自定义接收器
 */
public class JpushReceiver extends PushReceiver {
    /**
     * The Intent key under which MainActivity gets the opened notification's extra payload string.
     */
    public static final String PUSH_DATA = "push_data";
    private static final String TAG = "JpushReceiver";
    private int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG,
                    "收到了自定义消息。消息内容是："
                            + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            Intent i = new Intent(context, MainActivity.class);
            // The extra field is forwarded unparsed; Bundle.getString returns null if the
            // notification carried none.
            i.putExtra(PUSH_DATA, bundle.getString("cn.jpush.android.EXTRA"));
            // 从非Activity的Context启动需要新任务栈
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
