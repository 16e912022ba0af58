/*
 * Password login screen. Two text fields control whether the login button is enabled, and the eye
 * icon switches the password between masked and visible. The login button sends the account and
 * password to the user API. On success it stores the returned user in UserCenter, opens
 * MainActivity and finishes the host activity with RESULT_OK. The three social-login buttons pass
 * their clicks to a listener the host may set, and the forgot-password text opens
 * RetrievePassWordActivity.
 */
package com.drabera.japan.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.user.PassWordLoginResponseBean;
import com.drabera.japan.http.param.user.PassWordLoginRequestBean;

/**
 *密码登录
 */
public class PassWordLoginFragment extends BaseFragment {
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.passWordEd)
    EditText passWordEd;
    @BindView(R.id.gotoLoginBtn)
    TextView gotoLoginBtn;
    @BindView(R.id.gotoForgetPassWordBtn)
    TextView gotoForgetPassWordBtn;

    @BindView(R.id.lookPassImg)
    ImageView lookPassImg;

    /**
     * Callback the host supplies for the social-login buttons. It may stay null, and then those
     * clicks do nothing.
     */
    private OnOtherLoginListener onOtherLoginListener;

    public void setOnOtherLoginListener(OnOtherLoginListener onOtherLoginListener) {
        this.onOtherLoginListener = onOtherLoginListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_password_login_layout;
    }

    /**
     * Current password visibility. It starts false, so the field starts masked and the first tap
     * on the eye icon reveals the text.
     */
    private boolean isShow=false;
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // The same watcher is attached to both fields, so a change in either one re-checks
            // both before the login button's state is set.
            @Override
            public void afterTextChanged(Editable editable) {
                // The phone field counts any character, spaces included, but the password is
                // trimmed first. For example, a password of "   " keeps the button disabled.
                if (phoneEd.getText().toString().length() > 0 && passWordEd.getText().toString().trim().length() > 0) {
                    gotoLoginBtn.setEnabled(true);
                } else {
                    gotoLoginBtn.setEnabled(false);
                }
            }
        };
        phoneEd.addTextChangedListener(textWatcher);
        passWordEd.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.lookPassImg,R.id.gotoLoginBtn, R.id.gotoSinaLoginBtn, R.id.gotoWechatBtn, R.id.gotoQQBtn, R.id.gotoForgetPassWordBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lookPassImg:
                // The flag is flipped first, and both the icon and the input mode follow the new
                // value, so the two stay in step.
                isShow=!isShow;
                lookPassImg.setImageDrawable(isShow?ConvertUtil.getDrawable(context(),R.mipmap.common_look_password_open):ConvertUtil.getDrawable(context(),R.mipmap.common_look_password_close));
                ViewUtil.passShow(passWordEd, isShow);
                break;
            case R.id.gotoLoginBtn:
                gotoLogin();
                break;
            case R.id.gotoSinaLoginBtn:
                if (onOtherLoginListener != null) {
                    onOtherLoginListener.onClickSina();
                }
                break;
            case R.id.gotoWechatBtn:
                if (onOtherLoginListener != null) {
                    onOtherLoginListener.onClickWeChat();
                }
                break;
            case R.id.gotoQQBtn:
                if (onOtherLoginListener != null) {
                    onOtherLoginListener.onClickQQ();
                }
                break;
            case R.id.gotoForgetPassWordBtn:
                gotoForgetPass();
                break;
        }
    }

    /**
     * 登录
     */
    public void gotoLogin() {
        // The loading indicator stays up until one of the two callbacks hides it.
        MyApplication.loadingDefault(activity());
        PassWordLoginRequestBean requestBean = new PassWordLoginRequestBean();
        requestBean.setUserAccount(phoneEd.getText().toString());
        // The password is sent untrimmed, so leading or trailing spaces are part of it, even
        // though the enable check trimmed them.
        requestBean.setUserPass(passWordEd.getText().toString());
        HttpApi.user().passWordLogin(this, requestBean, new HttpCallback<PassWordLoginResponseBean>() {
            @Override
            public void onSuccess(int code, String message, PassWordLoginResponseBean data) {
                MyApplication.hideLoading();
                // With no data or no user info, the loading indicator is already hidden and the
                // screen stays as it is, with no message.
                if (data == null || data.getUser_info() == null)
                    return;
                // The typed account replaces the mobile field before the user is stored, so the
                // saved user carries exactly what was entered.
                data.getUser_info().setUser_mobile(phoneEd.getText().toString());
                UserCenter.instance().register(context(), data.getUser_info());
                Intent intent = new Intent(activity(), MainActivity.class);
                activity().startActivity(intent);
                // The result is set before finish() so the activity that started the host receives
                // RESULT_OK.
                activity().setResult(Activity.RESULT_OK);
                activity().finish();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    private void gotoForgetPass() {
        Intent intent = new Intent(activity(), RetrievePassWordActivity.class);
        activity().startActivity(intent);
    }
}
