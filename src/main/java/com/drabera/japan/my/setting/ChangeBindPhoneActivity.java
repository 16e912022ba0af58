/*
 * Replaces the account's phone number in three steps: request an SMS code for the typed number,
 * have the server check the code, then send the number as a user_mobile bind. On a saved bind it
 * returns the number to the caller under CHANGE_PHONE with RESULT_OK and closes. isSendCode gates
 * the bind button, so verification only starts after a code was sent successfully while this
 * screen is open. Each step reads the phone number again from the input field.
 */
package com.drabera.japan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.GetAuthCodeResponseBean;
import com.drabera.japan.http.entity.user.BindInfoResponseBean;
import com.drabera.japan.http.entity.user.ValidateVerifyCodeResponseBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.user.BindInfoRequestBean;
import com.drabera.japan.http.param.user.ValidateVerifyCodeRequestBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.CountDownUtil;

public class ChangeBindPhoneActivity extends BaseActivity {
    /**
     * Extra key for the new number in the result intent; AccountActivity reads the number back
     * under this key.
     */
    public static final String CHANGE_PHONE = "change_phone";
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.getVerificationBtn)
    TextView getVerificationBtn;
    @BindView(R.id.verificationEd)
    EditText verificationEd;

    /**
     * Set to true only after a successful send and never reset, so one sent code unlocks the bind
     * button for the rest of this screen's life.
     */
    private boolean isSendCode = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.getVerificationBtn, R.id.gotoBindBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVerificationBtn:
                getVerificationCode();
                break;
            case R.id.gotoBindBtn:
                if(isSendCode) {
                    gotoVerificationCode();
                } else {
                    showFailToast("请先获取验证码！");
                }
                break;
        }
    }

    public void getVerificationCode() {
        String phoneStr = phoneEd.getText().toString();

        // An invalid number is rejected before the button is disabled, so no request is made.
        if (!StringUtil.isMobileNO(phoneStr)) {
            showToast("请输入正确的手机号", CustomToast.TOAST_ICON_STATUS_FAIL);
        } else {
            // Disabled while the request runs so repeated taps cannot send more codes; both
            // failure paths enable it again, while a successful send hands the button to
            // CountDownUtil.
            getVerificationBtn.setEnabled(false);
            GetAuthCodeRequestBean bean = new GetAuthCodeRequestBean();
            bean.setMobile(phoneStr);
            bean.setSms_type(RequestCodeAPI.SMS_TYPE_CHANGE_INFO);

            HttpApi.app().sendAuthCode(this, bean, new HttpCallback<GetAuthCodeResponseBean>() {
                @Override
                public void onSuccess(int code, String message, GetAuthCodeResponseBean data) {
                    // Any send status other than SEND_STATUS_SUCCESS counts as a failed send, with
                    // the server's message added after a line break.
                    if (data.getSend_status() == GetAuthCodeResponseBean.SEND_STATUS_SUCCESS) {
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
    }

    private void gotoVerificationCode() {
        String phone = phoneEd.getText().toString();
        if (!StringUtil.isMobileNO(phone)) {
            showFailToast("手机号输入有误");
        } else {
            String code = verificationEd.getText().toString();
            if (StringUtil.isBlank(code)) {
                showFailToast("请输入验证码");
            } else {
                // The loading indicator started here covers both requests; it is hidden on a
                // failed check or in uploadPhone's callbacks.
                MyApplication.loadingDefault(this.activity());
                ValidateVerifyCodeRequestBean bean = new ValidateVerifyCodeRequestBean();
                bean.setMobile(phone);
                bean.setSms_code(code);
                HttpApi.user().validateVerifyCode(this, bean, new HttpCallback<ValidateVerifyCodeResponseBean>() {
                    @Override
                    public void onSuccess(int code, String message, ValidateVerifyCodeResponseBean data) {
                        // A passed check leads straight to the bind request, without reading the
                        // response data.
                        uploadPhone();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        MyApplication.hideLoading();
                        showFailToast(error.getErrMessage());
                    }
                });
            }
        }
    }

    public void uploadPhone() {
        BindInfoRequestBean bean = new BindInfoRequestBean();
        // Uses the same bind request as AccountActivity with type 1, which is a bind, and
        // "user_mobile" as the field; no name is set.
        bean.setMark("user_mobile");
        bean.setValue(phoneEd.getText().toString());
        bean.setType(1);

        HttpApi.user().bindInfo(this, bean, new HttpCallback<BindInfoResponseBean>() {
            @Override
            public void onSuccess(int code, String message, BindInfoResponseBean data) {
                MyApplication.hideLoading();
                // A save value of 1 means the server stored the number; any other value keeps the
                // screen open and shows the server's message.
                if (data.getSave() == 1) {
                    showSuccessToast("更换成功");

                    Intent i = new Intent();
                    i.putExtra(CHANGE_PHONE, phoneEd.getText().toString());
                    // The result is set before finish, so AccountActivity receives RESULT_OK
                    // together with the new number.
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    showFailToast(message);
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
