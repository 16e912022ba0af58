// Stand-in for the Umeng share SDK's com.umeng.socialize.UMAuthListener (third-party login service; plain local
// stand-in).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Result of a third-party login or of dropping one.
 */
public interface UMAuthListener {

    /** The account data, e.g. "uid", "name", "openid". */
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);

    void onCancel(SHARE_MEDIA platform);
}
