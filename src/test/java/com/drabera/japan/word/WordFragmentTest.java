/*
 * Exercises the main screen's word tab: the list of books in the logged-in user's plan,
 * swipe-to-delete through a confirm dialog, and where the empty layout leads. Each test opens the
 * tab through openWordTab and waits for the list to load asynchronously. It then lays the fragment
 * out at 480 by 800 so the ListView has row views to click. A deletion is checked in the adapter
 * count and also in the server user's plan array, which WordTestBase.login filled with the given
 * book ids.
 */
package com.drabera.japan.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.start.LoginRegisGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest extends WordTestBase {

    /** Main with its word tab shown. */
    private WordFragment openWordTab(MainActivity activity) {
        // Finds the tab by its label, not its position, clicking every child whose text is the
        // word tab's name.
        LinearLayout tabBar = activity.findViewById(R.id.tabBar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if ("单词".equals(((TextView) tabBar.getChildAt(i)).getText().toString())) {
                click(tabBar.getChildAt(i));
            }
        }
        // The tab's fragment is then taken from the activity's fragment manager; if the click
        // added no WordFragment, the test fails here.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WordFragment) {
                return (WordFragment) fragment;
            }
        }
        throw new AssertionError("no word tab");
    }

    /**
     * A horizontal drag on one row: down at x 400, then moves to 350 and 200 at the same y, then
     * up, a 200-pixel swipe to the left over 30 ms of event time.
     */
    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 30, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 350, 30, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 30, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 30, 0));
    }

    @Test
    public void listsMyBooksAndOpensABooksLevelMap() throws Exception {
        login("13800000001", "小明", "1", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordFragment fragment = openWordTab(activity);
        final ListView listView = fragment.getView().findViewById(R.id.listView);
        // The books load asynchronously; two plan books give two rows.
        waitFor(() -> listView.getAdapter().getCount() == 2);

        assertEquals("日语入门 · 生活词汇", ((WordAdapter) listView.getAdapter()).getItem(0).getTitle());
        assertEquals("旅游日语 · 出行必备", ((WordAdapter) listView.getAdapter()).getItem(1).getTitle());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.noRecordLayout).getVisibility());
        // A ListView creates row views only during layout, so getChildAt returns rows only after
        // this pass.
        layout(fragment.getView(), 480, 800);
        // The second row is book "2" of the plan, so its level map URL ends in bid=2 and opens
        // full screen.
        click(listView.getChildAt(1).findViewById(R.id.contentLayout));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").startsWith("https://study-server.example/v1/Studyplangame/wordLevel?user_token="));
        assertTrue(intent.getStringExtra("url").endsWith("&bid=2"));
        assertEquals(1, intent.getIntExtra("full_screen", 0));
    }

    @Test
    public void swipedBookIsDeletedAfterTheConfirmDialog() throws Exception {
        JSONObject user = login("13800000002", "小红", "1", "2", "3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordFragment fragment = openWordTab(activity);
        final ListView listView = fragment.getView().findViewById(R.id.listView);
        // Three plan books mean three rows before any delete.
        waitFor(() -> listView.getAdapter().getCount() == 3);
        layout(fragment.getView(), 480, 800);

        ViewGroup row = (ViewGroup) listView.getChildAt(0);
        swipeLeft(row);
        // A negative translation on the row's second child means the content has slid left to
        // uncover the delete button.
        assertTrue(row.getChildAt(1).getTranslationX() < 0);
        click(row.findViewById(R.id.deleteBtn));
        // The test keeps this dialog reference for the later deletes instead of fetching the
        // latest dialog again.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除《日语入门 · 生活词汇》吗", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // "我再想想" keeps the book.
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals(3, listView.getAdapter().getCount());

        // Second delete of the same row; this time cancleBtn removes the book from the adapter at
        // once, while the server plan is updated asynchronously.
        click(row.findViewById(R.id.deleteBtn));
        click(dialog.findViewById(R.id.cancleBtn));
        assertEquals(2, listView.getAdapter().getCount());
        waitFor(() -> !user.getJSONArray("plan").contains("1"));

        // The next delete names the book now in that row.
        layout(fragment.getView(), 480, 800);
        click(listView.getChildAt(0).findViewById(R.id.deleteBtn));
        assertEquals("您确定要删除《旅游日语 · 出行必备》吗", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        click(dialog.findViewById(R.id.cancleBtn));
        // After both deletes, only book "3" is left in the server plan.
        waitFor(() -> user.getJSONArray("plan").size() == 1);
        assertEquals("3", user.getJSONArray("plan").get(0));
    }

    @Test
    public void emptyLayoutLeadsToLoginWhenLoggedOutAndToAddingABookWhenLoggedIn() throws Exception {
        // No login here, so the list is empty and the empty layout is visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordFragment fragment = openWordTab(activity);
        View empty = fragment.getView().findViewById(R.id.noRecordLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(empty);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisGuideActivity.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        login("13800000003", "小刚");
        // Calling onResume by hand makes the fragment reload for the now logged-in user.
        fragment.onResume();
        // The reload must set an adapter without starting any other activity; the login intent was
        // already consumed by getNextStartedActivity above.
        waitFor(() -> ((ListView) fragment.getView().findViewById(R.id.listView)).getAdapter() != null
                && shadowOf(activity).peekNextStartedActivity() == null);
        // A tap on the prompt itself reaches the empty layout.
        layout(fragment.getView(), 480, 800);
        View prompt = withText(empty, "还没有词书，点击添加");
        // The prompt's centre in its parent's coordinates, so the touch lands on the prompt and
        // not on blank space in the layout.
        float x = prompt.getLeft() + prompt.getWidth() / 2f, y = prompt.getTop() + prompt.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The start is awaited because the click's target depends on the logged-in state read at
        // that time.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.drabera.japan.my.learningtarget.AddWordBookActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main screen stays open while the add-book screen is started over it.
        assertFalse(activity.isFinishing());
    }
}
