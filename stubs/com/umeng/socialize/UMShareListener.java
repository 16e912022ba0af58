// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareListener (share service; plain local stand-in).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told when a share is done.
 */
public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);
}
