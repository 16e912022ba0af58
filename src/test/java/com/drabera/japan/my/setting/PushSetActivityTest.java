/*
 * Tests PushSetActivity's message-push switch. Tapping it changes the icon at once and stores
 * is_receive_msg on the test server, and a new instance shows the stored value. Turning push on is
 * refused while the system has the app's notifications disabled. icon() tells the switch state by
 * the resource id its drawable was created from.
 */
package com.drabera.japan.my.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.user.AcctTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushSetActivityTest extends AcctTestBase {

    /** The push switch is stored on the server and shown as set on reopening. */
    @Test
    public void pushSwitchIsStoredAndShownAgain() throws Exception {
        JSONObject user = server.state().user(loginAs("13800000041", "小钱").getAcc_id());
        PushSetActivity activity = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        // A freshly logged-in user starts with push on, shown by the selected icon.
        assertEquals(R.mipmap.my_item_check_select_icon, icon(activity));
        click(activity.msgPushImg);
        assertEquals(R.mipmap.my_item_check_unselect_icon, icon(activity));
        // The icon changes before the server call ends, so only the stored flag needs a wait.
        waitFor(() -> "0".equals(user.getString("is_receive_msg")));

        PushSetActivity reopened = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        // The reopened screen shows the switch off, following the stored setting.
        assertEquals(R.mipmap.my_item_check_unselect_icon, icon(reopened));
        click(reopened.msgPushImg);
        waitFor(() -> "1".equals(user.getString("is_receive_msg")));
    }

    /** Push can't be turned on while the system blocks the app's notifications. */
    @Test
    public void turningOnNeedsNotifications() {
        loginAs("13800000042", "小孙");
        // Storing 0 locally makes the switch start off, so the tap below tries to turn push on.
        SPApi.user().setReceiveMsg(0);
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        PushSetActivity activity = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        click(activity.msgPushImg);
        assertEquals("通知权限未打开，请打开通知权限", toastText());
        // The refused tap leaves the icon unselected.
        assertEquals(R.mipmap.my_item_check_unselect_icon, icon(activity));
    }

    private static int icon(PushSetActivity activity) {
        return shadowOf(activity.msgPushImg.getDrawable()).getCreatedFromResId();
    }
}
