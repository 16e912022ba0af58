/*
 * Two-step screen that links a third-party login to a phone number: the user enters a number,
 * requests an SMS code, then submits the code to register. loadData reads the auth bean and
 * provider type from the launching intent, and the screen closes if either is missing. The two
 * input layouts are swapped by visibility. isShowVerificationCode records which layout shows, so
 * both the title back button and the hardware back key return to the phone step instead of
 * closing. Registration either opens a profile-completion screen, whose OK result closes this one,
 * or goes straight to the main screen, passing RESULT_OK to the caller.
 */
package com.drabera.japan.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.GetAuthCodeResponseBean;
import com.drabera.japan.http.entity.app.OtherAuthBean;
import com.drabera.japan.http.entity.user.OtherRegisiterResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.user.OtherRegisiterRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.CountDownUtil;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.inputPhoneLayout)
    LinearLayout inputPhoneLayout;
    @BindView(R.id.showPhoneText)
    TextView showPhoneText;
    @BindView(R.id.verificationCodeEd)
    EditText verificationCodeEd;
    @BindView(R.id.finshBtn)
    TextView finshBtn;
    @BindView(R.id.inputVerificationCodeLayout)
    LinearLayout inputVerificationCodeLayout;
    @BindView(R.id.title)
    ToolBarTitleView title;
    /**
     * Provider account data from the intent extra "otherAuth"; its openid and name are sent on
     * registration.
     */
    private OtherAuthBean otherAuth;
    /**
     * Provider type string such as "qq", "sina" or "weixin". It is sent as type_open and also
     * picks which name field to fill after registration.
     */
    private String openType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts on the phone-number step; the code step appears only after an SMS is sent
        // successfully.
        inputPhoneLayout.setVisibility(View.VISIBLE);
        inputVerificationCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only while the whole field passes the mobile-number check, which
                // runs again after every edit.
                nextBtn.setEnabled(StringUtil.isMobileNO(phoneEd.getText().toString()));
            }
        };
        phoneEd.addTextChangedListener(textWatcher);
        TextWatcher textWatcher1 = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Finish is enabled as soon as the code field is non-blank; no format check is
                // done here.
                finshBtn.setEnabled(!StringUtil.isBlank(verificationCodeEd.getText().toString()));
            }
        };
        verificationCodeEd.addTextChangedListener(textWatcher1);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same step-back behaviour as onKeyDown: on the code step, return to phone entry
                // instead of leaving the screen.
                if (isShowVerificationCode) {
                    inputPhoneLayout.setVisibility(View.VISIBLE);
                    inputVerificationCodeLayout.setVisibility(View.GONE);
                    isShowVerificationCode = false;
                } else {
                    BindPhoneActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Keys must match the ones LoginActivity.gotoBindPhone puts on the intent.
        otherAuth = (OtherAuthBean) getIntent().getSerializableExtra("otherAuth");
        openType = getIntent().getStringExtra("openType");
        // A blank openid or provider type leaves nothing to register with, so the screen shows an
        // error and finishes.
        if (StringUtil.isBlank(otherAuth.getOpenid()) || StringUtil.isBlank(openType)) {
            showFailToast("数据异常");
            BindPhoneActivity.this.finish();
        }
    }

    @OnClick({R.id.nextBtn, R.id.finshBtn})
    public void onViewClicked(View view) {
        // Both buttons route through this one handler, which the view binding attaches; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.nextBtn:
                getVerificationCode();
                break;
            case R.id.finshBtn:
                gotoRegister();
                break;
            default:
                break;
        }
    }

    public void getVerificationCode() {
        // Captured as final so the success callback shows the number the code was sent to.
        final String phoneStr = phoneEd.getText().toString();

        GetAuthCodeRequestBean bean = new GetAuthCodeRequestBean();
        bean.setMobile(phoneStr);
        // Requests an SMS code of the registration type.
        bean.setSms_type(RequestCodeAPI.SMS_TYPE_REGISITER);
        HttpApi.app().sendAuthCode(BindPhoneActivity.this, bean, new HttpCallback<GetAuthCodeResponseBean>() {
            @Override
            public void onSuccess(int code, String message, GetAuthCodeResponseBean data) {
                //更新UI和逻辑
                if (data.getSend_status() == GetAuthCodeResponseBean.SEND_STATUS_SUCCESS) {
                    // Only a success send status moves to the code step. It starts the countdown
                    // on Next, sets the flag and swaps the layouts.
                    CountDownUtil.startCountDown(nextBtn);
                    isShowVerificationCode = true;
                    inputPhoneLayout.setVisibility(View.GONE);
                    inputVerificationCodeLayout.setVisibility(View.VISIBLE);
                    // Shows the number, reformatted by StringUtil.changeMobile, after a fixed
                    // prefix.
                    showPhoneText.setText("+86 " + StringUtil.changeMobile(phoneStr));
                } else {
                    // Any other send status re-enables Next so the user can retry, and the server
                    // message is appended to the toast.
                    nextBtn.setEnabled(true);
                    showFailToast("发送失败\n" + message);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // A network or server failure also re-enables Next for another attempt.
                nextBtn.setEnabled(true);
                showFailToast("发送失败\n" + error.getErrMessage());
            }
        });
    }

    public void gotoRegister() {
        // Shows a loading indicator; both callbacks below hide it.
        MyApplication.loadingDefault(activity());

        OtherRegisiterRequestBean bean = new OtherRegisiterRequestBean();
        // The phone field still holds the number while its layout is hidden, so it is read again
        // here.
        bean.setMobile(phoneEd.getText().toString());
        bean.setSms_code(verificationCodeEd.getText().toString());
        bean.setOpen_id(otherAuth.getOpenid());
        bean.setType_open(openType);
        bean.setOpen_name(otherAuth.getName());
        // The device id from ViewUtil goes with the request as uuid.
        bean.setUuid(ViewUtil.getDeviceId(context()));
        HttpApi.user().otherRegisiter(this, bean, new HttpCallback<OtherRegisiterResponseBean>() {
            @Override
            public void onSuccess(int code, String message, OtherRegisiterResponseBean data) {
                MyApplication.hideLoading();
                // A null body or null user info leaves the screen as it is, with loading hidden
                // and no message.
                if (data != null && data.getUser_info() != null) {
                    UserInfoBean bean = data.getUser_info();
                    bean.setUser_mobile(phoneEd.getText().toString());
                    // Type 0 takes the profile-completion path. Any other type registers the user
                    // directly and goes to the main screen.
                    if (data.getType() == 0) {
                        int type = -1;
                        // Maps the provider string to a local index. For example, "qq" gives 2, so
                        // the next switch stores the provider name through setQq_open_name. An
                        // unknown string leaves -1, and no name is set.
                        switch (openType) {
                            case "weixin":
                                type = 1;
                                break;
                            case "qq":
                                type = 2;
                                break;
                            case "sina":
                                type = 0;
                                break;
                        }
                        switch (type) {
                            case 0:
                                bean.setSina_open_name(otherAuth.getName());
                                break;
                            case 1:
                                bean.setWeixin_open_name(otherAuth.getName());
                                break;
                            case 2:
                                bean.setQq_open_name(otherAuth.getName());
                                break;
                        }

                        Intent intent = new Intent(BindPhoneActivity.this, PerfectionUserInfoActivity.class);
                        intent.putExtra("userInfo", bean);
                        // The login flag and token are set before the profile screen opens.
                        UserCenter.instance().setLogin(true);
                        SPApi.user().setToken(bean.getUser_token());
                        // The request code must match the check in onActivityResult below.
                        BindPhoneActivity.this.startActivityForResult(intent, RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO);
                    } else {
                        // UserCenter.register gets the server's user info object, not the local
                        // bean that had the mobile set above.
                        UserCenter.instance().register(context(), data.getUser_info());
                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                        // RESULT_OK is set before finishing so LoginActivity, waiting on
                        // GOTO_INPUT_PHONE, also closes.
                        setResult(RESULT_OK);
                        startActivity(intent);
                        finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the profile-completion screen closes this one, passing OK on to
        // its caller. Any other result leaves the user here.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO) {
                BindPhoneActivity.this.setResult(RESULT_OK);
                BindPhoneActivity.this.finish();
            }
        }
    }

    /**
     * True while the code-entry layout shows. It is set only after a successful SMS send and
     * cleared when stepping back.
     */
    private boolean isShowVerificationCode = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the code step, back returns to phone entry and consumes the key. Otherwise the
        // default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowVerificationCode) {
                inputPhoneLayout.setVisibility(View.VISIBLE);
                inputVerificationCodeLayout.setVisibility(View.GONE);
                isShowVerificationCode = false;
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
