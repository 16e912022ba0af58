/*
 * Checks the medal screen against one passed level: the earned medal's name, the count of words
 * learned, the grid of medals coloured by whether each is earned, and the list rows of word and
 * level figures. Level results are put straight into the fake server's user record.
 */
package com.drabera.japan.my.user;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedalInfoActivityTest extends AppTestBase {

    @Test
    public void medalsFollowTheWordsOfPassedLevels() throws Exception {
        // Word book 1 of the data has four words a level: level 1 passed, level 2 not.
        String id = loginAs("13800000011", "小林").getAcc_id();
        // Star 3 counts as passed and star 0 as not, so only level 1's four words count.
        server.state().user(id).put("level_results", JSON.parseArray(
                "[{\"bid\":\"1\",\"level\":1,\"star\":3},{\"bid\":\"1\",\"level\":2,\"star\":0}]"));

        MedalInfoActivity activity = Robolectric.buildActivity(MedalInfoActivity.class).setup().get();
        TextView medal = activity.findViewById(R.id.medalText);
        waitFor(() -> medal.getText().length() > 0);
        assertEquals("初露锋芒", medal.getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.wordText)).getText().toString());

        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 is shown dark, as earned, and position 2 grey, as not yet reached.
        assertEquals(Color.parseColor("#333333"), title(grid, 1).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), title(grid, 2).getCurrentTextColor());
        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(1, null, list);
        // The second row reads four words and one level, the same figures the user has reached.
        assertEquals("4个", ((TextView) row.findViewById(R.id.numText)).getText().toString());
        assertEquals("1关", ((TextView) row.findViewById(R.id.levelText)).getText().toString());
    }

    private static TextView title(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.title);
    }
}
