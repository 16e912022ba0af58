/*
 * Follows the start-study button. The first time, it leads through three rule pages and then to
 * the full-screen level list in the web view. Once the rules have been passed, or skipped from
 * page one, it goes straight to the web view. Each rule page is built from the intent the page
 * before it started.
 */
package com.drabera.japan.home.rule;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyRuleActivityTest extends AppTestBase {

    /** Taps a control of the activity and returns the activity it opens. */
    private static Intent tap(Activity activity, int id) {
        // Idling the main looper runs what the click posted, so any start it triggers is recorded
        // before it is read.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each call sees
        // the next start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startStudyShowsTheRulesOnceThenTheLevelMap() throws Exception {
        UserInfoBean user = loginAs("13800000031", "小林");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = tap(main, R.id.startStudyBtn);
        assertEquals(StudyRuleOneActivity.class.getName(), next.getComponent().getClassName());
        Activity one = Robolectric.buildActivity(StudyRuleOneActivity.class, next).setup().get();
        next = tap(one, R.id.nextBtn);
        // Page one closes itself when moving on.
        assertTrue(one.isFinishing());
        Activity two = Robolectric.buildActivity(StudyRuleTwoActivity.class, next).setup().get();
        next = tap(two, R.id.nextBtn);
        Activity three = Robolectric.buildActivity(StudyRuleThreeActivity.class, next).setup().get();
        next = tap(three, R.id.nextBtn);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The first list URL carries the login token under token=, read from UserCenter.
        assertEquals("https://api.example/v1/Fiftytones/fiftytonesList?class=1&token=" + UserCenter.instance().getToken(),
                next.getStringExtra("url"));
        assertEquals(1, next.getIntExtra("full_screen", 0));

        // A second tap from the same main screen skips the rule pages, and this URL carries the
        // user's user_token instead.
        next = tap(main, R.id.startStudyBtn);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.example/v1/Fiftytones/fiftytonesList?class=1&user_token=" + user.getUser_token(),
                next.getStringExtra("url"));
    }

    @Test
    public void skippingTheFirstRulePageAlsoCountsAsRead() {
        // No login here; the skip control on page one goes straight to the web view.
        Activity one = Robolectric.buildActivity(StudyRuleOneActivity.class).setup().get();
        Intent next = tap(one, R.id.skipNextPage);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        // A fresh main screen then skips the rules too, so skipping counts as having read them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WebViewActivity.class.getName(), tap(main, R.id.startStudyBtn).getComponent().getClassName());
    }
}
