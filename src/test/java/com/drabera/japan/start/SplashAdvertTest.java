/*
 * Follows a tap on the splash advert from the start screen into the web page it names, then back
 * out to the home screen. Each hand-off is checked through the intent the previous activity
 * started.
 */
package com.drabera.japan.start;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvertTest extends AppTestBase {

    @Test
    public void theSplashAdvertOpensItsPageAndLeavingItReachesTheHomeTab() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View splash = start.findViewById(R.id.splash_layout);
        // The test waits for the splash to turn visible before tapping it.
        waitFor(() -> splash.getVisibility() == View.VISIBLE);
        splash.performClick();

        Intent advert = shadowOf(start).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), advert.getComponent().getClassName());
        assertTrue(start.isFinishing());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, advert).setup().get();
        // The web screen must load the server's /page/splash URL, and the server must record the
        // tap exactly once.
        assertEquals(server.url("/page/splash"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        waitFor(() -> server.state().records("splash_click").size() == 1);

        // The title bar's 返回 (back) control leads to MainActivity rather than back to the start
        // screen, which has already finished.
        click(withText(web.findViewById(R.id.title), "返回"));
        Intent main = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(web.isFinishing());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Home counts as reached once its progress text is filled in.
        waitFor(() -> ((android.widget.TextView) home.findViewById(R.id.progressText)).getText().length() > 0);
    }
}
