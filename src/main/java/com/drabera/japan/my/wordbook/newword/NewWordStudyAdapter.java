/*
 * Binds NewWordStudyBean items into card views for NewSwipeCardsView, with one card visible at a
 * time. Each card has a front (oneLayout: the word, its rome value and a sound button) and a back
 * (twoLayout: kana, rome and tone, part of speech, Chinese explanation, HTML content in a web
 * view, an explanation section and an example section). Tapping the front calls
 * OnPageClickListener first and then flips to the back. Sections whose text is blank are hidden,
 * and HTML fields are rendered with Html.fromHtml.
 */
package com.drabera.japan.my.wordbook.newword;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseCardAdapter;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.entity.my.NewWordStudyBean;
import com.drabera.japan.sound.MediaManager;

import java.util.List;

public class NewWordStudyAdapter extends BaseCardAdapter {
    private Page page;
    private List<NewWordStudyBean> datas;
    private OnPageClickListener onPageClickListener;

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }


    public NewWordStudyAdapter(Page page, List<NewWordStudyBean> datas) {
        this.datas = datas;
        this.page = page;
    }

    public void setData(List<NewWordStudyBean> data) {
        this.datas = data;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.new_word_study_item_layout;
    }

    @Override
    public void onBindData(int position, View cardview) {
        // A null or empty list leaves the card view untouched.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Both faces are hidden first so that setView always starts on the front; the back stays
        // hidden until the front is tapped.
        hideAllView(cardview);
        NewWordStudyBean bean = datas.get(position);
        setView(cardview, bean);
    }


    @Override
    public int getVisibleCardCount() {
        // One visible card matches the single-bean list NewWordStudyActivity passes in.
        return 1;
    }

    public void hideAllView(View cardview) {
        cardview.findViewById(R.id.oneLayout).setVisibility(View.GONE);
        cardview.findViewById(R.id.twoLayout).setVisibility(View.GONE);
    }

    public void setView(final View cardview, final NewWordStudyBean bean) {
        cardview.findViewById(R.id.oneLayout).setVisibility(View.VISIBLE);
        //单词卡 翻转
        cardview.findViewById(R.id.oneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flip; the activity uses it to show the tip or
                // enable swiping.
                if (onPageClickListener != null) {
                    onPageClickListener.OnClick();
                }
                cardview.findViewById(R.id.oneLayout).setVisibility(View.GONE);
                cardview.findViewById(R.id.twoLayout).setVisibility(View.VISIBLE);

            }
        });
        //播放发音
        cardview.findViewById(R.id.playSoundImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The audio source is read from this card's bean when the button is tapped.
                MediaManager.playSound(bean.getAudio_src());
            }
        });

        TextView wordText = (TextView) cardview.findViewById(R.id.wordText);
        wordText.setText(bean.getJa_word());

        TextView wordTipText = (TextView) cardview.findViewById(R.id.wordTipText);
        // Example: a rome value of "abc" is shown as "[abc]".
        wordTipText.setText("[" + bean.getRome() + "]");


        TextView wordTwoText = (TextView) cardview.findViewById(R.id.wordTwoText);
        wordTwoText.setText(bean.getJa_word());

        TextView wordExplainText = (TextView) cardview.findViewById(R.id.wordExplainText);
        // Example: kana "か", rome "ka" and tone "1" give "[か] [ka] 1".
        wordExplainText.setText("[" + bean.getKana() + "] [" + bean.getRome() + "] " + bean.getTone());

        TextView lableText = (TextView) cardview.findViewById(R.id.lableText);
        lableText.setText(bean.getPos());

        TextView cnExplainText = (TextView) cardview.findViewById(R.id.cnExplainText);
        cnExplainText.setText(bean.getCn_explanation());

        XWebView webview = (XWebView) cardview.findViewById(R.id.webview);
        webview.loadHtml(bean.getContent());

        LinearLayout jieshiLayout = (LinearLayout) cardview.findViewById(R.id.jieshiLayout);
        // The explanation section is hidden only when both the Japanese and the Chinese
        // explanations are blank.
        jieshiLayout.setVisibility(StringUtil.isBlank(bean.getJa_explain()) && StringUtil.isBlank(bean.getCn_explain()) ? View.GONE : View.VISIBLE);

        TextView lable2Text = (TextView) cardview.findViewById(R.id.lable2Text);
        lable2Text.setText(bean.getPos());
        TextView jaExplain = (TextView) cardview.findViewById(R.id.ja_explain);
        // Blank fields become empty text; any other value is parsed as HTML before display.
        jaExplain.setText(StringUtil.isBlank(bean.getJa_explain()) ? "" : Html.fromHtml(bean.getJa_explain()));
        TextView cnExplain = (TextView) cardview.findViewById(R.id.cn_explain);
        cnExplain.setText(StringUtil.isBlank(bean.getCn_explain()) ? "" : Html.fromHtml(bean.getCn_explain()));


        LinearLayout exampleLayout = (LinearLayout) cardview.findViewById(R.id.exampleLayout);
        // The example section follows the same rule: it is hidden only when both sentences are
        // blank.
        exampleLayout.setVisibility(StringUtil.isBlank(bean.getJa_sentence()) && StringUtil.isBlank(bean.getCn_sentence()) ? View.GONE : View.VISIBLE);
        TextView jaSentence = (TextView) cardview.findViewById(R.id.ja_sentence);
        jaSentence.setText(StringUtil.isBlank(bean.getJa_sentence()) ? "" : Html.fromHtml(bean.getJa_sentence()));
        TextView cnSentence = (TextView) cardview.findViewById(R.id.cn_sentence);
        cnSentence.setText(StringUtil.isBlank(bean.getCn_sentence()) ? "" : Html.fromHtml(bean.getCn_sentence()));

        // A separate button plays the example sentence's audio rather than the word's audio.
        cardview.findViewById(R.id.playSound2Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaManager.playSound(bean.getSentence_audio_src());
            }
        });
    }
}
