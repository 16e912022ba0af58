package com.drabera.japan.start;

import android.os.Bundle;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;

/**
 * The login / register chooser that login-only actions and logging out lead to.
 */
public class LoginRegisGuideActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_regis_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
