/*
 * Checks the collections screen. Items collected from the discover pages are listed in a news tab
 * and a course tab, reopen their detail pages and load in pages of ten. The server's collections
 * are set up either through the detail screens or directly in its state. open waits until both
 * tabs have their first answer before any check is made. When a tab has nothing, its empty layout
 * takes the refreshLayout id in place of the refresh layout.
 */
package com.drabera.japan.my.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.discover.DiscoverTestBase;
import com.drabera.japan.discover.curriculum.CurriculumDetailActivity;
import com.drabera.japan.discover.news.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends DiscoverTestBase {

    @Test
    public void whatICollectedOnDiscoverIsListedAndReopens() throws Exception {
        String id = loginAs("13800000041", "小林").getAcc_id();
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("NEWS_DETAIL_ID_KEY", "5")).setup().get();
        // The collect button is used only after the title of news 5 has loaded.
        waitFor(() -> ((TextView) news.findViewById(R.id.titleText)).getText().length() > 0);
        click(news.findViewById(R.id.collectImg));
        waitForToast("收藏成功");
        CurriculumDetailActivity course = Robolectric.buildActivity(CurriculumDetailActivity.class,
                new Intent().putExtra("cid", "3")).setup().get();
        // The title view may not exist until the course has loaded, so it is checked for null
        // first.
        waitFor(() -> course.findViewById(R.id.titleText) != null
                && ((TextView) course.findViewById(R.id.titleText)).getText().length() > 0);
        click(course.findViewById(R.id.collecText));
        // The toast of the first collect already reads 收藏成功, so the server is asked instead.
        waitFor(() -> server.state().user(id).getJSONArray("collections").size() == 2);

        CollectActivity collect = open();
        ListView newsList = list(collect, CollectNewsFragment.class);
        // Builds the first row from the adapter, without a parent layout.
        View row = newsList.getAdapter().getView(0, null, newsList);
        assertNotNull(withText(row, "五十音快速记忆法"));
        row.performClick();
        // The row reopens news 5 through its id extra.
        assertEquals("5", started(collect, NewsDetailActivity.class).getStringExtra("NEWS_DETAIL_ID_KEY"));
        // The next page is empty ("[]"): paging stops and the item stays.
        SmartRefreshLayout newsRefresh = page(collect, CollectNewsFragment.class).getView().findViewById(R.id.refreshLayout);
        // Load more asks for page 2.
        loadMore(newsRefresh);
        // Loading more is turned off once an empty page comes back, and the one item is kept.
        waitFor(() -> !loadMoreEnabled(newsRefresh));
        assertEquals(1, newsList.getAdapter().getCount());

        ListView courseList = list(collect, CollectCurriculumFragment.class);
        courseList.getAdapter().getView(0, null, courseList).performClick();
        assertEquals("3", started(collect, CurriculumDetailActivity.class).getStringExtra("cid"));
    }

    @Test
    public void collectionsComeTenAPageAndNoneShowsTheEmptyLayout() throws Exception {
        String id = loginAs("13800000042", "小野").getAcc_id();
        JSONArray collections = new JSONArray();
        // Eleven course collections of type 1, with ids 1 to 11.
        for (int n = 1; n <= 11; n++) {
            JSONObject entry = new JSONObject();
            entry.put("type", "1");
            entry.put("id", String.valueOf(n));
            collections.add(entry);
        }
        server.state().user(id).put("collections", collections);

        CollectActivity collect = open();
        ListView courses = list(collect, CollectCurriculumFragment.class);
        // The first page holds ten of the eleven.
        assertEquals(10, courses.getAdapter().getCount());
        SmartRefreshLayout refresh = page(collect, CollectCurriculumFragment.class).getView().findViewById(R.id.refreshLayout);
        loadMore(refresh);
        // Page 2 brings the eleventh.
        waitFor(() -> courses.getAdapter().getCount() == 11);
        // Page 3 is empty ("[]"): paging stops.
        loadMore(refresh);
        waitFor(() -> !loadMoreEnabled(refresh));
        assertEquals(11, courses.getAdapter().getCount());

        // Nothing collected on the news tab: its empty layout stands in the list's place.
        View news = page(collect, CollectNewsFragment.class).getView();
        // Here refreshLayout names the TextView of the empty layout.
        assertEquals("暂无数据", ((TextView) news.findViewById(R.id.refreshLayout)).getText().toString());
        assertFalse(news.findViewById(R.id.refreshLayout) instanceof SmartRefreshLayout);
    }

    /** The collections screen with both tabs' first pages loaded. */
    private CollectActivity open() throws Exception {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Lays the window out at 480 by 800 pixels before waiting for the tabs.
        layout(collect.getWindow().getDecorView(), 480, 800);
        waitFor(() -> loaded(collect, CollectNewsFragment.class) && loaded(collect, CollectCurriculumFragment.class));
        return collect;
    }

    /** Whether the tab's first answer has come: the list or the empty layout shows. */
    private static boolean loaded(CollectActivity collect, Class<? extends Fragment> tab) {
        Fragment page = page(collect, tab);
        View refresh = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.refreshLayout);
        // A list tab counts as loaded only once it has a row, and an empty tab only once its
        // TextView reads 暂无数据. Anything else, including a missing fragment or view, is not loaded.
        return refresh instanceof SmartRefreshLayout ? ((ListView) refresh.findViewById(R.id.listView)).getAdapter().getCount() > 0
                : refresh instanceof TextView && "暂无数据".contentEquals(((TextView) refresh).getText());
    }

    private static ListView list(CollectActivity collect, Class<? extends Fragment> tab) {
        return page(collect, tab).getView().findViewById(R.id.listView);
    }

    private static Fragment page(CollectActivity collect, Class<? extends Fragment> tab) {
        // Returns the first attached fragment of the tab's class, or null when none is attached
        // yet.
        for (Fragment fragment : collect.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
