/*
 * Binds the header above the news list from one DiscoverIndexResponseBean: a banner of rounded
 * images, today's date, the first daily sentence, a horizontal course strip and an optional strip
 * image. setData stores the bean through super, and the banner and button click handlers read that
 * stored data when the user taps. The buttons play the sentence audio or the user's own recording,
 * open the share dialog, open sign-in after a login check, or open the course list and the news
 * list. The banner and the strip image open a web view. The owning page calls startAutoPlay,
 * stopAutoPlay and stopRecord from its lifecycle.
 */
package com.drabera.japan.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.dialog.DailySentenceShareDiaolg;
import com.drabera.japan.discover.curriculum.CurriculumListActivity;
import com.drabera.japan.discover.news.NewsActivity;
import com.drabera.japan.discover.sign.SignInActivity;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.entity.discover.BannerItem;
import com.drabera.japan.http.entity.discover.DailySentenceItem;
import com.drabera.japan.http.entity.discover.DiscoverIndexResponseBean;
import com.drabera.japan.sound.ActiveRecordView;
import com.drabera.japan.sound.MediaManager;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.DateFormatUtils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DisvocerHeaderHolder extends EasyViewHolder<View, DiscoverIndexResponseBean> {
    @BindView(R.id.banner)
    XBanner mXBanner;
    /**
     * Banner image URLs in the same order as data.getBanner_list(). Because the order matches, one
     * banner position indexes both the image here and the link in the banner list.
     */
    List<String> images = new ArrayList<>();
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.signInCnText)
    TextView signInCnText;
    @BindView(R.id.signInJapanText)
    TextView signInJapanText;
    @BindView(R.id.everyDay)
    LinearLayout everyDay;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recordingBtn)
    ActiveRecordView recordingBtn;

    private HeaderRecyclerListAdapter recyclerListAdapter;
    private DailySentenceShareDiaolg dailySentenceShareDiaolg;
    @BindView(R.id.advertising)
    ImageView advertising;

    public DisvocerHeaderHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.fragment_discover_header_layout, null));
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(page.context());
        // Courses scroll sideways inside the vertically scrolling news list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        recyclerListAdapter = new HeaderRecyclerListAdapter(page);
        recycler.setAdapter(recyclerListAdapter);
        // The share dialog is created once and fetches its own data at init, before any header
        // data has been set.
        dailySentenceShareDiaolg = new DailySentenceShareDiaolg(page);
        dailySentenceShareDiaolg.getData();
    }

    @Override
    protected void initLisenter() {
        super.initLisenter();
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(page.activity(), WebViewActivity.class);
                // The tapped position selects the matching BannerItem, and its link is passed
                // through getUserTokenUrl before it is handed to the web view.
                intent.putExtra("url", HttpApiBase.getHttp().getUserTokenUrl(data.getBanner_list().get(position).getLink_src()));
                page.activity().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(DiscoverIndexResponseBean data) {
        super.setData(data);
        // Cleared first so that repeated refreshes replace the banner images instead of piling up
        // duplicates.
        images.clear();
        for (BannerItem bannerItem : data.getBanner_list()) {
            images.add(bannerItem.getImg_src());
        }
        mXBanner.setData(images, null);
        // The banner ignores the model and loads images.get(position) into each page as a rounded
        // image.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                GlideImageLoader.loadImageCustomCorner(page, images.get(position), (ImageView) view, 15);
            }
        });
        // The date comes from the device clock at bind time, not from the response.
        dateText.setText(DateFormatUtils.long2Str(new Date().getTime(),false));
        // Only the first daily sentence is shown. An empty list hides the whole daily-sentence
        // block.
        if (data.getDaily_sentence_list().size() > 0) {
            everyDay.setVisibility(View.VISIBLE);
            DailySentenceItem dailySentenceItem = data.getDaily_sentence_list().get(0);
            signInJapanText.setText(dailySentenceItem.getJa_string());
            signInCnText.setText(dailySentenceItem.getCn_string());
        } else {
            everyDay.setVisibility(View.GONE);
        }
        recyclerListAdapter.refresh(data.getCourse_list());
        // A blank strip image source hides the view, but Glide is still asked to load it either
        // way.
        advertising.setVisibility(StringUtil.isBlank(data.getStripImgSrc()) ? View.GONE : View.VISIBLE);
        Glide.with(page.context()).load(data.getStripImgSrc()).into(advertising);
    }

    public void startAutoPlay() {
        mXBanner.startAutoPlay();
    }

    public void stopAutoPlay() {
        mXBanner.stopAutoPlay();
    }

    public void stopRecord() {
        // Ends the recording view through its onDestroy.
        recordingBtn.onDestroy();
    }

    @OnClick({R.id.signInBtn, R.id.shareBtn, R.id.playSoundBtn, R.id.playRecordingBtn, R.id.studyMoreBtn, R.id.newMoreBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareBtn:
                // Share does nothing without a daily sentence; with one, the first sentence is
                // handed to the prebuilt dialog.
                if (data.getDaily_sentence_list().size() > 0) {
                    DailySentenceItem dailySentenceItem = data.getDaily_sentence_list().get(0);
                    dailySentenceShareDiaolg.setData(dailySentenceItem);
                }
                break;
            case R.id.signInBtn:
                // isLogin(page) gates sign-in, so the sign-in screen opens only for a logged-in
                // user.
                if (UserCenter.instance().isLogin(page)) {
                    gotoOtherActiity(SignInActivity.class);
                }
                break;
            case R.id.playSoundBtn:
                if (data.getDaily_sentence_list().size() > 0) {
                    MediaManager.playSound(data.getDaily_sentence_list().get(0).getAudio_src(), null);
                }
                break;
            case R.id.playRecordingBtn:
                // The user's recording is played when a path exists. Without a path, the toast
                // explains the reason: either a recording is still in progress or nothing has been
                // recorded yet.
                String soundFile = recordingBtn.getSoundPath();
                if (!StringUtil.isBlank(soundFile)) {
                    MediaManager.playSound(soundFile, null);
                } else {
                    if (recordingBtn.isRecord()) {
                        page.showFailToast("当前正在录制\n无法播放");
                    } else {
                        page.showFailToast("没有可播放的录音文件\n快去尝试录一个吧！");
                    }
                }
                break;
            case R.id.studyMoreBtn:
                gotoOtherActiity(CurriculumListActivity.class);
                break;
            case R.id.newMoreBtn:
                gotoOtherActiity(NewsActivity.class);
                break;
        }
    }

    public void gotoOtherActiity(Class activity) {
        Intent intent = new Intent(page.activity(), activity);
        page.activity().startActivity(intent);
    }

    @OnClick(R.id.advertising)
    public void onViewClicked() {
        // Like sign-in, the strip image opens only after the login check. It passes the strip link
        // and sets the test_page flag to true.
        if (UserCenter.instance().isLogin(page)) {
            Intent intent = new Intent(page.activity(), WebViewActivity.class);
            intent.putExtra("url", data.getStripImgLink());
            intent.putExtra("test_page", true);
            page.startActivity(intent);
        }
    }
}
