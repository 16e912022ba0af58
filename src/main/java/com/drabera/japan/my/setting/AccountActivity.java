/*
 * Shows the signed-in user's phone number and their WeChat, QQ and Sina bindings, and lets the
 * user bind or unbind each account or change the phone. loadData fetches the user info into
 * userInfoBean, and setView fills the texts and shows either the bind or the change button of each
 * pair. A bind click runs a third-party login through ShapeUtils and sends its id; an unbind click
 * asks in confirmDialog and sends the stored id. uploadBindInfo updates the views and userInfoBean
 * after a saved change. The phone is changed in ChangeBindPhoneActivity and the new number comes
 * back through onActivityResult.
 */
package com.drabera.japan.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.OtherAuthBean;
import com.drabera.japan.http.entity.user.BindInfoResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.user.BindInfoRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.ShapeUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.wechatText)
    TextView wechatText;
    @BindView(R.id.qqText)
    TextView qqText;
    @BindView(R.id.sinaText)
    TextView sinaText;
    @BindView(R.id.bindWechat)
    TextView bindWechat;
    @BindView(R.id.changeWechat)
    TextView changeWechat;
    @BindView(R.id.bindQQ)
    TextView bindQQ;
    @BindView(R.id.changeQQ)
    TextView changeQQ;
    @BindView(R.id.bindSina)
    TextView bindSina;
    @BindView(R.id.changeSina)
    TextView changeSina;

    /**
     * Runs the WeChat, QQ and Sina logins for binding and their logouts after an unbind; created
     * in initView.
     */
    private ShapeUtils shapeUtils;
    /**
     * One dialog is shared by the three unbind actions; each click resets its title, button texts
     * and confirm listener before showing it, so the listener from the latest click is the one
     * that runs.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Null until the first successful getUserInfo; setView and the unbind confirm listeners read
     * it, so those paths need a completed load first.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shapeUtils = new ShapeUtils(this);
        confirmDialog = new ConfirmDialog(this);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Taps on the empty, error and custom status views all retry the same way, by fetching the
        // user info again.
        initDefultStatusLayout(dataLayout, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        getUserInfo();
    }

    //获取用户信息
    public void getUserInfo() {
        // The loading layout is replaced in every callback path, by the success layout or by the
        // error layout.
        showLoadLayout();
        HttpApi.user().getUserInfo(this, new BaseRequestBean(), new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoBean data) {
                // A success callback without data still counts as a failure: the server's message
                // is shown and the error layout offers a retry.
                if (data == null) {
                    showFailToast(message);
                    showErrorLayout();
                } else {
                    // Stored before setView, which reads every value from this field.
                    userInfoBean = data;
                    setView();
                    showSuccessLayout();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    public void setView() {
        phoneText.setText(userInfoBean.getUser_mobile());
        // Blank account names are shown as empty text; the phone number above has no such check.
        wechatText.setText(StringUtil.isBlank(userInfoBean.getWeixin_open_name()) ? "" : userInfoBean.getWeixin_open_name());
        qqText.setText(StringUtil.isBlank(userInfoBean.getQq_open_name()) ? "" : userInfoBean.getQq_open_name());
        sinaText.setText(StringUtil.isBlank(userInfoBean.getSina_open_name()) ? "" : userInfoBean.getSina_open_name());

        // Each account's bind and change buttons are opposites: a blank open id shows bind and
        // hides change, any other id does the reverse.
        if (StringUtil.isBlank(userInfoBean.getWeixin_open_id())) {
            bindWechat.setVisibility(View.VISIBLE);
            changeWechat.setVisibility(View.GONE);
        } else {
            bindWechat.setVisibility(View.GONE);
            changeWechat.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isBlank(userInfoBean.getQq_open_id())) {
            bindQQ.setVisibility(View.VISIBLE);
            changeQQ.setVisibility(View.GONE);
        } else {
            bindQQ.setVisibility(View.GONE);
            changeQQ.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isBlank(userInfoBean.getSina_open_id())) {
            bindSina.setVisibility(View.VISIBLE);
            changeSina.setVisibility(View.GONE);
        } else {
            bindSina.setVisibility(View.GONE);
            changeSina.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bind clicks start a third-party login and send the returned id with status 1; change clicks
     * confirm and send the stored id with status 2; changePhone opens ChangeBindPhoneActivity for
     * a result.
     */
    @OnClick({R.id.changePhone, R.id.bindWechat, R.id.changeWechat, R.id.bindQQ, R.id.changeQQ, R.id.bindSina, R.id.changeSina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePhone://跳转到更换绑定手机号
                Intent intent = new Intent(this, ChangeBindPhoneActivity.class);
                // CHANGE_BIND_PHONE must match the request code checked in onActivityResult.
                startActivityForResult(intent, RequestCodeAPI.CHANGE_BIND_PHONE);
                break;
            case R.id.bindWechat://绑定微信
                shapeUtils.loginWeChat(new ShapeUtils.LoginSuccessListener() {
                    @Override
                    public void setData(OtherAuthBean bean) {
                        // Status 1 is a bind; the id and name come from the WeChat login result,
                        // not from userInfoBean.
                        uploadBindInfo("weixin_open_id", bean.getOpenid(), bean.getName(), 1);
                    }
                });
                break;
            case R.id.changeWechat:
                confirmDialog.setTitle("真的要解绑吗？");
                confirmDialog.setLeftBtnText("取消");
                confirmDialog.setRightText("解绑");
                confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unbinding sends the id and name of the user info, kept up to date by binds.
                        uploadBindInfo("weixin_open_id", userInfoBean.getWeixin_open_id(), userInfoBean.getWeixin_open_name(), 2);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.bindQQ://绑定QQ
                shapeUtils.loginQQ(new ShapeUtils.LoginSuccessListener() {
                    @Override
                    public void setData(OtherAuthBean bean) {
                        uploadBindInfo("qq_open_id", bean.getOpenid(), bean.getName(), 1);
                    }
                });
                break;
            case R.id.changeQQ:
                confirmDialog.setTitle("真的要解绑吗？");
                confirmDialog.setLeftBtnText("取消");
                confirmDialog.setRightText("解绑");
                confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadBindInfo("qq_open_id", userInfoBean.getQq_open_id(), userInfoBean.getQq_open_name(), 2);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.bindSina://绑定SINA
                shapeUtils.loginXinLang(new ShapeUtils.LoginSuccessListener() {
                    @Override
                    public void setData(OtherAuthBean bean) {
                        // The Sina login result is read through getUid and copied into openid, so
                        // the call below sends it through the same getOpenid accessor as the other
                        // accounts.
                        bean.setOpenid(bean.getUid());
                        uploadBindInfo("sina_open_id", bean.getOpenid(), bean.getName(), 1);
                    }
                });
                break;
            case R.id.changeSina:
                confirmDialog.setTitle("真的要解绑吗？");
                confirmDialog.setLeftBtnText("取消");
                confirmDialog.setRightText("解绑");
                confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadBindInfo("sina_open_id", userInfoBean.getSina_open_id(), userInfoBean.getSina_open_name(), 2);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the phone screen is read; backing out of that screen
        // without a result leaves the shown number as it was.
        if (resultCode == RESULT_OK && requestCode == RequestCodeAPI.CHANGE_BIND_PHONE) {
            phoneText.setText(data.getStringExtra(ChangeBindPhoneActivity.CHANGE_PHONE));
        }
    }

    /**
     * @param mark   名称
     * @param value  ID值
     * @param name   用户名
     * @param status 状态：1绑定、2解绑
     * @Description 绑定相关参数
     */
    public void uploadBindInfo(final String mark, final String value, final String name, final int status) {
        // mark names the account field, value is its id, type carries the bind or unbind status
        // and name is the display name.
        BindInfoRequestBean bean = new BindInfoRequestBean();
        bean.setMark(mark);
        bean.setValue(value);
        bean.setType(status);
        bean.setName(name);

        HttpApi.user().bindInfo(this, bean, new HttpCallback<BindInfoResponseBean>() {
            @Override
            public void onSuccess(int code, String message, BindInfoResponseBean data) {
                MyApplication.hideLoading();
                MyApplication.hideLoading();
                // save == 1 means the server stored the change. Otherwise (or with no data) its
                // message is shown and the views are left as they were.
                if (data != null && data.getSave() == 1) {
                    showSuccessToast(message);
                    // Each case redoes setView's toggle for one account. Example, unbinding QQ
                    // (status 2): bindQQ shown, changeQQ hidden, qqText cleared, the QQ id and
                    // name in userInfoBean set to "", then the local QQ login is cancelled. A bind
                    // (status 1) shows changeQQ and stores the new id and name.
                    switch (mark) {
                        case "weixin_open_id":
                            bindWechat.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                            changeWechat.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                            wechatText.setText(status == 1 ? name : "");
                            userInfoBean.setWeixin_open_id(status == 1 ? value : "");
                            userInfoBean.setWeixin_open_name(status == 1 ? name : "");
                            if (status == 2) {
                                shapeUtils.cancleLoginWechat(null);
                            }
                            break;
                        case "qq_open_id":
                            bindQQ.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                            changeQQ.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                            qqText.setText(status == 1 ? name : "");
                            userInfoBean.setQq_open_id(status == 1 ? value : "");
                            userInfoBean.setQq_open_name(status == 1 ? name : "");
                            if (status == 2) {
                                shapeUtils.cancleLoginQQ(null);
                            }
                            break;
                        case "sina_open_id":
                            bindSina.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                            changeSina.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                            sinaText.setText(status == 1 ? name : "");
                            userInfoBean.setSina_open_id(status == 1 ? value : "");
                            userInfoBean.setSina_open_name(status == 1 ? name : "");
                            if (status == 2) {
                                shapeUtils.cancleLoginSina(null);
                            }
                            break;
                    }
                } else {
                    showFailToast(message);
                }
            }

            // A failed request leaves the buttons, the texts and userInfoBean as they were and
            // only shows the error message.
            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
