/*
 * Study pager for one kana row. The row is chosen by the "type" and "row" extras, and a missing
 * extra closes the page at once. getData fetches the row's words and builds one card view per word
 * with getView, then hands all of them to ViewAdapter at once. onPageSelected keeps mBean,
 * gifImgUrl and currentItem on the visible card; the play, recording and write buttons act on
 * those. A left swipe on the last card that travels at least a quarter of the screen width opens
 * TestGuideActivity with the same type and row.
 */
package com.drabera.japan.home.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.WriteTextDiaolg;
import com.drabera.japan.home.test.TestGuideActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.home.HomeStudyWordBean;
import com.drabera.japan.http.param.home.HomeWordStudyRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.sound.ActiveRecordView;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.ui.ToolBarTitleView;
import com.lib.image.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/***
 * 五十音字学习 页面
 */
public class HomeStudyActivity extends BaseActivity {


    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recordingImg)
    ActiveRecordView recordingImg;

    /**
     * type and row come from the launch intent, go into the request and are passed on to the test
     * page.
     */
    private String type;
    private String row;

    private HomeStudyAdapter adapter;
    /**
     * Words of the row in page order; index i is also the card at pager position i.
     */
    private List<HomeStudyWordBean> mList = new ArrayList<>();
    /**
     * Word on the visible card; null until data loads.
     */
    private HomeStudyWordBean mBean;

    private WriteTextDiaolg writeTextDiaolg;// 写文字 对话框
    private String gifImgUrl;// 当前gif 图 用于写文件时使用

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_study;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        writeTextDiaolg = new WriteTextDiaolg(this);

        type = getIntent().getStringExtra("type");
        row = getIntent().getStringExtra("row");


        // Both extras are needed for the request, so a blank one closes the page before loadData
        // can send it.
        if (StringUtil.isBlank(type) || StringUtil.isBlank(row)) {
            showFailToast("数据异常");
            finish();
        } else {
            title.setTitle(row + "行");
        }
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mList and the adapter's view list are built in the same order, so position
                // indexes both.
                mBean = mList.get(position);
                if (SPApi.user().getAutoPlay() == 1) {
                    MediaManager.playSound(mBean.getAudio_link());
                }
                // The card keeps the gif it last showed, so the write dialog follows the card.
                gifImgUrl = (String) ((ViewAdapter) viewPager.getAdapter()).datas.get(position).getTag();
                // Clearing the sound path stops the playback button from playing a recording made
                // on the previous card.
                recordingImg.setSoundPath("");
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            // These coordinates persist between events on this listener, so ACTION_UP compares
            // against the latest ACTION_DOWN.
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //滑动的距离
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:

                        endX = event.getX();
                        endY = event.getY();

                        // The width is taken from the display, not the pager. For example, 1080
                        // gives a threshold of 1080 / 4 = 270 px with integer division, so a swipe
                        // from x=900 to x=600 (300 px) opens the test.
                        int width = 0;
                        WindowManager wm = (WindowManager) getApplicationContext()
                                .getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        width = point.x;

                        // 在最后一页向左滑动超过屏幕宽度的四分之一时进入测试页面
                        if (currentItem == mList.size() - 1) {
                            // When mList is empty, size() - 1 is -1, which currentItem (starting
                            // at 0) never equals, so no test opens.
                            if (startX - endX > 0) {
                                if ((startX - endX) >= width / 4) {

                                    Intent intent = new Intent(HomeStudyActivity.this, TestGuideActivity.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("row", row);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }

                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still scrolls
                // normally; the check only watches the gesture.
                return false;
            }
        });
    }


    /**
     * Index of the visible card. It starts at 0 to match the first page, for which onPageSelected
     * is not called when the adapter is set.
     */
    int currentItem;

    @Override
    public void loadData() {
        getData();
    }

    @OnClick({R.id.palySoundImg, R.id.playRecordingImg, R.id.writeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.palySoundImg:
                // mBean stays null when the row failed to load or had no kana.
                if (mBean != null) {
                    MediaManager.playSound(mBean.getAudio_link());
                }
                break;
            case R.id.playRecordingImg:
                // The recorder view owns the recording file path; an empty path means nothing has
                // been recorded on this card yet.
                String soundFile = recordingImg.getSoundPath();
                if (!StringUtil.isBlank(soundFile)) {
                    MediaManager.playSound(soundFile, null);
                } else {
                    if (recordingImg.isRecord()) {
                        showFailToast("当前正在录制\n无法播放");
                    } else {
                        showFailToast("没有可播放的录音文件\n快去尝试录一个吧！");
                    }
                }
                break;
            case R.id.writeImg: //写文校对
                // This passes the gif the shown card shows: hiragana until its katakana text is
                // tapped.
                writeTextDiaolg.setData(gifImgUrl, 1);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordingImg.onDestroy();
    }


    /**
     * 获取网络数据
     */
    public void getData() {
        // The load layout stays up until the callback swaps in the success or error layout.
        showLoadLayout();
        HomeWordStudyRequestBean bean = new HomeWordStudyRequestBean();
        bean.setType(type);
        bean.setRow(row);
        HttpApi.home().homeStudy(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String resultStr) {
                // An empty JSON object or list counts as no data. The server message is shown
                // along with the error layout.
                if (resultStr != null && !resultStr.equals("{}") && !resultStr.equals("[]")) {
                    List<HomeStudyWordBean> test = ConvertUtil.toList(resultStr, HomeStudyWordBean.class);

                    // Words are appended to mList, so the list grows if this runs again.
                    mList.addAll(test);
                    // Setting the adapter does not fire onPageSelected for position 0, so the
                    // first card's word, autoplay and gif are set here instead.
                    mBean = mList.get(0);
                    if (SPApi.user().getAutoPlay() == 1) {
                        MediaManager.playSound(mBean.getAudio_link());
                    }

                    gifImgUrl = mBean.getHiragana_gif();


                    // Every card is built up front; the pager only attaches and detaches these
                    // same instances and never builds new ones.
                    List<View> pages = new ArrayList<>();

                    for (HomeStudyWordBean b : mList) {
                        pages.add(getView(b));
                    }

                    ViewAdapter viewAdapter = new ViewAdapter(pages);
                    viewPager.setAdapter(viewAdapter);

                    showSuccessLayout();

                } else {
                    showFailToast(msg);
                    showErrorLayout();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Network failure shows the error layout plus the error's message, just as an
                // empty result shows the server message.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    /**
     * Builds one card for a word. The hiragana and katakana texts switch the gif in place. Each
     * switch also updates gifImgUrl and the card tag, so the write dialog and a later return to
     * this card both use the gif now shown.
     */
    public View getView(HomeStudyWordBean bean) {

        View cardview = getLayoutInflater().inflate(R.layout.activity_home_study_item_layout, null);

        TextView pingJmValue = (TextView) cardview.findViewById(R.id.pingJmValue);
        pingJmValue.setText(bean.getHiragana());
        TextView faYText = (TextView) cardview.findViewById(R.id.faYText);
        faYText.setText(bean.getRome());
        TextView pianJmText = (TextView) cardview.findViewById(R.id.pianJmText);
        pianJmText.setText(bean.getKatakana());
        ImageView contentImg = (ImageView) cardview.findViewById(R.id.contentImg);
        // Each card starts on the hiragana gif. Its tag holds the gif it shows, which becomes
        // gifImgUrl when its page is selected.
        GlideImageLoader.loadImageCorner(HomeStudyActivity.this, bean.getHiragana_gif(), contentImg);
        cardview.setTag(bean.getHiragana_gif());
        LinearLayout ruleLyaout = (LinearLayout) cardview.findViewById(R.id.ruleLyaout);
        TextView ruleText = (TextView) cardview.findViewById(R.id.ruleText);
        // The rule block starts hidden and is shown only when the word has a non-blank
        // description.
        ruleLyaout.setVisibility(View.GONE);
        if (!StringUtil.isBlank(bean.getDescribe())) {
            ruleLyaout.setVisibility(View.VISIBLE);
            ruleText.setText(bean.getDescribe());
        }


        // The listener captures the card and its image, so a tap changes only this card.
        pingJmValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImgUrl = bean.getHiragana_gif();
                cardview.setTag(gifImgUrl);
                GlideImageLoader.loadImageCorner(HomeStudyActivity.this, bean.getHiragana_gif(), contentImg);
            }
        });

        pianJmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImgUrl = bean.getKatakana_gif();
                cardview.setTag(gifImgUrl);
                GlideImageLoader.loadImageCorner(HomeStudyActivity.this, bean.getKatakana_gif(), contentImg);
            }
        });


        return cardview;
    }


    /**
     * Pager over a fixed list of prebuilt card views. Each item object is the view itself, which
     * is why isViewFromObject compares identity.
     */
    class ViewAdapter extends PagerAdapter {

        /**
         * This list is read by onPageSelected to fetch each card's tag; it is never replaced.
         */
        private List<View> datas;

        public ViewAdapter(List<View> list) {
            this.datas = list;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = datas.get(position);
            // Returns the same instance each time, so a card's tag and loaded gif last after it
            // scrolls off and back.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in datas, ready for the next
            // instantiateItem.
            container.removeView(datas.get(position));
        }
    }

}
