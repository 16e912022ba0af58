/*
 * Calls the JavaMethod bridge the way the web pages call it, then checks which screens, dialogs,
 * toasts and shares follow. open builds a WebViewActivity and takes the object registered as
 * nativeMethod on its web view. alert and next run the main looper, so that dialogs and activity
 * starts the bridge posted have happened before a check. levelMapItems reads the level map that
 * the StubServer from AppTestBase serves, and KanaResults.finish produces results through the same
 * server.
 */
package com.drabera.japan.base.web.js;

import com.drabera.japan.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.dialog.FiftySoundResultDiaolg;
import com.drabera.japan.dialog.WordTTLGameResultDiaolg;
import com.drabera.japan.dialog.WordTTLGameShareDiaolg;
import com.drabera.japan.home.KanaResults;
import com.drabera.japan.home.study.HomeStudyActivity;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web pages' calls into the app, made as the pages make them, on the bridge the web view carries. */
@RunWith(RobolectricTestRunner.class)
public class JavaMethodTest extends AppTestBase {

    /**
     * Set by each open, so next and the isFinishing checks refer to the latest screen.
     */
    private WebViewActivity page;

    /** A web screen on the given address, and the bridge its web view carries. */
    private JavaMethod open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("full_screen", 1);
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Robolectric's web view shadow returns the object the screen added with
        // addJavascriptInterface under this name.
        return (JavaMethod) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("nativeMethod");
    }

    /** The result dialog that the test page at url shows for the given result. */
    private FiftySoundResultDiaolg alert(String url, String result) {
        // The idle lets whatever the bridge posted to the main looper run before the latest dialog
        // is read.
        open(url).showAlert(result);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast also acts as a check: a different kind of dialog would fail here with
        // ClassCastException.
        return (FiftySoundResultDiaolg) ShadowDialog.getLatestDialog();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing has been started since the last call, because each call takes
        // the intent off the queue.
        return shadowOf(page).getNextStartedActivity();
    }

    /** The JSON each clickItem control of the served level map passes. */
    private List<String> levelMapItems(String userToken) throws Exception {
        // The page is fetched with the user's token, as the web view would load it for that user.
        try (InputStream in = new URL(server.baseUrl() + "/v1/Fiftytones/fiftytonesList?class=1&user_token=" + userToken).openStream();
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // Captures the quoted argument of each clickItem call, up to the first ")". For
            // example, nativeMethod.clickItem("{\"thisClass\":\"1\",\"row\":\"あ\"}") yields the
            // JSON string literal, which parseObject below unescapes to
            // {"thisClass":"1","row":"あ"}.
            Matcher m = Pattern.compile("nativeMethod\\.clickItem\\((\"[^)]*\")\\)").matcher(scanner.useDelimiter("\\A").next());
            List<String> items = new ArrayList<>();
            while (m.find()) {
                items.add(JSON.parseObject(m.group(1), String.class));
            }
            return items;
        }
    }

    @Test
    public void pickingARowOpensItsKanaAndTheClassTestOrLongSoundsOpenTheWebTest() throws Exception {
        UserInfoBean user = loginAs("13800000051", "小林");
        List<String> items = levelMapItems(user.getUser_token());
        JavaMethod bridge = open("https://api.example/v1/Fiftytones/fiftytonesList?class=1");

        // The served map's first control opens row あ of class 1 in HomeStudyActivity, as the
        // asserts check.
        bridge.clickItem(items.get(0));
        Intent study = next();
        assertEquals(HomeStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("1", study.getStringExtra("type"));
        assertEquals("あ", study.getStringExtra("row"));

        // The map's third control leads to the class test, a web address with row=all and the
        // user's token.
        bridge.clickItem(items.get(2));
        assertEquals("https://japanapp.example/v1/Fiftytones/fiftytonesTopic?user_token=" + user.getUser_token()
                + "&type=1&row=all&page=1", next().getStringExtra("url"));
        // A hand-made item for the long sounds of class 4 opens a full-screen web screen instead
        // of HomeStudyActivity.
        bridge.clickItem("{\"thisClass\":\"4\",\"row\":\"长音\"}");
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("full_screen", 0));
    }

    @Test
    public void loggedOutPickingARowAsksToLogIn() {
        // No loginAs here, so the click starts nothing and shows the login confirmation instead.
        JavaMethod bridge = open("https://api.example/v1/Fiftytones/fiftytonesList?class=1");
        bridge.clickItem("{\"thisClass\":\"1\",\"row\":\"あ\"}");
        assertEquals(null, next());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，确认登录吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void theResultDialogsNextGoesToTheNextRowThenTheClassTestThenEnds() throws Exception {
        UserInfoBean user = loginAs("13800000052", "小林");
        String url = "https://quiz.example/v1/Fiftytones/fiftytonesTopic?type=1&row=あ&page=1";

        // The result string comes from KanaResults.finish for row あ with three scores of 100.
        FiftySoundResultDiaolg dialog = alert(url,
                KanaResults.finish(server, user.getUser_token(), "1", "あ", 100, 100, 100));
        assertEquals("100分", ((TextView) dialog.findViewById(R.id.scoreText)).getText().toString());
        dialog.findViewById(R.id.studyBtn).performClick();
        Intent next = next();
        assertEquals(HomeStudyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("か", next.getStringExtra("row"));
        // Moving on to the next row also closes the web screen.
        assertTrue(page.isFinishing());

        alert(url, KanaResults.finish(server, user.getUser_token(), "1", "か", 50, 50, 50))
                .findViewById(R.id.studyBtn).performClick();
        // After row か the next step is the class test, opened as a web address ending in row=all.
        assertTrue(next().getStringExtra("url").endsWith("&type=1&row=all&page=1"));

        alert(url, KanaResults.finish(server, user.getUser_token(), "1", "all", 80, 80, 80))
                .findViewById(R.id.studyBtn).performClick();
        // After the class test there is nothing further: no screen starts, a toast says so and the
        // page finishes.
        assertEquals(null, next());
        assertEquals("已经是最后一关了", toastText());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aResultWithoutANextRowOrTypeOnlyClosesAndAgainReopensTheTest() throws Exception {
        String url = "https://quiz.example/v1/Fiftytones/fiftytonesTopic?type=1&row=あ&page=1";
        // This result has a next row but no type, so Next only closes the dialog.
        FiftySoundResultDiaolg untyped = alert(url, "{\"star\":1,\"grade\":\"60分\",\"describe\":\"\",\"radar_map\":{},\"nextRow\":\"か\"}");
        untyped.findViewById(R.id.studyBtn).performClick();
        assertEquals(null, next());
        assertFalse(untyped.isShowing());

        // This result has a type but an empty next row, which likewise only closes the dialog.
        FiftySoundResultDiaolg dialog = alert(url, "{\"star\":1,\"grade\":\"60分\",\"describe\":\"\",\"radar_map\":{},\"type\":\"1\",\"nextRow\":\"\"}");
        dialog.findViewById(R.id.studyBtn).performClick();
        assertEquals(null, next());
        assertFalse(dialog.isShowing());

        // The dismissed dialog's again button still works: it reopens the same test address and
        // finishes this screen.
        dialog.findViewById(R.id.againBtn).performClick();
        assertEquals(url, next().getStringExtra("url"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void gameEndsShowTheirDialogsAndLeavingATestAsksFirst() {
        JavaMethod bridge = open(server.url("/page/game/ttl"));
        // A type of 1 shows WordTTLGameResultDiaolg and a type of 2 shows WordTTLGameShareDiaolg,
        // as the casts below check.
        bridge.ttlResultDialog("{\"type\":1,\"star\":1,\"score\":\"40分\",\"tip\":\"多听几遍再来挑战吧\",\"qrcode_src\":\"x\"}");
        shadowOf(Looper.getMainLooper()).idle();
        WordTTLGameResultDiaolg result = (WordTTLGameResultDiaolg) ShadowDialog.getLatestDialog();
        assertEquals("40分", ((TextView) result.findViewById(R.id.scoreText)).getText().toString());
        result.findViewById(R.id.closeImg).performClick();
        assertFalse(result.isShowing());
        // qrcode_src points at an image on the StubServer, so the share dialog has something to
        // load.
        bridge.ttlResultDialog("{\"type\":2,\"star\":3,\"score\":\"100分\",\"tip\":\"耳朵真灵！\",\"qrcode_src\":\"" + server.url("/static/home/qrcode.png") + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        WordTTLGameShareDiaolg share = (WordTTLGameShareDiaolg) ShadowDialog.getLatestDialog();
        assertEquals("100分", ((TextView) share.findViewById(R.id.shareScoreText)).getText().toString());
        assertEquals("耳朵真灵！", ((TextView) share.findViewById(R.id.tipText)).getText().toString());
        share.findViewById(R.id.qqBtn).performClick();
        // getLastShared gives the last share action sent, and its platform shows which button sent
        // it.
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShared().getPlatform());
        bridge.threeEndAlert("{\"qrcode_src\":\"" + server.url("/static/home/qrcode.png") + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sinaBtn).performClick();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLastShared().getPlatform());

        // back with a message shows a confirmation first; the page stays open until the confirm
        // button is tapped.
        bridge.back("确定要退出测试吗？");
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("毫不犹豫退出", ((TextView) confirm.findViewById(R.id.confirmBtn)).getText().toString());
        assertFalse(page.isFinishing());
        confirm.findViewById(R.id.confirmBtn).performClick();
        assertTrue(page.isFinishing());
    }
}
