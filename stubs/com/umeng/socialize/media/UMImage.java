// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (share service; plain local stand-in).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture to share: a bitmap, or the address of one (not fetched here).
 */
public class UMImage {
    private Bitmap bitmap;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
