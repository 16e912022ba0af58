/*
 * Shows the about screen: a fixed version label, a sentence with two tappable agreement links, and
 * a toolbar back button that closes the screen. onCreate binds the annotated views with
 * ButterKnife after super.onCreate, and initView and initListener read those fields, so they need
 * the binding in place before they run.
 */
package com.drabera.japan.my.setting;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.Utils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The version shown is a fixed string and is not read from the installed package.
        version.setText("V1.2.7");
    }

    @Override
    public void initListener() {
        content.append("登录即代表您已经阅读并同意");
        content.append(Utils.getOnCickSpan(this, content,"《用户协议》", 1));
        content.append("和");
        content.append(Utils.getOnCickSpan(this, content,"《隐私条款》", 2));
        // Without LinkMovementMethod the TextView does not pass taps to the spans appended above,
        // so the two agreement links would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());


        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
