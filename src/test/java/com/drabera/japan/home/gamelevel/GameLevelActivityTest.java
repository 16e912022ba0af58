/*
 * Checks the level map: a five-page pager whose tab bar pages through the sound classes, and the
 * level items inside the last page's fragment. Tapping the fifth tab must move the pager and show
 * that class's title. A level item in that fragment must show its star state and give a toast when
 * tapped.
 */
package com.drabera.japan.home.gamelevel;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameLevelActivityTest extends AppTestBase {

    @Test
    public void theSegmentTabsPageThroughTheSoundClassesAndTheirLevels() {
        GameLevelActivity activity = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        ((android.view.ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(4).performClick();
        // The tab click's page change is handled on the main looper, so the looper is idled before
        // the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("促音", pager.getAdapter().getPageTitle(4));

        // Scans every fragment the activity holds; if several are PromoteSoundFragment, the last
        // one wins.
        Fragment promote = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PromoteSoundFragment) {
                promote = fragment;
            }
        }
        // The third star of level_2 must come from the selected three-star drawable.
        assertEquals(R.mipmap.game_level_twoitem_three_star_select, shadowOf(((ImageView) promote.getView()
                .findViewById(R.id.level_2).findViewById(R.id.starImg3)).getDrawable()).getCreatedFromResId());
        promote.getView().findViewById(R.id.level_2).performClick();
        assertEquals("猜一下吧！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString());
    }
}
