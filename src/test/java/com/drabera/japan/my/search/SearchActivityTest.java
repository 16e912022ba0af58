/*
 * Tests SearchActivity and SearchResultActivity. Typing runs a fuzzy search whose results hide the
 * history, and opening a result stores its word in the history kept through SPApi. That result's
 * page plays the word's sound and adds it to the new-word book. With blank text the history shows,
 * and its entries are looked up by exact word. The delete button clears the history after a
 * confirm. Back first returns from results to the history and only then finishes.
 */
package com.drabera.japan.my.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.home.Played;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.word.WordTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends WordTestBase {

    /**
     * Reads the text of the TextView with the given id under root; a view with that id that is not
     * a TextView would throw ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fuzzySearchFindsWordsAndOpensOneWithItsSoundAndKeepsItInTheHistory() throws Exception {
        // Created before any sound plays, so the playback later in the test is recorded by it.
        Played played = new Played();
        JSONObject user = login("13800000061", "小林");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchEd)).setText("く");
        final ListView results = activity.findViewById(R.id.searchListView);
        waitFor(() -> results.getAdapter().getCount() == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.historyLayout).getVisibility());
        View row = results.getAdapter().getView(1, null, results);
        assertEquals("行く", text(row, R.id.wordText));
        assertEquals("いく", text(row, R.id.kanaText));

        click(row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // Opening a result records its word in the stored history, which the history list shows at
        // once.
        assertEquals("[\"行く\"]", com.alibaba.fastjson.JSON.toJSONString(SPApi.my().getSearchTextRecord()));
        assertEquals("行く", ((ListView) activity.findViewById(R.id.listView)).getAdapter().getItem(0));

        SearchResultActivity entry = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        View page = entry.getWindow().getDecorView();
        assertEquals("行く", text(page, R.id.wordText));
        assertEquals("[いく] [iku] ⓪", text(page, R.id.wordExplainText));
        assertEquals("東京へ行く。", text(page, R.id.ja_sentence));
        assertEquals(View.GONE, page.findViewById(R.id.jieshiLayout).getVisibility());
        click(page.findViewById(R.id.playSoundImg));
        // 301 is the opened word's id: the sound URL carries it as w, and the new-word book stores
        // the same id below.
        assertTrue(played.count(server.baseUrl() + "/static/word_sound.wav?w=301") > 0);

        // The title's right button puts the word in my new-word book.
        click(withText(page, "加入生词本"));
        waitFor(() -> user.getJSONArray("new_words") != null && user.getJSONArray("new_words").contains("301"));
        waitForToast("已加入生词本");
    }

    @Test
    public void blankTextShowsTheHistoryWhoseWordsAreLookedUpExactly() throws Exception {
        // Records are added in this order, and the later one, "猫", is listed first.
        SPApi.my().setSearchTextRecord("ねこ");
        SPApi.my().setSearchTextRecord("猫");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.searchEd);
        // A text with no match shows notDataLayout; clearing the text must then bring the history
        // back rather than keep the empty state.
        search.setText("xyz");
        waitFor(() -> activity.findViewById(R.id.notDataLayout).getVisibility() == View.VISIBLE);
        search.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyLayout).getVisibility());
        ListView history = activity.findViewById(R.id.listView);
        assertEquals("猫", history.getAdapter().getItem(0));

        click(history.getAdapter().getView(0, null, history));
        // A one-element array lets the lambda keep the intent it polls for, because locals
        // captured by a lambda must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // A history tap looks the word up exactly and passes the whole result as a serializable
        // extra.
        assertEquals("猫", ((SearchWordResultResponseBean) next[0].getSerializableExtra("search_word_result")).getJa_word());
        // The kana is no word of the lexicon: the server's message.
        click(history.getAdapter().getView(1, null, history));
        waitForToast("没有找到该词条");

        // With entries present, delImg asks through a ConfirmDialog, and confirming clears both
        // the stored records and the list's adapter.
        click(activity.findViewById(R.id.delImg));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirmBtn));
        assertTrue(SPApi.my().getSearchTextRecord().isEmpty());
        assertEquals(0, history.getAdapter().getCount());
        // On an empty history delImg only toasts and shows no dialog, so the toast is read at
        // once.
        click(activity.findViewById(R.id.delImg));
        assertEquals("当前没有历史记录哦", toastText());
    }

    @Test
    public void backFromTheResultsGoesBackToTheHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchEd)).setText("猫");
        final ListView results = activity.findViewById(R.id.searchListView);
        waitFor(() -> results.getAdapter().getCount() == 1);
        // onKeyDown is called directly so the activity's own back handling runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyLayout).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.searchEd)).getText().toString());
        // The first back only cleared the search; the second finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
