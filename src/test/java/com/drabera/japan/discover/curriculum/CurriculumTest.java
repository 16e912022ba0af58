/*
 * Tests the course list and course detail screens against the fake server. It covers sorting and
 * paging of the list, a sort made while a load-more is pending, and the three detail pages after
 * recreation. It also covers the detail header, previews and the phone call, claiming and
 * collecting a free course when logged in, the customer-service page, and a missing course id.
 * Helpers open a screen and wait for its data, or return the fragment of a class or a list once it
 * shows an exact row count. Tests therefore read views only after loading has finished.
 */
package com.drabera.japan.discover.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.dialog.GetCourseDiaolg;
import com.drabera.japan.discover.DiscoverTestBase;
import com.drabera.japan.discover.curriculum.fragment.CatalogueFragment;
import com.drabera.japan.discover.curriculum.fragment.CommentFragment;
import com.drabera.japan.discover.curriculum.fragment.WebViewFragment;
import com.drabera.japan.http.entity.discover.CurriculumInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurriculumTest extends DiscoverTestBase {

    private CurriculumListActivity openList() throws Exception {
        CurriculumListActivity list = Robolectric.buildActivity(CurriculumListActivity.class).setup().get();
        // The list counts as ready as soon as it has any row.
        waitFor(() -> list.findViewById(R.id.listView) != null && ((ListView) list.findViewById(R.id.listView)).getCount() > 0);
        return list;
    }

    private static String firstTitle(CurriculumListActivity list) {
        return ((CurriculumInfoBean) ((ListView) list.findViewById(R.id.listView)).getItemAtPosition(0)).getTitle();
    }

    /** Sorts by the given column and waits for the new first row. */
    private static void sortBy(CurriculumListActivity list, int column, String first) throws Exception {
        click(list.findViewById(column));
        // Looks the list up afresh on every poll and waits until the expected title is first.
        waitFor(() -> list.findViewById(R.id.listView) != null && first.equals(firstTitle(list)));
        // Each sort comes back as a single page of ten rows, even after a load-more had given
        // eleven.
        assertEquals(10, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    private CurriculumDetailActivity openDetail(String cid) throws Exception {
        CurriculumDetailActivity detail = Robolectric.buildActivity(CurriculumDetailActivity.class,
                new Intent().putExtra("cid", cid)).setup().get();
        waitFor(() -> detail.findViewById(R.id.titleText) != null
                && ((TextView) detail.findViewById(R.id.titleText)).getText().length() > 0);
        // A fixed window size lays out the detail's pages so that their lists and buttons exist
        // and can be clicked.
        layout(detail.getWindow().getDecorView(), 480, 1600);
        return detail;
    }

    private static <T extends Fragment> T page(CurriculumDetailActivity detail, Class<T> type) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type in manager order; the recreation test depends
            // on this order.
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page's list once it shows count rows. */
    private static ListView rows(Fragment fragment, int count) throws Exception {
        // Waits for an exact count rather than a minimum, so a page with extra or missing rows
        // times out.
        waitFor(() -> fragment.getView().findViewById(R.id.listView) != null
                && ((ListView) fragment.getView().findViewById(R.id.listView)).getCount() == count);
        return fragment.getView().findViewById(R.id.listView);
    }

    @Test
    public void reSortsByPopularityAndPriceAndOpensACourse() throws Exception {
        CurriculumListActivity list = openList();
        assertEquals("动漫日语", firstTitle(list));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        ListView rows = list.findViewById(R.id.listView);
        loadMore(refresh);
        // Eleven rows: ten from the first page plus one from the second, after which paging turns
        // off.
        waitFor(() -> rows.getCount() == 11);
        assertFalse(loadMoreEnabled(refresh));

        // Clicking the same column again gives a different first row, so the expected titles
        // depend on how many times each column was clicked in this order.
        sortBy(list, R.id.renqiLayout, "日语写作基础");
        sortBy(list, R.id.moneyLayout, "商务日语入门");
        sortBy(list, R.id.moneyLayout, "动漫日语");
        sortBy(list, R.id.renqiLayout, "动漫日语");

        ListView shown = list.findViewById(R.id.listView);
        // Builds row 1's view through the adapter and clicks it; the started cid must equal that
        // row's course id.
        click(shown.getAdapter().getView(1, null, shown));
        CurriculumInfoBean second = (CurriculumInfoBean) shown.getItemAtPosition(1);
        assertEquals(second.getId(), started(list, CurriculumDetailActivity.class).getStringExtra("cid"));
    }

    @Test
    public void aSortDuringALoadMoreDropsTheOldOrdersPage() throws Exception {
        CurriculumListActivity list = openList();
        ListView rows = list.findViewById(R.id.listView);
        List<Integer> shown = new ArrayList<>();
        // The observer records the adapter count at every data change, so the test sees each
        // intermediate state of the list.
        rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.add(rows.getAdapter().getCount());
            }
        });
        // The user re-sorts while the second page is on its way.
        loadMore(list.findViewById(R.id.refreshLayout));
        list.findViewById(R.id.renqiLayout).performClick();
        waitFor(() -> "日语写作基础".equals(((CurriculumInfoBean) rows.getItemAtPosition(0)).getTitle()));
        // A single change to ten rows: the old order's second page is never appended or shown.
        assertEquals(Collections.singletonList(10), shown);
    }

    @Test
    public void theCoursesPagesKeepTheirCourseWhenRecreated() throws Exception {
        // The controller is kept so the activity can be recreated after its first load.
        ActivityController<CurriculumDetailActivity> controller = Robolectric.buildActivity(
                CurriculumDetailActivity.class, new Intent().putExtra("cid", "2")).setup();
        waitFor(() -> controller.get().findViewById(R.id.titleText) != null
                && ((TextView) controller.get().findViewById(R.id.titleText)).getText().length() > 0);
        // recreate destroys and rebuilds the activity; every lookup below uses the new instance.
        CurriculumDetailActivity detail = controller.recreate().get();
        waitFor(() -> detail.findViewById(R.id.titleText) != null
                && ((TextView) detail.findViewById(R.id.titleText)).getText().length() > 0);
        layout(detail.getWindow().getDecorView(), 480, 1600);
        // The pages the system recreated (the first of each kind) load their own course.
        rows(page(detail, CatalogueFragment.class), 4);
        // The comment list has one header row above three comments.
        rows(page(detail, CommentFragment.class), 1 + 3);
        WebView intro = page(detail, WebViewFragment.class).getView().findViewById(R.id.webView);
        // The intro HTML goes through loadDataWithBaseURL, so the check reads the last data passed
        // that way.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("共4课时"));
    }

    @Test
    public void showsLessonsIntroAndCommentsAndPlaysAPreview() throws Exception {
        CurriculumDetailActivity detail = openDetail("2");
        assertEquals("日语发音与语调", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        assertEquals("优惠价：", ((TextView) detail.findViewById(R.id.priceTitle)).getText().toString());
        assertEquals("原价:￥129", ((TextView) detail.findViewById(R.id.originalPriceText)).getText().toString());
        assertEquals("立即咨询", ((TextView) detail.findViewById(R.id.callServiceBtn)).getText().toString());
        assertEquals("4课时", ((TextView) detail.findViewById(R.id.studyDate)).getText().toString());

        ListView lessons = rows(page(detail, CatalogueFragment.class), 4);
        // The comments under their header.
        rows(page(detail, CommentFragment.class), 1 + 3);
        WebView intro = page(detail, WebViewFragment.class).getView().findViewById(R.id.webView);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("共4课时"));

        // A preview lesson plays in place; another one goes to customer service.
        ViewGroup player = detail.findViewById(R.id.videoPlayer);
        assertTrue(withText(player, "课程介绍") != null);
        click(lessons.getAdapter().getView(1, null, lessons));
        assertTrue(withText(player, "第一课") != null);
        click(lessons.getAdapter().getView(2, null, lessons));
        // The service page is started asynchronously, so the test waits before taking the intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("客服中心", started(detail, WebViewActivity.class).getStringExtra("word_cg_level_header_bg_icon"));

        click(detail.findViewById(R.id.callPhoneText));
        ConfirmDialog call = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("电话：4001234567", ((TextView) call.findViewById(R.id.titleText)).getText().toString());
        click(call.findViewById(R.id.confirmBtn));
        // Confirming the phone dialog starts a dial intent, not a direct call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void claimsAFreeCourseAndCollectsIt() throws Exception {
        // Logging in first makes the claim button show the claim label and lets the claim be
        // written to the server.
        loginAs("13800000004", "小林");
        CurriculumDetailActivity detail = openDetail("1");
        TextView claim = detail.findViewById(R.id.callServiceBtn);
        assertEquals("立即领取", claim.getText().toString());
        click(claim);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetCourseDiaolg);
        // The server state shows course 1 added to user 1's course list.
        assertTrue(server.state().user("1").getJSONArray("courses").contains("1"));
        // Saving the teacher's QR code copies the WeChat id and puts the picture in the gallery folder.
        shadowOf(detail.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_qcode_image));
        // Exactly one file in the app's image folder shows that the QR picture was written.
        waitFor(() -> new File(MyApplication.app.imgPath).list().length == 1);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sample-wechat-id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The same button toggles: the first click collects with type 1, and the second removes
        // the entry, leaving the collection list empty.
        click(detail.findViewById(R.id.collecText));
        waitFor(() -> "收藏成功".equals(toastText()));
        assertEquals("1", server.state().user("1").getJSONArray("collections").getJSONObject(0).getString("type"));
        click(detail.findViewById(R.id.collecText));
        waitFor(() -> "已取消收藏".equals(toastText()));
        assertTrue(server.state().user("1").getJSONArray("collections").isEmpty());
    }

    @Test
    public void customerServiceOpensTheServersPage() throws Exception {
        CurriculumListActivity list = openList();
        click(list.findViewById(R.id.serviceImg));
        // The click starts the page asynchronously, so the test waits for the intent.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent service = started(list, WebViewActivity.class);
        assertEquals(server.url("/page/service"), service.getStringExtra("url"));
        // Building WebViewActivity from the started intent checks that it loads the url extra as
        // given.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, service).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(server.url("/page/service"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aBlankCourseIdClosesTheDetail() throws Exception {
        // With no cid extra at all, the detail shows an error toast and finishes itself during
        // setup.
        CurriculumDetailActivity detail = Robolectric.buildActivity(CurriculumDetailActivity.class).setup().get();
        assertEquals("数据异常", toastText());
        assertTrue(detail.isFinishing());
    }
}
