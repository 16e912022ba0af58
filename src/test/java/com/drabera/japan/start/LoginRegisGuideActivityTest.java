/*
 * Checks that the login/register chooser starts each screen for a result and closes once one of
 * them reports RESULT_OK.
 */
package com.drabera.japan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drabera.japan.R;
import com.drabera.japan.user.AcctTestBase;
import com.drabera.japan.user.LoginActivity;
import com.drabera.japan.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisGuideActivityTest extends AcctTestBase {

    /** The chooser leads to login and to register, and closes once either went through. */
    @Test
    public void chooserLeadsToLoginAndRegister() throws Exception {
        LoginRegisGuideActivity activity = Robolectric.buildActivity(LoginRegisGuideActivity.class).setup().get();
        click(activity.findViewById(R.id.gotoLoginBtn));
        // nextStartedForResult also drains the matching plain start, so the register start read
        // next is not mistaken for the login one.
        assertEquals(LoginActivity.class.getName(), nextStartedForResult(activity).intent.getComponent().getClassName());
        click(activity.findViewById(R.id.gotoRegisterBtn));
        ShadowActivity.IntentForResult register = nextStartedForResult(activity);
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());

        // A cancelled result leaves the chooser open, while RESULT_OK finishes it; both results
        // are delivered against the register intent.
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
