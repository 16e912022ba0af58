/*
 * First of three rule pages with a static layout. The next button opens the second rule page. The
 * skip button records that the rule pages have been opened, then opens the list URL full screen in
 * WebViewActivity. Both buttons finish this page, so back does not return to it.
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

public class StudyRuleOneActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_rule_one;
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
                // Finishing after the start keeps the rule pages off the back stack, so back from
                // the second page leaves the sequence instead of stepping back through it.
                intent = new Intent(activity(), StudyRuleTwoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.skipNextPage:
                // The flag is saved before leaving, so skipping on this first page counts the same
                // as reading through all three.
                SPApi.app().setOpenStudyRulePage(true);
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
