/*
 * Covers the start screen's two routes to MainActivity. In the first, a server-supplied splash
 * counts down. In the second, the server cannot be reached and the splash stays hidden.
 */
package com.drabera.japan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabera.japan.AppTestBase;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestBase {

    @Test
    public void splashFromServerCountsDownThenOpensMain() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final View splash = activity.findViewById(R.id.splash_layout);
        waitFor(() -> splash.getVisibility() == View.VISIBLE);

        assertEquals("立即查看", ((TextView) activity.findViewById(R.id.btn)).getText().toString());
        // After 1.5 s of main-looper time the skip label reads 跳过 followed by one digit from 1 to
        // 5; the regex accepts any of these rather than one exact second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(((TextView) activity.findViewById(R.id.tv_passAd)).getText().toString()
                .matches("跳过 [1-5]"));

        // Five more seconds of looper time let the countdown run out, after which the screen
        // starts MainActivity and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownOpensMainAfterDelay() throws Exception {
        // A loopback port nothing listens on: every request fails to connect.
        int closedPort;
        // Binding port 0 takes a free port from the system, and try-with-resources closes the
        // socket before the app runs, so nothing listens on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The japan.server property points the app's requests at that port.
        System.setProperty("japan.server", "http://127.0.0.1:" + closedPort);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(activity);
        final Intent[] next = new Intent[1];
        // The intent is captured inside the polled condition because getNextStartedActivity
        // removes what it returns.
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_layout).getVisibility());
    }
}
