/*
 * Drives the kana study screen for a type and row: its cards, sound autoplay, recording and
 * playback, the write pad and the error cases. Cards appear only after the row's data loads, so
 * each test waits for the pager adapter before touching them. Sounds are counted through Played,
 * which is created before the screen plays anything. The shared MediaManager is released after
 * each test.
 */
package com.drabera.japan.home.study;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.dialog.WriteTextDiaolg;
import com.drabera.japan.home.Played;
import com.drabera.japan.home.test.TestGuideActivity;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.sound.ActiveRecordView;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.CustomToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeStudyActivityTest extends AppTestBase {

    /**
     * The screen reads its type and row from these extras; open returns it after the full create,
     * start and resume setup.
     */
    private HomeStudyActivity open(String type, String row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeStudyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("row", row);
        return Robolectric.buildActivity(HomeStudyActivity.class, intent).setup().get();
    }

    private ViewPager cards(HomeStudyActivity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set only once the row's kana have loaded, so its presence marks the data
        // as in.
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    private String sound(String rome) {
        // Each kana's sound is a wav named by its romaji under the server's static path, for
        // example ka.wav for か.
        return server.baseUrl() + "/static/kana/" + rome + ".wav";
    }

    @After
    public void stopSound() {
        // Releasing the shared player keeps one test's sound from running on into the next.
        MediaManager.release();
    }

    @Test
    public void cardsShowTheRowsKanaAndAutoPlayTheirSoundTheChosenNumberOfTimes() throws Exception {
        loginAs("13800000011", "小林");
        // Autoplay plays each sound twice.
        SPApi.user().setAutoPlayFrequency(2);
        Played played = new Played();
        HomeStudyActivity activity = open("1", "か");
        ViewPager pager = cards(activity);

        assertEquals(5, pager.getAdapter().getCount());
        // Child 1 of the pager is the second card, き, laid out beside the current one.
        View card = pager.getChildAt(1);
        assertEquals("き", ((TextView) card.findViewById(R.id.pingJmValue)).getText().toString());
        assertEquals("キ", ((TextView) card.findViewById(R.id.pianJmText)).getText().toString());
        assertEquals("ki", ((TextView) card.findViewById(R.id.faYText)).getText().toString());
        // playOut advances the looper clock by 20 × 100 ms = 2 s; at 200 ms a play, both plays of
        // ka fit with room to spare.
        played.playOut();
        assertEquals(2, played.count(sound("ka")));

        // Moving to the second card autoplays ki its two times. Tapping the sound button then
        // plays it the chosen two times again, so the count is 2 + 2 = 4.
        pager.setCurrentItem(1);
        played.playOut();
        assertEquals(2, played.count(sound("ki")));
        activity.findViewById(R.id.palySoundImg).performClick();
        played.playOut();
        assertEquals(4, played.count(sound("ki")));
    }

    @Test
    public void swipingLeftPastTheLastCardOpensTheRowTest() throws Exception {
        HomeStudyActivity activity = open("2", "が");
        ViewPager pager = cards(activity);
        // Index 4 is the last of the five cards of が.
        pager.setCurrentItem(4);
        long now = SystemClock.uptimeMillis();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // A down at the right edge and an up at x 0 fifty milliseconds later make a fast leftward
        // swipe past the last card.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width - 1, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 100, 0));

        // The row test opens with the same type and row, and the study screen closes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("が", next.getStringExtra("row"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myRecordingIsPlayedBack() throws Exception {
        // Recording and saving the take need these permissions granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Played played = new Played();
        HomeStudyActivity activity = open("1", "あ");
        cards(activity);
        ActiveRecordView recorder = activity.findViewById(R.id.recordingImg);
        View record = recorder.findViewById(R.id.recordSoundGifImg);

        record.performClick();
        // Recording begins only after the click is handled, so the test waits for isRecord before
        // going on.
        waitFor(recorder::isRecord);
        // Playback is refused while a take is being recorded.
        activity.findViewById(R.id.playRecordingImg).performClick();
        assertEquals("当前正在录制\n无法播放", toastText());
        // mTime is read by reflection. Waiting for 0.7 s keeps the take longer than the length the
        // next test sees rejected.
        waitFor(() -> (float) ReflectionHelpers.getField(recorder, "mTime") >= 0.7f);
        record.performClick();
        waitFor(() -> !recorder.isRecord());

        String take = recorder.getSoundPath();
        // The take is saved as an AMR file.
        assertTrue(take.endsWith(".amr"));
        activity.findViewById(R.id.playRecordingImg).performClick();
        // Playing the take hands its path to the player exactly once.
        assertEquals(1, played.count(take));
    }

    @Test
    public void aTakeUnderSixTenthsOfASecondIsDroppedAndNothingIsLeftToPlay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeStudyActivity activity = open("1", "あ");
        cards(activity);
        ActiveRecordView recorder = activity.findViewById(R.id.recordingImg);
        View record = recorder.findViewById(R.id.recordSoundGifImg);

        record.performClick();
        waitFor(recorder::isRecord);
        // Stopping right after starting gives a take too short to keep.
        record.performClick();
        waitFor(() -> !recorder.isRecord());
        assertEquals("录音时间过短", toastText());

        // The short take was dropped, so there is nothing to play.
        activity.findViewById(R.id.playRecordingImg).performClick();
        assertEquals("没有可播放的录音文件\n快去尝试录一个吧！", toastText());
    }

    @Test
    public void theWritePadShowsTheStrokeGifOnlyAsAHint() throws Exception {
        HomeStudyActivity activity = open("1", "あ");
        cards(activity);
        activity.findViewById(R.id.writeImg).performClick();
        // The pad dialog is shown through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad instanceof WriteTextDiaolg && pad.isShowing());
        View hint = pad.findViewById(R.id.contentImg);
        // The stroke GIF stays hidden until the hint button is pressed; the button then reads
        // 隐藏提示.
        assertEquals(View.GONE, hint.getVisibility());

        pad.findViewById(R.id.hintBtn).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("隐藏提示", ((TextView) pad.findViewById(R.id.hintBtn)).getText().toString());
    }

    @Test
    public void blankExtrasOrAnUnknownOrEmptyRowShowAnError() throws Exception {
        // An empty row is refused at once: the 数据异常 toast shows and the screen finishes.
        HomeStudyActivity blank = open("1", "");
        assertEquals("数据异常", toastText());
        assertTrue(blank.isFinishing());

        HomeStudyActivity unknown = open("1", "ぬ");
        // Toasts count up over the whole test, so the second toast is the one for ぬ.
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("没有找到这一行的假名", toastText());
        // No adapter means no cards were built.
        assertTrue(((ViewPager) unknown.findViewById(R.id.viewPager)).getAdapter() == null);

        // Empties the kana list of the first row of the first class in the server's data, the row
        // the next open asks for as あ.
        server.data().getJSONObject("fiftytones").getJSONArray("classes").getJSONObject(0)
                .getJSONArray("rows").getJSONObject(0).getJSONArray("kana").clear();
        HomeStudyActivity empty = open("1", "あ");
        waitFor(() -> ShadowToast.shownToastCount() > 2);
        // No kana is no data: the server's own message, as for an unknown row.
        assertEquals("成功", toastText());
        assertTrue(((ViewPager) empty.findViewById(R.id.viewPager)).getAdapter() == null);
        // Tapping the sound button with no cards must not throw; no assertion follows.
        empty.findViewById(R.id.palySoundImg).performClick();
    }
}
