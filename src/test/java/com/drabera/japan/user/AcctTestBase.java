package com.drabera.japan.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.AppTestBase;

import org.junit.After;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the account tests: the app's toast text, the SMS codes the server sent, server users.
 */
public abstract class AcctTestBase extends AppTestBase {

    /** Unset: a third-party login is cancelled unless a test names its account. */
    @After
    public void clearThirdPartyAccounts() {
        for (String platform : new String[]{"qq", "weixin", "sina"}) {
            System.clearProperty("umeng.login." + platform + ".uid");
            System.clearProperty("umeng.login." + platform + ".name");
        }
    }

    /** Names the account a third-party login (qq, weixin, sina) completes with. */
    protected static void thirdPartyAccount(String platform, String uid, String name) {
        System.setProperty("umeng.login." + platform + ".uid", uid);
        System.setProperty("umeng.login." + platform + ".name", name);
    }

    /** Runs the main looper until the activity starts another one; answers its intent. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the activity starts another one for a result; answers it. */
    protected static ShadowActivity.IntentForResult nextStartedForResult(Activity activity) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Its twin in the list of plain starts goes too.
        shadowOf(activity).getNextStartedActivity();
        return next[0];
    }

    /** Asks for an SMS code on the screen's code button and answers the code the server sent. */
    protected String requestCode(EditText phoneEd, TextView codeBtn, String mobile, int smsType) throws Exception {
        phoneEd.setText(mobile);
        click(codeBtn);
        waitFor(() -> smsCode(mobile, smsType) != null && codeBtn.getText().toString().startsWith("重新发送"));
        return smsCode(mobile, smsType);
    }

    /** The last code the server sent to the phone for the sms_type, or null. */
    protected String smsCode(String mobile, int smsType) {
        List<Map<String, String>> sent = server.state().records("sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            Map<String, String> sms = sent.get(i);
            if (mobile.equals(sms.get("mobile")) && String.valueOf(smsType).equals(sms.get("sms_type"))) {
                return sms.get("code");
            }
        }
        return null;
    }

    /** An account the server knows; the app is not logged in to it. */
    protected JSONObject serverUser(String mobile, String nickName, String password) {
        JSONObject user = new JSONObject();
        user.put("user_mobile", mobile);
        user.put("nick_name", nickName);
        user.put("user_password", password);
        user.put("is_receive_msg", 1);
        return server.state().addUser(user);
    }
}
