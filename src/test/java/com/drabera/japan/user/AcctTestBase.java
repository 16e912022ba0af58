package com.drabera.japan.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the account tests: the app's toast text, the SMS codes the server sent, server users.
 */
public abstract class AcctTestBase extends AppTestBase {

    /** The app token the start screen would have fetched; the server takes no call without it. */
    @Before
    public void takeAppToken() {
        UserCenter.instance().setToken(server.state().issueToken());
    }

    /**
     * Clicks the view, then runs the main looper: ButterKnife's click listeners take no other
     * click until a message they posted has run.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest custom toast, or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }

    /** Runs the main looper until the toast shows the text. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toastText()));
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
