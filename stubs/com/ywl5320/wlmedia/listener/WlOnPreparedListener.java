// Stand-in for WlMedia (com.ywl5320.wlmedia), not served: told when the source is ready to play.
package com.ywl5320.wlmedia.listener;

public interface WlOnPreparedListener {
    void onPrepared();
}
