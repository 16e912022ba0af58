/*
 * Shows one message's detail, taken from the launching intent's "mid" extra. getData fetches the
 * detail for that id and puts the title into a TextView and the HTML body into an XWebView.
 * loadData reads and checks the id before the first request. The status-view retry taps call
 * getData again with the stored mid, so they rely on loadData having set it.
 */
package com.drabera.japan.my.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.MessageDetailResponseBean;
import com.drabera.japan.http.param.my.MessageDetailRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.titelText)
    TextView titelText;
    @BindView(R.id.tipText)
    TextView tipText;
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.webView)
    XWebView webView;
    /**
     * Message id read once in loadData and reused by every getData call, retries included.
     */
    private String mid;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDefultStatusLayout(scroll, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                getData();
            }

            @Override
            public void onErrorChildClick(View view) {
                getData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                getData();
            }
        });
    }

    @Override
    public void loadData() {
        mid = getIntent().getStringExtra("mid");
        // A missing or blank id stops here with a toast and closes the screen, so getData is not
        // reached without an id.
        if (StringUtil.isBlank(mid)) {
            showFailToast("数据异常");
            finish();
        } else {
            getData();
        }
    }

    public void getData() {
        // The loading layout covers the scroll view until a callback replaces it with the success,
        // empty or error layout.
        showLoadLayout();
        MessageDetailRequestBean bean = new MessageDetailRequestBean();
        bean.setMid(mid);
        HttpApi.my().messageDetail(this, bean, new HttpCallback<MessageDetailResponseBean>() {
            @Override
            public void onSuccess(int code, String message, MessageDetailResponseBean data) {
                // A successful reply with no body shows the empty layout, and its retry tap calls
                // getData again.
                if (data == null) {
                    showEmptyLayout();
                } else {
                    showSuccessLayout();
                    titelText.setText(data.getTitle());
                    webView.loadHtml(data.getContent());
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // The error layout lets the user retry through the status listener set up in
                // initListener.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
