/*
 * Resets a forgotten password in two steps on one screen. Step one takes a phone number and an SMS
 * code, sent with the reset-password SMS type, and checks the code with the server. When the check
 * succeeds, the phone layout is hidden and the password layout is shown. Step two takes the new
 * password twice and submits it together with the phone number still held in phoneEd. Two text
 * watchers enable the next and finish buttons and show the mismatch tip, isSendCode blocks step
 * one until a send succeeds, and isShow1 and isShow2 track the two password-visibility toggles.
 */
package com.drabera.japan.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.GetAuthCodeResponseBean;
import com.drabera.japan.http.entity.user.ResetLoginPassResponseBean;
import com.drabera.japan.http.entity.user.ValidateVerifyCodeResponseBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.user.ResetLoginPassRequestBean;
import com.drabera.japan.http.param.user.ValidateVerifyCodeRequestBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.CountDownUtil;

public class RetrievePassWordActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.verificationEd)
    EditText verificationEd;
    @BindView(R.id.getVerificationBtn)
    TextView getVerificationBtn;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.newPassWordEd)
    EditText newPassWordEd;
    @BindView(R.id.lookNewPassImg)
    ImageView lookNewPassImg;
    @BindView(R.id.passAffirmWordEd)
    EditText passAffirmWordEd;
    @BindView(R.id.lookAffirmPassImg)
    ImageView lookAffirmPassImg;
    @BindView(R.id.finshBtn)
    TextView finshBtn;
    @BindView(R.id.passWordLayout)
    LinearLayout passWordLayout;
    @BindView(R.id.errTips)
    TextView errTips;

    /**
     * Each is flipped on a tap of its eye icon; the icon and the field's visibility are then set
     * from the new value.
     */
    private boolean isShow1 = false;
    private boolean isShow2 = false;
    /**
     * Set to true only after a successful code send and never cleared here; nextBtn checks it
     * before the code is validated.
     */
    private boolean isSendCode = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_retrieve_pass_word;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The screen always starts on step one, whatever the layout declares.
        phoneLayout.setVisibility(View.VISIBLE);
        passWordLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        /**
         * 触发下一步，进行切换
         */
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher is shared by the phone and code fields, so an edit in either
                // re-checks both before nextBtn is enabled.
                if (StringUtil.isMobileNO(phoneEd.getText().toString())
                        && verificationEd.getText().toString().trim().length() > 0) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        };

        phoneEd.addTextChangedListener(textWatcher);
        verificationEd.addTextChangedListener(textWatcher);


        /**
         * 密码输入变化时更新完成按钮和错误提示
         */
        TextWatcher passWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pass1 = newPassWordEd.getText().toString();
                String pass2 = passAffirmWordEd.getText().toString();
                // The finish button needs both passwords to be at least six characters and equal.
                // For example, "abc123" typed twice enables it, while "abc12" typed twice, at
                // length 5, does not.
                if (pass1.length() > 5 && pass2.length() > 5 && pass1.equals(pass2)) {
                    finshBtn.setEnabled(true);
                } else {
                    finshBtn.setEnabled(false);
                }
                // The tip appears only once the confirmation is at least as long as the first
                // password and still differs, so no error shows while the confirmation is being
                // typed. With pass1 "secret1" (7 characters), pass2 "secre" keeps it hidden and
                // pass2 "secret2" shows it. INVISIBLE keeps the tip's space in the layout.
                errTips.setVisibility(pass1.length() > 5 && pass2.length() >= pass1.length() && !pass1.equals(pass2) ? View.VISIBLE : View.INVISIBLE);
            }
        };
        newPassWordEd.addTextChangedListener(passWatch);
        passAffirmWordEd.addTextChangedListener(passWatch);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.nextBtn, R.id.lookNewPassImg, R.id.lookAffirmPassImg, R.id.finshBtn,R.id.getVerificationBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                // nextBtn can be enabled by typing any code, so this flag also requires a
                // successful send before validation.
                if(isSendCode){
                    gotoVerificationCode();
                }else{
                    showFailToast("请先获取验证码！");
                }
                break;
            case R.id.finshBtn:
                gotoResetPass();
                break;
            case R.id.getVerificationBtn:
                getVerificationCode();
                break;
            case R.id.lookNewPassImg:
                isShow1 = !isShow1;
                // The icon is chosen from the state after the flip, so the open icon goes with a
                // shown password.
                lookNewPassImg.setImageDrawable(isShow1 ? ConvertUtil.getDrawable(context(), R.mipmap.common_look_password_open) :
                        ConvertUtil.getDrawable(context(), R.mipmap.common_look_password_close));
                ViewUtil.passShow(newPassWordEd, isShow1);
                break;
            case R.id.lookAffirmPassImg:
                isShow2 = !isShow2;
                lookAffirmPassImg.setImageDrawable(isShow2 ? ConvertUtil.getDrawable(context(), R.mipmap.common_look_password_open) :
                        ConvertUtil.getDrawable(context(), R.mipmap.common_look_password_close));
                ViewUtil.passShow(passAffirmWordEd, isShow2);
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        String phoneStr = phoneEd.getText().toString();
        if(!StringUtil.isMobileNO(phoneStr)){
            showToast("请输入正确的手机号",CustomToast.TOAST_ICON_STATUS_FAIL);
            return;
        }
        // Disabled while the request is pending; the failure paths re-enable it, and on success
        // CountDownUtil takes over the button.
        getVerificationBtn.setEnabled(false);
        GetAuthCodeRequestBean regisiterRequestBean = new GetAuthCodeRequestBean();
        regisiterRequestBean.setMobile(phoneStr);
        regisiterRequestBean.setSms_type(RequestCodeAPI.SMS_TYPE_RESET_PASS);
        HttpApi.app().sendAuthCode(this, regisiterRequestBean, new HttpCallback<GetAuthCodeResponseBean>() {
            @Override
            public void onSuccess(int code, String message, GetAuthCodeResponseBean data) {
                // A reply that arrives through onSuccess can still report a failed send; that path
                // re-enables the button and shows the server message.
                if(data.getSend_status()==GetAuthCodeResponseBean.SEND_STATUS_SUCCESS){
                    CountDownUtil.startCountDown(getVerificationBtn);
                    isSendCode=true;
                }else{
                    getVerificationBtn.setEnabled(true);
                    showToast("发送失败\n"+message,CustomToast.TOAST_ICON_STATUS_FAIL);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                getVerificationBtn.setEnabled(true);
                showToast("发送失败\n"+error.getErrMessage(),CustomToast.TOAST_ICON_STATUS_FAIL);
            }
        });

    }

    /**
     * 校验验证码是否正确
     */
    private void gotoVerificationCode() {
        // The loading indicator is hidden in both callbacks.
        MyApplication.loadingDefault(activity());

        ValidateVerifyCodeRequestBean validateVerifyCodeRequestBean = new ValidateVerifyCodeRequestBean();
        validateVerifyCodeRequestBean.setMobile(phoneEd.getText().toString());
        validateVerifyCodeRequestBean.setSms_code(verificationEd.getText().toString());

        HttpApi.user().validateVerifyCode(this, validateVerifyCodeRequestBean, new HttpCallback<ValidateVerifyCodeResponseBean>() {
            @Override
            public void onSuccess(int code, String message, ValidateVerifyCodeResponseBean data) {
                MyApplication.hideLoading();
                // Step two is shown only after the server accepts the code; on failure the user
                // stays on step one and sees the server message.
                phoneLayout.setVisibility(View.GONE);
                passWordLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * 重置密码
     */
    private void gotoResetPass() {
        MyApplication.loadingDefault(activity());
        ResetLoginPassRequestBean resetLoginPassRequestBean=new ResetLoginPassRequestBean();
        // Only the new password and the phone number are sent; the confirmation field matters only
        // through the finish-button check.
        resetLoginPassRequestBean.setUserPassword(newPassWordEd.getText().toString());
        resetLoginPassRequestBean.setMobile(phoneEd.getText().toString());

        HttpApi.user().resetPassWord(this, resetLoginPassRequestBean, new HttpCallback<ResetLoginPassResponseBean>() {
            @Override
            public void onSuccess(int code, String message, ResetLoginPassResponseBean data) {
                MyApplication.hideLoading();
                // The screen finishes without setting a result.
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

}
