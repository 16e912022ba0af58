/*
 * Completes a new account whose partial user info arrives in the "userInfo" intent extra. The
 * nickname is prefilled from that data, and the user may pick a photo, set a password and an
 * optional email, then submit. Picking a photo shows a preview at once and starts a background
 * thread that encodes the compressed file to Base64. The submit thread joins that thread before
 * building the request, so the upload includes the image. The agreement and clause texts load
 * server HTML into an overlay tracked by isShowAgreement, which the back key checks so it can
 * close the overlay before leaving the screen.
 */
package com.drabera.japan.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.framework.util.ViewUtil;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseSelectPhotoActivity;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.dialog.SelectPhotoDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.user.AgreementRequestBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.util.TakePhotoHelper;

import java.io.File;

import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善用户信息
 */
public class PerfectionUserInfoActivity extends BaseSelectPhotoActivity {
    @BindView(R.id.userPhotoImg)
    ImageView userPhotoImg;
    @BindView(R.id.nickNameEd)
    EditText nickNameEd;
    @BindView(R.id.emailEd)
    EditText emailEd;
    @BindView(R.id.passWordEd)
    EditText passWordEd;
    @BindView(R.id.registerBtn)
    TextView registerBtn;
    @BindView(R.id.lookPassImg)
    ImageView lookPassImg;
    @BindView(R.id.resLayout)
    LinearLayout resLayout;
    private TakePhotoHelper takePhotoHelper;
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * Base64 of the most recently picked photo, written by base64Thread. It stays null when no
     * photo was picked, and the request then carries a null image.
     */
    private String base64Img;
    /**
     * Conversion thread for the latest pick. Each new pick replaces it, so only the newest
     * conversion is joined on submit.
     */
    private Thread base64Thread;
    /**
     * Partial user read from the intent. This object, not the response, is registered with
     * UserCenter after success.
     */
    private UserInfoBean userInfoBean;
    @BindView(R.id.agreementLayout)
    RelativeLayout agreementLayout;
    @BindView(R.id.webview)
    XWebView webview;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_perfection_user_info;
    }

    private boolean isShow=false;
    /**
     * True while the agreement overlay is visible. onKeyDown reads it to decide whether back
     * closes the overlay.
     */
    private boolean isShowAgreement=false;
    @Override
    public void initView(Bundle savedInstanceState) {
        selectPhotoDialog = new SelectPhotoDialog(this);
        takePhotoHelper = new TakePhotoHelper(this, getTakePhoto());
    }

    @Override
    public void initListener() {
        selectPhotoDialog.setOnOpenClickListener(new SelectPhotoDialog.OnOpenClickListener() {
            @Override
            public void OnOpenCarem() {
                takePhotoHelper.openCamera();
            }

            @Override
            public void OnOpenAlbum() {
                takePhotoHelper.openAlbum();
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The register button needs a non-empty nickname and a trimmed password of at
                // least 6 characters. For example, "abc12 " trims to 5 and leaves the button
                // disabled. Nickname format and email are checked only on submit.
                if (nickNameEd.getText().toString().length() > 0 && passWordEd.getText().toString().trim().length() >= 6) {
                    registerBtn.setEnabled(true);
                } else {
                    registerBtn.setEnabled(false);
                }
            }
        };
        nickNameEd.addTextChangedListener(textWatcher);
        passWordEd.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData() {
        // Assumes the extra is present, since the next line dereferences it without a null check.
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        String name="";
        // Each non-blank open name overwrites the previous one, so the last of the three checks
        // that has a value wins. If all three are blank, the name stays empty.
        if (!StringUtil.isBlank(userInfoBean.getWeixin_open_name())){
            name=userInfoBean.getWeixin_open_name();
        }
        if (!StringUtil.isBlank(userInfoBean.getQq_open_name())){
            name=userInfoBean.getQq_open_name();
        }
        if (!StringUtil.isBlank(userInfoBean.getSina_open_name())){
            name=userInfoBean.getSina_open_name();
        }
        // Cuts the name to the 12-character nickname limit. For example, a 15-character name keeps
        // its first 12 characters.
        if (name.length()>12){
            name=name.substring(0,12);
        }
        nickNameEd.setText(name);
        // Places the cursor after the prefilled text.
        nickNameEd.setSelection(name.length());
    }

    @OnClick({R.id.closeImg, R.id.userPhotoImg, R.id.lookPassImg, R.id.registerBtn,R.id.userAgreementText,R.id.clauseText,R.id.agreementBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the agreement button both hide the overlay and clear the flag,
            // keeping back-key handling consistent.
            case R.id.closeImg:
            case R.id.agreementBtn:
                agreementLayout.setVisibility(View.GONE);
                isShowAgreement=false;
                break;
            case R.id.userPhotoImg:
                selectPhotoDialog.showDialog();
                break;
            case R.id.lookPassImg:
                isShow=!isShow;
                lookPassImg.setImageDrawable(isShow?ConvertUtil.getDrawable(context(),R.mipmap.common_look_password_open):ConvertUtil.getDrawable(context(),R.mipmap.common_look_password_close));
                ViewUtil.passShow(passWordEd, isShow);
                break;
            case R.id.registerBtn:
                uploadUserInfo();
                break;
            case R.id.userAgreementText:
                loadAgreement(1);
                break;
            case R.id.clauseText:
                loadAgreement(2);
                break;
        }
    }

    /**
     * 完成注册并上传用户信息
     */
    public void uploadUserInfo() {
        String email=emailEd.getText().toString();
        String nickName=nickNameEd.getText().toString();
        // Validation runs before the loading indicator appears, so a rejected nickname or email
        // only shows a toast and sends nothing.
        if (!StringUtil.isNickName(nickName)){
            showFailToast("昵称输入有误，2-12个中英文字符！");
            return;
        }
        // Email is optional: a blank one passes, and only non-blank text must match the email
        // format.
        if (!StringUtil.isBlank(email)&&!StringUtil.isEmail(email)){
            showFailToast("您设置的邮箱格式不正确！");
            return;
        }
        MyApplication.loadingDefault(activity());
        // The work runs on a new thread so that waiting for the photo conversion does not block
        // the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String nickName=nickNameEd.getText().toString();
                String pass=passWordEd.getText().toString();
                // Waits for the picked photo's conversion, so base64Img is that photo's data.
                try {
                    if (base64Thread != null) base64Thread.join();
                } catch (InterruptedException ignored) {
                }
                UserInfoRequestBean request = new UserInfoRequestBean();
                request.setUser_img_src(base64Img);
                request.setNick_name(nickName);
                request.setUser_password(pass);
                // A blank email is sent as null rather than as an empty string.
                request.setUser_email(StringUtil.isBlank(email)?null:email);
                HttpApi.user().completeUserInfo(PerfectionUserInfoActivity.this, request, new HttpCallback<UploadUserInfoResponseBean>() {
                    @Override
                    public void onSuccess(int code, String message, UploadUserInfoResponseBean data) {
                        MyApplication.hideLoading();
                        MyApplication.app.showSuccessToast("注册成功");
                        //注册
                        UserCenter.instance().register(context(),userInfoBean);
                        Intent intent=new Intent(PerfectionUserInfoActivity.this, MainActivity.class);
                        // The result is set before finish() so the caller receives RESULT_OK.
                        PerfectionUserInfoActivity.this.setResult(RESULT_OK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        MyApplication.hideLoading();
                        showFailToast(error.getErrMessage());
                    }
                });
            }
        }).start();
    }

    /**查看协议
     * type 1:用户协议 2：条款
     */
    public void loadAgreement(int type) {
        // The response data is a JSON string whose "content" field holds HTML. Blank data shows
        // the server message instead. The overlay and flag are set only after the HTML is loaded,
        // so a JSON parse failure is just logged and the overlay stays hidden.
        MyApplication.loadingDefault(this);
        AgreementRequestBean request = new AgreementRequestBean();
        request.setType(type);
        HttpApi.user().getUserAgreement(this, request, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                if (StringUtil.isBlank(data)) {
                    showFailToast(message);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        webview.loadHtml(jsonObject.getString("content"));
                        agreementLayout.setVisibility(View.VISIBLE);
                        isShowAgreement=true;
                    } catch (JSONException e) {
                        e.printStackTrace();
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
    public void onBackPressed() {
        // After the default back handling runs, the login status is cleared, so leaving here does
        // not keep the partly registered user logged in.
        super.onBackPressed();
        //清空登录状态
        UserCenter.instance().clearLoginStatus(activity());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        showToast(msg, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed file is used for both the preview and the Base64 encoding.
        final File photoFile = takePhotoHelper.getCompressImageUrl(result.getImage());
        //刷新视图
        Glide.with(this).load(photoFile).into(userPhotoImg);
        // Encoding runs off the main thread, and uploadUserInfo joins this thread so base64Img is
        // set before the request is built.
        base64Thread = new Thread(new Runnable() {
            @Override
            public void run() {
                base64Img = ConvertUtil.imageToBase64(photoFile);
            }
        });
        base64Thread.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key down event while the overlay is showing is handled here. It hides the
        // overlay and returns true, so the activity stays open. Every other key or action goes to
        // super.
        boolean processed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isShowAgreement){
                        agreementLayout.setVisibility(View.GONE);
                        isShowAgreement=false;
                        processed = true;
                    } else {
                        processed = super.onKeyDown(keyCode, event);
                    }
                } else {
                    processed = super.onKeyDown(keyCode, event);
                }
                break;

            default:
                processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }
}
