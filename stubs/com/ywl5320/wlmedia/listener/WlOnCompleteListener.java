// Stand-in for WlMedia (com.ywl5320.wlmedia), not served: told when the source has played to its end.
package com.ywl5320.wlmedia.listener;

public interface WlOnCompleteListener {
    void onComplete();
}
