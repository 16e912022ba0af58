/*
 * Shows the full entry for one word passed in the "search_word_result" intent extra. loadData
 * reads the bean and fills in the word, readings, pos, cn_explanation, an HTML body in an
 * XWebView, and the optional explanation and example sections. The title bar's right button sends
 * an add-word request with the entry's id through addWord, behind a login check. The sound buttons
 * play the word and sentence audio through MediaManager. addWord and the sound buttons both read
 * the bean field that loadData sets.
 */
package com.drabera.japan.my.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.http.param.my.AddSearchWordRequestBean;
import com.drabera.japan.my.tease.TeaseActivity;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;

/**
 * 搜索结果详情
 */

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.wordText)
    TextView wordText;
    @BindView(R.id.wordExplainText)
    TextView wordExplainText;
    @BindView(R.id.lableText)
    TextView lableText;
    @BindView(R.id.cnExplainText)
    TextView cnExplainText;
    @BindView(R.id.webview)
    XWebView webview;
    @BindView(R.id.jieshiLayout)
    LinearLayout jieshiLayout;
    @BindView(R.id.lable2Text)
    TextView lable2Text;
    @BindView(R.id.ja_explain)
    TextView jaExplain;
    @BindView(R.id.cn_explain)
    TextView cnExplain;
    @BindView(R.id.exampleLayout)
    LinearLayout exampleLayout;
    @BindView(R.id.ja_sentence)
    TextView jaSentence;
    @BindView(R.id.cn_sentence)
    TextView cnSentence;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    /**
     * Entry read from the intent. It is null until loadData runs, which is why the sound handlers
     * check it.
     */
    private SearchWordResultResponseBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_result2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add request is sent only when isLogin returns true.
                if (UserCenter.instance().isLogin(SearchResultActivity.this)) {
                    addWord();
                }
            }
        });
    }

    public void addWord() {
        MyApplication.initLoadingView(activity());
        AddSearchWordRequestBean addSearchWordRequestBean = new AddSearchWordRequestBean();
        // Reads the bean's id, so this relies on loadData having stored a non-null bean.
        addSearchWordRequestBean.setWid(bean.getId());
        HttpApi.my().addSearchWord(this, addSearchWordRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                showSuccessToast(message);
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void loadData() {
        bean = (SearchWordResultResponseBean) getIntent().getSerializableExtra("search_word_result");
        // Without the extra the screen toasts and closes, and nothing is filled in.
        if (bean == null) {
            showFailToast("数据异常");
            finish();
        } else {
            wordText.setText(bean.getJa_word());
            // The readings line has the form "[kana] [rome] tone". For example, kana かな, rome kana
            // and tone 1 give "[かな] [kana] 1".
            wordExplainText.setText("[" + bean.getKana() + "] [" + bean.getRome() + "] " + bean.getTone());
            lableText.setText(bean.getPos());
            cnExplainText.setText(bean.getCn_explanation());
            webview.loadHtml(bean.getContent());
            // The explanation section is hidden only when both ja_explain and cn_explain are
            // blank. If one is present the section shows, and the blank one is set to an empty
            // string instead of going through Html.fromHtml.
            jieshiLayout.setVisibility((StringUtil.isBlank(bean.getJa_explain()) && StringUtil.isBlank(bean.getCn_explain())) ? View.GONE : View.VISIBLE);
            lable2Text.setText(bean.getPos());
            jaExplain.setText(StringUtil.isBlank(bean.getJa_explain()) ? "" : Html.fromHtml(bean.getJa_explain()));
            cnExplain.setText(StringUtil.isBlank(bean.getCn_explain()) ? "" : Html.fromHtml(bean.getCn_explain()));
            // The example section follows the same rule with ja_sentence and cn_sentence.
            exampleLayout.setVisibility((StringUtil.isBlank(bean.getJa_sentence()) && StringUtil.isBlank(bean.getCn_sentence())) ? View.GONE : View.VISIBLE);
            jaSentence.setText(StringUtil.isBlank(bean.getJa_sentence()) ? "" : Html.fromHtml(bean.getJa_sentence()));
            cnSentence.setText(StringUtil.isBlank(bean.getCn_sentence()) ? "" : Html.fromHtml(bean.getCn_sentence()));
        }
    }

    @OnClick({R.id.playSoundImg, R.id.teaseBtn, R.id.playSound2Img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playSoundImg:
                if (bean != null) {
                    MediaManager.playSound(bean.getAudio_src());
                }
                break;
            case R.id.playSound2Img:
                if (bean != null) {
                    MediaManager.playSound(bean.getSentence_audio_src());
                }
                break;
            case R.id.teaseBtn:
                // Opens TeaseActivity with no extras.
                Intent intent = new Intent(activity(), TeaseActivity.class);
                startActivity(intent);
                break;
        }
    }
}
