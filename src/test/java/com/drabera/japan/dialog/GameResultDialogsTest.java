package com.drabera.japan.dialog;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.http.entity.home.TTLDialogBean;
import com.framework.util.ConvertUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs the Home-grid games end in, filled from the JSON the game pages pass. */
@RunWith(RobolectricTestRunner.class)
public class GameResultDialogsTest extends AppTestBase {

    @Test
    public void listeningGameScoreCardIsSharedAsAPicture() {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        TTLDialogBean bean = ConvertUtil.toObject("{\"type\":2,\"star\":2,\"score\":\"60分\",\"tip\":\"耳朵真灵！\",\"qrcode_src\":\""
                + server.url("/static/home/qrcode.png") + "\"}", TTLDialogBean.class);
        WordTTLGameShareDiaolg dialog = new WordTTLGameShareDiaolg(page);
        dialog.setData(bean);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("60分", ((TextView) dialog.findViewById(R.id.shareScoreText)).getText().toString());
        assertEquals("耳朵真灵！", ((TextView) dialog.findViewById(R.id.tipText)).getText().toString());
        dialog.findViewById(R.id.qqBtn).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShared().getPlatform());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theTwoOtherGameEndsShowTheirCards() {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordTTLGameResultDiaolg result = new WordTTLGameResultDiaolg(page);
        result.setData(ConvertUtil.toObject("{\"type\":1,\"star\":0,\"score\":\"20分\",\"tip\":\"多听几遍再来挑战吧\"}", TTLDialogBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20分", ((TextView) result.findViewById(R.id.scoreText)).getText().toString());
        result.findViewById(R.id.closeImg).performClick();
        assertTrue(!result.isShowing());

        WordTYDSGameResultShareDiaolg tyds = new WordTYDSGameResultShareDiaolg(page);
        tyds.setData(server.url("/static/home/qrcode.png"));
        shadowOf(Looper.getMainLooper()).idle();
        tyds.findViewById(R.id.sinaBtn).performClick();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLastShared().getPlatform());
    }
}
