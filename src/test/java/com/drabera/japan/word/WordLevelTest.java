package com.drabera.japan.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.WordCgLevelDiaolg;
import com.drabera.japan.dialog.WordResultDiaolg;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.word.study.StudyWordActivity;
import com.framework.util.ConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class WordLevelTest extends WordTestBase {

    /** The web page of a level map, as WordAdapter opens it. */
    private WebViewActivity levelMap(String bid) {
        Intent intent = new Intent().putExtra("url", "https://study-server.example/v1/Studyplangame/wordLevel?bid=" + bid);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void levelFromTheMapShowsItsWordsAndStartsTheGameOrTheStudy() throws Exception {
        login("13800000031", "小林", "1");
        WebViewActivity host = levelMap("1");
        String map = pageOf(shadowOf((WebView) host.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(map.contains("已通关 0/3 关"));
        assertTrue(map.contains("第2关 （未解锁）"));

        // As the bridge's clickWordLevel does with the JSON of the first level.
        new WordCgLevelDiaolg(host).setData(ConvertUtil.toObject(dataJson(map, 0), SelectLevelBean.class));
        WordCgLevelDiaolg dialog = (WordCgLevelDiaolg) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("第1关", ((TextView) dialog.findViewById(R.id.levelText)).getText().toString());
        ListView words = dialog.findViewById(R.id.listView);
        assertEquals(4, words.getAdapter().getCount());
        View row = words.getAdapter().getView(0, null, words);
        assertEquals("ねこ", ((TextView) row.findViewById(R.id.kana)).getText().toString());
        assertEquals("猫", ((TextView) row.findViewById(R.id.word)).getText().toString());
        assertEquals("〔名〕猫", ((TextView) row.findViewById(R.id.pos)).getText().toString());

        click(dialog.findViewById(R.id.studyBtn));
        Intent study = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyWordActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(4, ((SelectLevelBean) study.getSerializableExtra("data")).getWordList().size());
        assertFalse(dialog.isShowing());

        new WordCgLevelDiaolg(host).setData(ConvertUtil.toObject(dataJson(map, 0), SelectLevelBean.class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.startBtn));
        Intent game = shadowOf(host).getNextStartedActivity();
        assertTrue(game.getStringExtra("url").matches("https://api\\.service\\.example/v1/Studyplangame/wordTopic\\?user_token=\\w+&bid=1&level=1&page=1&isPrize=0"));
        assertEquals(1, game.getIntExtra("full_screen", 0));
    }

    @Test
    public void levelWithoutWordsShowsNoDialog() throws Exception {
        login("13800000032", "小陈", "1");
        WebViewActivity host = levelMap("1");
        SelectLevelBean empty = new SelectLevelBean();
        empty.setLevel("1");
        new WordCgLevelDiaolg(host).setData(empty);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("没有可学习的词汇", toastText());
    }

    @Test
    public void failedLevelOffersToStudyOrPlayAgainAndFillsTheWrongAnswerBook() throws Exception {
        JSONObject user = login("13800000033", "小赵", "1");
        String end = playLevel(user, "1", 1, 2);
        assertEquals(0, JSONObject.parseObject(end).getIntValue("star"));
        assertEquals("水", user.getJSONArray("wrong").getJSONObject(0).getString("title"));
        assertEquals("本", user.getJSONArray("wrong").getJSONObject(1).getString("title"));

        // As the bridge's WordshowAlert does with star 0, on the game page.
        Intent intent = new Intent().putExtra("url", "https://api.service.example/v1/Studyplangame/wordTopic?bid=1&level=1&page=1&isPrize=0");
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        new WordResultDiaolg(host).setData(ConvertUtil.toObject(end, SelectLevelBean.class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.studyBtn));
        Intent study = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyWordActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("1", ((SelectLevelBean) study.getSerializableExtra("data")).getLevel());
        assertTrue(host.isFinishing());
    }
}
