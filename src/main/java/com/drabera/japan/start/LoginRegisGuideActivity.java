/*
 * Offers login or registration, opens the chosen screen for a result and closes itself when that
 * screen reports success; a cancelled screen leaves the chooser open.
 */
package com.drabera.japan.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.user.LoginActivity;
import com.drabera.japan.user.RegisterActivity;

/**
 * The login / register chooser that login-only actions and logging out lead to. It closes once
 * the login or the registration it opened went through.
 */
public class LoginRegisGuideActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_regis_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.gotoLoginBtn, R.id.gotoRegisterBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gotoLoginBtn:
                // Request codes are passed, but onActivityResult does not check them, so both
                // screens end this one the same way.
                startActivityForResult(new Intent(this, LoginActivity.class), RequestCodeAPI.GOTO_LOGIN);
                break;
            case R.id.gotoRegisterBtn:
                startActivityForResult(new Intent(this, RegisterActivity.class), RequestCodeAPI.GOTO_REGISTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from either screen without success keeps the chooser open so the user can
        // choose again.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
