/*
 * Login screen with two tabbed pages, code login and password login, which report third-party
 * login clicks back here through OnOtherLoginListener. A provider click runs the matching
 * ShapeUtils login, and gotoBindPhone then asks the server to register with the returned open id.
 * On success the user goes straight to the main screen. The error code "10007-1" opens
 * BindPhoneActivity instead. An OK result from that screen or from the profile screen closes this
 * activity with RESULT_OK.
 */
package com.drabera.japan.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.framework.http.bean.HttpError;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.OtherAuthBean;
import com.drabera.japan.http.entity.user.OtherRegisiterResponseBean;
import com.drabera.japan.http.param.user.OtherRegisiterRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.ShapeUtils;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements OnOtherLoginListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in tab order. mTitles must follow the same order and have at least as many entries,
     * because getPageTitle indexes it by position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "验证码登录", "密码登录"
    };
    private MyPagerAdapter mAdapter;
    private VerificationCodeLoginFragment verificationCodeLoginFragment;
    private PassWordLoginFragment passWordLoginFragment;
    ShapeUtils shapeUtils;
    @BindView(R.id.title)
    ToolBarTitleView title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        verificationCodeLoginFragment = new VerificationCodeLoginFragment();
        verificationCodeLoginFragment.setOnOtherLoginListener(this);
        mFragments.add(verificationCodeLoginFragment);

        passWordLoginFragment = new PassWordLoginFragment();
        passWordLoginFragment.setOnOtherLoginListener(this);
        mFragments.add(passWordLoginFragment);

        // The adapter serves the fragments built above, and setViewPager then creates one tab per
        // page title.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);

        // Third-party login helper used by all three provider click handlers.
        shapeUtils = new ShapeUtils(this);
    }

    /**
     * Fragments the manager restores after rotation or process restore are not the ones built in
     * initView (getItem is not called for them), so they get the listener here as they attach.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof VerificationCodeLoginFragment) {
            ((VerificationCodeLoginFragment) fragment).setOnOtherLoginListener(this);
        } else if (fragment instanceof PassWordLoginFragment) {
            ((PassWordLoginFragment) fragment).setOnOtherLoginListener(this);
        }
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClickQQ() {
        shapeUtils.loginQQ(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean bean) {
                gotoBindPhone(bean, "qq");
            }
        });
    }

    @Override
    public void onClickSina() {
        shapeUtils.loginXinLang(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean bean) {
                // This provider's result carries the id in uid, so it is copied into openid, the
                // field that gotoBindPhone and BindPhoneActivity read.
                bean.setOpenid(bean.getUid());
                gotoBindPhone(bean, "sina");
            }
        });
    }

    @Override
    public void onClickWeChat() {
        shapeUtils.loginWeChat(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean bean) {
                gotoBindPhone(bean, "weixin");
            }
        });
    }

    public void gotoBindPhone(final OtherAuthBean authBean, final String openType) {
        // The request carries only the open id and provider type, with no phone number or SMS code
        // at this step.
        OtherRegisiterRequestBean bean = new OtherRegisiterRequestBean();
        bean.setOpen_id(authBean.getOpenid());
        bean.setType_open(openType);
        HttpApi.user().otherRegisiter(this, bean, new HttpCallback<OtherRegisiterResponseBean>() {
            @Override
            public void onSuccess(int code, String message, OtherRegisiterResponseBean data) {
                MyApplication.hideLoading();
                // A null body or null user info leaves the user on this screen with no message.
                if (data != null && data.getUser_info() != null) {
                    UserCenter.instance().register(LoginActivity.this.context(), data.getUser_info());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // RESULT_OK tells whichever activity started this one that login finished.
                    setResult(RESULT_OK);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                // Only this error code leads to phone binding, with the auth bean and provider
                // type as the extras BindPhoneActivity.loadData reads. Any other error just shows
                // its message.
                if ("10007-1".equals(error.getCode())) {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("otherAuth", authBean);
                    intent.putExtra("openType", openType);
                    startActivityForResult(intent, RequestCodeAPI.GOTO_INPUT_PHONE);
                } else {
                    showFailToast(error.getErrMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Either request code with RESULT_OK ends the login flow and forwards OK to the
            // caller. Any other result keeps the login screen open.
            if (requestCode == RequestCodeAPI.GOTO_INPUT_PHONE || requestCode == RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO) {
                LoginActivity.this.setResult(RESULT_OK);
                LoginActivity.this.finish();
            }
        }
    }


    /**
     * Returns the same fragment objects built in initView. FragmentPagerAdapter calls getItem only
     * for pages its manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
