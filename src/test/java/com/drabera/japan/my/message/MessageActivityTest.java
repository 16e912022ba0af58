/*
 * Checks the message list and the message detail screen against the test server. The first test
 * waits for the list to replace its loading layout and reads the first row. It taps that row and
 * builds MessageDetailActivity from the started intent, which carries the message id under "mid".
 * The detail's title and web content must show the same message. The second test opens the detail
 * with no id and with an unknown id, which covers the local rejection and the server's not-found
 * answer.
 */
package com.drabera.japan.my.message;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.base.web.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTestBase {

    @Test
    public void messagesListNewestFirstAndOpenTheirDetail() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // While loading, the list is out of the screen: the loading layout stands in its place.
        waitFor(() -> activity.findViewById(R.id.listView) != null
                && ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount() == 2);
        ListView listView = activity.findViewById(R.id.listView);

        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("新词书上线：N5核心词汇", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        // The first row's tap starts the detail with that message's id, "2", as the "mid" extra.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("mid"));

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // While loading, the loading layout stands in place of the content.
        waitFor(() -> detail.findViewById(R.id.titelText) != null
                && ((TextView) detail.findViewById(R.id.titelText)).getText().length() > 0);
        TextView title = detail.findViewById(R.id.titelText);
        assertEquals("新词书上线：N5核心词汇", title.getText().toString());
        XWebView webView = detail.findViewById(R.id.webView);
        // The body reaches the web view through loadDataWithBaseURL, so its HTML is read from the
        // shadow rather than from rendered text.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("N5核心词汇已上线"));
    }

    @Test
    public void detailNeedsAKnownMessage() throws Exception {
        MessageDetailActivity blank = Robolectric.buildActivity(MessageDetailActivity.class).setup().get();
        // With no "mid" extra the activity toasts and finishes during setup, so the test reads the
        // toast and checks isFinishing without waiting.
        assertEquals("数据异常", toastText());
        assertTrue(blank.isFinishing());

        Intent unknown = new Intent().putExtra("mid", "99");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, unknown).setup().get();
        // An unknown id passes the local check; the toast comes from the server's answer, hence
        // the wait.
        waitFor(() -> "消息不存在".equals(toastText()));
        // The error layout stands in the detail's place, its tap retries.
        assertEquals("加载失败，点击重试", ((TextView) detail.findViewById(R.id.scroll)).getText().toString());
    }
}
