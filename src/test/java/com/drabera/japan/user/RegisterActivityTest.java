/*
 * Walks registration through its screens. A new phone and its SMS code lead to the profile screen.
 * A WeChat login with no bound account leads first to phone binding and then to the profile. The
 * profile screen checks its fields and shows the agreement. Each next screen is built from the
 * intent the previous one started for a result, and a parent is closed by delivering that result
 * to it by hand.
 */
package com.drabera.japan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.app.OtherAuthBean;
import com.drabera.japan.http.entity.user.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AcctTestBase {

    /** A new phone registers with the server's code, completes its profile and is logged in. */
    @Test
    public void registersNewPhoneAndCompletesProfile() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.verificationEd.setText(requestCode(register.phoneEd, register.getVerificationBtn, "13900000005", 1));
        click(register.gotoRegisterBtn);
        // Registration opens the profile screen for a result with request code
        // CHANGE_GOTO_UPLOAD_USERINFO; the test then runs that screen from the same intent.
        ShadowActivity.IntentForResult profile = nextStartedForResult(register);
        assertEquals(PerfectionUserInfoActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO, profile.requestCode);

        PerfectionUserInfoActivity activity = Robolectric.buildActivity(PerfectionUserInfoActivity.class, profile.intent).setup().get();
        activity.nickNameEd.setText("新同学");
        activity.passWordEd.setText("abc123");
        click(activity.registerBtn);
        // Submitting the profile saves the nickname and password on the server, logs the phone in
        // and opens MainActivity with RESULT_OK.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000005", UserCenter.instance().getUserInfo().getUser_mobile());
        JSONObject user = server.state().userWith("user_mobile", "13900000005");
        assertEquals("新同学", user.getString("nick_name"));
        assertEquals("abc123", user.getString("user_password"));

        // The register screen closes once the profile's RESULT_OK is delivered to it.
        shadowOf(register).receiveResult(profile.intent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
    }

    /** An unbound WeChat account binds a new phone and goes on to the profile, named after WeChat. */
    @Test
    public void unboundThirdPartyAccountBindsPhone() throws Exception {
        thirdPartyAccount("weixin", "wx-7", "微信小七");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // No server user holds wx-7, so the WeChat button opens phone binding instead of logging
        // in, passing openType weixin.
        click(register.findViewById(R.id.gotoWechatBtn));
        ShadowActivity.IntentForResult bind = nextStartedForResult(register);
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals("weixin", bind.intent.getStringExtra("openType"));

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        activity.phoneEd.setText("1390000000");
        // Ten digits keep next disabled; the eleventh digit enables it.
        assertFalse(activity.nextBtn.isEnabled());
        activity.phoneEd.setText("13900000007");
        click(activity.nextBtn);
        waitFor(() -> activity.inputVerificationCodeLayout.getVisibility() == View.VISIBLE);
        // The shown phone keeps the first three and last four digits and masks the rest, so
        // 13900000007 becomes 139****0007 after +86.
        assertEquals("+86 139****0007", activity.showPhoneText.getText().toString());
        activity.verificationCodeEd.setText(smsCode("13900000007", 1));
        click(activity.finshBtn);
        ShadowActivity.IntentForResult profile = nextStartedForResult(activity);
        assertEquals(RequestCodeAPI.CHANGE_GOTO_UPLOAD_USERINFO, profile.requestCode);
        // Binding stores the WeChat uid as weixin_open_id on the server user with that phone.
        assertEquals("wx-7", server.state().userWith("user_mobile", "13900000007").getString("weixin_open_id"));

        PerfectionUserInfoActivity perfection = Robolectric.buildActivity(PerfectionUserInfoActivity.class, profile.intent).setup().get();
        // The profile's nickname starts out filled with the WeChat name.
        assertEquals("微信小七", perfection.nickNameEd.getText().toString());
    }

    /** The profile's checks (nickname, e-mail, password length) and its agreement overlay. */
    @Test
    public void profileChecksInputAndShowsAgreement() throws Exception {
        UserInfoBean info = new UserInfoBean();
        info.setUser_mobile("13900000008");
        PerfectionUserInfoActivity activity = Robolectric.buildActivity(PerfectionUserInfoActivity.class,
                new Intent().putExtra("userInfo", info)).setup().get();
        activity.nickNameEd.setText("新同学");
        // A five-character password keeps the button disabled; six characters enable it.
        activity.passWordEd.setText("abc12");
        assertFalse(activity.registerBtn.isEnabled());
        activity.passWordEd.setText("abc123");
        activity.nickNameEd.setText("x1");
        // x1 is within the 2–12 length yet refused, since the digit falls outside the Chinese and
        // English characters the message allows.
        click(activity.registerBtn);
        assertEquals("昵称输入有误，2-12个中英文字符！", toastText());
        activity.nickNameEd.setText("新同学");
        activity.emailEd.setText("abc@");
        click(activity.registerBtn);
        assertEquals("您设置的邮箱格式不正确！", toastText());

        click(activity.findViewById(R.id.clauseText));
        waitFor(() -> activity.agreementLayout.getVisibility() == View.VISIBLE);
        // The clause link shows the agreement overlay, whose WebView receives HTML containing 隐私条款
        // (privacy terms) through loadDataWithBaseURL.
        assertTrue(shadowOf(activity.webview).getLastLoadDataWithBaseURL().data.contains("隐私条款"));
        click(activity.findViewById(R.id.agreementBtn));
        assertEquals(View.GONE, activity.agreementLayout.getVisibility());

        // The back key closes a shown agreement; with none shown it leaves and clears the login.
        loginAs("13900000008", "新同学");
        click(activity.findViewById(R.id.userAgreementText));
        waitFor(() -> activity.agreementLayout.getVisibility() == View.VISIBLE);
        pressBack(activity);
        assertEquals(View.GONE, activity.agreementLayout.getVisibility());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
        assertFalse(UserCenter.instance().getLoginStatus());
    }

    private static void pressBack(Activity activity) {
        // A down and an up event together make a complete back press, so handling on either phase
        // is covered.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A third-party account without an id can't be bound. */
    @Test
    public void bindPhoneNeedsAnOpenId() {
        // An OtherAuthBean left empty carries no open id; the screen toasts 数据异常 (data error)
        // during setup and finishes.
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("otherAuth", new OtherAuthBean()).putExtra("openType", "qq")).setup().get();
        assertEquals("数据异常", toastText());
        assertTrue(activity.isFinishing());
    }
}
