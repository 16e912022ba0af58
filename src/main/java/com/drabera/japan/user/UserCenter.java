/*
 * Keeps the app's single record of the signed-in user: an in-memory UserInfoBean, a login flag and
 * a token, with the user mirrored to preferences through SPApi. setUserInfo is the one path that
 * replaces the user. It derives the flag from whether the bean is null, persists it as JSON and
 * calls the push helper's register. register and clearLoginStatus wrap it with cookie and push
 * work, and logout adds a jump to the guide screen and wipes preferences. isLogin and toLogin gate
 * actions behind a login prompt.
 */
package com.drabera.japan.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.framework.page.Page;
import com.framework.util.ConvertUtil;
import com.drabera.japan.base.push.JpushRegisterHelper;
import com.drabera.japan.base.web.util.BCookieManager;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.home.HomeEvent;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.start.LoginRegisGuideActivity;

import de.greenrobot.event.EventBus;

public class UserCenter {
    /**
     * Filled lazily from preferences by getUserInfo, or directly by setUserInfo, which may set it
     * to null.
     */
    private UserInfoBean user;
    /**
     * Held in memory only; setToken writes nothing to preferences.
     */
    private String token;
    private boolean isLogin = false;
    private ConfirmDialog confirmDialog;

    public static UserCenter instance() {
        return Helper.INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private UserCenter() {
    }

    /**
     * Holder class: INSTANCE is created on the first call to instance(), and JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static final class Helper {
        static final UserCenter INSTANCE = new UserCenter();
    }

    public boolean getLoginStatus() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void initUserInfo(){
        setUserInfo(getUserInfo());
    }

    public UserInfoBean getUserInfo() {
        // Only a null cache reads preferences; if conversion yields null, the cache stays null and
        // preferences are read again on the next call.
        if (user == null) {
            user = ConvertUtil.toObject(SPApi.user().getUserInfo(), UserInfoBean.class);
        }
        return user;
    }

    public void setUserInfo(UserInfoBean user) {
        this.user = user;
        // The flag follows the bean, so setUserInfo(null) also marks the user signed out in
        // memory.
        isLogin = user != null;
        SPApi.user().setUserInfo(ConvertUtil.toJsonString(user));
        JpushRegisterHelper.instance().register();
    }

    public boolean isLogin(Page page) {
        // Only the in-memory flag is checked; when it is false the prompt is shown and false is
        // returned, so callers can stop.
        if (isLogin) return true;
        toLogin(page);
        return false;
    }

    public void toLogin(final Page page) {
        // A new dialog is built on each call and replaces the field.
        confirmDialog = new ConfirmDialog(page);
        confirmDialog.setTitle("您还没有登录，确认登录吗？");
        confirmDialog.setRightText("登录");
        confirmDialog.setRightTextColor("#FB7C76");
        confirmDialog.setLeftTextColor("#999999");
        confirmDialog.setLeftBtnText("取消");
        confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(page.activity(), LoginRegisGuideActivity.class);
                // CLEAR_TOP reuses a guide activity already in the task and closes the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                page.startActivity(intent);
            }
        });
        confirmDialog.show();
    }

    public void register(Context context,UserInfoBean user) {
        this.saveUserInfo(user, context);
    }

    private void saveUserInfo(final UserInfoBean owner, Context context) {
        // A null user is ignored: nothing is saved, no cookie is set and no HomeEvent is posted.
        if (owner != null) {
            SPApi.user().setUserInfoBean(owner);
            this.setUserInfo(owner);
            BCookieManager.setCookie(owner, context);
            // Posted last, so subscribers run after the user and cookie are already in place.
            EventBus.getDefault().post(new HomeEvent());
        }
    }

    public void logout(Context context){
        this.clearLoginStatus(context);
        Intent intent = new Intent(context, LoginRegisGuideActivity.class);
        // NEW_TASK lets the activity start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Runs after clearLoginStatus and after the guide screen is requested.
        SPApi.clear();
    }

    /**
     * Order of steps: stored bean, then in-memory user and flag (which also calls the push
     * helper's register), then cookie, then push unregister last.
     */
    public void clearLoginStatus(Context context) {
        SPApi.user().setUserInfoBean(null);
        this.setUserInfo(null);
        BCookieManager.clearCookie(context);
        JpushRegisterHelper.instance().unregister();
    }
}
