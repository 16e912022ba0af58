/*
 * Start screen for a test. It reads type and row from the launching Intent, and its start button
 * opens WebViewActivity in full-screen mode at a quiz URL built from them, then closes itself. The
 * title bar's left button also closes it.
 */
package com.drabera.japan.home.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.ui.ToolBarTitleView;

public class TestGuideActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.startTextBtn)
    TextView startTextBtn;
    private String type;
    private String row;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type=getIntent().getStringExtra("type");
        row=getIntent().getStringExtra("row");
        //必须包含type，row
        if (StringUtil.isBlank(type)||StringUtil.isBlank(row)){
            showFailToast("数据异常");
            finish();
        }
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.startTextBtn)
    public void onViewClicked() {
        Intent intent = new Intent(activity(), WebViewActivity.class);
        intent.putExtra("url", getUrl());
        intent.putExtra("full_screen", 1);
        startActivity(intent);
        // Finishing right after starting the web page removes this screen from the back stack.
        finish();
    }

    public String getUrl() {
        String url = HttpApi.getUserTokenUrl("https://quiz.example/v1/Fiftytones/fiftytonesTopic");
        // The token helper's result may already carry a query, so the parameters start with & or
        // with ?; for example, type a and row 2 add type=a&row=2&page=1.
        if (url.contains("?")) {
            url = url + "&type=" + type + "&row=" + row + "&page=1" ;
        } else {
            url = url + "?type=" + type + "&row=" + row + "&page=1" ;
        }
        return url;
    }

    @Override
    public void loadData() {

    }
}
