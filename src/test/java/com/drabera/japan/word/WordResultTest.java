/*
 * Covers the result screen reached when the game page reports a pass: grade, star image, prize
 * block, national and city ranking tabs, the next-level dialog, the prize's customer-service page
 * and sharing. showResult plays WordshowAlert on a game host, takes the intent it starts and
 * builds WordResultActivity from it. otherUser seeds rival server users whose level_results feed
 * the rankings. Levels are played with WordTestBase.playLevel, so passes and prizes are stored on
 * the server before the result screen loads.
 */
package com.drabera.japan.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.WordCgLevelDiaolg;
import com.drabera.japan.dialog.WordResultShareDiaolg;
import com.drabera.japan.word.study.StudyWordActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordResultTest extends WordTestBase {

    /** The game page's end with a star: the bridge opens the result screen. */
    private WordResultActivity showResult(String json) {
        Intent intent = new Intent().putExtra("url", "https://api.service.example/v1/Studyplangame/wordTopic?bid=1&level=1&page=1&isPrize=0");
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // A result with stars makes the bridge start the result screen and finish the game host,
        // unlike the zero-star dialog case.
        bridge(game).WordshowAlert(json);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each host yields its result intent once.
        Intent result = shadowOf(game).getNextStartedActivity();
        assertTrue(game.isFinishing());
        return Robolectric.buildActivity(WordResultActivity.class, result).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user of the server who passed the given levels of book 1. */
    private void otherUser(String nick, String city, int... levels) {
        // Every listed level gets three stars and score 100 for book 1; with no levels the user
        // has an empty result list.
        JSONObject user = new JSONObject();
        user.put("nick_name", nick);
        user.put("city", city);
        JSONArray results = new JSONArray();
        for (int level : levels) {
            JSONObject result = new JSONObject();
            result.put("bid", "1");
            result.put("level", level);
            result.put("star", 3);
            result.put("score", 100);
            results.add(result);
        }
        user.put("level_results", results);
        server.state().addUser(user);
    }

    @Test
    public void passedLevelShowsStarsAndGradeAndRanksMeNationallyAndInMyCity() throws Exception {
        // One rival has three passed levels and another has none.
        otherUser("上海的小张", "上海", 1, 2, 3);
        otherUser("北京的小新", "北京");
        JSONObject me = login("13800000041", "小明", "1");
        // Four right answers out of four give 100 points, three stars, and no prize on level 1.
        WordResultActivity activity = showResult(playLevel(me, "1", 1, 4));

        assertEquals("100分", text(activity.getWindow().getDecorView(), R.id.gradeText));
        assertEquals("答对4题，共4题，闯关成功！", text(activity.getWindow().getDecorView(), R.id.tipText));
        ImageView star = activity.findViewById(R.id.starImg);
        assertEquals(R.mipmap.fifty_sound_result_star_three_icon, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.prizeLayout).getVisibility());
        // The pass counts on the book's level map, which opens the next level.
        String map = page("/v1/Studyplangame/wordLevel?user_token=" + me.getString("user_token") + "&bid=1");
        assertTrue(map.contains("已通关 1/3 关") && map.contains("第1关 ★★★") && !map.contains("第2关 （未解锁）"));

        WordSortFragment national = null;
        WordSortFragment city = null;
        // The first WordSortFragment in the manager's list is taken as the national tab and any
        // later one as the city tab.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof WordSortFragment)) {
                continue;
            }
            if (national == null) {
                national = (WordSortFragment) fragment;
            } else {
                city = (WordSortFragment) fragment;
            }
        }
        final View nationalView = national.getView();
        final View cityView = city.getView();
        // Both rankings load asynchronously; my own rank text stays empty until its data arrives.
        waitFor(() -> text(nationalView, R.id.mySortText).length() > 0 && text(cityView, R.id.mySortText).length() > 0);
        assertEquals("2", text(nationalView, R.id.mySortText));
        assertEquals("1关", text(nationalView, R.id.myLevelText));
        assertEquals("小明", text(nationalView, R.id.myNickText));
        ListView all = nationalView.findViewById(R.id.listView);
        assertEquals(2, all.getAdapter().getCount());
        View first = all.getAdapter().getView(0, null, all);
        assertEquals("上海的小张", text(first, R.id.nickText));
        assertEquals("3关", text(first, R.id.levelText));
        assertEquals("1", text(cityView, R.id.mySortText));
        assertEquals(1, ((ListView) cityView.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void rebuiltRankingStillRanksAllRegionsAndRanksBelowThreeShowNoMedal() throws Exception {
        // Three rivals, all with more passed levels than my one, put me fourth nationally.
        otherUser("上海的小张", "上海", 1, 2, 3);
        otherUser("上海的小王", "上海", 1, 2);
        otherUser("广州的小李", "广州", 1, 2);
        JSONObject me = login("13800000045", "小明", "1");
        WordResultActivity activity = showResult(playLevel(me, "1", 1, 4));
        // Rotated, the system rebuilds the screen and its ranking tabs.
        ActivityController<WordResultActivity> rebuilt = Robolectric.buildActivity(WordResultActivity.class, activity.getIntent()).setup().recreate();
        // Fragment 0 of the rebuilt screen is the national tab.
        final View national = rebuilt.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> text(national, R.id.mySortText).length() > 0);
        assertEquals("4", text(national, R.id.mySortText));
        ListView all = national.findViewById(R.id.listView);
        assertEquals(4, all.getAdapter().getCount());
        View row = all.getAdapter().getView(0, null, all);
        // Rank 1 carries the first-place medal.
        assertEquals(R.mipmap.word_sort_one_icon, shadowOf(((ImageView) row.findViewById(R.id.tipIcon)).getDrawable()).getCreatedFromResId());
        // The first rank's row, reused for the fourth, loses the first rank's color and medal.
        row = all.getAdapter().getView(3, row, all);
        assertEquals(Color.parseColor("#999999"), ((TextView) row.findViewById(R.id.sortText)).getCurrentTextColor());
        assertNull(((ImageView) row.findViewById(R.id.tipIcon)).getDrawable());
    }

    @Test
    public void nextOpensTheNextLevelsDialog() throws Exception {
        JSONObject me = login("13800000042", "小红", "1");
        WordResultActivity activity = showResult(playLevel(me, "1", 1, 4));

        // With level 1 passed, next opens the dialog for level 2, and study from there finishes
        // the result screen.
        click(activity.findViewById(R.id.nextBtn));
        WordCgLevelDiaolg dialog = (WordCgLevelDiaolg) ShadowDialog.getLatestDialog();
        assertEquals("第2关", text(dialog.getWindow().getDecorView(), R.id.levelText));
        click(dialog.findViewById(R.id.studyBtn));
        Intent study = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyWordActivity.class.getName(), study.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstPassOfAPrizeLevelOffersThePrizeThroughCustomerServiceAndTheLastLevelEndsTheBook() throws Exception {
        otherUser("unused", "上海");
        JSONObject me = login("13800000043", "小刚", "1");
        // Levels 1 and 2 are passed first, so level 3, the book's last, is reached in order.
        playLevel(me, "1", 1, 4);
        playLevel(me, "1", 2, 4);
        // The first pass of level 3 shows the prize block with its title.
        WordResultActivity activity = showResult(playLevel(me, "1", 3, 4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prizeLayout).getVisibility());
        assertEquals("日语入门电子书一本", text(activity.getWindow().getDecorView(), R.id.prizeTitle));

        click(activity.findViewById(R.id.getPrize));
        final Intent[] service = new Intent[1];
        // The page opens asynchronously. The intent is stored in the one-element array because the
        // lambda can't assign a local, and getNextStartedActivity consumes it on the poll that
        // finds it.
        waitFor(() -> (service[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), service[0].getComponent().getClassName());
        // The customer-service page is opened from the server's base URL, and its title travels in
        // the extra named word_cg_level_header_bg_icon.
        assertEquals(server.baseUrl() + "/page/service", service[0].getStringExtra("url"));
        assertEquals("客服中心", service[0].getStringExtra("word_cg_level_header_bg_icon"));

        // On the last level, next toasts the pass and finishes the screen instead of opening
        // another level.
        click(activity.findViewById(R.id.nextBtn));
        assertEquals("闯关成功", toastText());
        assertTrue(activity.isFinishing());

        // Passed again, the level has no prize left.
        WordResultActivity again = showResult(playLevel(me, "1", 3, 4));
        assertEquals(View.GONE, again.findViewById(R.id.prizeLayout).getVisibility());
    }

    @Test
    public void sharesThePassedLevelAsAPicture() throws Exception {
        JSONObject me = login("13800000044", "小李", "1");
        WordResultActivity activity = showResult(playLevel(me, "1", 1, 4));

        click(activity.findViewById(R.id.shareBtn));
        WordResultShareDiaolg dialog = (WordResultShareDiaolg) ShadowDialog.getLatestDialog();
        View card = dialog.getWindow().getDecorView();
        // The share card names the level, the number of passed levels and my rank in my city, plus
        // my nick.
        assertEquals("日语助手词汇第1关顺利通过", text(card, R.id.shareTitle));
        assertEquals("我已通关1关，在北京排名第1名", text(card, R.id.shareAreaTip));
        assertEquals("小李", text(card, R.id.shareNickName));
        // The card is laid out so its button has bounds before the click.
        layout(card, 480, 800);
        click(card.findViewById(R.id.wechatBtn));
        // The WeChat button hands a share to ShareAction, and a success toast follows.
        assertTrue(ShareAction.getLastShared() != null);
        assertEquals("分享成功", toastText());
    }
}
