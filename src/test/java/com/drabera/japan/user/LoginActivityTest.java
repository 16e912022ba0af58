/*
 * Exercises the login screen's password tab, SMS-code tab and QQ button against the test server,
 * including after the activity is recreated. Each success path ends in assertLoggedIn, which waits
 * for the MainActivity start and then checks the result code, UserCenter's login state and the
 * nickname. The failure paths check the toast and that nobody is logged in. Fragments are reached
 * through fragment(), which searches the support fragment manager by type.
 */
package com.drabera.japan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AcctTestBase {

    /** Phone + password of an account log in and open the main screen. */
    @Test
    public void logsInWithPassword() throws Exception {
        serverUser("13800000001", "小林", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PassWordLoginFragment fragment = fragment(activity, PassWordLoginFragment.class);
        fragment.phoneEd.setText("13800000001");
        fragment.passWordEd.setText("secret1");
        click(fragment.gotoLoginBtn);

        assertLoggedIn(activity, "小林");
    }

    /** A code the server sent to an account's phone logs it in. */
    @Test
    public void logsInWithSmsCode() throws Exception {
        serverUser("13800000002", "小李", "secret2");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerificationCodeLoginFragment fragment = fragment(activity, VerificationCodeLoginFragment.class);
        // requestCode types the phone, presses the code button and waits for the server's sms_type
        // 1 code, which is then typed into the code field.
        fragment.verificationEd.setText(requestCode(fragment.phoneEd, fragment.getVerificationBtn, "13800000002", 1));
        click(fragment.gotoLoginBtn);

        assertLoggedIn(activity, "小李");
    }

    /** A QQ account bound to a user logs that user in. */
    @Test
    public void logsInWithBoundThirdPartyAccount() throws Exception {
        // The server user gets a qq_open_id equal to the uid the QQ login completes with, and that
        // match is what logs this user in.
        serverUser("13800000006", "小周", "secret6").put("qq_open_id", "qq-6");
        thirdPartyAccount("qq", "qq-6", "周周");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(fragment(activity, VerificationCodeLoginFragment.class).getView().findViewById(R.id.gotoQQBtn));

        assertLoggedIn(activity, "小周");
    }

    /** After the screen is recreated (rotation), the restored code tab's QQ button still logs in. */
    @Test
    public void thirdPartyLoginWorksAfterRecreation() throws Exception {
        serverUser("13800000006", "小周", "secret6").put("qq_open_id", "qq-6");
        thirdPartyAccount("qq", "qq-6", "周周");
        // recreate() rebuilds the activity, so the fragment found afterwards is the one restored
        // from saved state.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        click(fragment(activity, VerificationCodeLoginFragment.class).getView().findViewById(R.id.gotoQQBtn));

        assertLoggedIn(activity, "小周");
    }

    /** The code login's checks: phone format, a code before one was sent, a wrong code. */
    @Test
    public void codeLoginChecksPhoneAndCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerificationCodeLoginFragment fragment = fragment(activity, VerificationCodeLoginFragment.class);
        // A seven-digit phone fails a local check and toasts at once, so toastText is read without
        // waiting.
        fragment.phoneEd.setText("1380000");
        click(fragment.getVerificationBtn);
        assertEquals("请输入正确的手机号", toastText());
        fragment.verificationEd.setText("123456");
        // A code typed while the phone is short leaves login disabled; an eleven-digit phone
        // enables it.
        assertFalse(fragment.gotoLoginBtn.isEnabled());

        fragment.phoneEd.setText("13800000009");
        assertTrue(fragment.gotoLoginBtn.isEnabled());
        click(fragment.gotoLoginBtn);
        // Pressing login before any code was requested is refused without a server call.
        assertEquals("请先获取验证码！", toastText());

        requestCode(fragment.phoneEd, fragment.getVerificationBtn, "13800000009", 1);
        fragment.verificationEd.setText("000000");
        click(fragment.gotoLoginBtn);
        // A wrong code is refused by the server, so this toast is awaited rather than read
        // directly.
        waitForToast("验证码错误");
        assertFalse(UserCenter.instance().getLoginStatus());
    }

    /** A wrong password shows the server's message and logs nobody in. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        serverUser("13800000001", "小林", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PassWordLoginFragment fragment = fragment(activity, PassWordLoginFragment.class);
        fragment.phoneEd.setText("13800000001");
        // The button needs both fields: the phone alone leaves it disabled.
        assertFalse(fragment.gotoLoginBtn.isEnabled());
        fragment.passWordEd.setText("secret2");
        click(fragment.gotoLoginBtn);

        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());
        assertFalse(UserCenter.instance().getLoginStatus());
    }

    private static void assertLoggedIn(LoginActivity activity, String nickName) throws Exception {
        // nextStarted polls until MainActivity is started, since login completes only after the
        // server answers.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserCenter.instance().getLoginStatus());
        assertEquals(nickName, UserCenter.instance().getUserInfo().getNick_name());
    }

    /**
     * Returns the first fragment of the given type attached to the activity; if there is none, an
     * AssertionError names the type.
     */
    private static <T extends Fragment> T fragment(LoginActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
