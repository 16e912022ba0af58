/*
 * Tests the Discover tab of MainActivity against the fake server's discover data. The header is
 * covered (banners, date, daily sentence, courses and ad), along with paging of the news list, the
 * header's links and login gates, sharing the daily sentence as a picture, and playing and
 * recording. Every test that reads page must call open() first, since it builds the activity,
 * switches tabs and fills main and page. The last test builds AudioRecorderImage on its own to
 * check what a cancelled long press leaves behind.
 */
package com.drabera.japan.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.DailySentenceShareDiaolg;
import com.drabera.japan.home.Played;
import com.drabera.japan.home.study.HomeStudyActivity;
import com.drabera.japan.sound.ActiveRecordView;
import com.drabera.japan.sound.AudioManager;
import com.drabera.japan.sound.AudioRecorderImage;
import com.drabera.japan.discover.curriculum.CurriculumDetailActivity;
import com.drabera.japan.discover.curriculum.CurriculumListActivity;
import com.drabera.japan.discover.news.NewsActivity;
import com.drabera.japan.discover.search.SearchActivity;
import com.drabera.japan.discover.sign.SignInActivity;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.util.DateFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends DiscoverTestBase {
    /**
     * Both fields are set by open() and stay null until it has run.
     */
    private MainActivity main;
    private View page;

    /** Opens the Discover tab and waits for its first page. */
    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its label inside the tab bar, so the label must match exactly.
        withText(main.findViewById(R.id.tabBar), "发现").performClick();
        Fragment fragment = null;
        // Keeps the last DiscoverFragment in the manager's list; if there is none, fragment stays
        // null and getView throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof DiscoverFragment ? f : fragment;
        }
        page = fragment.getView();
        // More than one row is required because row 0 is the list header; a count of 1 means no
        // news has arrived yet.
        waitFor(() -> page.findViewById(R.id.listView) != null && ((ListView) page.findViewById(R.id.listView)).getCount() > 1);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String todaysSentence() {
        JSONArray sentences = server.data().getJSONObject("discover").getJSONArray("daily_sentences");
        // Mirrors the selection the page is checked against: today's epoch day modulo the number
        // of sentences, so with 5 sentences, epoch day 19000 gives index 0.
        return sentences.getJSONObject((int) (LocalDate.now().toEpochDay() % sentences.size())).getString("ja_string");
    }

    @Test
    public void showsTheServersPageAndLoadsTheNextNewsPage() throws Exception {
        open();
        ViewPager banners = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // The ViewPager is the banner view's first child; its adapter count is the number of
        // banners.
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(DateFormatUtils.long2Str(System.currentTimeMillis(), false), text(R.id.dateText));
        assertEquals(todaysSentence(), text(R.id.signInJapanText));
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.advertising).getVisibility());

        ListView list = page.findViewById(R.id.listView);
        // One header row plus a first page of ten news items.
        assertEquals(1 + 10, list.getCount());
        assertEquals("考前一周复习计划", ((NewsDataItem) list.getItemAtPosition(1)).getTitle());
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        // Twelve rows after the pull-up means the second page added only two items, fewer than a
        // full page of ten.
        waitFor(() -> list.getCount() == 1 + 12);
        // The second page is short, so it is the last.
        assertFalse(loadMoreEnabled(refresh));
    }

    @Test
    public void theHeaderOpensItsScreensAndTheAdAndSignInNeedLogin() throws Exception {
        open();
        ViewPager banners = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // The banners and the course list are laid out at a fixed size so their children exist and
        // can be clicked.
        layout(banners, 320, 140);
        click(banners.getChildAt(0));
        // started() consumes the next started intent, so each click must be checked before the
        // next one.
        assertEquals(server.url("/page/news?id=1"), started(main, WebViewActivity.class).getStringExtra("url"));
        RecyclerView courses = page.findViewById(R.id.recycler);
        layout(courses, 320, 100);
        click(courses.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("8", started(main, CurriculumDetailActivity.class).getStringExtra("cid"));
        click(page.findViewById(R.id.studyMoreBtn));
        started(main, CurriculumListActivity.class);
        click(page.findViewById(R.id.newMoreBtn));
        started(main, NewsActivity.class);
        click(page.findViewById(R.id.searchText));
        started(main, SearchActivity.class);

        // While logged out, the ad opens a login prompt dialog, and the sign-in button starts
        // nothing.
        click(page.findViewById(R.id.advertising));
        assertEquals("您还没有登录，确认登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleText)).getText().toString());
        click(page.findViewById(R.id.signInBtn));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // After logging in, the same two clicks start their screens; the ad page is also flagged
        // with the test_page extra.
        loginAs("13800000001", "小明");
        click(page.findViewById(R.id.advertising));
        Intent ad = started(main, WebViewActivity.class);
        assertEquals(server.url("/page/course?id=1"), ad.getStringExtra("url"));
        assertTrue(ad.getBooleanExtra("test_page", false));
        click(page.findViewById(R.id.signInBtn));
        started(main, SignInActivity.class);
    }

    @Test
    public void sharesTheDailySentenceAsAPicture() throws Exception {
        open();
        click(page.findViewById(R.id.shareBtn));
        DailySentenceShareDiaolg card = (DailySentenceShareDiaolg) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals(todaysSentence(), ((TextView) card.findViewById(R.id.japanContentText)).getText().toString());
        // The QR code image is filled asynchronously, so the test waits for it before sharing.
        waitFor(() -> ((ImageView) card.findViewById(R.id.qrcodeImg)).getDrawable() != null);
        click(card.findViewById(R.id.wechatBtn));
        // The share goes to WeChat as a UMImage, and the card closes afterwards.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        assertTrue(ShareAction.getLastShared().getMedia() instanceof UMImage);
        assertFalse(card.isShowing());
    }

    @Test
    public void playsTheSentenceAndMyRecordingOfIt() throws Exception {
        // Recording needs these permissions to be granted before the page asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Played is created before anything plays so that it counts every playback in this test.
        Played played = new Played();
        open();
        // The kana screen's own record button, opened and closed, leaves this one its recording calls.
        Intent kana = new Intent(main, HomeStudyActivity.class).putExtra("type", "1").putExtra("row", "あ");
        Robolectric.buildActivity(HomeStudyActivity.class, kana).setup().destroy();
        click(page.findViewById(R.id.playSoundBtn));
        // Exactly one playback of the sentence audio URL.
        assertEquals(1, played.count(server.url("/static/discover/sentence.wav")));

        ActiveRecordView recorder = page.findViewById(R.id.recordingBtn);
        recorder.findViewById(R.id.recordSoundGifImg).performClick();
        waitFor(recorder::isRecord);
        // Reads the private mTime counter and waits until it reaches 0.7, so the recording has run
        // that long before the second click stops it.
        waitFor(() -> (float) ReflectionHelpers.getField(recorder, "mTime") >= 0.7f);
        recorder.findViewById(R.id.recordSoundGifImg).performClick();
        waitFor(() -> !recorder.isRecord());
        click(page.findViewById(R.id.playRecordingBtn));
        // The file played is the path the recorder reports, which shows the recording was kept and
        // reused.
        assertEquals(1, played.count(recorder.getSoundPath()));
    }

    @Test
    public void aHeldRecordingWhoseTouchIsCancelledIsDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A bare Activity hosts the view, so none of MainActivity's setup is involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecorderImage recorder = new AudioRecorderImage(host);
        host.setContentView(recorder);
        AudioManager audio = ReflectionHelpers.getField(recorder, "mAudioManager");
        long t = SystemClock.uptimeMillis();
        // The DOWN event together with performLongClick starts a held recording, which shows the
        // recording dialog and gives the audio manager a file path.
        recorder.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        recorder.performLongClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(audio.getCurrentFilePath() != null);
        // A parent or a system dialog takes the gesture over: no release follows.
        recorder.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the cancel, the dialog is gone, the private isRecording flag is false and the file
        // path is cleared.
        assertFalse((boolean) ReflectionHelpers.getField(recorder, "isRecording"));
        assertNull(audio.getCurrentFilePath());
    }
}
