/*
 * Drives the feedback flow: writing feedback with optional images in TeaseActivity, the history
 * list in TeaseListActivity and one entry in TeaseDetailActivity, all against the fake server
 * state. Images enter through takeSuccess with a TResult, as the photo picker delivers them; pick
 * turns colours or files into that result. submit clicks the toolbar's right button and drains the
 * main looper, so the posted work and its toast land before the assertions. The last test uses
 * named pipes, so reading a picked image blocks until the test writes it, holding image encoding
 * open while the screen is submitted.
 */
package com.drabera.japan.my.tease;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.ui.ToolBarTitleView;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class TeaseActivityTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void feedbackWithTwoImagesIsStoredAndShownInHistory() throws Exception {
        String id = loginAs("13800000001", "小林").getAcc_id();
        // With is_reply set, the history link is shown; the second test checks that it is GONE
        // without the extra.
        TeaseActivity activity = Robolectric.buildActivity(TeaseActivity.class,
                new Intent().putExtra("is_reply", true)).setup().get();
        ((EditText) activity.findViewById(R.id.teaseEd)).setText("单词发音能再慢一点吗");
        ((EditText) activity.findViewById(R.id.phoneEd)).setText("13800000001");
        pick(activity, Color.RED, Color.BLUE);
        TextView counter = activity.findViewById(R.id.imgTipText);
        // The counter reads picked images over the maximum of four. It updates asynchronously,
        // hence the wait.
        waitFor(() -> "2/4".equals(counter.getText().toString()));
        // Two thumbnails and the add cell.
        assertEquals(3, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());

        submit(activity);
        waitFor(() -> "感谢您的反馈，我们会尽快处理".equals(toastText()));
        // A successful send clears the picked images, so the counter is back at zero.
        assertEquals("0/4", counter.getText().toString());
        JSONObject stored = server.state().user(id).getJSONArray("feedback").getJSONObject(0);
        assertEquals("单词发音能再慢一点吗", stored.getString("user_suggest"));
        assertEquals("13800000001", stored.getString("phone"));
        // Two picked images fill img1 and img2; the unused third slot is stored as absent, so
        // getString yields null.
        assertNotNull(stored.getString("img2"));
        assertNull(stored.getString("img3"));

        // The link starts the list activity. Robolectric only records the intent, so the test
        // builds the list from that intent itself.
        activity.findViewById(R.id.teaseText).performClick();
        TeaseListActivity list = Robolectric.buildActivity(TeaseListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // While loading, the list is out of the screen: the loading layout stands in its place.
        waitFor(() -> list.findViewById(R.id.listView) != null
                && ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        ListView listView = list.findViewById(R.id.listView);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("单词发音能再慢一点吗", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
        // The row click records the intent for the detail screen, which is built the same way.
        row.performClick();

        TeaseDetailActivity detail = Robolectric.buildActivity(TeaseDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.teaseText) != null
                && ((TextView) detail.findViewById(R.id.teaseText)).getText().length() > 0);
        TextView text = detail.findViewById(R.id.teaseText);
        assertEquals("单词发音能再慢一点吗", text.getText().toString());
        // An entry with images shows the image row: the second slot holds a drawable and the third
        // none, matching the two images sent.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageLayout).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.img2)).getDrawable());
        assertNull(((ImageView) detail.findViewById(R.id.img3)).getDrawable());
        // No admin reply was stored, so the answer section is removed from the layout.
        assertEquals(View.GONE, detail.findViewById(R.id.answerLayout).getVisibility());
    }

    @Test
    public void blankFeedbackIsRefusedAndADeletedImageIsNotSent() throws Exception {
        String id = loginAs("13800000002", "小野").getAcc_id();
        TeaseActivity activity = Robolectric.buildActivity(TeaseActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.teaseText).getVisibility());
        ((EditText) activity.findViewById(R.id.teaseEd)).setText("   ");
        submit(activity);
        assertEquals("反馈内容不能为空！", toastText());

        pick(activity, Color.RED, Color.BLUE);
        TextView counter = activity.findViewById(R.id.imgTipText);
        waitFor(() -> "2/4".equals(counter.getText().toString()));
        GridView grid = activity.findViewById(R.id.gridView);
        // Deletes the first thumbnail, leaving one image. The stored result shows that the
        // remaining image moved into img1 rather than keeping its old slot.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.deleteImg).performClick();
        assertEquals("1/4", counter.getText().toString());
        ((EditText) activity.findViewById(R.id.teaseEd)).setText("例句太少");
        submit(activity);
        // Polls until the fake server holds a feedback array for the user, since the send
        // completes off the test thread.
        waitFor(() -> server.state().user(id).getJSONArray("feedback") != null);
        JSONObject stored = server.state().user(id).getJSONArray("feedback").getJSONObject(0);
        assertEquals("例句太少", stored.getString("user_suggest"));
        assertNotNull(stored.getString("img1"));
        assertNull(stored.getString("img2"));
    }

    @Test
    public void detailShowsTheReplyTheServerHolds() throws Exception {
        String id = loginAs("13800000003", "小川").getAcc_id();
        JSONObject item = new JSONObject();
        item.put("id", "1");
        item.put("user_suggest", "闪退了");
        item.put("create_time", 1717200000);
        item.put("admin_back", "已在新版本修复");
        item.put("back_time", 1717286400);
        // Seeds one stored entry, with an admin reply and no images, directly into the server's
        // user record; the detail screen is then opened by its id.
        server.state().user(id).put("feedback", new JSONArray(Arrays.<Object>asList(item)));

        TeaseDetailActivity detail = Robolectric.buildActivity(TeaseDetailActivity.class,
                new Intent().putExtra("tid", "1")).setup().get();
        waitFor(() -> detail.findViewById(R.id.answerText) != null
                && ((TextView) detail.findViewById(R.id.answerText)).getText().length() > 0);
        TextView answer = detail.findViewById(R.id.answerText);
        assertEquals("已在新版本修复", answer.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answerLayout).getVisibility());
        // Without images the row keeps its place but shows nothing.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.imageLayout).getVisibility());
    }

    @Test
    public void detailNeedsAKnownFeedback() throws Exception {
        loginAs("13800000004", "小山");
        // Without a tid extra, the screen refuses at once with a toast and finishes.
        TeaseDetailActivity blank = Robolectric.buildActivity(TeaseDetailActivity.class).setup().get();
        assertEquals("数据异常", toastText());
        assertTrue(blank.isFinishing());

        // An unknown id is found out only after the server answers, so this toast is waited for.
        Robolectric.buildActivity(TeaseDetailActivity.class, new Intent().putExtra("tid", "7")).setup();
        waitFor(() -> "反馈不存在".equals(toastText()));
    }

    @Test
    public void imagesStillBeingEncodedAreNeitherDroppedNorMixedUp() throws Exception {
        String id = loginAs("13800000005", "小森").getAcc_id();
        // Created but not shown, so no thumbnail loads: only the encoding opens the picked pipes.
        TeaseActivity activity = Robolectric.buildActivity(TeaseActivity.class).create().get();
        // Three pipes are picked as red, blue and green. Encoding each one blocks until feed
        // writes into its pipe.
        File red = pipe(), blue = pipe(), green = pipe();
        pick(activity, red, blue, green);
        GridView grid = activity.findViewById(R.id.gridView);
        // Deletes the blue image at position 1 while its encoding is still pending.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.deleteImg).performClick();
        assertEquals("2/4", ((TextView) activity.findViewById(R.id.imgTipText)).getText().toString());
        ((EditText) activity.findViewById(R.id.teaseEd)).setText("图片发不出去");
        submit(activity);
        // While encodings are unfinished, the send is refused rather than going out without the
        // images.
        assertEquals("图片正在处理，请稍后提交", toastText());

        String redImg = feed(red, Color.RED);
        // Blue is fed as well. Opening a pipe for writing blocks until a reader opens it, so this
        // returns only once blue's started read has its data; the final check shows that this late
        // data is still not sent.
        feed(blue, Color.BLUE);
        String greenImg = feed(green, Color.GREEN);
        // Submitted again until no longer refused; a quick reply may already show its own toast.
        waitFor(() -> {
            ShadowToast.reset();
            submit(activity);
            return !"图片正在处理，请稍后提交".equals(toastText());
        });
        // Once a submission is accepted, waits for the stored entry. A size of 1 shows that the
        // refused attempts stored nothing.
        waitFor(() -> server.state().user(id).getJSONArray("feedback") != null);
        JSONArray feedback = server.state().user(id).getJSONArray("feedback");
        assertEquals(1, feedback.size());
        // Red and green keep their order in img1 and img2, each matching the Base64 of the exact
        // bytes written. The deleted blue takes no slot.
        assertEquals(redImg, feedback.getJSONObject(0).getString("img1"));
        assertEquals(greenImg, feedback.getJSONObject(0).getString("img2"));
        assertNull(feedback.getJSONObject(0).getString("img3"));
    }

    /** Picks photos of the given colours as the photo picker hands them over. */
    private void pick(TeaseActivity activity, int... colors) throws Exception {
        // Each colour becomes an 8×8 PNG in its own temporary file, in the order given.
        File[] files = new File[colors.length];
        for (int i = 0; i < colors.length; i++) {
            files[i] = folder.newFile();
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(png(colors[i]));
            }
        }
        pick(activity, files);
    }

    private static void pick(TeaseActivity activity, File... files) {
        ArrayList<TImage> images = new ArrayList<>();
        for (File file : files) {
            // Both arguments of TImage get the file's path.
            images.add(new TImage(file.getPath(), file.getPath()));
        }
        // Calls the activity's photo-picker callback directly, with all images in one result.
        activity.takeSuccess(new TResult(images));
    }

    private static byte[] png(int color) {
        // A solid 8×8 ARGB bitmap. Different colours give different bytes, which lets the stored
        // Base64 tell the images apart.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A named pipe: reading it waits until the test feeds it, so the encoding is held. */
    private File pipe() throws Exception {
        // The name comes from the count of entries already in the folder. That count rises with
        // each file or pipe created, so names do not clash.
        File file = new File(folder.getRoot(), "pipe" + folder.getRoot().list().length);
        // Needs the mkfifo command; the test fails unless it exits with 0.
        assertEquals(0, new ProcessBuilder("mkfifo", file.getPath()).start().waitFor());
        return file;
    }

    /** Writes a PNG into the pipe once the encoding opens it; gives back its Base64. */
    private static String feed(File pipe, int color) throws Exception {
        byte[] png = png(color);
        // Blocks until the screen's encoding opens the pipe for reading. Closing the stream ends
        // the data, so that read can finish.
        try (FileOutputStream out = new FileOutputStream(pipe)) {
            out.write(png);
        }
        // Base64 of the exact bytes written; the test expects the server to store this unchanged
        // as the image field.
        return Base64.getEncoder().encodeToString(png);
    }

    private static void submit(TeaseActivity activity) {
        ((ToolBarTitleView) activity.findViewById(R.id.title)).getRight_btn_tv().performClick();
        // Runs the tasks the click posted to the main looper, so a toast shown synchronously can
        // be read straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
