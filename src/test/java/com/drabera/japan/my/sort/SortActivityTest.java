/*
 * Checks the ranking screen's two pager tabs, national and the signed-in user's own city, against
 * levels passed by users seeded into the fake server. Each test seeds users through learner and
 * passed, opens SortActivity, lays its window out and reads each tab through shown, which waits
 * until that tab's top-three header is filled. The first test covers the order, the user's own
 * rank and the list below the top three. The second checks that a recreated activity keeps each
 * tab on its own ranking.
 */
package com.drabera.japan.my.sort;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.AppTestBase;
import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest extends AppTestBase {

    @Test
    public void nationalAndMyCitysRankingsByPassedLevels() throws Exception {
        // The users are seeded with five, four, three (the signed-in user), two and one levels.
        // Nationally the user ranks third with two users below; in the city tab only the Beijing
        // users and the user count.
        learner("小A", "北京", 5);
        learner("小B", "上海", 4);
        String me = loginAs("13800000051", "小林").getAcc_id();
        passed(server.state().user(me), 3);
        learner("小C", "北京", 2);
        learner("小D", "上海", 1);

        SortActivity activity = Robolectric.buildActivity(SortActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals("全国 ", adapter.getPageTitle(0));
        assertEquals("地区", adapter.getPageTitle(1));
        View decor = activity.getWindow().getDecorView();
        // Gives the decor view an exact 480×800 size and a layout pass, so the pager and its pages
        // have real bounds before their text is read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);

        View national = shown(activity, 0);
        assertEquals("小A", text(national, R.id.oneNickText));
        assertEquals("小B", text(national, R.id.twoNickText));
        assertEquals("小林", text(national, R.id.threeNickText));
        assertEquals("3", text(national, R.id.mySortText));
        assertEquals("3关", text(national, R.id.myLevelText));
        // The list holds everyone ranked after the top three: here the users with two and one
        // levels, the first shown as rank 4.
        ListView rest = national.findViewById(R.id.listView);
        assertEquals(2, rest.getAdapter().getCount());
        assertEquals("4", text(rest.getAdapter().getView(0, null, rest), R.id.sortText));

        // My city (北京): the others there only.
        View region = shown(activity, 1);
        // Only three users belong to the city: the five-level user, the signed-in user with three
        // and the two-level user. The user is therefore second and nothing is left for the list
        // below.
        assertEquals("小A", text(region, R.id.oneNickText));
        assertEquals("小林", text(region, R.id.twoNickText));
        assertEquals("小C", text(region, R.id.threeNickText));
        assertEquals("2", text(region, R.id.mySortText));
        assertEquals(0, ((ListView) region.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Recreated (a rotation), the national tab still asks for the national ranking. */
    @Test
    public void nationalTabStaysNationalWhenRecreated() throws Exception {
        learner("小A", "北京", 5);
        learner("小B", "上海", 4);
        passed(server.state().user(loginAs("13800000052", "小林").getAcc_id()), 3);
        // setup runs the full lifecycle; recreate then tears the activity down and builds a new
        // one, as a configuration change would.
        ActivityController<SortActivity> controller = Robolectric.buildActivity(SortActivity.class).setup();
        SortActivity activity = controller.recreate().get();
        layout(activity.getWindow().getDecorView(), 480, 800);
        // Nationally, second place goes to the four-level user from the other city, while in the
        // city tab it goes to the signed-in user. Swapped tabs would show the wrong nickname in
        // each.
        assertEquals("小B", text(shown(activity, 0), R.id.twoNickText));
        assertEquals("小林", text(shown(activity, 1), R.id.twoNickText));
    }

    /** Another user of the city who passed the given number of levels. */
    private void learner(String nick, String city, int levels) {
        JSONObject user = new JSONObject();
        user.put("nick_name", nick);
        user.put("city", city);
        // passed writes into the object that addUser returned, so the seeding takes effect only if
        // the fake server keeps that same object.
        passed(server.state().addUser(user), levels);
    }

    /** Levels passed as the word area records them. */
    private static void passed(JSONObject user, int levels) {
        JSONArray results = new JSONArray();
        // Adds one result per level, from 1 up to levels, all in word book 1 with one star. Zero
        // levels leaves an empty array, and any earlier level_results is replaced.
        for (int level = 1; level <= levels; level++) {
            JSONObject result = new JSONObject();
            result.put("bid", "1");
            result.put("level", level);
            result.put("star", 1);
            results.add(result);
        }
        user.put("level_results", results);
    }

    /** The tab's page once its ranking has come. */
    private static View shown(SortActivity activity, int tab) throws Exception {
        // Relies on the fragment manager listing the pager's pages in tab order. The wait ends
        // once first place's nickname is non-empty, meaning the ranking has been loaded and bound.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(tab);
        waitFor(() -> page.getView() != null && text(page.getView(), R.id.oneNickText).length() > 0);
        return page.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
