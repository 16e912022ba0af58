// Stand-in for the JPush client SDK's cn.jpush.android.service.PushReceiver (push service; plain local stand-in).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of push broadcasts; the app's subclass handles them.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
