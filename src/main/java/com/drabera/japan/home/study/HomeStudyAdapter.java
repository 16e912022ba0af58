/*
 * Card adapter for one row of kana words, built on BaseCardAdapter. It gives the word count, the
 * card layout and per-position binding from the list it holds. Binding fills the texts and the
 * rule block and loads the hiragana gif through the given Page. The hiragana and katakana texts
 * then switch the gif. It matches HomeStudyActivity.getView, except that the gif shown is not
 * recorded anywhere.
 */
package com.drabera.japan.home.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.BaseCardAdapter;
import com.drabera.japan.http.entity.home.HomeStudyWordBean;
import com.lib.image.loader.glide.GlideImageLoader;

import java.util.List;

/***
 * 五十音字 学习 适配器
 */
public class HomeStudyAdapter extends BaseCardAdapter {

    /**
     * Replaced by setData. getCount reads its size, so it must not be null when the count is asked
     * for.
     */
    private List<HomeStudyWordBean> datas;
    private Page page;

    public HomeStudyAdapter(List<HomeStudyWordBean> datas, Page page) {
        this.datas = datas;
        this.page = page;
    }

    /**
     * Swaps only the list reference; nothing here triggers a rebind.
     */
    public void setData(List<HomeStudyWordBean> datas){
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.activity_home_study_item_layout;
    }

    @Override
    public void onBindData(int position, View cardview) {

        // An empty or null list binds nothing, so the card keeps whatever its layout shows.
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Final so the click listeners below can use this position's word after binding ends.
        final HomeStudyWordBean bean = datas.get(position);
        TextView pingJmValue = (TextView) cardview.findViewById(R.id.pingJmValue);
        pingJmValue.setText(bean.getHiragana());
        TextView faYText = (TextView) cardview.findViewById(R.id.faYText);
        faYText.setText(bean.getRome());
        TextView pianJmText = (TextView) cardview.findViewById(R.id.pianJmText);
        pianJmText.setText(bean.getKatakana());
        final ImageView contentImg = (ImageView) cardview.findViewById(R.id.contentImg);
        // Images load through the Page rather than an Activity, the context this adapter was
        // given.
        GlideImageLoader.loadImageCorner(page, bean.getHiragana_gif(), contentImg);
        LinearLayout ruleLyaout = (LinearLayout) cardview.findViewById(R.id.ruleLyaout);
        TextView ruleText = (TextView) cardview.findViewById(R.id.ruleText);
        // Hidden first because a reused card may still show the rule block of an earlier word.
        ruleLyaout.setVisibility(View.GONE);
        if (!StringUtil.isBlank(bean.getDescribe())) {
            ruleLyaout.setVisibility(View.VISIBLE);
            ruleText.setText(bean.getDescribe());
        }

        // Each bind sets fresh listeners, replacing ones left by an earlier position on this card.
        pingJmValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlideImageLoader.loadImageCorner(page, bean.getHiragana_gif(), contentImg);
            }
        });

        pianJmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlideImageLoader.loadImageCorner(page, bean.getKatakana_gif(), contentImg);
            }
        });


    }

    @Override
    public int getVisibleCardCount() {
        // Fixed count given to BaseCardAdapter, independent of how many words are in the list.
        return 2;
    }
}
