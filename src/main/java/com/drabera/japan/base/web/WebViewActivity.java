/*
 * Hosts an XWebView for a URL taken from the launching Intent. initView builds a WebViewConfig
 * from the Intent extras and hands it to the view with a UIHandler; loadData then loads it. The
 * URL goes through HttpApi.getUserTokenUrl, and the extras also give the title and the reload,
 * splash, test-page and full-screen flags. When launched from the splash, the activity first
 * reports the raw URL to the server. For a test page it reports once, after the first finished
 * load. Back presses, activity results and destruction are all forwarded to the web view.
 */
package com.drabera.japan.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.param.app.LaunchRequestBean;
import com.drabera.japan.http.param.app.StatisticsRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.ui.WebViewProgressBar;
import com.umeng.socialize.UMShareAPI;

//如需要重新加载，Intent必须添加参数reload
public class WebViewActivity extends BaseActivity implements MyWebView.WebViewPage {

    @BindView(R.id.web_view)
    XWebView xWebView;
    @BindView(R.id.title)
    ToolBarTitleView toolBarTitleView;

    private boolean isReload = false;//页面restart是否需要刷新页面
    /**
     * Set from EXTRA_SPLASH; it decides whether a splash report is sent and is passed to the web
     * view's back handling.
     */
    private boolean isSpash = false;
    private boolean isTestPage = false;//是否上传用户测试页面
    private boolean isTestPageUploadFinsh = false;//是否已经上传完成


    @Override
    protected void onRestart() {
        super.onRestart();
        // Only when EXTRA_RELOAD was true does coming back to this screen re-fetch the page.
        if (isReload) {
            xWebView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        xWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // createWebViewConfig runs here, before loadData, so the flags it reads from the Intent
        // are set before any page can finish loading.
        xWebView.initConfig(this, createWebViewConfig(), new MyWebView.UIHandler() {
            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished(MyWebView myWebView, String url) {
                // The flag is set before sending, so later onPageFinished calls from redirects or
                // further navigation never send the report again.
                if (isTestPage && !isTestPageUploadFinsh) {
                    isTestPageUploadFinsh = true;
                    sendTestPage();
                }
            }
        });
    }

    private WebViewConfig createWebViewConfig() {
        String url = getIntent().getStringExtra(MyWebView.EXTRA_URL);
        // isSpash must be read before uploadSplash, which checks it, and the report gets the URL
        // before getUserTokenUrl rewrites it.
        isSpash = getIntent().getBooleanExtra(MyWebView.EXTRA_SPLASH, false);
        uploadSplash(url);

        url= HttpApi.getUserTokenUrl(url);
        String title = getIntent().getStringExtra(MyWebView.EXTRA_TITLE);
        isReload = getIntent().getBooleanExtra(MyWebView.EXTRA_RELOAD, false);
        isTestPage = getIntent().getBooleanExtra(MyWebView.EXTRA_TESTPAGE, false);

        // Full screen only when the extra equals 1; any other value, or no extra, keeps the
        // toolbar.
        if (getIntent().getIntExtra(MyWebView.EXTRA_FULL_SCREEN, 0) == 1) {
            toolBarTitleView.getParentView_ll().setVisibility(View.GONE);
        }

        WebViewConfig config = new WebViewConfig.Builder()
                .setUrl(url)
                .setTitle(title)
                .build();
        return config;
    }

    public void uploadSplash(String url) {
        // No callback is passed, so the result of the splash report is not checked.
        if (isSpash) {
            LaunchRequestBean launchRequestBean = new LaunchRequestBean();
            launchRequestBean.setSource(url);
            launchRequestBean.setStatus(10);
            launchRequestBean.setUser_token(SPApi.user().getToken());
            HttpApi.app().sendSplashInfo(this, launchRequestBean);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Loads the address stored by initConfig, so it depends on initView having run first.
        xWebView.loadUrl();
    }

    @Override
    public void onBackPressed() {
        xWebView.onBackPressed4Activity(isSpash);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the Umeng share SDK as well as to the web view, so share flows started
        // from the page can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        xWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ToolBarTitleView getToolBarTitleView() {
        return toolBarTitleView;
    }

    @Override
    public WebViewProgressBar getProgressBarHorizontal() {
        // Asking for the bar also makes the toolbar show it.
        toolBarTitleView.showProgress();
        return toolBarTitleView.getProgress_bar_h();
    }

    /**
     * 上传测试页面信息
     */
    public void sendTestPage() {
        StatisticsRequestBean statisticsRequestBean = new StatisticsRequestBean();
        statisticsRequestBean.setType(2);
        // Both callbacks are empty: a failed report is not retried, and isTestPageUploadFinsh
        // stays true.
        HttpApi.app().sendTestPageInfo(this, statisticsRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String obj) {

            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }
}
