package com.drabera.japan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.user.AcctTestBase;
import com.drabera.japan.user.LoginActivity;
import com.drabera.japan.user.RegisterActivity;
import com.drabera.japan.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisGuideActivityTest extends AcctTestBase {

    /** J10: a login-only action while logged out asks to log in and leads to the chooser. */
    @Test
    public void loginOnlyActionLeadsToChooser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(UserCenter.instance().isLogin(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，确认登录吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        click(dialog.findViewById(R.id.confirmBtn));
        Intent chooser = nextStarted(main);
        assertEquals(LoginRegisGuideActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The chooser leads to login and to register, and closes once either went through. */
    @Test
    public void chooserLeadsToLoginAndRegister() throws Exception {
        LoginRegisGuideActivity activity = Robolectric.buildActivity(LoginRegisGuideActivity.class).setup().get();
        click(activity.findViewById(R.id.gotoLoginBtn));
        assertEquals(LoginActivity.class.getName(), nextStartedForResult(activity).intent.getComponent().getClassName());
        click(activity.findViewById(R.id.gotoRegisterBtn));
        ShadowActivity.IntentForResult register = nextStartedForResult(activity);
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
