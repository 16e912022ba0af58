package com.drabera.japan.base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabera.japan.MainActivity;
import com.drabera.japan.base.web.js.JavaMethod;
import com.framework.util.StringUtil;

/**
 * The app's WebView: loads the address of its WebViewConfig, shows the page title and loading
 * progress in the page's title bar and walks back through the page history before leaving. Pages
 * call back into the app through JavaMethod, attached as nativeMethod.
 */
public class XWebView extends WebView implements MyWebView {
    private WebViewPage page;
    private WebViewConfig config;
    private UIHandler uiHandler;

    public XWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        addJavascriptInterface(new JavaMethod(this), NATIVE_METHOD);
    }

    @Override
    public void initConfig(@NonNull WebViewPage page, @NonNull WebViewConfig config,
                           @Nullable UIHandler uiHandler) {
        this.page = page;
        this.config = config;
        this.uiHandler = uiHandler;
        if (page.getToolBarTitleView() != null) {
            if (!StringUtil.isBlank(config.getTitle())) {
                page.getToolBarTitleView().setTitle(config.getTitle());
            }
            page.getToolBarTitleView().setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The splash advert's page leaves as the system back does, to the main screen.
                    if (XWebView.this.page.activity().getIntent().getBooleanExtra(EXTRA_SPLASH, false)) {
                        XWebView.this.page.activity().onBackPressed();
                    } else {
                        closeActivity();
                    }
                }
            });
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (XWebView.this.uiHandler != null) {
                    XWebView.this.uiHandler.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (XWebView.this.uiHandler != null) {
                    XWebView.this.uiHandler.onPageFinished(XWebView.this, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtil.isBlank(XWebView.this.config.getTitle())
                        && XWebView.this.page.getToolBarTitleView() != null) {
                    XWebView.this.page.getToolBarTitleView().setTitle(title);
                }
            }
        });
    }

    /**
     * Shows an HTML fragment (agreement texts, article bodies).
     */
    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void loadUrl() {
        if (config != null && !StringUtil.isBlank(config.getUrl())) {
            loadUrl(config.getUrl());
        }
    }

    /**
     * Goes back in the page history; with none left the screen closes. A page opened from the
     * splash advert opens the main screen on leaving, since the splash finished itself.
     */
    @Override
    public void onBackPressed4Activity(boolean isSpash) {
        if (canGoBack()) {
            goBack();
            return;
        }
        if (isSpash && page != null) {
            page.startActivity(new Intent(page.activity(), MainActivity.class));
        }
        closeActivity();
    }

    @Override
    public void closeActivity() {
        if (page != null && page.activity() != null) {
            page.activity().finish();
        }
    }

    @Override
    public WebViewPage getPage() {
        return page;
    }

    /**
     * No page of the app asks the app for a result, so there is nothing to hand on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Shows the progress bar while a page loads and hides it when done.
     */
    private void updateProgress(int progress) {
        if (page == null || page.getToolBarTitleView() == null) {
            return;
        }
        if (progress >= 100) {
            page.getToolBarTitleView().getProgress_bar_h().setVisibility(View.GONE);
        } else {
            page.getProgressBarHorizontal().setProgress(progress);
        }
    }
}
