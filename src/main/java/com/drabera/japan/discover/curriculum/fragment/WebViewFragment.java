/*
 * Shows an HTML string in a web view, with JavaScript enabled. The string comes from the
 * constructor, or from the fragment's arguments in initView after the system recreates it, so
 * initView must run before loadData, which loads the string.
 */
package com.drabera.japan.discover.curriculum.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.web.XWebView;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webView)
    XWebView webView;

    public WebViewFragment() {
    }


    private String content;

    @SuppressLint("ValidFragment")
    public WebViewFragment(String content) {
        this.content = content;
        // Kept in the arguments too, so a fragment the system recreates still has its content.
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.curriculum_detail_webview_fragment_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (content == null && getArguments() != null) {
            content = getArguments().getString("content");
        }
        // Set before any content is loaded, so scripts in the HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    protected void loadData() {
        // Null, empty or blank content leaves the web view empty.
        if (!StringUtil.isBlank(content)){
            webView.loadHtml(content);
        }
    }
}
