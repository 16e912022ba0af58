/*
 * Drives the 我的 tab of the main screen, logged in and logged out: the profile, the study tools,
 * the login prompt, the pk switch, the feedback mark and logging out through settings. openMyTab
 * selects the tab by its label and idles the looper so the fragment is in place. view then looks
 * up ids only inside MyFragment's view, since other tabs reuse some ids. What the tab shows loads
 * from the server, so tests wait for it before asserting.
 */
package com.drabera.japan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.my.setting.SettingActivity;
import com.drabera.japan.my.tease.TeaseActivity;
import com.drabera.japan.my.user.UserInfoActivity;
import com.drabera.japan.start.LoginRegisGuideActivity;
import com.drabera.japan.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTestBase {

    @Test
    public void myTabShowsMyProfileAndStudyTools() throws Exception {
        loginAs("13800000031", "小林");
        MainActivity main = openMyTab();
        // The nickname appears once the profile has loaded.
        waitFor(() -> "小林".equals(text(main, R.id.nickName)));
        // The phone number is masked in the middle: 13800000031 shows as 138****0031.
        assertEquals("138****0031", text(main, R.id.phoneText));
        assertEquals(View.VISIBLE, view(main, R.id.studyUtilLayout).getVisibility());

        GridView tools = view(main, R.id.gridView);
        assertEquals(3, tools.getAdapter().getCount());
        // Builds the first tool's view from the adapter and taps it.
        tools.getAdapter().getView(0, null, tools).performClick();
        Intent tool = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tool.getComponent().getClassName());
        // The tool's title is passed under this extra key.
        assertEquals("假名对照表", tool.getStringExtra("word_cg_level_header_bg_icon"));
        // The tool page URL is on the test server and carries the tool's id.
        assertEquals(server.baseUrl() + "/page/tool?id=1", tool.getStringExtra("url"));

        click(view(main, R.id.userPhoto));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTabOffersLoginAndTheStudyTools() throws Exception {
        MainActivity main = openMyTab();
        GridView tools = view(main, R.id.gridView);
        // The tools load without a login too, and three come back.
        waitFor(() -> tools.getAdapter().getCount() == 3);
        assertEquals("登录/注册", text(main, R.id.nickName));
        assertEquals(View.VISIBLE, view(main, R.id.studyUtilLayout).getVisibility());

        click(view(main, R.id.nickName));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginRegisGuideActivity.class.getName(), login.getComponent().getClassName());
        // The mask checks only the CLEAR_TOP bit, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Collections need a login: the login question comes instead.
        click(view(main, R.id.collectLayout));
        // Nothing is started; the login question is asked in a dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您还没有登录，确认登录吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void pkSwitchFlipsItsIcon() throws Exception {
        MainActivity main = openMyTab();
        ImageView pk = view(main, R.id.pkOpenImg);
        // The switch starts selected: the first tap shows the unselected icon and the second tap
        // the selected one.
        click(pk);
        assertEquals(R.mipmap.my_item_check_unselect_icon, shadowOf(pk.getDrawable()).getCreatedFromResId());
        click(pk);
        assertEquals(R.mipmap.my_item_check_select_icon, shadowOf(pk.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRepliedFeedbackShowsItsMarkAndOpensTheHistoryLink() throws Exception {
        String id = loginAs("13800000032", "小野").getAcc_id();
        // A feedback entry with an admin_back reply is stored for this user before the tab opens.
        server.state().user(id).put("feedback", JSON.parseArray(
                "[{\"id\":\"1\",\"user_suggest\":\"闪退了\",\"create_time\":1717200000,\"admin_back\":\"已修复\",\"back_time\":1717286400}]"));
        MainActivity main = openMyTab();
        // teaseText is the mark for a replied feedback, and it shows once the feedback has loaded.
        waitFor(() -> view(main, R.id.teaseText).getVisibility() == View.VISIBLE);

        click(view(main, R.id.teaseLayout));
        Intent tease = shadowOf(main).getNextStartedActivity();
        assertEquals(TeaseActivity.class.getName(), tease.getComponent().getClassName());
        // The history screen is told that the feedback has a reply.
        assertTrue(tease.getBooleanExtra("is_reply", false));
    }

    @Test
    public void loggingOutInSettingsReturnsToTheLoginChooser() throws Exception {
        loginAs("13800000039", "小吴");
        MainActivity main = openMyTab();
        click(view(main, R.id.settingLayout));
        // Settings is started for a result.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // A start for a result is also recorded among the plain starts. Taking it off here lets
        // the next read return what the result itself starts.
        shadowOf(main).getNextStartedActivity();

        // SettingActivity answers OK once the logout is confirmed there.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // On the OK result the main screen opens the login chooser, logs the user out and
        // finishes.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginRegisGuideActivity.class.getName(), chooser.getComponent().getClassName());
        assertFalse(UserCenter.instance().getLoginStatus());
        assertTrue(main.isFinishing());
    }

    /** The main screen with its 我的 tab chosen. */
    private static MainActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabBar = main.findViewById(R.id.tabBar);
        // Clicks every tab whose label is 我的.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if ("我的".contentEquals(((TextView) tabBar.getChildAt(i)).getText())) {
                tabBar.getChildAt(i).performClick();
            }
        }
        // Idling runs the fragment change the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A view of the 我的 tab (the other tabs use some of the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(MainActivity main, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return (T) fragment.getView().findViewById(id);
            }
        }
        // Gives null when no MyFragment is attached.
        return null;
    }

    private static String text(MainActivity main, int id) {
        // Casts to TextView, so the id must name one.
        return ((TextView) view(main, id)).getText().toString();
    }
}
