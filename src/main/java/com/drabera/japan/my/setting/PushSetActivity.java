/*
 * Shows one on/off switch for receiving messages, seeded from the stored receive-message flag,
 * where 1 means on. A tap flips the flag only when it is already on or the system reports that
 * notifications are enabled for the app; otherwise a failure toast appears and nothing changes.
 * Every redraw through changePushView also sends the stored flag to the server via
 * completeUserInfo, so just opening the screen triggers an upload. Both HTTP callbacks are empty,
 * so the local value stays as set whatever the server answers.
 */
package com.drabera.japan.my.setting;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;

public class PushSetActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.msgPushImg)
    ImageView msgPushImg;
    /**
     * Mirrors the stored flag (true when it equals 1) and is the value written back on each
     * toggle.
     */
    private boolean openPushStatus;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openPushStatus = SPApi.user().getReceiveMsg() == 1;
        changePushView();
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


    @OnClick({R.id.msgPushImg})
    public void onViewClicked() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnable = notificationManagerCompat.areNotificationsEnabled();
        // Switching off is always allowed; switching on needs system permission. For example, with
        // the flag at 0 and notifications disabled, the toast is shown and the flag stays 0.
        if (openPushStatus || isEnable) {
            openPushStatus = !openPushStatus;
            // Stored before changePushView, because uploadUserInfo reads the preference rather
            // than this field.
            SPApi.user().setReceiveMsg(openPushStatus ? 1 : 0);
            changePushView();
        } else {
            CustomToast.INSTANCE.showToast(context(),"通知权限未打开，请打开通知权限", CustomToast.TOAST_ICON_STATUS_FAIL);
        }
    }


    public void changePushView() {
        msgPushImg.setImageResource(openPushStatus ? R.mipmap.my_item_check_select_icon : R.mipmap.my_item_check_unselect_icon);
        uploadUserInfo();
    }

    public void uploadUserInfo() {
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        // After a toggle this is "1" or "0"; on first display it is whatever integer was stored.
        requestBean.setIs_receive_msg(String.valueOf(SPApi.user().getReceiveMsg()));
        HttpApi.user().completeUserInfo(this, requestBean, new HttpCallback<UploadUserInfoResponseBean>() {
            @Override
            public void onSuccess(int code, String msg, UploadUserInfoResponseBean data) {

            }

            @Override
            public void onFailed(HttpError httpError) {

            }
        });
    }
}
