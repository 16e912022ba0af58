/*
 * Robolectric tests drive the news screens against the inherited test server: the tabbed pager of
 * label lists, the article detail, and the label editor. The tests edit the server's data and
 * per-user state before opening a screen, and read that state back afterwards. Loads are
 * asynchronous, so each helper opens an activity and then polls with waitFor until the views are
 * filled. Calls to layout give windows a size so pagers and lists build their children. Requests
 * sent to the server are checked through the log lines tagged OkHttpWrapper.
 */
package com.drabera.japan.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.discover.DiscoverTestBase;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.ui.ToolBarTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends DiscoverTestBase {

    /** Opens the news screen and waits for its tabs' first pages. */
    private NewsActivity openNews() throws Exception {
        // setup() drives the activity through create, start and resume. The pager's adapter only
        // appears once the labels have come back, so the wait checks both the view and its
        // adapter.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> news.findViewById(R.id.viewPager) != null
                && ((ViewPager) news.findViewById(R.id.viewPager)).getAdapter() != null);
        // The 480x800 layout lets the pager attach its current page, whose list firstPage looks
        // for next.
        layout(news.getWindow().getDecorView(), 480, 800);
        waitFor(() -> firstPage(news) != null);
        return news;
    }

    /** The list of the shown tab once its page has come. */
    private static ListView firstPage(NewsActivity news) {
        ViewPager pager = news.findViewById(R.id.viewPager);
        // The fragment at the pager's current index is taken from the adapter. A null view means
        // that page is not built yet, so the method returns null and waitFor keeps polling.
        Fragment shown = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.getView() == null ? null : (ListView) shown.getView().findViewById(R.id.listView);
    }

    /**
     * The article id travels as the NEWS_DETAIL_ID_KEY extra. The title only fills in once the
     * article request has answered, so a non-empty title marks the screen as loaded.
     */
    private NewsDetailActivity openDetail(String id) throws Exception {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra(NewsDetailActivity.NEWS_DETAIL_ID_KEY, id)).setup().get();
        TextView title = detail.findViewById(R.id.titleText);
        waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    /**
     * Reads the tab label the adapter gives for page i.
     */
    private static String title(ViewPager pager, int i) {
        return pager.getAdapter().getPageTitle(i).toString();
    }

    @Test
    public void listsEachLabelsNewsAndOpensAnArticle() throws Exception {
        NewsActivity news = openNews();
        ViewPager pager = news.findViewById(R.id.viewPager);
        // The server's data holds three labels here, and the first tab carries the first label's
        // name.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("日本文化", title(pager, 0));
        ListView list = firstPage(news);
        // The newest item of the label heads the page, the others follow.
        assertEquals("夏日祭典与浴衣文化", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.titleText)).getText().toString());
        // 1 + 3 is the heading item at position 0 plus the three items after it, so position 1 is
        // the first ordinary row.
        assertEquals(1 + 3, list.getCount());
        NewsDataItem row = (NewsDataItem) list.getItemAtPosition(1);
        // The row view comes straight from the adapter, and clicking it must start the detail
        // screen with that row's id as the extra.
        click(list.getAdapter().getView(1, null, list));
        Intent open = started(news, NewsDetailActivity.class);
        assertEquals(row.getId(), open.getStringExtra(NewsDetailActivity.NEWS_DETAIL_ID_KEY));

        NewsDetailActivity detail = openDetail(row.getId());
        assertEquals(row.getTitle(), ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
        // The article body is loaded through loadDataWithBaseURL, so the shadow's last call holds
        // the HTML, and the test only checks that it contains the title.
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains(row.getTitle()));
    }

    @Test
    public void aLabelWithoutNewsShowsTheEmptyPageAndALabelsPageKeepsItsLabelWhenRecreated() throws Exception {
        // The controller is kept so that the same activity can be recreated below.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        waitFor(() -> withText(controller.get().getWindow().getDecorView(), "日本文化") != null);
        // The page the system recreated loads its own label's news.
        Fragment restored = controller.recreate().get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> restored.getView().findViewById(R.id.listView) != null
                && ((ListView) restored.getView().findViewById(R.id.listView)).getCount() == 1 + 3);

        // Removes every news entry whose cid is "1" from the server data before a fresh news
        // screen is opened. That screen's first page is then expected to show the empty text.
        server.data().getJSONArray("news").removeIf(item -> "1".equals(((JSONObject) item).getString("cid")));
        NewsActivity empty = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The loading layout stands in for the pager until the labels arrive.
        waitFor(() -> empty.findViewById(R.id.viewPager) != null
                && ((ViewPager) empty.findViewById(R.id.viewPager)).getAdapter() != null);
        // Without this layout the pager would not attach a page, and no empty text could appear.
        layout(empty.getWindow().getDecorView(), 480, 800);
        waitFor(() -> withText(empty.getWindow().getDecorView(), "暂无数据") != null);
    }

    @Test
    public void reorderedAndDroppedLabelsComeBackAsSaved() throws Exception {
        // A label name holding "id" goes to the server as it is.
        server.data().getJSONObject("discover").getJSONArray("news_classes").getJSONObject(2).put("title", "考试资讯 video");
        NewsActivity news = openNews();
        ToolBarTitleView title = news.findViewById(R.id.title);
        // While logged out, the toolbar's right button shows a login confirmation dialog instead
        // of opening the editor.
        click(title.getRight_btn_tv());
        assertEquals("您还没有登录，确认登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        loginAs("13800000002", "小红");
        click(title.getRight_btn_tv());
        // The intent the news screen launched is reused to build the editor, so the editor
        // receives the same extras.
        Intent edit = started(news, NewsLableActivity.class);

        NewsLableActivity labels = Robolectric.buildActivity(NewsLableActivity.class, edit).setup().get();
        RecyclerView recycler = labels.findViewById(R.id.recycler);
        // The recycler needs a size before findViewHolderForAdapterPosition can return holders for
        // positions 0 to 2.
        layout(recycler, 480, 400);
        // Drag 日本文化 behind 考试资讯 (学习方法, 考试资讯, 日本文化), then drop 考试资讯.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(labels.helper)).onMove(recycler,
                recycler.findViewHolderForAdapterPosition(0), recycler.findViewHolderForAdapterPosition(2));
        // A second layout rebinds the holders to their new positions before position 1 is clicked.
        layout(recycler, 480, 400);
        // After the move, position 1 holds the third label, and clicking its text takes it out of
        // the chosen labels.
        click(recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lableText));
        click(((ToolBarTitleView) labels.findViewById(R.id.title)).getRight_btn_tv());
        // Saving finishes the editor asynchronously, so the test waits for isFinishing before
        // reading the result code.
        waitFor(labels::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        // The dropped label is still sent in the request, with is_like false and its title as
        // given, rather than being left out.
        assertTrue(ShadowLog.getLogsForTag("OkHttpWrapper").stream().anyMatch(log -> log.msg.contains("user_newsclass_active")
                && log.msg.contains("\"cid\":\"3\",\"is_like\":false,\"title\":\"考试资讯 video\"")));

        // receiveResult hands the editor's result intent to the news activity as the system would.
        // The pager must then rebuild with only the two kept labels, in their new order.
        shadowOf(news).receiveResult(edit, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        ViewPager pager = news.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("学习方法", title(pager, 0));
        assertEquals("日本文化", title(pager, 1));
        // The server keeps the order and the choice for the next visit.
        ViewPager again = openNews().findViewById(R.id.viewPager);
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("学习方法", title(again, 0));
        assertEquals("日本文化", title(again, 1));
    }

    @Test
    public void collectingAnArticleAddsItToTheUsersCollectionsAndAgainRemovesIt() throws Exception {
        loginAs("13800000003", "小刚");
        NewsDetailActivity detail = openDetail("5");
        ImageView collect = detail.findViewById(R.id.collectImg);
        click(collect);
        waitFor(() -> "收藏成功".equals(toastText()));
        // getCreatedFromResId tells which resource the drawable was built from, here the selected
        // collect icon.
        assertEquals(R.mipmap.news_detail_collect_select_icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // Entries are read from user "1" in the server state: the article id "5" and the type "2".
        JSONArray collections = server.state().user("1").getJSONArray("collections");
        assertEquals("5", collections.getJSONObject(0).getString("id"));
        assertEquals("2", collections.getJSONObject(0).getString("type"));
        // A new visit shows it collected.
        ImageView again = openDetail("5").findViewById(R.id.collectImg);
        assertEquals(R.mipmap.news_detail_collect_select_icon, shadowOf(again.getDrawable()).getCreatedFromResId());

        // The click goes back to the first screen's icon, which is still alive. The array held
        // earlier must end up empty, so the removal is expected to change that same array.
        click(collect);
        waitFor(() -> "已取消收藏".equals(toastText()));
        assertEquals(R.mipmap.news_detail_collect_unselect_icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertTrue(collections.isEmpty());
    }

    @Test
    public void sharesTheArticlesLink() throws Exception {
        // An article that failed to load is shared without its link.
        NewsDetailActivity missing = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra(NewsDetailActivity.NEWS_DETAIL_ID_KEY, "999")).setup().get();
        waitForToast("情报不存在");
        click(missing.findViewById(R.id.shareImg));
        // Choosing the first entry of the share list dialog performs the share, whose media is
        // then read from ShareAction.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("", ((UMWeb) ShareAction.getLastShared().getMedia()).getUrl());

        NewsDetailActivity detail = openDetail("2");
        click(detail.findViewById(R.id.shareImg));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        UMWeb shared = (UMWeb) ShareAction.getLastShared().getMedia();
        // The link is the server's article page with the id as its query.
        assertEquals(server.url("/page/news?id=2"), shared.getUrl());
    }

    @Test
    public void aMissingArticleOrLabelListClosesTheScreen() throws Exception {
        // Without an id extra, the detail screen toasts and finishes during setup. The toast is
        // therefore read at once, without waiting, and the editor started without extras behaves
        // the same way.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        assertEquals("数据异常", toastText());
        assertTrue(detail.isFinishing());
        NewsLableActivity labels = Robolectric.buildActivity(NewsLableActivity.class).setup().get();
        assertEquals("没有可用标签", toastText());
        assertTrue(labels.isFinishing());
    }
}
