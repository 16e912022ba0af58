// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (share service; plain local stand-in).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry to sharing. No share is ever pending here, so activity results are not for it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of share screens; none are started, so nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
