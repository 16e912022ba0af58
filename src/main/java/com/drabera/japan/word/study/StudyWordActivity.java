/*
 * Steps through the words of one level as swipeable cards, then offers a test. initView takes the
 * SelectLevelBean from the intent extra "data", builds one card per LevelItemBean up front with
 * getView, and hands the list to ViewAdapter. A page listener keeps currentItem and plays each
 * selected word's audio when auto-play is on. A touch listener uses currentItem to swap the pager
 * for the end layout after a long enough leftward swipe on the last card. From that layout,
 * startBtn opens the level's test page in a web view and closes this screen, while reviewBtn
 * returns to the first card.
 */
package com.drabera.japan.word.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.LevelItemBean;
import com.drabera.japan.http.entity.my.SelectLevelBean;
import com.drabera.japan.http.param.my.AddSearchWordRequestBean;
import com.drabera.japan.my.tease.TeaseActivity;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.util.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class StudyWordActivity extends BaseActivity {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.levelText)
    TextView levelText;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Card views in word order. Index i matches mList index i, which onPageSelected and the touch
     * listener rely on.
     */
    List<View> pages = new ArrayList<>();
    private ViewAdapter viewAdapter;
    /**
     * Set from the intent extra; onViewClicked reads it again to build the test page query.
     */
    private SelectLevelBean bean;
    private List<LevelItemBean> mList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_word;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra must be present, since getWordList is called on it at once.
        bean = (SelectLevelBean) getIntent().getSerializableExtra("data");
        mList = bean.getWordList();
        // A null or empty word list ends the screen right after a failure toast, and no listeners
        // are bound.
        if (mList == null || mList.isEmpty()) {
            showFailToast("数据异常");
            finish();
        } else {
            // The end layout stays hidden until the last-card swipe shows it.
            emptyLayout.setVisibility(View.GONE);
            title.setTitle("第" + bean.getLevel() + "关");
            levelText.setText("恭喜您已完成第" + bean.getLevel() + "关词汇复习，下面让我们一起来闯关吧，测一测你对词汇掌握的情况~");
            for (LevelItemBean itemBean : mList) {
                pages.add(getView(itemBean));
            }
            viewAdapter = new ViewAdapter(pages);
            viewPager.setAdapter(viewAdapter);
            // The limit equals the page count, so every card stays attached. ViewAdapter never
            // rebuilds a card; it only adds and removes the same prebuilt view.
            viewPager.setOffscreenPageLimit(pages.size());
            bindListener();
            // The first card is shown without any page change, so its audio is started here
            // instead of in onPageSelected.
            if (SPApi.user().getAutoPlay() == 1) {
                MediaManager.playSound(mList.get(0).getAudio_src());
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Index of the selected card, written by onPageSelected. It starts at 0, matching the first
     * card.
     */
    int currentItem;

    public void bindListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (SPApi.user().getAutoPlay() == 1) {
                    // position indexes mList directly, since the pages were built one per word in
                    // the same order.
                    MediaManager.playSound(mList.get(position).getAudio_src());
                }
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Swiping left past the last page shows the end-of-review layout
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            // These values persist across the events of one gesture: DOWN stores the start point
            // and UP reads it.
            float startX, endX, startY, endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager wm = (WindowManager) StudyWordActivity.this.getApplicationContext()
                                .getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        // The threshold is based on the display width, not the pager's own width.
                        wm.getDefaultDisplay().getSize(point);
                        int width = point.x;
                        // Only the last card reacts. On other cards the pager's normal swipe
                        // handles the move.
                        if (currentItem == mList.size() - 1) {
                            if (startX - endX > 0) {
                                // Example: on a display 1080 pixels wide, integer division gives
                                // 270, so the finger must travel at least 270 pixels to the left.
                                if (startX - endX >= width / 4) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
                // Returning false lets ViewPager still receive every event, so paging works as
                // usual.
                return false;
            }
        });
    }

    /**
     * isadd is the word's new state, already flipped by the caller. The icon changes only after
     * the server confirms, a failure flips bean back, and the loading view is hidden on both
     * outcomes.
     */
    public void addWord(final String id, final boolean isadd, final ImageView addBtn, final LevelItemBean bean) {
        MyApplication.initLoadingView(activity());
        AddSearchWordRequestBean requestBean = new AddSearchWordRequestBean();
        requestBean.setWid(id);
        HttpApi.my().addSearchWord(this, requestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String object) {
                MyApplication.hideLoading();
                // Uses the same state-to-icon mapping as getView, with isadd as the new isStrange
                // value.
                addBtn.setImageResource(isadd ? R.mipmap.word_add_word_normal_icon : R.mipmap.word_add_word_icon);
                showSuccessToast(message);
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                bean.setStrange(!isadd);
                showFailToast(error.getErrMessage());
            }
        });
    }

    public View getView(final LevelItemBean bean) {
        // Inflated without a parent; ViewAdapter attaches it only when the page is instantiated.
        View cardview = getLayoutInflater().inflate(R.layout.word_study_item_layout, null);
        ((TextView) cardview.findViewById(R.id.wordTwoText)).setText(bean.getJa_word());
        ((TextView) cardview.findViewById(R.id.wordExplainText)).setText("[" + bean.getKana() + "] [" + bean.getRome() + "] " + bean.getTone());
        ((TextView) cardview.findViewById(R.id.lableText)).setText(bean.getPos());
        ((TextView) cardview.findViewById(R.id.cnExplainText)).setText(bean.getCn_explanation());
        XWebView webView = ((XWebView) cardview.findViewById(R.id.webview));
        webView.loadHtml(bean.getContent());


        LinearLayout jieshiLayout = (LinearLayout) cardview.findViewById(R.id.jieshiLayout);
        // The explanation block is hidden only when both the Japanese and the Chinese explanations
        // are blank.
        jieshiLayout.setVisibility(StringUtil.isBlank(bean.getJa_explain()) && StringUtil.isBlank(bean.getCn_explain()) ? View.GONE : View.VISIBLE);
        ((TextView) cardview.findViewById(R.id.lable2Text)).setText(bean.getPos());
        ((TextView) cardview.findViewById(R.id.ja_explain)).setText(StringUtil.isBlank(bean.getJa_explain()) ? "" : Html.fromHtml(bean.getJa_explain()));
        ((TextView) cardview.findViewById(R.id.cn_explain)).setText(StringUtil.isBlank(bean.getCn_explain()) ? "" : Html.fromHtml(bean.getCn_explain()));

        LinearLayout exampleLayout = (LinearLayout) cardview.findViewById(R.id.exampleLayout);
        exampleLayout.setVisibility(StringUtil.isBlank(bean.getJa_sentence()) && StringUtil.isBlank(bean.getCn_sentence()) ? View.GONE : View.VISIBLE);
        ((TextView) cardview.findViewById(R.id.ja_sentence)).setText(StringUtil.isBlank(bean.getJa_sentence()) ? "" : Html.fromHtml(bean.getJa_sentence()));
        ((TextView) cardview.findViewById(R.id.cn_sentence)).setText(StringUtil.isBlank(bean.getCn_sentence()) ? "" : Html.fromHtml(bean.getCn_sentence()));

        cardview.findViewById(R.id.playSoundBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaManager.playSound(bean.getAudio_src());
            }
        });
        cardview.findViewById(R.id.playSound2Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaManager.playSound(bean.getSentence_audio_src());
            }
        });
        cardview.findViewById(R.id.teaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity(), TeaseActivity.class);
                startActivity(intent);
            }
        });

        final ImageView addBtn = (ImageView) cardview.findViewById(R.id.addWordBtn);
        // The icon reflects the word's isStrange state at the moment the card is built.
        addBtn.setImageResource(bean.isStrange() ? R.mipmap.word_add_word_normal_icon : R.mipmap.word_add_word_icon);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before the request, so addWord receives the new state.
                bean.setStrange(!bean.isStrange());
                addWord(bean.getId(), bean.isStrange(), addBtn, bean);
            }
        });

        return cardview;
    }


    /**
     * Pager adapter over a fixed list of prebuilt views. Each page object is the view itself, so
     * isViewFromObject compares by identity.
     */
    class ViewAdapter extends PagerAdapter {

        private List<View> datas;

        public ViewAdapter(List<View> datas) {
            this.datas = datas;
        }

        public void addPage(View view) {
            if (datas == null) {
                datas = new ArrayList<>();
            }
            datas.add(view);
        }


        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reattaches the same prebuilt view. addView throws if the view still has a parent,
            // which destroyItem prevents by removing it first.
            View v = datas.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object o) {
            container.removeView(datas.get(pos));
        }
    }

    @OnClick({R.id.startBtn, R.id.reviewBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startBtn:
                Intent intent = new Intent(activity(), WebViewActivity.class);
                // The test page query carries the level's bid, the level, page 1 and the isPrize
                // flag.
                intent.putExtra("url", ServiceConfig.getUrl("https://app.example/v1/Studyplangame/wordTopic", "bid=" + bean.getBid() +
                        "&level=" + bean.getLevel() + "&page=1" + "&isPrize=" + bean.getIsPrize()));
                intent.putExtra("full_screen", 1);
                intent.putExtra("reload", true);
                startActivity(intent);
                // finish removes the card screen from the back stack once the test page is opened.
                finish();
                break;
            case R.id.reviewBtn:
                emptyLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // Jumps to the first card without animation. When the pager actually moves,
                // onPageSelected runs, resetting currentItem to 0 and replaying that word's audio
                // if auto-play is on.
                viewPager.setCurrentItem(0, false);
                break;
        }
    }
}
