/*
 * Wraps the Umeng share service for one page: logging in on three platforms, removing their stored
 * authorization, and sharing a picture or a web link. Every call takes its context and activity
 * from the Page given to the constructor. The three login methods pass their platform to the
 * private login, which turns the platform's user data into an OtherAuthBean for the caller's
 * listener. Both share paths report back through the one shareListener field.
 */
package com.drabera.japan.util;

import android.graphics.Bitmap;

import com.drabera.japan.http.entity.app.OtherAuthBean;
import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Third-party login (QQ, WeChat, Sina) and sharing, through the Umeng share service.
 */
public class ShapeUtils {
    private final Page page;
    /**
     * A single listener instance serves as the callback for both shareBitmapImage and shareWebURL,
     * so both show the same success toast.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            page.showSuccessToast("分享成功");
        }
    };

    public ShapeUtils(Page page) {
        this.page = page;
    }

    public void loginQQ(LoginSuccessListener listener) {
        login(SHARE_MEDIA.QQ, listener);
    }

    public void loginWeChat(LoginSuccessListener listener) {
        login(SHARE_MEDIA.WEIXIN, listener);
    }

    public void loginXinLang(LoginSuccessListener listener) {
        login(SHARE_MEDIA.SINA, listener);
    }

    /**
     * The three cancel methods differ only in the platform whose stored authorization deleteOauth
     * removes; the caller's listener hears the outcome.
     */
    public void cancleLoginQQ(UMAuthListener listener) {
        UMShareAPI.get(page.context()).deleteOauth(page.activity(), SHARE_MEDIA.QQ, listener);
    }

    public void cancleLoginWechat(UMAuthListener listener) {
        UMShareAPI.get(page.context()).deleteOauth(page.activity(), SHARE_MEDIA.WEIXIN, listener);
    }

    public void cancleLoginSina(UMAuthListener listener) {
        UMShareAPI.get(page.context()).deleteOauth(page.activity(), SHARE_MEDIA.SINA, listener);
    }

    /**
     * Shares a picture (e.g. a result card) to one platform.
     */
    public void shareBitmapImage(Bitmap bitmap, SHARE_MEDIA platform) {
        // share() sends straight to the given platform without showing the share board.
        new ShareAction(page.activity()).setPlatform(platform).withMedia(new UMImage(page.context(), bitmap))
                .setCallback(shareListener).share();
    }

    /**
     * Shares a web page; the user picks the platform on the share board.
     */
    public void shareWebURL(String url, String title, String desc) {
        // Passes no thumbnail address, so the four-argument form skips setThumb.
        shareWebURL(url, title, desc, null);
    }

    /**
     * @param imageUrl thumbnail; none when blank
     */
    public void shareWebURL(String url, String title, String desc, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!StringUtil.isBlank(imageUrl)) {
            web.setThumb(new UMImage(page.context(), imageUrl));
        }
        // Every SHARE_MEDIA value is offered on the board, and open() shows it instead of sharing
        // at once; the user's choice decides the platform.
        new ShareAction(page.activity()).setDisplayList(SHARE_MEDIA.values()).withMedia(web)
                .setCallback(shareListener).open();
    }

    /**
     * Logs in on the platform; the listener gets its open id, uid and name. A cancelled login only shows a toast.
     */
    private void login(SHARE_MEDIA platform, final LoginSuccessListener listener) {
        UMShareAPI.get(page.context()).getPlatformInfo(page.activity(), platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                // Three keys are read from the platform's map, openid, uid and name; a key the
                // platform does not send leaves that field of the bean unset.
                OtherAuthBean bean = new OtherAuthBean();
                bean.setOpenid(data.get("openid"));
                bean.setUid(data.get("uid"));
                bean.setName(data.get("name"));
                listener.setData(bean);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                page.showFailToast("授权已取消");
            }
        });
    }

    /**
     * Told of a completed third-party login.
     */
    public interface LoginSuccessListener {
        void setData(OtherAuthBean bean);
    }
}
