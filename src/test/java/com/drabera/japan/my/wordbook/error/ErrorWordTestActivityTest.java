/*
 * Drives the wrong-word flow under Robolectric. The user's mistakes are fetched as server-rendered
 * review pages, and the last page calls the web bridge. The bridge opens the test screen, and the
 * test screen's finish layout links back to the list. The file also swipes the native review cards
 * to their end card and checks that the test screen's question holders forget earlier picks when
 * given a new item. Each activity is built from the intent the previous one started, so every
 * hand-off is checked through that intent's class and extras.
 */
package com.drabera.japan.my.wordbook.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.PlayWordDiaolg;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.ErrorSelectSoundSubjectBean;
import com.drabera.japan.http.entity.my.ErrorSelectStepSubjectBean;
import com.drabera.japan.ui.SwipeCardsView;
import com.drabera.japan.word.WordTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorWordTestActivityTest extends WordTestBase {

    @Test
    public void reviewPageEndOpensTheTestWhichLeadsBackToTheWrongWordList() throws Exception {
        JSONObject user = login("13800000091", "小冯", "1");
        playLevel(user, "1", 1, 3);
        // The review URL carries both isR=1 and isL=1; the list opened from the finish layout
        // later must carry isL=1 without isR, which is how the two are told apart here.
        String reviewUrl = "https://api.example/v1/Subjectwrong/wrongList?user_token=" + user.getString("user_token") + "&page=1&isR=1&isL=1";
        String html = pageOf(reviewUrl);
        assertTrue(html.contains("<h1>本</h1>"));
        // The 下一个 link's href is a bare query string, so it is appended to the list path to fetch
        // the following page.
        java.util.regex.Matcher next = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">下一个</a>").matcher(html);
        assertTrue(next.find());
        assertTrue(page("/v1/Subjectwrong/wrongList" + next.group(1)).contains("nativeMethod.wrongReviewEndAlert()"));

        // The review page's end calls the bridge.
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", reviewUrl)).setup().get();
        // The bridge method is called directly rather than through the page's script; the host web
        // screen closes and leaves behind the intent that opens the test.
        bridge(host).wrongReviewEndAlert();
        assertTrue(host.isFinishing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ErrorWordTestActivity test = Robolectric.buildActivity(ErrorWordTestActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, test.findViewById(R.id.contentLayout).getVisibility());
        // A single press of next empties this quiz: the content hides and the finish layout takes
        // its place.
        click(test.findViewById(R.id.nextBtn));
        assertEquals(View.GONE, test.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.finshLayout).getVisibility());

        click(test.findViewById(R.id.lookErrorListBtn));
        Intent list = shadowOf(test).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), list.getComponent().getClassName());
        // The regex pins the host, a word-character token, page 1 and isL=1 as the last parameter;
        // the full_screen extra must also be 1.
        assertTrue(list.getStringExtra("url").matches("https://api\\.wordbook\\.example/v1/Subjectwrong/wrongList\\?user_token=\\w+&page=1&isL=1"));
        assertEquals(1, list.getIntExtra("full_screen", 0));
        assertTrue(test.isFinishing());
    }

    @Test
    public void reviewCardsCountTheWayToTheirEndCardWhichOpensTheTest() throws Exception {
        // Built without an intent, the review screen loads fifteen cards and starts its counter at
        // 1/15.
        ErrorWordReviewActivity activity = Robolectric.buildActivity(ErrorWordReviewActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.progressText);
        assertEquals("1/15", progress.getText().toString());
        SwipeCardsView cards = activity.findViewById(R.id.swipCardsView);
        for (int i = 0; i < 15; i++) {
            // The decor view is laid out at 480×800 before every gesture so the card just raised
            // to the top has bounds when the touches arrive; each gesture is a 300 px drag to the
            // right over 60 ms.
            layout(activity.getWindow().getDecorView(), 480, 800);
            long t = SystemClock.uptimeMillis();
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 400, 300, 0));
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 400, 300, 0));
        }
        // The end card stays.
        assertEquals("15/15", progress.getText().toString());
        // After fifteen swipes the counter rests at 15/15 and its layout is INVISIBLE rather than
        // GONE, while the end card remains as the last child.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressLayout).getVisibility());
        View end = cards.getChildAt(cards.getChildCount() - 1);
        click(end.findViewById(R.id.startBtn));
        assertEquals(ErrorWordTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reusedHoldersStartBlankAndAWrongStepOpensItsDialog() throws Exception {
        ErrorWordTestActivity test = Robolectric.buildActivity(ErrorWordTestActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        SubjectClickListener listener = answersTo(answers);

        // Two picks on one item, then a new item: it takes three fresh picks before it judges.
        ErrorSelectStepSubjectHolder step = new ErrorSelectStepSubjectHolder(test);
        step.setSubjectClickListener(listener);
        step.setData(new ErrorSelectStepSubjectBean());
        step.v1.getImageView().performClick();
        step.v3.getImageView().performClick();
        // setData resets the pick count: had the two earlier picks carried over, the v1 pick that
        // follows would be the third and a judgement would be recorded, and the empty list shows
        // none was.
        step.setData(new ErrorSelectStepSubjectBean());
        step.v1.getImageView().performClick();
        assertEquals(Collections.emptyList(), answers);
        step.v2.getImageView().performClick();
        step.v6.getImageView().performClick();
        assertEquals(Arrays.asList("right"), answers);

        // An option picked on one item is no answer to the next.
        answers.clear();
        ErrorSelectSoundSubjectHolder sound = new ErrorSelectSoundSubjectHolder(test);
        sound.setSubjectClickListener(listener);
        sound.setData(new ErrorSelectSoundSubjectBean());
        sound.subjectLayout.getChildAt(0).performClick();
        sound.setData(new ErrorSelectSoundSubjectBean());
        // Submitting with no pick on the current item only toasts 'please answer' and keeps the
        // submit button shown; the pick made on the previous item does not count.
        sound.onViewClicked();
        assertEquals("请作答！！！", toastText());
        assertEquals(Collections.emptyList(), answers);
        assertEquals(View.VISIBLE, sound.submitBtn.getVisibility());

        // A wrong step answer shows the step's image dialog.
        test.subjectClickListener.onWrongListener(ErrorWordTestActivity.KEY_SELECT_STEP_ERROR_CODE);
        // The main looper is idled before ShadowDialog is queried, so any work the listener posted
        // has run.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayWordDiaolg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
