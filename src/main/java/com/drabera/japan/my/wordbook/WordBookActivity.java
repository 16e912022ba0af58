/*
 * Hosts a two-tab pager (an error-question list and a new-word list) plus a sliding drawer that
 * shows one word's details fetched from the server. Tabs come from two fragments held in
 * mFragments, with titles read from mTitles. The new-word fragment asks for a word, which sets
 * isShow, reveals the drawer and calls loadWordDetail. A successful reply is kept in resultBean
 * and then drawn by the no-argument initView. Closing the drawer clears isShow, and onTabSelect
 * reads that flag so the drawer only reappears on the second tab.
 */
package com.drabera.japan.my.wordbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.http.param.my.SearchWordRequestBean;
import com.drabera.japan.my.search.SearchResultListViewAdapter;
import com.drabera.japan.my.tease.TeaseActivity;
import com.drabera.japan.my.wordbook.error.ErrorWordFragment;
import com.drabera.japan.my.wordbook.error.OnChangeErrorWordSizeListener;
import com.drabera.japan.my.wordbook.newword.NewWordFragment;
import com.drabera.japan.my.wordbook.newword.OnShowExplainListener;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.CustomScrollViewPager;
import com.drabera.japan.ui.MySlidingDrawer;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;

/**
 * 生词本
 */

