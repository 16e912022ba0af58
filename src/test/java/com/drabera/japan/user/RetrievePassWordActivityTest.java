/*
 * Drives the retrieve-password screen against server-side user records. A code is requested for a
 * phone, typed in and checked, and then the screen swaps its phone step for a password step whose
 * two fields must match before finish is enabled. One test follows a full reset and reads the new
 * password back from the server's user JSON; the other walks the rejections in order.
 */
package com.drabera.japan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrievePassWordActivityTest extends AcctTestBase {

    /** The code the server sent unlocks a new password, which the account then has. */
    @Test
    public void resetsForgottenPassword() throws Exception {
        JSONObject user = serverUser("13800000003", "老王", "oldpass1");
        RetrievePassWordActivity activity = Robolectric.buildActivity(RetrievePassWordActivity.class).setup().get();
        // The code that requestCode returns goes straight into the code field, so the next click
        // sends a code the server accepts.
        activity.verificationEd.setText(requestCode(activity.phoneEd, activity.getVerificationBtn, "13800000003", 2));
        click(activity.nextBtn);
        // The check runs asynchronously, so the test waits for the password step to appear rather
        // than asserting it at once.
        waitFor(() -> activity.passWordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.phoneLayout.getVisibility());

        activity.newPassWordEd.setText("newpass1");
        activity.passAffirmWordEd.setText("newpass1");
        click(activity.finshBtn);
        waitFor(activity::isFinishing);
        assertEquals("newpass1", user.getString("user_password"));
    }

    /** Next before a code was sent, a wrong code, and the two new passwords that must match. */
    @Test
    public void checksCodeAndPasswords() throws Exception {
        serverUser("13800000003", "老王", "oldpass1");
        RetrievePassWordActivity activity = Robolectric.buildActivity(RetrievePassWordActivity.class).setup().get();
        activity.phoneEd.setText("13800000003");
        activity.verificationEd.setText("123456");
        click(activity.nextBtn);
        // Next with a typed code but no code requested yet is refused with a toast, before any
        // server call.
        assertEquals("请先获取验证码！", toastText());

        activity.phoneEd.setText("1380000");
        // A seven-digit number is rejected by the code button itself.
        click(activity.getVerificationBtn);
        assertEquals("请输入正确的手机号", toastText());

        requestCode(activity.phoneEd, activity.getVerificationBtn, "13800000003", 2);
        activity.verificationEd.setText("000000");
        click(activity.nextBtn);
        // A wrong code comes back as a toast from the server check, and the phone step stays in
        // place.
        waitForToast("验证码错误");
        assertEquals(View.VISIBLE, activity.phoneLayout.getVisibility());

        // Different confirmation text shows errTips and keeps finish disabled.
        type(activity.newPassWordEd, "abcdef", activity.passAffirmWordEd, "abcdeg");
        assertEquals(View.VISIBLE, activity.errTips.getVisibility());
        assertFalse(activity.finshBtn.isEnabled());
        // A confirmation that is still a prefix of the new password hides the tip without enabling
        // finish; only equal text, as on the next line, enables it.
        type(activity.newPassWordEd, "abcdef", activity.passAffirmWordEd, "abcde");
        assertEquals(View.INVISIBLE, activity.errTips.getVisibility());
        type(activity.newPassWordEd, "abcdef", activity.passAffirmWordEd, "abcdef");
        assertTrue(activity.finshBtn.isEnabled());
    }

    /**
     * Fills both fields in order, so watchers on the second field see the first one's final text.
     */
    private static void type(EditText first, String firstText, EditText second, String secondText) {
        first.setText(firstText);
        second.setText(secondText);
    }
}
