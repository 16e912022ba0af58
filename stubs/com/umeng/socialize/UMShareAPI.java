// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (share and third-party login service; plain
// local stand-in, nothing remote).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Entry to sharing and third-party login. A login completes with the account given by the Java system properties
 * {@code umeng.login.<platform>.uid} and {@code umeng.login.<platform>.name} (platform: qq, weixin, sina), and is
 * cancelled when no uid is set. No screen of the service is ever started, so activity results are not for it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of share screens; none are started, so nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Logs in on the platform and reports its account: "uid" and "name", plus "openid" (the same id) on QQ and
     * WeChat; Sina gives no openid.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String key = "umeng.login." + platform.name().toLowerCase(Locale.ROOT) + ".";
        String uid = System.getProperty(key + "uid");
        if (uid == null || uid.isEmpty()) {
            listener.onCancel(platform);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", System.getProperty(key + "name", ""));
        if (platform != SHARE_MEDIA.SINA) {
            data.put("openid", uid);
        }
        listener.onComplete(platform, data);
    }

    /** Drops the platform's authorization. None is kept here, so it only reports completion when asked to. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, new HashMap<String, String>());
        }
    }
}
