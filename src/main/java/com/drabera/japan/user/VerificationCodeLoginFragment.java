/*
 * Phone and SMS-code sign-in screen. The user first requests a code, which disables the send
 * button until the server reports success and a 60-second countdown starts; only then does
 * isSendCode let the login button submit. Login posts the phone and code, and the response type
 * picks the next step. Type 0 goes to a profile-completion screen with only the token saved; any
 * other type stores the user through UserCenter.register and opens MainActivity. WeChat, QQ and
 * Sina buttons are handed to an optional OnOtherLoginListener.
 */
package com.drabera.japan.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.GetAuthCodeResponseBean;
import com.drabera.japan.http.entity.user.VerificationCodeLoginResponseBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.user.VerificationCodeLoginRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.util.CountDownUtil;

public class VerificationCodeLoginFragment extends BaseFragment {

    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.getVerificationBtn)
    TextView getVerificationBtn;
    @BindView(R.id.verificationEd)
    EditText verificationEd;
    @BindView(R.id.gotoLoginBtn)
    TextView gotoLoginBtn;

    /**
     * Set true only after a send that the server reports as successful; nothing here resets it.
     */
    private boolean isSendCode = false;
    /**
     * Optional; the third-party buttons do nothing while it is null.
     */
    private OnOtherLoginListener onOtherLoginListener;

    public void setOnOtherLoginListener(OnOtherLoginListener onOtherLoginListener) {
        this.onOtherLoginListener = onOtherLoginListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_verification_code_login_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // One watcher serves both fields, so editing either one re-evaluates the login button from
        // the current text of both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone must pass isMobileNO and the code must have a non-whitespace
                // character; a valid phone with a code of "  " trims to length 0 and keeps the
                // button disabled.
                if (StringUtil.isMobileNO(phoneEd.getText().toString()) && verificationEd.getText().toString().trim().length() > 0) {
                    gotoLoginBtn.setEnabled(true);
                } else {
                    gotoLoginBtn.setEnabled(false);
                }
            }
        };
        phoneEd.addTextChangedListener(textWatcher);
        verificationEd.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.getVerificationBtn,R.id.gotoLoginBtn,R.id.gotoWechatBtn,R.id.gotoQQBtn,R.id.gotoSinaBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVerificationBtn:
                getVerificationCode();
                break;
            case R.id.gotoLoginBtn:
                // The button can be enabled by a typed code before any code was sent; this flag
                // blocks that case with a toast.
                if (isSendCode) {
                    gotoLogin();
                } else {
                    showFailToast("请先获取验证码！");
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
            case R.id.gotoSinaBtn:
                if (onOtherLoginListener != null) {
                    onOtherLoginListener.onClickSina();
                }
                break;
        }
    }

    public void getVerificationCode() {
        String phoneStr = phoneEd.getText().toString();
        // Invalid numbers stop here, before the button is disabled, so the user can fix the number
        // and tap again.
        if (!StringUtil.isMobileNO(phoneStr)) {
            showToast("请输入正确的手机号", CustomToast.TOAST_ICON_STATUS_FAIL);
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; each failure
        // path below re-enables it.
        getVerificationBtn.setEnabled(false);
        GetAuthCodeRequestBean bean = new GetAuthCodeRequestBean();
        bean.setMobile(phoneStr);
        bean.setSms_type(RequestCodeAPI.SMS_TYPE_REGISITER);
        HttpApi.app().sendAuthCode(this, bean, new HttpCallback<GetAuthCodeResponseBean>() {
            @Override
            public void onSuccess(int code, String message, GetAuthCodeResponseBean data) {
                // A success callback can still carry a failed send status, which is handled like a
                // network failure: the button is re-enabled and the server message is shown.
                if (data.getSend_status() == GetAuthCodeResponseBean.SEND_STATUS_SUCCESS) {
                    // The countdown keeps the button disabled for 60 seconds and then re-enables
                    // it.
                    CountDownUtil.startCountDown(getVerificationBtn);
                    isSendCode = true;
                } else {
                    getVerificationBtn.setEnabled(true);
                    showToast("发送失败\n" + message, CustomToast.TOAST_ICON_STATUS_FAIL);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                getVerificationBtn.setEnabled(true);
                showToast("发送失败\n" + error.getErrMessage(), CustomToast.TOAST_ICON_STATUS_FAIL);
            }
        });
    }

    public void gotoLogin(){
        // The loading view is hidden first thing in both callbacks, so it closes whichever way the
        // request ends.
        MyApplication.loadingDefault(activity());
        VerificationCodeLoginRequestBean bean = new VerificationCodeLoginRequestBean();
        bean.setMobile(phoneEd.getText().toString());
        bean.setSms_code(verificationEd.getText().toString());
        HttpApi.user().verificationCodeLogin(this, bean, new HttpCallback<VerificationCodeLoginResponseBean>() {
            @Override
            public void onSuccess(int code, String message, VerificationCodeLoginResponseBean data) {
                MyApplication.hideLoading();
                // When data or its user is null, the call ends after hiding the loading view, with
                // no message and no navigation.
                if (data != null && data.getUser_info() != null) {
                    // The mobile is read from the field when the response arrives, so an edit made
                    // while waiting is what gets attached.
                    data.getUser_info().setUser_mobile(phoneEd.getText().toString());
                    // Type 0 opens PerfectionUserInfoActivity for result CHANGE_GOTO_UPLOAD_USERINFO.
                    // Only the login flag and the token are set here; the user itself is not stored.
                    if (data.getType() == 0) {
                        Intent intent = new Intent(activity(), PerfectionUserInfoActivity.class);
                        intent.putExtra("userInfo",data.getUser_info());
                        UserCenter.instance().setLogin(true);
                        SPApi.user().setToken(data.getUser_info().getUser_token());
                        activity().startActivityForResult(intent, RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO);
                    } else {
                        // Saves the user, sets the cookie and posts HomeEvent before MainActivity
                        // starts.
                        UserCenter.instance().register(context(),data.getUser_info());

                        Intent intent = new Intent(activity(), MainActivity.class);
                        activity().startActivity(intent);

                        // RESULT_OK tells the activity that launched this screen that login
                        // finished; finish then closes it.
                        activity().setResult(Activity.RESULT_OK);
                        activity().finish();
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

}
