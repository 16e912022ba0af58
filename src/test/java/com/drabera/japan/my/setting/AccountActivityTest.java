/*
 * Covers the account screen's WeChat binding and the change of the bound phone against StubServer,
 * using AcctTestBase helpers for login, third-party accounts and SMS codes. firstBinding lets a
 * test watch or answer calls to the binding endpoint while keeping the server's own handler behind
 * it. open waits until the account data has loaded. The phone tests start ChangeBindPhoneActivity
 * from the intent that AccountActivity started for a result, then hand its result back through
 * receiveResult.
 */
package com.drabera.japan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.user.AcctTestBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.Api;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends AcctTestBase {

    /** Binding WeChat shows its name; unbinding after the confirm clears it. */
    @Test
    public void bindsAndUnbindsWeChat() throws Exception {
        // server.state().user gives the stored account for the logged-in id, so the test can read
        // the open id the server writes.
        JSONObject user = server.state().user(loginAs("13800000021", "小吴").getAcc_id());
        // Registers the WeChat account that binding will find, with its open id and display name.
        thirdPartyAccount("weixin", "wx-21", "吴微信");
        List<Map<String, String>> sent = new ArrayList<>();
        // ArrayList.add always returns true, so this predicate is always false. The override never
        // answers, and each binding call's fields are only copied into sent before the server's
        // own handler serves the call.
        firstBinding(fields -> !sent.add(new HashMap<>(fields)), null);
        AccountActivity activity = open();
        assertEquals(View.VISIBLE, activity.bindWechat.getVisibility());

        click(activity.bindWechat);
        waitForToast("绑定成功");
        assertEquals("吴微信", activity.wechatText.getText().toString());
        assertEquals(View.VISIBLE, activity.changeWechat.getVisibility());
        assertEquals("wx-21", user.getString("weixin_open_id"));

        click(activity.changeWechat);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("真的要解绑吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // Confirming sends the second binding call, the unbind, which is recorded as sent.get(1).
        click(dialog.findViewById(R.id.confirmBtn));
        waitForToast("解绑成功");
        assertEquals("", activity.wechatText.getText().toString());
        assertEquals(View.VISIBLE, activity.bindWechat.getVisibility());
        assertEquals("", user.getString("weixin_open_id"));
        // The unbind names the account just bound.
        assertEquals("wx-21", sent.get(1).get("value"));
        assertEquals("吴微信", sent.get(1).get("name"));
    }

    /** A binding answered with no data shows the server's message and changes no view. */
    @Test
    public void bindingAnsweredWithoutDataShowsTheMessage() throws Exception {
        loginAs("13800000022", "小王");
        thirdPartyAccount("weixin", "wx-22", "王微信");
        // Here the predicate always holds, so every binding call gets the message "稍后再试" with null
        // data.
        firstBinding(fields -> true, fields -> StubServer.reply("稍后再试", null));
        AccountActivity activity = open();
        click(activity.bindWechat);
        waitForToast("稍后再试");
        assertEquals(View.VISIBLE, activity.bindWechat.getVisibility());
    }

    /** The new phone gets a code (sms_type 3); once bound the account screen shows it. */
    @Test
    public void changesBoundPhone() throws Exception {
        JSONObject user = server.state().user(loginAs("13800000031", "小郑").getAcc_id());
        AccountActivity account = open();
        click(account.findViewById(R.id.changePhone));
        // The change screen is started for a result under CHANGE_BIND_PHONE, and that result is
        // how the account screen learns the new number.
        ShadowActivity.IntentForResult change = nextStartedForResult(account);
        assertEquals(RequestCodeAPI.CHANGE_BIND_PHONE, change.requestCode);

        ChangeBindPhoneActivity activity = Robolectric.buildActivity(ChangeBindPhoneActivity.class, change.intent).setup().get();
        // requestCode gets a code for the new number with sms_type 3, and its return value is
        // typed into the code field.
        activity.verificationEd.setText(requestCode(activity.phoneEd, activity.getVerificationBtn, "13900000031", 3));
        click(activity.findViewById(R.id.gotoBindBtn));
        waitFor(activity::isFinishing);
        assertEquals("更换成功", toastText());
        assertEquals("13900000031", user.getString("user_mobile"));

        // The child's result code and intent are handed back by hand, after which the account
        // screen shows the new number.
        shadowOf(account).receiveResult(change.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("13900000031", account.phoneText.getText().toString());
    }

    /** Changing the phone checks the number, the code, and that no other account has the number. */
    @Test
    public void changePhoneChecksNumberAndCode() throws Exception {
        loginAs("13800000032", "小冯");
        // Another account already holds 13900000033, which makes the duplicate check fail below.
        serverUser("13900000033", "小陈", "secret3");
        ChangeBindPhoneActivity activity = Robolectric.buildActivity(ChangeBindPhoneActivity.class).setup().get();
        View bind = activity.findViewById(R.id.gotoBindBtn);
        activity.phoneEd.setText("13900000032");
        // A valid number with no code ever requested fails on the missing request, before the
        // empty code field is checked; the toast is read at once.
        click(bind);
        assertEquals("请先获取验证码！", toastText());

        // A code now exists, so the bind reaches the server, which refuses the number held by the
        // other account.
        activity.verificationEd.setText(requestCode(activity.phoneEd, activity.getVerificationBtn, "13900000033", 3));
        click(bind);
        waitForToast("该手机号已被绑定");

        // Ten digits fail the number check without a request.
        activity.phoneEd.setText("1390000003");
        click(bind);
        assertEquals("手机号输入有误", toastText());
        activity.phoneEd.setText("13900000032");
        // A code was requested earlier, so an empty field now gives the plain empty-code message.
        activity.verificationEd.setText("");
        click(bind);
        assertEquals("请输入验证码", toastText());
        // A wrong code passes the local checks and is refused by the server, hence the wait.
        activity.verificationEd.setText("000000");
        click(bind);
        waitForToast("验证码错误");
    }

    /** Serves the binding call ahead of the server's own handler when the condition holds. */
    @SuppressWarnings("unchecked")
    private void firstBinding(Predicate<Map<String, String>> when, Api.Handler handler) {
        // server.api appends the new route to the end of the endpoint's route list.
        server.api("/v1/Customer/binding", when, handler);
        List<Object> routes = ((Map<String, List<Object>>) ReflectionHelpers.getField(server, "calls")).get("/v1/Customer/binding");
        // Moving the last route, the one just added, to index 0 makes the server try it first. The
        // cast assumes the server's private calls field maps each path to its route list.
        routes.add(0, routes.remove(routes.size() - 1));
    }

    private AccountActivity open() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // phoneText is filled once the account data arrives, so empty text means loading is still
        // going on.
        waitFor(() -> activity.phoneText.getText().length() > 0);
        return activity;
    }
}
