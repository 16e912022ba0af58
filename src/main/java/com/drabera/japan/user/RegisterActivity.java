/*
 * Runs phone-number sign-up and third-party sign-in. The user requests an SMS code, then submits
 * the phone, the code and a device id. The server reply either opens a profile-completion screen
 * or registers the user and opens MainActivity. Sina, WeChat and QQ sign-ins go through
 * ShapeUtils, and the resulting open id is sent to a separate registration call; one error code
 * from that call sends the user on to BindPhoneActivity. Screens started for result report back
 * through onActivityResult, which closes this screen with RESULT_OK when one of them succeeded.
 */
package com.drabera.japan.user;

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
import com.drabera.japan.http.entity.user.RegisiterResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.app.GetAuthCodeRequestBean;
import com.drabera.japan.http.param.user.OtherRegisiterRequestBean;
import com.drabera.japan.http.param.user.RegisiterRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.CountDownUtil;
import com.drabera.japan.util.ShapeUtils;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.verificationEd)
    EditText verificationEd;
    @BindView(R.id.gotoRegisterBtn)
    TextView gotoRegisterBtn;

    @BindView(R.id.getVerificationBtn)
    TextView getVerificationBtn;
    /**
     * Null until initView creates it; gotoSina, gotoWechat and gotoQQ all dereference it, so they
     * depend on initView having run.
     */
    ShapeUtils shapeUtils;


    /**
     * Set to true only after a successful code send and never set back to false here, so it
     * records whether any send in this screen has succeeded.
     */
    private boolean isSendCode = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shapeUtils = new ShapeUtils(this);
    }

    @Override
    public void initListener() {

        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // One watcher is attached to both fields, so an edit in either one re-checks both. For
        // example, a valid phone with a code of "  " trims to length 0, and the button stays
        // disabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isMobileNO(phoneEd.getText().toString())
                        && verificationEd.getText().toString().trim().length() > 0) {
                    gotoRegisterBtn.setEnabled(true);
                } else {
                    gotoRegisterBtn.setEnabled(false);
                }
            }
        };

        phoneEd.addTextChangedListener(textWatcher);
        verificationEd.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData() {

    }

    /**
     * One handler serves all six buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.gotoRegisterBtn, R.id.gotoLoginBtn, R.id.gotoSinaLoginBtn, R.id.gotoWechatBtn, R.id.gotoQQBtn,R.id.getVerificationBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gotoRegisterBtn:
                // Typing any code is enough to enable the button, so this flag adds the rule that
                // a send must have succeeded first; otherwise a failure toast asks the user to get
                // a code.
                if (isSendCode) {
                    gotoRegister();
                } else {
                    showFailToast("请先获取验证码！");
                }
                break;
            case R.id.gotoLoginBtn:
                //跳转到登录
                gotoLogin();
                break;
            case R.id.gotoSinaLoginBtn:
                gotoSina();
                //跳转到新浪登录
                break;
            case R.id.gotoWechatBtn:
                //跳转到微信登录
                gotoWechat();
                break;
            case R.id.gotoQQBtn:
                //跳转到QQ登录
                gotoQQ();
                break;
            case R.id.getVerificationBtn:
                //获取验证码
                getVerificationCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        String phoneStr = phoneEd.getText().toString();
        if (!StringUtil.isMobileNO(phoneStr)) {
            showToast("请输入正确的手机号", CustomToast.TOAST_ICON_STATUS_FAIL);
            return;
        }
        // The button is disabled before the request so the user cannot send again while it is
        // pending. Both failure paths re-enable it, and on success CountDownUtil takes over the
        // button.
        getVerificationBtn.setEnabled(false);
        GetAuthCodeRequestBean regisiterRequestBean = new GetAuthCodeRequestBean();
        regisiterRequestBean.setMobile(phoneStr);
        // The SMS type tells the server the code is for registration; RetrievePassWordActivity
        // makes the same call with SMS_TYPE_RESET_PASS.
        regisiterRequestBean.setSms_type(RequestCodeAPI.SMS_TYPE_REGISITER);
        HttpApi.app().sendAuthCode(this, regisiterRequestBean, new HttpCallback<GetAuthCodeResponseBean>() {
            @Override
            public void onSuccess(int code, String message, GetAuthCodeResponseBean data) {
                // A reply that arrives through onSuccess can still report a failed send. In that
                // case the button is re-enabled and the server message is shown, and isSendCode is
                // left unchanged.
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


    /**
     * 注册
     */
    public void gotoRegister() {
        // The loading indicator shown here is hidden first thing in both callbacks.
        MyApplication.loadingDefault(activity());
        RegisiterRequestBean regisiterRequestBean = new RegisiterRequestBean();
        regisiterRequestBean.setMobile(phoneEd.getText().toString());
        regisiterRequestBean.setSms_code(verificationEd.getText().toString());
        // The device id from ViewUtil is sent as the request's uuid, alongside the phone and code
        // read straight from the fields.
        regisiterRequestBean.setUuid(ViewUtil.getDeviceId(context()));
        HttpApi.user().regisiter(this, regisiterRequestBean, new HttpCallback<RegisiterResponseBean>() {
            @Override
            public void onSuccess(int code, String message, RegisiterResponseBean data) {
                MyApplication.hideLoading();
                // If the reply or its user_info is null, the loading indicator is hidden and
                // nothing else happens; no message is shown.
                if (data != null && data.getUser_info() != null) {
                    UserInfoBean userInfoBean = data.getUser_info();
                    // The mobile number is copied from the input field into the bean before it is
                    // passed on.
                    userInfoBean.setUser_mobile(phoneEd.getText().toString());

                    // When type is 0, the user is marked logged in and the token is stored before
                    // PerfectionUserInfoActivity opens for result. This screen stays open until
                    // that result arrives. Any other type registers the user through UserCenter
                    // and goes straight to MainActivity.
                    if (data.getType() == 0) {

                        Intent intent = new Intent(RegisterActivity.this, PerfectionUserInfoActivity.class);
                        intent.putExtra("userInfo", userInfoBean);
                        UserCenter.instance().setLogin(true);
                        SPApi.user().setToken(userInfoBean.getUser_token());
                        startActivityForResult(intent, RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO);
                    } else {
                        UserCenter.instance().register(context(), data.getUser_info());
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        // The result is set before finish so that whichever screen started this
                        // one receives RESULT_OK.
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
        // This screen closes only for RESULT_OK from the profile, login or bind-phone screens. For
        // example, backing out of BindPhoneActivity without RESULT_OK leaves the user here.
        if (resultCode == RESULT_OK && (requestCode == RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO || requestCode == RequestCodeAPI.GOTO_LOGIN||requestCode==RequestCodeAPI.GOTO_INPUT_PHONE)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 跳转到登录
     */
    private void gotoLogin() {
        // Login is started for result, so a successful login there also closes this screen through
        // onActivityResult.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, RequestCodeAPI.GOTO_LOGIN);
    }

    /**
     * 跳转到新浪登录
     */
    public void gotoSina() {
        shapeUtils.loginXinLang(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean otherAuthBean) {
                // The Sina bean carries its id in uid, so it is copied into openid, which is the
                // field gotoBindPhone reads.
                otherAuthBean.setOpenid(otherAuthBean.getUid());
                gotoBindPhone(otherAuthBean,"sina");
            }
        });
    }

    /**
     * 跳转到微信登录
     */
    public void gotoWechat() {

        shapeUtils.loginWeChat(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean otherAuthBean) {

                gotoBindPhone(otherAuthBean,"weixin");
            }
        });

    }

    /**
     * 跳转到QQ登录
     */
    public void gotoQQ() {

        shapeUtils.loginQQ(new ShapeUtils.LoginSuccessListener() {
            @Override
            public void setData(OtherAuthBean otherAuthBean) {

                gotoBindPhone(otherAuthBean,"qq");
            }
        });
    }


    /**
     * Sends the third-party open id and a type string ("sina", "weixin" or "qq") to the server. On
     * success with a user_info, it registers the user and opens MainActivity.
     */
    public void gotoBindPhone(final OtherAuthBean authBean, final String openType) {


        OtherRegisiterRequestBean otherRegisiterRequestBean = new OtherRegisiterRequestBean();
        otherRegisiterRequestBean.setOpen_id(authBean.getOpenid());
        otherRegisiterRequestBean.setType_open(openType);
        HttpApi.user().otherRegisiter(this, otherRegisiterRequestBean, new HttpCallback<OtherRegisiterResponseBean>() {
            @Override
            public void onSuccess(int code, String message, OtherRegisiterResponseBean data) {
                // No loading indicator is shown before this request, but both callbacks hide one
                // anyway.
                MyApplication.hideLoading();
                if(data!=null&&data.getUser_info()!=null){
                    UserCenter.instance().register(context(), data.getUser_info());
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    setResult(RESULT_OK);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                // Only the error code "10007-1" moves the user on to BindPhoneActivity, passing
                // the auth bean and open type so that screen can finish the binding. Any other
                // error shows the server message.
                if (error.getCode().equals("10007-1")) {
                    Intent intent = new Intent(RegisterActivity.this, BindPhoneActivity.class);
                    intent.putExtra("otherAuth",authBean);
                    intent.putExtra("openType",openType);
                    startActivityForResult(intent, RequestCodeAPI.GOTO_INPUT_PHONE);
                }else{
                    showFailToast(error.getErrMessage());
                }
            }
        });
    }

}
