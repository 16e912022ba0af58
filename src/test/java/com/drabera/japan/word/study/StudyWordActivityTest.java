/*
 * Robolectric tests of the word study screen. Each test opens StudyWordActivity with a level bean
 * taken from the wordLevel reply, then drives its views. It checks the shown texts and visibility,
 * the sounds recorded by Played, toasts, the activity started next and the user's new_words list.
 * The user JSONObject from login is read again after clicks, so its new_words array reflects what
 * the add button did. Helpers such as login, page, dataJson, waitFor and click come from
 * WordTestBase.
 */
package com.drabera.japan.word.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.home.Played;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.http.entity.word.WordStudyItemBean;
import com.drabera.japan.word.WordTestBase;
import com.framework.util.ConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StudyWordActivityTest extends WordTestBase {

    /** The study screen of a level, as the level dialog's study button opens it. */
    private StudyWordActivity study(JSONObject user, String bid, int level) throws Exception {
        // The reply lists the levels of book bid for this user's token; the same call serves every
        // test, with a different book or level.
        String map = page("/v1/Studyplangame/wordLevel?user_token=" + user.getString("user_token") + "&bid=" + bid);
        // level is 1-based while dataJson takes an index, so level 1 reads entry 0 and level 2
        // entry 1. The parsed bean goes under the "data" extra that the activity reads.
        Intent intent = new Intent().putExtra("data", ConvertUtil.toObject(dataJson(map, level - 1), SelectLevelBean.class));
        // setup() drives the activity through create, start and resume, so the pager and its cards
        // exist when the test looks them up.
        return Robolectric.buildActivity(StudyWordActivity.class, intent).setup().get();
    }

    /**
     * Fails with ClassCastException when id is not a TextView, and with NullPointerException when
     * root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLevelsWordsWithSoundAndAddsOneToMyNewWordBook() throws Exception {
        // Created before the activity is built, because the first word's sound is expected as soon
        // as the screen opens.
        Played played = new Played();
        JSONObject user = login("13800000051", "小周", "1");
        StudyWordActivity activity = study(user, "1", 1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Level 1 of book 1 holds four words, so there are four pages, and the second page (犬) is
        // used for the hidden-explanation case.
        assertEquals(4, pager.getAdapter().getCount());
        View cat = pager.getChildAt(0);
        assertEquals("猫", text(cat, R.id.wordTwoText));
        assertEquals("[ねこ] [neko] ①", text(cat, R.id.wordExplainText));
        assertEquals("猫", text(cat, R.id.cnExplainText));
        assertEquals("猫が好きです。", text(cat, R.id.ja_sentence));
        assertEquals(View.VISIBLE, cat.findViewById(R.id.jieshiLayout).getVisibility());
        // 犬 has no explanation: its block is hidden.
        assertEquals(View.GONE, pager.getChildAt(1).findViewById(R.id.jieshiLayout).getVisibility());
        // The first word plays on opening (auto-play on).
        String sound = server.baseUrl() + "/static/word_sound.wav?w=101";
        // Polled instead of asserted at once, because auto-play is not finished when setup()
        // returns.
        waitFor(() -> played.count(sound) > 0);
        click(cat.findViewById(R.id.playSound2Img));
        // The card's second play button requests the same word id with query s instead of w, and
        // it must be counted exactly once.
        assertEquals(1, played.count(server.baseUrl() + "/static/word_sound.wav?s=101"));

        ImageView add = cat.findViewById(R.id.addWordBtn);
        assertEquals(R.mipmap.word_add_word_icon, shadowOf(add.getDrawable()).getCreatedFromResId());
        click(add);
        // The icon switches only after the add request completes, so the test waits for it before
        // reading the toast and new_words.
        waitFor(() -> shadowOf(add.getDrawable()).getCreatedFromResId() == R.mipmap.word_add_word_normal_icon);
        assertEquals("已加入生词本", toastText());
        assertEquals("101", user.getJSONArray("new_words").get(0));
        // A second tap on the same card takes word 101 back out, which restores the first icon and
        // leaves new_words empty.
        click(add);
        waitFor(() -> shadowOf(add.getDrawable()).getCreatedFromResId() == R.mipmap.word_add_word_icon);
        assertTrue(user.getJSONArray("new_words").isEmpty());
    }

    @Test
    public void swipingPastTheLastWordOffersTheGame() throws Exception {
        JSONObject user = login("13800000052", "小吴", "1");
        // Level 1 is played through first; the study screen below then opens level 2.
        playLevel(user, "1", 1, 4);
        StudyWordActivity activity = study(user, "1", 2);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Jumps straight to the last of the four pages (index 3) without animation, so the drag
        // below starts at the end.
        pager.setCurrentItem(3, false);
        // Gives the views a 480x800 size; without a layout the pager has no width and the drag
        // would not move it.
        layout(activity.getWindow().getDecorView(), 480, 800);
        long t = SystemClock.uptimeMillis();
        // One leftward drag of 300 px (x 400 → 200 → 100) over 100 ms on the last page; swiping
        // past the end is what shows emptyLayout.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("恭喜您已完成第2关词汇复习，下面让我们一起来闯关吧，测一测你对词汇掌握的情况~", text(activity.getWindow().getDecorView(), R.id.levelText));
        click(activity.findViewById(R.id.startBtn));
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), game.getComponent().getClassName());
        // Dots and the query's ? are escaped, and \w+ accepts any token; bid, level, page and
        // isPrize must match exactly.
        assertTrue(game.getStringExtra("url").matches("https://app\\.example/v1/Studyplangame/wordTopic\\?user_token=\\w+&bid=1&level=2&page=1&isPrize=0"));
        // Tapping start also finishes the study screen, so back from the game does not return to
        // it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSpellingCardBoundAgainAfterASubmitCanBeSubmittedAgain() throws Exception {
        StudyWordActivity activity = study(login("13800000053", "小郑", "1"), "1", 1);
        // A card built on its own, outside the pager, so the same card can be bound twice.
        StudyWordViewHolder card = new StudyWordViewHolder(activity);
        // Listener with empty methods, so the card's own views are the only thing that changes
        // after submit.
        card.setSubjectClickListener(new SubjectClickListener() {
            public void onPlaySoundListener(String url) {
            }

            public void onWrongListener(String answerWrong) {
            }

            public void onRightListener() {
            }
        });
        card.setData(new WordStudyItemBean());
        GridView grid = card.getRoot().findViewById(R.id.gridView);
        // All eight letter cells are tapped; getView with a null convertView builds each cell, and
        // performClick runs its listener.
        for (int i = 0; i < 8; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        View submit = card.getRoot().findViewById(R.id.submitBtn);
        click(submit);
        assertEquals(View.VISIBLE, card.getRoot().findViewById(R.id.rightImg).getVisibility());
        assertEquals(View.GONE, submit.getVisibility());
        // Binding a new bean must reset the card, which shows the submit button that the last
        // submit hid.
        card.setData(new WordStudyItemBean());
        assertEquals(View.VISIBLE, submit.getVisibility());
    }
}
