/*
 * Robolectric tests cover daily sign-in: the calendar screen, the sign-in dialog with its scratch
 * card, and the prize list and prize detail screens. A user is logged in before each test. User
 * "1" in the server state is seeded with sign_ins or prizes, and read back for prizes and
 * pending_prize. Dates are compared as strings in the ISO form of LocalDate, taken from the JVM's
 * clock.
 */
package com.drabera.japan.discover.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.SignInDialog;
import com.drabera.japan.discover.DiscoverTestBase;
import com.drabera.japan.http.entity.discover.SignInDayItemBean;
import com.drabera.japan.ui.GuaGuaKaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends DiscoverTestBase {
    /**
     * LocalDate.toString gives the year-month-day ISO form, which is compared with the calendar
     * items' getDate values.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void login() {
        loginAs("13800000005", "小樱");
    }

    private SignInActivity openCalendar() throws Exception {
        SignInActivity calendar = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The sign and already-signed layouts differing in visibility is taken as the sign that
        // the day's status has loaded.
        waitFor(() -> calendar.findViewById(R.id.signLayout).getVisibility() != calendar.findViewById(R.id.yetSignLayout).getVisibility());
        return calendar;
    }

    /** The calendar cell of today, once the server's month is shown. */
    private static View today(SignInActivity calendar) {
        GridView grid = calendar.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            SignInDayItemBean day = (SignInDayItemBean) grid.getItemAtPosition(i);
            // Only cells of type 0 are matched, so a cell of another type carrying today's date is
            // skipped.
            if (day.getType() == 0 && TODAY.equals(day.getDate())) {
                // A fresh view is built from the adapter on every call, so it reflects the bean's
                // current state.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        throw new AssertionError("today is not on the calendar");
    }

    /** Signs in through the dialog and waits for the calendar to show it. */
    private SignInDialog signIn(SignInActivity calendar) throws Exception {
        click(calendar.findViewById(R.id.signLayout));
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.signBtn));
        // Signing succeeds once the already-signed layout is visible, and a success toast follows.
        waitFor(() -> calendar.findViewById(R.id.yetSignLayout).getVisibility() == View.VISIBLE);
        assertEquals("签到成功", toastText());
        return dialog;
    }

    /** Wipes the whole card, row by row. */
    private static void scratch(GuaGuaKaView card) {
        // Every event uses the same time t. The touch goes down at the top-left corner, then for
        // rows 0 to 10 moves to the left edge and the right edge at y = row * height / 10. With a
        // height of 200, that gives y = 0, 20, ..., 200. The touch lifts at the bottom-right
        // corner. A card that has not been laid out has a width and height of 0, which is why the
        // dialog is laid out first.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 10; row++) {
            float y = row * card.getHeight() / 10f;
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));
    }

    @Test
    public void signingInMarksTodayAndTheScratchedPrizeIsKept() throws Exception {
        SignInActivity calendar = openCalendar();
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.signLayout).getVisibility());
        // Before signing, today's cell shows the new-day layout and hides the signed mark.
        assertEquals(View.VISIBLE, today(calendar).findViewById(R.id.newDayLayout).getVisibility());
        assertEquals(View.GONE, today(calendar).findViewById(R.id.signView).getVisibility());

        SignInDialog dialog = signIn(calendar);
        assertEquals(View.VISIBLE, today(calendar).findViewById(R.id.signView).getVisibility());
        // The dayTwo text reads 1 after the first sign-in.
        assertEquals("1", ((TextView) calendar.findViewById(R.id.dayTwo)).getText().toString());

        // Taking the gift shows the first gift layout with the prize's title.
        click(dialog.findViewById(R.id.takeGiftBtn));
        assertEquals("课程优惠券20元", ((TextView) dialog.findViewById(R.id.giftOneTitle)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.giftOneLayout).getVisibility());
        layout(dialog.getWindow().getDecorView(), 480, 800);
        scratch(dialog.findViewById(R.id.guaguaka));
        // The prize reaches the server only after the card has been scratched, so the test waits
        // for the prizes array to appear.
        waitFor(() -> server.state().user("1").getJSONArray("prizes") != null);
        assertEquals("课程优惠券20元", server.state().user("1").getJSONArray("prizes").getJSONObject(0).getString("title"));

        click(dialog.findViewById(R.id.giftOneGetBtn));
        started(calendar, PrizeListActivity.class);
        // Back on the calendar a new prize shows its dot, and signing again is not offered.
        SignInActivity again = openCalendar();
        assertEquals(View.VISIBLE, again.findViewById(R.id.dotView).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.signLayout).getVisibility());
    }

    @Test
    public void closingWithoutScratchingGivesThePrizeUp() throws Exception {
        SignInDialog dialog = signIn(openCalendar());
        click(dialog.findViewById(R.id.closeImg));
        assertFalse(dialog.isShowing());
        // Closing the dialog unscratched makes the server drop pending_prize without ever creating
        // prizes.
        waitFor(() -> !server.state().user("1").containsKey("pending_prize"));
        assertEquals(null, server.state().user("1").get("prizes"));
    }

    @Test
    public void theNextDaysGiftIsAMessageAndTheDaysJoin() throws Exception {
        // A sign-in seeded for yesterday makes today's sign-in the second day in a row.
        JSONArray signIns = new JSONArray();
        signIns.add(LocalDate.now().minusDays(1).toString());
        server.state().user("1").put("sign_ins", signIns);
        SignInActivity calendar = openCalendar();
        SignInDialog dialog = signIn(calendar);
        click(dialog.findViewById(R.id.takeGiftBtn));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.giftTwoLayout).getVisibility());
        assertEquals("今天也要加油哦！明天继续签到有惊喜。", ((TextView) dialog.findViewById(R.id.giftTwoText)).getText().toString());
        GridView grid = calendar.findViewById(R.id.gridView);
        boolean joined = false;
        for (int i = 0; i < grid.getCount(); i++) {
            SignInDayItemBean day = (SignInDayItemBean) grid.getItemAtPosition(i);
            // The flag is checked on any cell with today's date, whatever its type.
            joined |= TODAY.equals(day.getDate()) && day.isIs_continuity();
        }
        assertTrue(joined);
    }

    @Test
    public void theCalendarGoesBackAMonthButNotPastThisOne() throws Exception {
        SignInActivity calendar = openCalendar();
        LocalDate now = LocalDate.now();
        // The right arrow is invisible on the current month, since there is no later month to
        // show.
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.rightSwithImg).getVisibility());
        click(calendar.findViewById(R.id.leftSwithImg));
        LocalDate before = now.minusMonths(1);
        // %02d zero-pads the month, so month 3 becomes "03", matching how the month text is
        // written.
        String month = String.format("%d-%02d", before.getYear(), before.getMonthValue());
        assertEquals(month, ((TextView) calendar.findViewById(R.id.monthText)).getText().toString());
        GridView grid = calendar.findViewById(R.id.gridView);
        // Waits until some cell's date starts with the previous month plus "-", so the grid has
        // been reloaded for that month. Cells with a null date are skipped.
        waitFor(() -> {
            for (int i = 0; i < grid.getCount(); i++) {
                if (((SignInDayItemBean) grid.getItemAtPosition(i)).getDate() != null
                        && ((SignInDayItemBean) grid.getItemAtPosition(i)).getDate().startsWith(month + "-")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rightSwithImg).getVisibility());
    }

    @Test
    public void thePrizeListOpensAPrizeWhichGoesToCustomerService() throws Exception {
        JSONArray prizes = new JSONArray();
        // P7 ends in 30 days and P3 ended yesterday, so only P3 is expired.
        prizes.add(prize("P7", "课程优惠券20元", LocalDate.now().plusDays(30)));
        prizes.add(prize("P3", "付费课程试听一节", LocalDate.now().minusDays(1)));
        server.state().user("1").put("prizes", prizes);
        PrizeListActivity list = Robolectric.buildActivity(PrizeListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.listView) != null && ((ListView) list.findViewById(R.id.listView)).getCount() == 2);
        ListView rows = list.findViewById(R.id.listView);
        View expired = rows.getAdapter().getView(1, null, rows);
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.stateText)).getText().toString());
        click(rows.getAdapter().getView(0, null, rows));
        Intent open = started(list, PrizeDetailActivity.class);
        // The prize id travels to the detail screen as the "bid" extra.
        assertEquals("P7", open.getStringExtra("bid"));

        PrizeDetailActivity detail = Robolectric.buildActivity(PrizeDetailActivity.class, open).setup().get();
        TextView use = detail.findViewById(R.id.gotoServiceBtn);
        waitFor(() -> "立即使用".equals(use.getText().toString()) && detail.findViewById(R.id.titleText) != null
                && ((TextView) detail.findViewById(R.id.titleText)).getText().length() > 0);
        // The validity line joins the prize's start_time and end_time, both of which were seeded
        // above.
        assertEquals("有效期至" + TODAY + " - " + LocalDate.now().plusDays(30) + "止",
                ((TextView) detail.findViewById(R.id.dateText)).getText().toString());
        assertTrue(use.isEnabled());
        click(use);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Using a prize opens the server's service page in WebViewActivity.
        assertEquals(server.url("/page/service"), started(detail, WebViewActivity.class).getStringExtra("url"));

        PrizeDetailActivity old = Robolectric.buildActivity(PrizeDetailActivity.class, new Intent().putExtra("bid", "P3")).setup().get();
        TextView gone = old.findViewById(R.id.gotoServiceBtn);
        waitFor(() -> "已过期".equals(gone.getText().toString()));
        // An expired prize's button shows the expired text and stays disabled.
        assertFalse(gone.isEnabled());
        // Runs any tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a prize entry as the server state stores it. Its start is always today, so only the
     * end date varies.
     */
    private static JSONObject prize(String bid, String title, LocalDate end) {
        JSONObject prize = new JSONObject();
        prize.put("bid", bid);
        prize.put("title", title);
        prize.put("explain", "联系客服使用");
        prize.put("start_time", TODAY);
        prize.put("end_time", end.toString());
        return prize;
    }
}
