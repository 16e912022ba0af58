/*
 * Robolectric tests check MainActivity's home tab. They cover the progress values worked out from
 * kana results posted to the test server, the advert link, and a game tile that opens a
 * WebViewActivity. KanaResults.finish posts one result for a user token, course "1", a row and
 * three scores. openHome waits until the progress text is filled, and an EventBus HomeEvent makes
 * the tab load again.
 */
package com.drabera.japan.home;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.user.UserInfoBean;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestBase {

    private MainActivity openHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.progressText);
        // The progress text stays empty until the home data has arrived.
        waitFor(() -> progress.getText().length() > 0);
        return activity;
    }

    @Test
    public void homeShowsProgressComputedFromPostedResults() throws Exception {
        UserInfoBean user = loginAs("13800000001", "小林");
        // The three scores 100, 80 and 60 average 80, which is the value the percentage below is
        // based on.
        KanaResults.finish(server, user.getUser_token(), "1", "あ", 100, 80, 60);

        MainActivity activity = openHome();

        // One of the six rows of the course at 80 on average: 80 / 6 rounds to 13.
        assertEquals("13", ((TextView) activity.findViewById(R.id.progressText)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager holds five kana classes.
        assertEquals(5, pager.getAdapter().getCount());
        // Child 0 is read as the page for the class whose title is checked next.
        View seion = pager.getChildAt(0);
        assertEquals("清音", ((TextView) seion.findViewById(R.id.studyProgressTitle)).getText().toString());
        // Half the rows of the class are done: its averages are half the row's scores.
        assertEquals(50, ((ProgressBar) seion.findViewById(R.id.progressTingl)).getProgress());
        assertEquals(40, ((ProgressBar) seion.findViewById(R.id.progressPingjs)).getProgress());
        assertEquals(30, ((ProgressBar) seion.findViewById(R.id.progressPianjs)).getProgress());
        // The game grid holds two tiles.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());

        // The next row's result reloads the tab, bars included.
        KanaResults.finish(server, user.getUser_token(), "1", "か", 100, 100, 100);
        // Posting HomeEvent makes the tab reload. The new progress text differing from "13" marks
        // that the reload has finished.
        EventBus.getDefault().post(new HomeEvent());
        waitFor(() -> !"13".equals(((TextView) activity.findViewById(R.id.progressText)).getText().toString()));
        seion = pager.getChildAt(0);
        // With both rows done, each bar is the mean of the two rows: (100 + 100) / 2 = 100, (80 +
        // 100) / 2 = 90 and (60 + 100) / 2 = 80.
        assertEquals(100, ((ProgressBar) seion.findViewById(R.id.progressTingl)).getProgress());
        assertEquals(90, ((ProgressBar) seion.findViewById(R.id.progressPingjs)).getProgress());
        assertEquals(80, ((ProgressBar) seion.findViewById(R.id.progressPianjs)).getProgress());
    }

    @Test
    public void advertOpensItsPageWithTheUserToken() throws Exception {
        UserInfoBean user = loginAs("13800000002", "小王");
        MainActivity activity = openHome();

        View advert = activity.findViewById(R.id.home_advert_img);
        assertEquals(View.VISIBLE, advert.getVisibility());
        advert.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The advert URL carries the user's token as a query parameter, and the reload extra is
        // set to true.
        assertTrue(next.getStringExtra("url").endsWith("/page/advert?user_token=" + user.getUser_token()));
        assertTrue(next.getBooleanExtra("reload", false));
    }

    @Test
    public void aGameTileOpensItsWebGameFullScreen() throws Exception {
        MainActivity activity = openHome();
        GridView grid = activity.findViewById(R.id.gridView);
        // The tile view comes straight from the adapter, and its own click handler starts the
        // game.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("听听乐", ((TextView) tile.findViewById(R.id.gameTitle)).getText().toString());
        tile.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url("/page/game/ttl"), next.getStringExtra("url"));
        // The full_screen extra is an int, and 1 asks for full-screen mode.
        assertEquals(1, next.getIntExtra("full_screen", 0));
    }
}
