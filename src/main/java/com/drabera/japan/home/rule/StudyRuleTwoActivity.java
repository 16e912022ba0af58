/*
 * Middle rule page. The next button moves on to the third rule page and finishes this one. The
 * skip button marks the rule pages as opened and opens the list URL full screen in
 * WebViewActivity, the same exit the first page uses. No state is kept between pages except that
 * saved flag.
 */
package com.drabera.japan.home.rule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.sharepreference.SPApi;

public class StudyRuleTwoActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_rule_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.nextBtn, R.id.skipNextPage})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.nextBtn:
                // Only the skip path sets the opened flag here; the forward path leaves it for the
                // third page to set.
                intent = new Intent(activity(), StudyRuleThreeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.skipNextPage:
                SPApi.app().setOpenStudyRulePage(true);
                SPApi.app().setOpenStudyRulePage(true);
                // The url, full_screen and reload extras match the other rule pages, so the web
                // page opens the same way from any of them.
                intent = new Intent(activity(), WebViewActivity.class);
                intent.putExtra("url", HttpApi.getUrl("https://api.example/v1/Fiftytones/fiftytonesList?class=1"));
                intent.putExtra("full_screen", 1);
                intent.putExtra("reload", true);
                startActivity(intent);
                finish();
                break;
        }
    }
}
