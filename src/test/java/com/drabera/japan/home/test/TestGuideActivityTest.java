/*
 * Checks the row-test guide. Its start button opens the test page full screen and closes the
 * guide, and a missing extra closes the guide with an error toast. The end of a test is played out
 * by posting scores through KanaResults and passing the server's answer to the result dialog. That
 * dialog must show the score, the stars and a QR code.
 */
package com.drabera.japan.home.test;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.FiftySoundResultDiaolg;
import com.drabera.japan.home.KanaResults;
import com.drabera.japan.http.entity.home.FiftySoundResultBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.framework.util.ConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestGuideActivityTest extends AppTestBase {

    /**
     * Builds the guide's intent; a null argument is put as a null extra.
     */
    private static Intent guide(String type, String row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestGuideActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("row", row);
        return intent;
    }

    @Test
    public void theRowTestOpensFullScreenAndItsEndShowsStarsGradeAndQrCode() throws Exception {
        UserInfoBean user = loginAs("13800000021", "小林");
        TestGuideActivity activity = Robolectric.buildActivity(TestGuideActivity.class, guide("1", "か")).setup().get();
        activity.findViewById(R.id.startTextBtn).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        // The test page is on the quiz host and carries the user's token, the type, the row and
        // page 1.
        assertEquals("https://quiz.example/v1/Fiftytones/fiftytonesTopic?user_token=" + user.getUser_token()
                + "&type=1&row=か&page=1", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("full_screen", 0));
        assertTrue(activity.isFinishing());

        // The page posts its scores and shows the server's answer in the result dialog.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Posts listening, hiragana and katakana scores of 100, 90 and 80; the answer is the
        // result's JSON.
        String result = KanaResults.finish(server, user.getUser_token(), "1", "か", 100, 90, 80);
        FiftySoundResultDiaolg dialog = new FiftySoundResultDiaolg(web);
        // setData alone shows the dialog, as the next check expects.
        dialog.setData(ConvertUtil.toObject(result, FiftySoundResultBean.class));

        assertTrue(dialog.isShowing());
        // For these scores the result reads 90分 and shows the three-star image.
        assertEquals("90分", ((TextView) dialog.findViewById(R.id.scoreText)).getText().toString());
        assertEquals(R.mipmap.fifty_sound_result_star_three_icon,
                shadowOf(((ImageView) dialog.findViewById(R.id.starImg)).getDrawable()).getCreatedFromResId());
        ImageView qrcode = dialog.findViewById(R.id.qrcodeImg);
        // The QR code bitmap is made asynchronously, so the test waits until the image holds a
        // BitmapDrawable.
        waitFor(() -> qrcode.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qrcode.getDrawable()).getBitmap());
    }

    @Test
    public void blankExtrasCloseTheGuide() {
        // A null type alone is enough to refuse the guide.
        TestGuideActivity activity = Robolectric.buildActivity(TestGuideActivity.class, guide(null, "か")).setup().get();
        assertEquals("数据异常", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvCustomToast)).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
