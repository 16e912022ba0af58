/*
 * Checks the JPush broadcast receiver through Robolectric's package manager and by calling it
 * directly. The test first confirms that the manifest routes the opened-notification action to
 * JpushReceiver. It then feeds a received and an opened notification to a fresh receiver and looks
 * at which activity, if any, the application was asked to start. push builds both intents with the
 * same package, category and JSON extra, so the action is the only difference.
 */
package com.drabera.japan.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drabera.japan.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /**
     * The receiver the manifest names for a tapped notification's broadcast starts the main
     * screen with the push's data; a received notification starts nothing.
     */
    @Test
    public void openedNotificationStartsMainWithItsData() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(opened, 0);
        // Only the first match is checked, so this holds as long as JpushReceiver comes first
        // among the matching receivers.
        assertEquals(JpushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        JpushReceiver receiver = new JpushReceiver();

        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        // getNextStartedActivity takes the intent off the queue, so the check after the opened
        // broadcast sees only what that broadcast started.
        assertNull(shadowOf(app).getNextStartedActivity());
        receiver.onReceive(app, opened);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"type\":\"news\",\"id\":\"3\"}", main.getStringExtra(JpushReceiver.PUSH_DATA));
        // The flag is needed because the receiver starts the activity from the application
        // context, not from an activity.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static Intent push(String action) {
        return new Intent(action).addCategory("com.drabera.japan").setPackage("com.drabera.japan")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"news\",\"id\":\"3\"}");
    }
}
