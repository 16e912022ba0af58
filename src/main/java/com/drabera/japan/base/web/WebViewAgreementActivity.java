/*
 * Shows a user agreement as HTML inside an XWebView. The agreement type comes from the Intent's
 * EXTRA_TYPE and the title from EXTRA_TITLE. The view is configured with an empty URL; loadData
 * instead fetches the agreement from the server and feeds its content field to loadHtml. A loading
 * indicator covers the request, and a toast reports an empty body or a failed call.
 */
package com.drabera.japan.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.param.user.AgreementRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.ui.WebViewProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewAgreementActivity extends BaseActivity implements MyWebView.WebViewPage {

    @BindView(R.id.web_view)
    XWebView xWebView;
    @BindView(R.id.title)
    ToolBarTitleView toolBarTitleView;

    /**
     * Agreement type from EXTRA_TYPE, 0 if absent; initView sets it and loadData reads it later.
     */
    private int mType;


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
        xWebView.initConfig(this, createWebViewConfig(), null);
    }

    private WebViewConfig createWebViewConfig() {
        mType = getIntent().getIntExtra(MyWebView.EXTRA_TYPE, 0);

        String title = getIntent().getStringExtra(MyWebView.EXTRA_TITLE);

        WebViewConfig config = new WebViewConfig.Builder()
                .setUrl("")
                .setTitle(title)
                .build();
        return config;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        loadAgreement(mType);
    }

    @Override
    public void onBackPressed() {
        // false, because this screen is never treated as opened from the splash.
        xWebView.onBackPressed4Activity(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        xWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ToolBarTitleView getToolBarTitleView() {
        return toolBarTitleView;
    }

    @Override
    public WebViewProgressBar getProgressBarHorizontal() {
        toolBarTitleView.showProgress();
        return toolBarTitleView.getProgress_bar_h();
    }


    public void loadAgreement(int type) {
        // Shown before the request, and both callbacks hide it, so it never stays on screen after
        // a reply.
        MyApplication.loadingDefault(this);
        AgreementRequestBean agreementRequestBean = new AgreementRequestBean();
        agreementRequestBean.setType(type);
        HttpApi.user().getUserAgreement(this, agreementRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String obj) {
                MyApplication.hideLoading();
                // A blank body counts as a failure: the server message is toasted and nothing is
                // loaded.
                if (StringUtil.isBlank(obj)) {
                    showFailToast(msg);
                } else {
                    try {
                        // The body must be a JSON object with a string content field, for example
                        // {"content":"<p>Terms</p>"}; malformed JSON or a missing field is only
                        // printed, and the web view stays empty.
                        JSONObject jsonObject = new JSONObject(obj);
                        xWebView.loadHtml(jsonObject.getString("content"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }

        });
    }
}
