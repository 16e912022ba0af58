// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (share service; plain local stand-in).
package com.umeng.socialize.bean;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
