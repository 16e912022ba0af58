/*
 * Exercises the settings screens: the cache size shown and cleared, a logout that asks first and
 * returns RESULT_OK, the account entries hidden when logged out, and the About screen's agreement
 * links. The links open WebViewAgreementActivity with an agreement type, and that activity loads
 * the text from the server. The logout test then calls UserCenter.logout itself, to check the
 * login status and the chooser that the logout starts.
 */
package com.drabera.japan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewAgreementActivity;
import com.drabera.japan.start.LoginRegisGuideActivity;
import com.drabera.japan.user.AcctTestBase;
import com.drabera.japan.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AcctTestBase {

    /** Settings show the size of the app's caches; clearing empties them and shows "0B". */
    @Test
    public void showsAndClearsCache() throws Exception {
        // One 2048-byte file gives a known size: 2048 / 1024 = 2.00, shown as "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.bin");
        // mkdirs creates images/ first, since FileOutputStream fails when the parent directory is
        // missing.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", activity.cacheText.getText().toString());

        // Clearing happens during the click, so the text and the deleted file are checked at once.
        click(activity.findViewById(R.id.cacheLayout));
        assertEquals("0B", activity.cacheText.getText().toString());
        assertFalse(cached.exists());
    }

    /** Logging out asks first, then hands RESULT_OK back; the logout it starts leads to the chooser. */
    @Test
    public void logsOutAfterConfirm() throws Exception {
        loginAs("13800000011", "小陈");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.accountLayout.getVisibility());
        click(activity.loginOutBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定注销 日语助手 吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        click(dialog.findViewById(R.id.confirmBtn));
        // Confirming finishes the screen and leaves RESULT_OK for the caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // What the My tab does with that result.
        UserCenter.instance().logout(activity);
        assertFalse(UserCenter.instance().getLoginStatus());
        // nextStarted takes the activity that the logout started from this context.
        Intent chooser = nextStarted(activity);
        assertEquals(LoginRegisGuideActivity.class.getName(), chooser.getComponent().getClassName());
    }

    /** Logged out, there is no account entry and no logout. */
    @Test
    public void loggedOutHidesAccountAndLogout() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.accountLayout.getVisibility());
        assertEquals(View.GONE, activity.loginOutBtn.getVisibility());
    }

    /** About's agreement links open the agreement texts from the server. */
    @Test
    public void aboutLinksOpenAgreements() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("登录即代表您已经阅读并同意《用户协议》和《隐私条款》", about.content.getText().toString());
        Spanned text = (Spanned) about.content.getText();
        // The two clickable spans follow the two bracketed titles in order, so links[1] is the
        // privacy terms, which opens with type 2.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // onClick is called directly instead of tapping at the span's position in the text.
        links[1].onClick(about.content);
        Intent intent = nextStarted(about);
        assertEquals(WebViewAgreementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));

        WebViewAgreementActivity agreement = Robolectric.buildActivity(WebViewAgreementActivity.class, intent).setup().get();
        WebView web = agreement.findViewById(R.id.web_view);
        // The agreement text comes from the server after setup, so the test waits until the web
        // view has been given data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("隐私条款"));
    }
}
