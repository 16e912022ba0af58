/*
 * Tests SetLearningTargetActivity, where a user picks a daily plan for each book in their plan,
 * pauses or resumes it, switches books and deletes them. The open helper waits for the selected
 * book's plans to reach the wheel and then lays out the window, so recycler and wheel children
 * exist. The tests seed the server before opening: the book ids passed to login, a stored
 * plan_target, an extra book, or a book without levels. They then check what the server stores and
 * what the screen selects afterwards.
 */
package com.drabera.japan.my.learningtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.word.WordTestBase;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetLearningTargetActivityTest extends WordTestBase {

    /**
     * Needs a count above 7, that is, at least two plan rows plus the six empty ones; a selected
     * book with only one level would stay at 7 and never pass this wait.
     */
    private SetLearningTargetActivity open() throws Exception {
        SetLearningTargetActivity activity = Robolectric.buildActivity(SetLearningTargetActivity.class).setup().get();
        final WheelView wheel = shown(activity.getWindow().getDecorView(), R.id.my_wheelview);
        // Until the book's plans arrive the wheel holds one placeholder row (and six empty ones).
        waitFor(() -> wheel.getAdapter().getCount() > 7);
        layout(activity.getWindow().getDecorView(), 480, 800);
        return activity;
    }

    /** The texts of a plan row of the wheel (the wheel puts three empty rows before the plans). */
    private static String wheelRow(WheelView wheel, int row) {
        // getView with a null convertView builds a fresh row for plan index row at adapter
        // position row + 3, and the three texts are joined with single spaces.
        View view = wheel.getAdapter().getView(row + 3, null, wheel);
        return ((TextView) view.findViewById(R.id.tv_content1)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_content2)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_content3)).getText();
    }

    @Test
    public void setsTheChosenPlanOfABook() throws Exception {
        // The extra arguments "1" and "2" put those book ids in the user's plan, so the recycler
        // lists two books.
        JSONObject user = login("13800000021", "小周", "1", "2");
        SetLearningTargetActivity activity = open();
        assertEquals("日语入门 · 生活词汇", ((TextView) activity.findViewById(R.id.bookName)).getText().toString());
        WheelView wheel = activity.findViewById(R.id.my_wheelview);
        // One plan per levels a day, for the book's 3 levels of 4 words.
        assertEquals(3 + 6, wheel.getAdapter().getCount());
        // Row n offers n + 1 levels a day: row 0 takes 4 words and lasts 3 days, and row 2 takes
        // all 12 words of the 3 levels in 1 day.
        assertEquals("1关 4个 3天", wheelRow(wheel, 0));
        assertEquals("3关 12个 1天", wheelRow(wheel, 2));
        TextView start = activity.findViewById(R.id.startStudyBtn);
        assertEquals("开始学习计划", start.getText().toString());

        // Row 1 is two levels a day, which is why the stored level below is "2".
        wheel.setSelection(1);
        assertTrue(start.isEnabled());
        click(start);
        // The activity finishes only once starting the plan has gone through, so the stored target
        // is read after that.
        waitFor(activity::isFinishing);
        assertEquals("2", user.getJSONObject("plan_target").getJSONObject("1").getString("level"));
        assertEquals("1", user.getJSONObject("plan_target").getJSONObject("1").getString("status"));
    }

    @Test
    public void closesAndOpensAPlanAndDeletesABookAfterTheConfirmDialog() throws Exception {
        JSONObject user = login("13800000022", "小吴", "1", "2");
        // Seeding plan_target for book 1 before opening makes the screen show this existing target
        // instead of a new plan.
        JSONObject target = new JSONObject();
        target.put("level", "2");
        target.put("status", "1");
        user.put("plan_target", new JSONObject());
        user.getJSONObject("plan_target").put("1", target);
        SetLearningTargetActivity activity = open();
        View closeLayout = activity.findViewById(R.id.closeLayout);
        View contentLayout = activity.findViewById(R.id.contentLayout);
        TextView start = activity.findViewById(R.id.startStudyBtn);
        assertEquals(View.VISIBLE, closeLayout.getVisibility());
        assertEquals(View.GONE, contentLayout.getVisibility());
        assertEquals("继续学习计划", start.getText().toString());
        assertFalse(start.isEnabled());

        // switchImg sets the stored status to "0" and openPlanBtn sets it back to "1"; both
        // changes go through the server, hence the waits before each read of target.
        click(activity.findViewById(R.id.switchImg));
        waitFor(() -> contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("0", target.getString("status"));
        click(activity.findViewById(R.id.openPlanBtn));
        waitFor(() -> closeLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", target.getString("status"));

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Child 1 is book 2, which has two plans, so the wheel ends at 2 + 6 rows.
        click(recycler.getChildAt(1));
        final WheelView wheel = activity.findViewById(R.id.my_wheelview);
        waitFor(() -> wheel.getAdapter().getCount() == 2 + 6);
        assertEquals("旅游日语 · 出行必备", ((TextView) activity.findViewById(R.id.bookName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.centerArrwos).getVisibility());

        // A long press asks before deleting; after cancleBtn is clicked the test waits for the
        // server's plan and the recycler both to drop to the one remaining book.
        recycler.getChildAt(1).performLongClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定删除《旅游日语 · 出行必备》吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        click(dialog.findViewById(R.id.cancleBtn));
        waitFor(() -> user.getJSONArray("plan").size() == 1);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("1", user.getJSONArray("plan").get(0));
    }

    /** Deleting the book alone on the last page selects the book before it, in the last column. */
    @Test
    public void deletingTheBookAloneOnTheLastPageSelectsTheOneBeforeIt() throws Exception {
        JSONArray books = server.data().getJSONArray("word_books");
        // Cloning book 0 gives the new fourth book the same levels, while the puts leave book 0's
        // own id and title untouched.
        JSONObject fourth = (JSONObject) books.getJSONObject(0).clone();
        fourth.put("id", "4");
        fourth.put("title", "日语入门 · 第二册");
        books.add(fourth);
        // With four books in the plan the fourth sits alone on page 1; the wait on bookName
        // confirms that scrolling there selected it.
        login("13800000023", "小郑", "1", "2", "3", "4");
        SetLearningTargetActivity activity = open();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TextView bookName = activity.findViewById(R.id.bookName);
        ((PagerGridLayoutManager) recycler.getLayoutManager()).scrollToPage(1);
        waitFor(() -> "日语入门 · 第二册".contentEquals(bookName.getText()));

        // Position 3 is the fourth book. Once it is gone the list holds 3 books, and the selection
        // moves back to the third, shown with rightArrwos.
        recycler.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancleBtn));
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("JLPT N5 · 基础动词", bookName.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightArrwos).getVisibility());
    }

    /** A book with no levels empties the wheel and leaves no plan to start. */
    @Test
    public void aBookWithNoLevelsHasNoPlanToStart() throws Exception {
        // Emptying the third word book's levels before login means opening that book yields no
        // plans at all.
        server.data().getJSONArray("word_books").getJSONObject(2).put("levels", new JSONArray());
        login("13800000024", "小王", "1", "3");
        SetLearningTargetActivity activity = open();
        click(((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(1));
        WheelView wheel = activity.findViewById(R.id.my_wheelview);
        // Six rows are only the empty padding, so no plan row exists and start stays disabled.
        waitFor(() -> wheel.getAdapter().getCount() == 6);
        assertFalse(activity.findViewById(R.id.startStudyBtn).isEnabled());
    }
}