public class WordBookActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomScrollViewPager viewPager;
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.slidingdrawer)
    MySlidingDrawer slidingdrawer;
    @BindView(R.id.wordText)
    TextView wordText;
    @BindView(R.id.wordExplainText)
    TextView wordExplainText;
    @BindView(R.id.lableText)
    TextView lableText;
    @BindView(R.id.cnExplainText)
    TextView cnExplainText;
    @BindView(R.id.title2)
    ToolBarTitleView title2;
    @BindView(R.id.webview)
    XWebView webview;
    @BindView(R.id.handleLayout)
    LinearLayout handleLayout;
    @BindView(R.id.lable2Text)
    TextView lable2Text;
    @BindView(R.id.ja_explain)
    TextView jaExplain;
    @BindView(R.id.cn_explain)
    TextView cnExplain;
    @BindView(R.id.jieshiLayout)
    LinearLayout jieshiLayout;
    @BindView(R.id.ja_sentence)
    TextView jaSentence;
    @BindView(R.id.cn_sentence)
    TextView cnSentence;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.exampleLayout)
    LinearLayout exampleLayout;
    @BindView(R.id.wordLayout)
    LinearLayout wordLayout;
    @BindView(R.id.playSoundImg)
    ImageView playSoundImg;

    /**
     * Serves pages from mFragments and titles from mTitles, so both must keep the same order and
     * length.
     */
    private MyPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * The array is final but its elements are not: the error-size listener rewrites index 0, and
     * getPageTitle reads it again on each refresh.
     */
    private final String[] mTitles = {
            "错题集", "生词本"
    };

    private ErrorWordFragment errorWordFragment;
    private NewWordFragment newWordFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_word_book;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // initListener registers callbacks on both fragments, so they must exist before it runs.
        // Index 0 is the error list and index 1 the new-word list, matching mTitles and
        // onTabSelect.
        errorWordFragment = new ErrorWordFragment();
        newWordFragment = new NewWordFragment();
        mFragments.add(errorWordFragment);
        mFragments.add(newWordFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab layout takes its tab count and titles from the pager adapter, so the adapter is
        // set first.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void initListener() {
        // Only wordLayout's id is passed to the drawer's setTouchableIds.
        slidingdrawer.setTouchableIds(new int[]{R.id.wordLayout});
        errorWordFragment.setOnChangeErrorWordSizeListener(new OnChangeErrorWordSizeListener() {
            @Override
            public void onChange(int size) {
                // Adds the count to the first tab title; a size of 5 gives "错题集(5题)".
                // notifyDataSetChanged makes the tab layout read the new title from the adapter.
                mTitles[0] = "错题集(" + size + "题)";
                tabLayout.notifyDataSetChanged();
            }
        });
        newWordFragment.setOnShowExplainListener(new OnShowExplainListener() {
            @Override
            public void onShow(String word) {
                // Setting isShow before any layout change lets onTabSelect restore the drawer
                // after a tab switch. emptyLayout is always shown or hidden together with the
                // drawer.
                isShow = true;
                slidingdrawer.setVisibility(isShow ? View.VISIBLE : View.GONE);
                emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                loadWordDetail(word);
            }
        });
        slidingdrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                // Clearing the flag keeps the drawer hidden when the user later returns to the
                // second tab.
                isShow = false;
                slidingdrawer.setVisibility(isShow ? View.VISIBLE : View.GONE);
                emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sound plays on ACTION_UP, so it does not fire on press. Returning false leaves the event
        // unconsumed, so the bound click handler still receives the click. Nothing plays until a
        // detail result has arrived.
        playSoundImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (resultBean != null) {
                            MediaManager.playSound(resultBean.getAudio_src());
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void loadData() {

    }


    /**
     * True while the word-detail drawer should be visible on the new-word tab.
     */
    private boolean isShow = false;


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    public void onTabSelect(int position) {
        // The first tab always hides the drawer. The second tab restores whatever isShow records.
        // Other positions change nothing.
        if (position == 0) {
            slidingdrawer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else if (position == 1) {
            slidingdrawer.setVisibility(isShow ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }


    private SearchResultListViewAdapter searchResultAdapter;




    /**
     * 加载单词详情
     *
     * @param ja_word
     */
    public void loadWordDetail(String ja_word) {
        // Shows a loading view, then sends the word as an async request. Both callbacks hide the
        // loading view. On failure resultBean keeps its previous value, so the drawer and sound
        // buttons still refer to the last word that loaded.
        MyApplication.initLoadingView(activity());
        SearchWordRequestBean bean = new SearchWordRequestBean();
        bean.setJa_word(ja_word);
        HttpApi.my().searchWordDetail(this, bean, new HttpCallback<SearchWordResultResponseBean>() {
            @Override
            public void onSuccess(int code, String msg, SearchWordResultResponseBean result) {
                MyApplication.hideLoading();
                // resultBean must be assigned before initView, because initView reads it without a
                // null check.
                resultBean = result;
                initView();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * Latest word-detail reply. It stays null until the first successful load, which is why the
     * sound handlers check it.
     */
    private SearchWordResultResponseBean resultBean;

    public void initView() {
        wordText.setText(resultBean.getJa_word());
        // Builds a line like "[かな] [kana] 0" from kana, romanisation and tone.
        wordExplainText.setText("[" + resultBean.getKana() + "] [" + resultBean.getRome() + "] " + resultBean.getTone());
        lableText.setText(resultBean.getPos());
        cnExplainText.setText(resultBean.getCn_explanation());

        webview.loadHtml(resultBean.getContent());

        // The explanation block is hidden only when both the Japanese and Chinese explanations are
        // blank. The example block below follows the same rule for sentences.
        jieshiLayout.setVisibility(StringUtil.isBlank(resultBean.getJa_explain()) && StringUtil.isBlank(resultBean.getCn_explain()) ? View.GONE : View.VISIBLE);
        lable2Text.setText(resultBean.getPos());
        // Non-blank texts are parsed as HTML. Blank ones are set to an empty string so text from
        // an earlier word does not remain.
        jaExplain.setText(StringUtil.isBlank(resultBean.getJa_explain()) ? "" : Html.fromHtml(resultBean.getJa_explain()));
        cnExplain.setText(StringUtil.isBlank(resultBean.getCn_explain()) ? "" : Html.fromHtml(resultBean.getCn_explain()));
        exampleLayout.setVisibility(StringUtil.isBlank(resultBean.getJa_sentence()) && StringUtil.isBlank(resultBean.getCn_sentence()) ? View.GONE : View.VISIBLE);
        jaSentence.setText(StringUtil.isBlank(resultBean.getJa_sentence()) ? "" : Html.fromHtml(resultBean.getJa_sentence()));
        cnSentence.setText(StringUtil.isBlank(resultBean.getCn_sentence()) ? "" : Html.fromHtml(resultBean.getCn_sentence()));
    }

    @OnClick({R.id.playSoundImg, R.id.teaseBtn, R.id.playSound2Img})
    public void onViewClicked(View view) {
        // Handles the tease button and the sentence-audio button. playSoundImg is bound here as
        // well but has no case, so its sound comes only from the touch listener.
        switch (view.getId()) {
            case R.id.teaseBtn:
                Intent intent = new Intent(activity(), TeaseActivity.class);
                startActivity(intent);
                break;
            case R.id.playSound2Img:
                if (resultBean != null) {
                    MediaManager.playSound(resultBean.getSentence_audio_src());
                }
                break;
        }
    }
}
