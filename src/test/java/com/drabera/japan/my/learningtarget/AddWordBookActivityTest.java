/*
 * Drives AddWordBookActivity under Robolectric against the test server that WordTestBase provides.
 * One test logs in, waits for the three-book grid, taps the first book and checks the target
 * dialog, the stored plan, the grid's added mark, and the level-map page that the confirm button
 * opens. The other test taps a book while logged out and checks the login toast and the error
 * layout. Both tests lay out the decor view before reading grid children, because an AdapterView
 * only creates child rows during layout.
 */
package com.drabera.japan.my.learningtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.SetLearningTagetDialog;
import com.drabera.japan.word.WordTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddWordBookActivityTest extends WordTestBase {

    @Test
    public void addingABookPutsItInMyPlanAndOpensItsLevelMap() throws Exception {
        // The returned user object is read again after the taps, to see what the server stored for
        // this account, such as its plan list.
        JSONObject user = login("13800000011", "小李");
        AddWordBookActivity activity = Robolectric.buildActivity(AddWordBookActivity.class).setup().get();
        final GridView grid = shown(activity.getWindow().getDecorView(), R.id.gridView);
        // The adapter fills asynchronously, and the clicks below go by position, so the grid must
        // hold all three books first.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        layout(activity.getWindow().getDecorView(), 480, 800);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.addStatusText).getVisibility());

        click(grid.getChildAt(0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetLearningTagetDialog);
        SetLearningTagetDialog dialog = (SetLearningTagetDialog) ShadowDialog.getLatestDialog();
        assertEquals("日语入门 · 生活词汇", ((TextView) dialog.findViewById(R.id.bookName)).getText().toString());
        assertEquals("共12词", ((TextView) dialog.findViewById(R.id.wordSize)).getText().toString());
        // The plan already holds book id "1" while the dialog is still open, so the book is added
        // on the tap, not on the confirm.
        assertEquals("1", user.getJSONArray("plan").get(0));
        // The grid reloads behind the dialog: the book is marked added.
        waitFor(() -> ((AddWordBookAdapter) grid.getAdapter()).getItem(0).isIs_add());

        click(dialog.findViewById(R.id.confirmBtn));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The level map opens for book 1 with the session's token; \w+ accepts any token value.
        assertTrue(intent.getStringExtra("url").matches("https://study-server\\.example/v1/Studyplangame/wordLevel\\?user_token=\\w+&bid=1"));
        assertTrue(intent.getBooleanExtra("reload", false));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void addingWhenLoggedOutShowsTheErrorAndTheLoginMessage() throws Exception {
        AddWordBookActivity activity = Robolectric.buildActivity(AddWordBookActivity.class).setup().get();
        final GridView grid = shown(activity.getWindow().getDecorView(), R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        layout(activity.getWindow().getDecorView(), 480, 800);

        // Without a login, tapping the second book ends in the login toast instead of a dialog.
        click(grid.getChildAt(1));
        waitForToast("请先登录");
        // The error layout takes the grid's place.
        assertEquals("加载失败，点击重试", ((TextView) activity.findViewById(R.id.refreshLayout)).getText().toString());
    }
}
