/*
 * Contract between a web-view widget and the screen that hosts it. The host passes itself, a
 * WebViewConfig and an optional UIHandler to initConfig. It then calls the no-argument loadUrl to
 * load the configured address. It also forwards back presses and activity results to the view. The
 * EXTRA_ constants are the Intent keys that hosting activities read to build that config.
 */
package com.drabera.japan.base.web;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.framework.page.Page;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.ui.WebViewProgressBar;

public interface MyWebView {
    void initConfig(@NonNull WebViewPage page, @NonNull WebViewConfig config, @Nullable UIHandler uiHandler);

    void clearCache(boolean includeDiskFiles);

    void clearHistory();

    void setVisibility(int visibility);

    void loadUrl(String dataString);

    boolean post(Runnable runnable);

    /**
     * Load callbacks that hosts may leave out by passing null to initConfig.
     */
    interface UIHandler {
        void onPageStarted();

        void onPageFinished(MyWebView myWebView, String url);
    }

    void onBackPressed4Activity(boolean isSpash);

    /**
     * 使用webViewConfig里面的地址加载
     */
    void loadUrl();

    String EXTRA_URL = "url";
    String EXTRA_TITLE = "word_cg_level_header_bg_icon";
    String EXTRA_RELOAD = "reload";
    String EXTRA_SPLASH = "splash";
    String EXTRA_TESTPAGE = "test_page";

    /**
     * 启动全屏的时候，传该值=1
     */
    String EXTRA_FULL_SCREEN = "full_screen";
    String NATIVE_METHOD = "nativeMethod";

    String EXTRA_TYPE = "type";

    /**
     * 关闭Activity
     */
    void closeActivity();

    WebViewPage getPage();

    interface WebViewPage extends Page {
        ToolBarTitleView getToolBarTitleView();

        WebViewProgressBar getProgressBarHorizontal();

    }

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
