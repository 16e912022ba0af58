/*
 * Robolectric tests cover the search entry screen, the results screen with its news and course
 * tabs, and the search history kept through SPApi.discover(). The history is cleared before every
 * test. A search is made by setting the field's text and sending the search editor action, the
 * same path the keyboard's search key takes. The results screen gets its text from the
 * SEARCH_TEXT_KEY extra. Each tab writes a count label that the tab helper polls before handing
 * back the tab's list.
 */
package com.drabera.japan.discover.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.discover.DiscoverTestBase;
import com.drabera.japan.http.entity.discover.CurriculumInfoBean;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends DiscoverTestBase {

    @Before
    public void noHistory() {
        // Each test starts with no saved history, so the chip and record checks see only what that
        // test adds.
        SPApi.discover().clearSearchRecotd();
    }

    private static void search(EditText field, String text) {
        field.setText(text);
        // onEditorAction runs the listener set on the field with IME_ACTION_SEARCH.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private SearchResultActivity openResults(String text) throws Exception {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.SEARCH_TEXT_KEY, text)).setup().get();
        // Gives the window a 480x800 size before the tabs are looked up.
        layout(results.getWindow().getDecorView(), 480, 800);
        return results;
    }

    /** The result list of a tab once it shows the given count label. */
    private static ListView tab(SearchResultActivity results, Class<? extends Fragment> type, String count) throws Exception {
        // Keeps the last fragment of the wanted class in the manager's list. If none is there, tab
        // stays null and getView throws NullPointerException.
        Fragment tab = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            tab = type.isInstance(f) ? f : tab;
        }
        View view = tab.getView();
        // Waits until the count label reads, for example, "1条结果", so the list it returns already
        // holds that search's rows.
        waitFor(() -> count.equals(((TextView) view.findViewById(R.id.resulText)).getText().toString()));
        return view.findViewById(R.id.listView);
    }

    @Test
    public void findsNewsAndCoursesByTitleAndRecordsTheSearch() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        RecyclerView hot = search.findViewById(R.id.recycler);
        // The hot-word list becomes visible once the server answers, and the test data gives it 8
        // entries.
        waitFor(() -> hot.getVisibility() == View.VISIBLE);
        assertEquals(8, hot.getAdapter().getItemCount());

        search(search.findViewById(R.id.searchEd), "N5");
        Intent open = started(search, SearchResultActivity.class);
        assertEquals("N5", open.getStringExtra(SearchResultActivity.SEARCH_TEXT_KEY));
        // The chips are read after a pause and resume, when the screen is expected to rebuild them
        // from the saved history.
        controller.pause().resume();
        assertEquals("N5", ((TextView) ((FlowLayout) search.findViewById(R.id.flowLayout)).getChildAt(0)).getText().toString());

        SearchResultActivity results = openResults("N5");
        ListView news = tab(results, SearchNewsFragment.class, "1条结果");
        assertEquals("日语能力考试N5备考指南", ((NewsDataItem) news.getItemAtPosition(0)).getTitle());
        ListView courses = tab(results, SearchCurriculumFragment.class, "1条结果");
        assertEquals("N5语法精讲", ((CurriculumInfoBean) courses.getItemAtPosition(0)).getTitle());

        // A new search on the results screen reloads both tabs and is recorded too.
        search(results.findViewById(R.id.searchEd), "日语");
        tab(results, SearchNewsFragment.class, "3条结果");
        tab(results, SearchCurriculumFragment.class, "6条结果");
        // The history is newest first: "日语" was searched after "N5".
        assertEquals(Arrays.asList("日语", "N5"), SPApi.discover().getSearchRecord());
    }

    @Test
    public void aNewSearchAfterARecreationReloadsBothTabs() throws Exception {
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.SEARCH_TEXT_KEY, "N5")).setup();
        layout(controller.get().getWindow().getDecorView(), 480, 800);
        // Only the course tab is awaited before recreating, so the first instance's news request
        // may still be pending.
        tab(controller.get(), SearchCurriculumFragment.class, "1条结果");
        SearchResultActivity results = controller.recreate().get();
        layout(results.getWindow().getDecorView(), 480, 800);
        // Both first searches answer before the new one, so neither late reply overwrites it.
        tab(results, SearchNewsFragment.class, "1条结果");
        tab(results, SearchCurriculumFragment.class, "1条结果");
        // Only a search made after both old replies have arrived shows whether the new counts
        // stick.
        search(results.findViewById(R.id.searchEd), "日语");
        tab(results, SearchNewsFragment.class, "3条结果");
        tab(results, SearchCurriculumFragment.class, "6条结果");
    }

    @Test
    public void anEmptySearchAsksForAKeyword() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Text of only spaces counts as empty. The screen toasts, and getNextStartedActivity stays
        // null because nothing is started.
        search(search.findViewById(R.id.searchEd), "  ");
        assertEquals("请输入关键词", toastText());
        assertEquals(null, org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());

        SearchResultActivity results = openResults("N5");
        // The results screen applies the same rule to an empty field.
        search(results.findViewById(R.id.searchEd), "");
        assertEquals("请输入关键词", toastText());
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyPage() throws Exception {
        SearchResultActivity results = openResults("法语");
        // The test data has no match for this text, so the news tab counts 0 and the empty text is
        // shown.
        tab(results, SearchNewsFragment.class, "0条结果");
        assertTrue(withText(results.getWindow().getDecorView(), "暂无数据") != null);
    }

    @Test
    public void historyChipsSearchAgainAndCanBeCleared() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // With no history, deleting only toasts and opens no confirm dialog.
        click(search.findViewById(R.id.delImg));
        assertEquals("当前没有历史记录哦", toastText());

        // Two records are stored straight into the preferences. The resume then turns them into
        // two chips, newest first, so chip 1 is "敬语".
        SPApi.discover().setSearchRecord("敬语");
        SPApi.discover().setSearchRecord("会话");
        controller.pause().resume();
        FlowLayout chips = search.findViewById(R.id.flowLayout);
        assertEquals(2, chips.getChildCount());
        click(chips.getChildAt(1));
        assertEquals("敬语", started(search, SearchResultActivity.class).getStringExtra(SearchResultActivity.SEARCH_TEXT_KEY));
        // Searching a recorded word again moves it to the front. The list still has exactly two
        // entries, so the word is not added twice.
        assertEquals(Arrays.asList("敬语", "会话"), SPApi.discover().getSearchRecord());

        click(search.findViewById(R.id.delImg));
        // Clearing needs the confirm button of the ConfirmDialog, after which the chips and the
        // saved records are both empty.
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmBtn));
        assertEquals(0, chips.getChildCount());
        assertTrue(SPApi.discover().getSearchRecord().isEmpty());
    }
}
