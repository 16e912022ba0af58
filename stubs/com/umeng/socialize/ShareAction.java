// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (share service; plain local stand-in: a share
// is recorded in memory, nothing is sent).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: what (a picture or a web page) to which platform. share() sends it to the set platform; open() first
 * lets the user pick one of the display list. The last share done is kept for reading ({@link #getLastShared()}).
 */
public class ShareAction {
    private static ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The last share done, or null. */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shares to the set platform and tells the callback, if any. */
    public void share() {
        lastShared = this;
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** The share board: a list of the display platforms; picking one shares to it. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPlatform(displayList[which]).share();
            }
        }).show();
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** A UMImage or a UMWeb. */
    public Object getMedia() {
        return media;
    }
}
