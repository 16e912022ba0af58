// Stand-in for NiceVideoPlayer's HomeKeyWatcher (com.xiao.nicevideoplayer), not served.
// Own code written from the app's calls: listens for the system-dialogs-closing broadcast sent when
// the Home key is pressed.
package com.xiao.nicevideoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses Home, between startWatch and stopWatch.
 */
public class HomeKeyWatcher {

    private final Context mContext;
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("homekey".equals(intent.getStringExtra("reason")) && mListener != null) {
                    mListener.onHomePressed();
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Told when Home is pressed.
     */
    public interface OnHomePressedListener {
        void onHomePressed();
    }
}
