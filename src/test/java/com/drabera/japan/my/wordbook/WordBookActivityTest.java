/*
 * Checks the word book's two pager tabs: the wrong-answer book, grouped by date, and the new-word
 * book with its flash-card drawer. It also checks the web pages of the wrong-word test.
 * userWithWrongAnswers seeds a signed-in user with three wrong answers on two dates. The second
 * test walks the test pages by following the link of each chosen answer. It then calls the native
 * end callback on a WebViewActivity to check that the end dialog closes the page.
 */
package com.drabera.japan.my.wordbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.home.Played;
import com.drabera.japan.my.wordbook.newword.NewWordStudyActivity;
import com.drabera.japan.word.WordTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class WordBookActivityTest extends WordTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * One wrong-answer record: its own id, the word id, the word shown and the date used for
     * grouping.
     */
    private static JSONObject wrong(String id, String wid, String title, String date) {
        JSONObject entry = new JSONObject();
        entry.put("id", id);
        entry.put("wid", wid);
        entry.put("title", title);
        entry.put("date", date);
        return entry;
    }

    private JSONObject userWithWrongAnswers() {
        JSONObject user = login("13800000071", "小何");
        JSONArray wrong = new JSONArray();
        // Stored oldest first. The two later entries share a date, so the book shows two groups,
        // one of them holding two words.
        wrong.add(wrong("w3", "201", "駅", "2024-05-01"));
        wrong.add(wrong("w1", "102", "犬", "2024-05-02"));
        wrong.add(wrong("w2", "104", "本", "2024-05-02"));
        user.put("wrong", wrong);
        return user;
    }

    @Test
    public void wrongAnswerBookListsMyWrongAnswersByDateDeletesOneAndOpensTheReviewAndTheTest() throws Exception {
        JSONObject user = userWithWrongAnswers();
        WordBookActivity activity = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // The first tab's title carries the count of wrong answers, so it changes once the data
        // arrive.
        waitFor(() -> "错题集(3题)".equals(pager.getAdapter().getPageTitle(0)));
        ListView dates = shown(activity.getWindow().getDecorView(), R.id.listView);
        assertEquals(2, dates.getAdapter().getCount());
        // ListView children exist only after a layout pass, so the getChildAt calls below need it.
        layout(activity.getWindow().getDecorView(), 480, 800);
        // The newest date comes first, even though its entries were stored last.
        View newest = dates.getChildAt(0);
        assertEquals("2024-05-02", text(newest, R.id.dateText));
        assertEquals("2024-05-01", text(dates.getChildAt(1), R.id.dateText));
        // Within a group, entries keep their stored order and are numbered from 1, so the second
        // row is the third stored entry.
        View second = ((ListView) newest.findViewById(R.id.listView)).getChildAt(1);
        assertEquals("2", text(second, R.id.numText));
        assertEquals("本", text(second, R.id.wordText));

        // Deleting removes the entry from the server's array, and the title count drops from three
        // to two.
        click(second.findViewById(R.id.delectBtn));
        waitFor(() -> "错题集(2题)".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals(2, user.getJSONArray("wrong").size());

        click(activity.findViewById(R.id.textBtn));
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), test.getComponent().getClassName());
        // The test page's address carries the user's token and the first page; full_screen 1 asks
        // the web screen to fill the screen.
        assertTrue(test.getStringExtra("url").matches("https://api\\.example/v1/Subjectwrong/wrongList\\?user_token=\\w+&page=1"));
        assertEquals(1, test.getIntExtra("full_screen", 0));
        click(activity.findViewById(R.id.reviewBtn));
        // The review opens the same list with two extra flags appended.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("&page=1&isR=1&isL=1"));
    }

    @Test
    public void wrongWordTestKeepsTheWordsAnsweredWrongAndEndsThePage() throws Exception {
        JSONObject user = userWithWrongAnswers();
        String testUrl = "https://api.example/v1/Subjectwrong/wrongList?user_token=" + user.getString("user_token") + "&page=1";
        String html = pageOf(testUrl);
        // Right for 駅, wrong for 犬 and 本.
        for (String choice : new String[]{"车站", "水", "学校"}) {
            // Finds the answer link whose text is the choice and follows its href on the same
            // path; each step returns the next question's page.
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">" + choice + "</a>").matcher(html);
            assertTrue(choice, link.find());
            html = page("/v1/Subjectwrong/wrongList" + link.group(1));
        }
        assertTrue(html.contains("nativeMethod.wrongTopicEndAlert()"));
        // The one right answer removes its word, while the two wrong ones are kept in order.
        assertEquals(2, user.getJSONArray("wrong").size());
        assertEquals("犬", user.getJSONArray("wrong").getJSONObject(0).getString("title"));

        // The test page's end calls the bridge.
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", testUrl)).setup().get();
        // Calls the end callback as the page script would, then runs the main looper so the
        // resulting dialog is shown.
        bridge(host).wrongTopicEndAlert();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closeImg));
        // Closing the end dialog finishes the web screen.
        assertTrue(host.isFinishing());

        user.getJSONArray("wrong").clear();
        // With no wrong answers left, the page calls the empty alert instead of starting a test.
        assertTrue(pageOf(testUrl).contains("nativeMethod.wrongTopicEmptyAlert()"));
    }

    @Test
    public void newWordBookListsMyNewWordsShowsOnesEntryAndOpensTheFlashCards() throws Exception {
        Played played = new Played();
        JSONObject user = login("13800000072", "小郑");
        // Two new words and one review word are stored. The new-word list counts two, so the
        // review word is not listed there.
        user.put("new_words", JSONArray.parseArray("[\"101\",\"201\"]"));
        user.put("review_words", JSONArray.parseArray("[\"102\"]"));
        WordBookActivity activity = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Once the pager has made the page, instantiateItem hands back its existing fragment
        // rather than a new one.
        final View newWords = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        final ListView list = shown(newWords, R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Items keep stored order, so the second new word is shown by its title.
        assertEquals("駅", list.getAdapter().getItem(1));

        // Tapping the first word opens the drawer with that word's entry.
        click(list.getAdapter().getView(0, null, list));
        final View drawer = activity.findViewById(R.id.slidingdrawer);
        waitFor(() -> "猫".equals(text(drawer, R.id.wordText)));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("[ねこ] [neko] ①", text(drawer, R.id.wordExplainText));
        View sound = activity.findViewById(R.id.playSoundImg);
        long t = SystemClock.uptimeMillis();
        // Sent as a press and a release 50 ms apart, not through performClick, so the view's touch
        // handling runs.
        sound.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sound.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Expects at least one play of the sound URL carrying this word's id.
        assertTrue(played.count(server.baseUrl() + "/static/word_sound.wav?w=101") > 0);

        // The study button opens the flash-card screen.
        click(newWords.findViewById(R.id.studyBtn));
        assertEquals(NewWordStudyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
