/*
 * Runs the new-word flash cards against the test server. A card must be flipped before a swipe
 * counts. Right and up swipes take the word out of the user's new words, and a left swipe brings
 * it back later in the pass. The helpers drive NewSwipeCardsView with raw touch events after
 * laying the window out. Server state is polled with waitFor because the app's requests complete
 * after the screen has already changed.
 */
package com.drabera.japan.my.wordbook.newword;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.ui.NewSwipeCardsView;
import com.drabera.japan.word.WordTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewWordStudyActivityTest extends WordTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the top card by (dx, dy) and lets go. */
    private static void swipe(NewSwipeCardsView cards, int dx, int dy) {
        // One gesture from (240,400): a DOWN, a MOVE to half the offset, a MOVE to the full offset
        // and an UP there, 20 ms apart; swipe(cards, 300, 0) thus ends at (540,400).
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240 + dx / 2, 400 + dy / 2, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 240 + dx, 400 + dy, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 240 + dx, 400 + dy, 0));
    }

    /** The card on top, laid out. */
    private static View topCard(NewWordStudyActivity activity) {
        // Layout is forced at 480×800 first so the returned top card, the last child, has measured
        // bounds.
        layout(activity.getWindow().getDecorView(), 480, 800);
        NewSwipeCardsView cards = activity.findViewById(R.id.swipCardsView);
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    @Test
    public void flashCardsFlipAndSwipeMovingKnownWordsToReview() throws Exception {
        JSONObject user = login("13800000081", "小孙");
        // Two new words are seeded on the server user before the screen opens; the first card
        // shown is word 101.
        user.put("new_words", JSONArray.parseArray("[\"101\",\"102\"]"));
        NewWordStudyActivity activity = Robolectric.buildActivity(NewWordStudyActivity.class).setup().get();
        NewSwipeCardsView cards = activity.findViewById(R.id.swipCardsView);
        waitFor(() -> cards.getChildCount() == 1);
        View card = topCard(activity);
        assertEquals("猫", text(card, R.id.wordText));
        assertEquals("[neko]", text(card, R.id.wordTipText));
        assertEquals(View.GONE, card.findViewById(R.id.twoLayout).getVisibility());

        // Not flipped yet: the card stays.
        swipe(cards, 300, 0);
        assertEquals("猫", text(topCard(activity), R.id.wordText));
        // The first flip ever shows the tip, which unlocks the swipe when closed.
        click(card.findViewById(R.id.oneLayout));
        assertEquals(View.VISIBLE, card.findViewById(R.id.twoLayout).getVisibility());
        assertEquals("[ねこ] [neko] ①", text(card, R.id.wordExplainText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tipLayout).getVisibility());
        click(activity.findViewById(R.id.closeImg));
        swipe(cards, 300, 0);
        waitFor(() -> cards.getChildCount() == 1 && "犬".equals(text(topCard(activity), R.id.wordText)));
        // The move reaches the server after the next card shows.
        waitFor(() -> "[\"101\"]".equals(String.valueOf(user.getJSONArray("review_words"))));
        assertEquals("[\"102\"]", user.getJSONArray("new_words").toJSONString());

        // Not known (left): the word comes round again after the pass.
        click(topCard(activity).findViewById(R.id.oneLayout));
        // A left swipe leaves new_words unchanged, and with only this word left in the pass it
        // returns straight away as the top card.
        swipe(cards, -300, 0);
        waitFor(() -> cards.getChildCount() == 1 && "犬".equals(text(topCard(activity), R.id.wordText)));
        assertEquals("[\"102\"]", user.getJSONArray("new_words").toJSONString());
        click(topCard(activity).findViewById(R.id.oneLayout));
        // An upward 400 px drag on the flipped card ends the pass; the finish layout and an empty
        // new_words are awaited together.
        swipe(cards, 0, -400);
        waitFor(() -> activity.findViewById(R.id.finshLayout).getVisibility() == View.VISIBLE
                && user.getJSONArray("new_words").isEmpty());

        // The review pass goes over the words to review.
        click(activity.findViewById(R.id.studyBtn));
        // The review pass draws from review_words, so 猫, moved there by the first right swipe,
        // comes up.
        waitFor(() -> cards.getChildCount() == 1 && "猫".equals(text(topCard(activity), R.id.wordText)));
        assertEquals(View.GONE, activity.findViewById(R.id.finshLayout).getVisibility());
    }

    @Test
    public void soundButtonTurnsAutoPlayOffAndSavesIt() throws Exception {
        JSONObject user = login("13800000082", "小钱");
        NewWordStudyActivity activity = Robolectric.buildActivity(NewWordStudyActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.finshLayout).getVisibility() == View.VISIBLE);
        // With no new words seeded the screen goes straight to its finish layout; pressing the
        // sound icon then stores is_auto_play as "0" on the server.
        click(activity.findViewById(R.id.playSoundImg));
        waitFor(() -> "0".equals(user.getString("is_auto_play")));
    }
}
