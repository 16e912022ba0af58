/*
 * Settings screen showing the cache size and a fixed version label, with rows that open the
 * account, push and about screens, open the market page, clear the cache or ask to log out.
 * loadData fills the labels and hides the account row and logout button unless UserCenter reports
 * a login. No sign-out happens here: confirming the dialog finishes with RESULT_OK, and the
 * starting activity is left to act on that result. initListener attaches to confirmDialog, so it
 * relies on initView having created it.
 */
package com.drabera.japan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.CacheUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.cacheText)
    TextView cacheText;
    @BindView(R.id.versionText)
    TextView versionText;
    @BindView(R.id.loginOutBtn)
    TextView loginOutBtn;
    @BindView(R.id.accountLayout)
    LinearLayout accountLayout;
    /**
     * Built once in initView and reused for every logout tap; its title is set again before each
     * show.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        confirmDialog = new ConfirmDialog(this);
    }

    @Override
    public void initListener() {
        confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is the only logout signal this screen passes back to its caller.
                setResult(RESULT_OK);
                finish();
            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        cacheText.setText(CacheUtil.getInstance(context()).getAllCacheSize());
        versionText.setText("V1.2.7");
        // Both rows use the same login check, read once each time loadData runs.
        accountLayout.setVisibility(UserCenter.instance().getLoginStatus() ? View.VISIBLE : View.GONE);
        loginOutBtn.setVisibility(UserCenter.instance().getLoginStatus() ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.commentLayout, R.id.msgPush_layout, R.id.aboutLayout, R.id.cacheLayout, R.id.accountLayout, R.id.loginOutBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accountLayout:
                Intent intentAccount = new Intent(SettingActivity.this, AccountActivity.class);
                startActivity(intentAccount);
                break;
            case R.id.commentLayout:
                // Passes a fixed package name and a null third argument straight to the market
                // helper.
                ConvertUtil.toMarket(context(), "com.longre.japan", null);
                break;
            case R.id.cacheLayout:
                CacheUtil.getInstance(context()).clearAllCache();
                // The label is set to "0B" directly instead of being measured again after
                // clearing.
                cacheText.setText("0B");
                break;
            case R.id.msgPush_layout:
                Intent intentPush = new Intent(this, PushSetActivity.class);
                startActivity(intentPush);
                break;
            case R.id.aboutLayout:
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.loginOutBtn:
                // The question is built from the app_name string resource on each tap.
                confirmDialog.setTitle("确定注销 " + getResources().getString(R.string.app_name) + " 吗？");
                confirmDialog.show();
                break;
        }
    }
}
