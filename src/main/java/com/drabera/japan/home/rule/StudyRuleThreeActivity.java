/*
 * Last of the three rule pages. Here next and skip do the same thing: they mark the rule pages as
 * opened and open the list URL in a full-screen WebViewActivity that reloads. This page then
 * finishes.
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

public class StudyRuleThreeActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_rule_three;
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
            // With no break, nextBtn falls through to the skip handling, because the sequence ends
            // here.
            case R.id.nextBtn:
            case R.id.skipNextPage:
                SPApi.app().setOpenStudyRulePage(true);
                SPApi.app().setOpenStudyRulePage(true);
                // The extras match the skip handling in the other two rule pages, so every exit
                // from the sequence opens the same page the same way.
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
