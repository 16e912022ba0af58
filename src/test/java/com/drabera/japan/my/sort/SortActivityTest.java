package com.drabera.japan.my.sort;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.drabera.japan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest extends AppTestBase {

    /** The rankings themselves come from the word area's /v1/Ranking/rankingList. */
    @Test
    public void nationalAndRegionalTabs() {
        SortActivity activity = Robolectric.buildActivity(SortActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("全国 ", adapter.getPageTitle(0));
        assertEquals("地区", adapter.getPageTitle(1));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SortFragment);
    }
}
