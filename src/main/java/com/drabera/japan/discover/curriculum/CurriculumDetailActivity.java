/*
 * Shows one course's details, chosen by the "cid" string extra. initView rejects a blank id and
 * starts Home-key watching, and loadData fetches the detail bean, which setView spreads over the
 * header texts, the price area, the video player and a three-page tab pager. Clicks on catalogue
 * items and the first catalogue entry both go to playVideo, which puts a fresh controller and
 * source on the one shared player. changeBtn sets isFree from the discounted price, and that flag
 * decides whether the service button claims the course or opens customer service. pressedHome, set
 * by the watcher, makes onStop either suspend playback for onRestart to resume or release it.
 */
package com.drabera.japan.discover.curriculum;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.dialog.GetCourseDiaolg;
import com.drabera.japan.discover.curriculum.fragment.CatalogueFragment;
import com.drabera.japan.discover.curriculum.fragment.CommentFragment;
import com.drabera.japan.discover.curriculum.fragment.OnClickVideoItemListener;
import com.drabera.japan.discover.curriculum.fragment.WebViewFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CatalogueInfoBean;
import com.drabera.japan.http.entity.discover.CollectResultResponseBean;
import com.drabera.japan.http.entity.discover.CourseInfoBean;
import com.drabera.japan.http.entity.discover.CurriculumDetailDataResponseBean;
import com.drabera.japan.http.entity.discover.GetCurriculumResponseBean;
import com.drabera.japan.http.param.discover.CollectActiveRequestBean;
import com.drabera.japan.http.param.discover.CurriculumDetailRequestBean;
import com.drabera.japan.http.param.discover.GetCurriculumRequestBean;
import com.drabera.japan.sound.TxVideoPlayerController;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.ShapeUtils;
import com.lib.image.loader.glide.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.HomeKeyWatcher;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 用途：课程详情
 */

public class CurriculumDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.videoPlayer)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.studyDate)
    TextView studyDate;
    @BindView(R.id.callPhoneText)
    TextView callPhoneText;
    @BindView(R.id.collecText)
    TextView collecText;
    @BindView(R.id.priceTitle)
    TextView priceTitle;
    @BindView(R.id.callServiceBtn)
    TextView callServiceBtn;
    @BindView(R.id.originalPriceText)
    TextView originalPriceText;
    @BindView(R.id.favourablePrices)
    TextView favourablePrices;
    @BindView(R.id.introduceText)
    TextView introduceText;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleText)
    TextView titleText;

    /**
     * Pager pages in tab order. setView clears and rebuilds the list on each successful load so a
     * refresh does not pile up duplicates, and MyPagerAdapter reads the list directly.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Titles matched by index to mFragments: catalogue, course info shown in a web view, and
     * comments. getPageTitle indexes this array, so mFragments must not grow past three entries.
     */
    private final String[] mTitles = {"课程目录", "课程信息", "学员评论"};
    private MyPagerAdapter mAdapter;
    private String cid;
    /**
     * Latest detail response. It is null until the first load succeeds, which is why the share
     * listener checks it before every use.
     */
    private CurriculumDetailDataResponseBean cbean;
    private ShapeUtils shapeUtils;
    private ConfirmDialog confirmDialog;
    /**
     * Set only by changeBtn, which runs only for discounted courses. A course without a discount
     * leaves the previous value in place.
     */
    private boolean isFree = false;

    @Override
    protected void onRestart() {

        // onStop stopped the watcher, so watching restarts here. pressedHome is reset so that a
        // later stop without a Home press releases the player.
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
        super.onRestart();
    }

    @Override
    protected void onStop() {

        // After a Home press the player is only suspended so onRestart can resume it. Any other
        // stop releases the player.
        if(pressedHome){
            //按了home
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        }else{
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        mHomeKeyWatcher.stopWatch();
        super.onStop();
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_curriculum_detail;
    }


    private HomeKeyWatcher mHomeKeyWatcher;
    private boolean pressedHome;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Course id from the launching intent. The detail, collect and claim requests and the
        // catalogue and comment pages all use it.
        cid = getIntent().getStringExtra("cid");
        // A blank id shows a toast and finishes at once, and the rest of the view setup is
        // skipped.
        if (StringUtil.isBlank(cid)) {
            showFailToast("数据异常");
            finish();
        } else {

            mHomeKeyWatcher = new HomeKeyWatcher(this);
            mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    pressedHome = true;
                }
            });
            pressedHome = false;
            mHomeKeyWatcher.startWatch();

            videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
            shapeUtils = new ShapeUtils(this);
            confirmDialog = new ConfirmDialog(this);
            // Only pull-to-refresh is used, because the detail arrives in a single response.
            refreshLayout.setEnableLoadMore(false);
        }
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
                // Title and description each fall back to the app name when no detail has loaded
                // yet, when course info is missing, or when the field is blank.
                String shareTitle;
                if(cbean == null || cbean.getCourseinfo() == null || StringUtil.isBlank(cbean.getCourseinfo().getTitle())){
                    shareTitle = getResources().getString(R.string.app_name);
                }else{
                    shareTitle = cbean.getCourseinfo().getTitle();
                }

                String shareDescribe;
                if(cbean == null || cbean.getCourseinfo() == null || StringUtil.isBlank(cbean.getCourseinfo().getDescribe())){
                    shareDescribe = getResources().getString(R.string.app_name);
                }else{
                    shareDescribe = cbean.getCourseinfo().getDescribe();
                }

                // The share link and cover fall back to empty strings when cbean or its course
                // info is missing.
                shapeUtils.shareWebURL(cbean != null ? cbean.getShare_link() : "",shareTitle,shareDescribe,(cbean != null && cbean.getCourseinfo() != null)?cbean.getCourseinfo().getCover_img_src():"");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Retry taps on the empty, error and custom status views all refetch the whole detail.
        initDefultStatusLayout(refreshLayout, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                loadData();
            }

            @Override
            public void onErrorChildClick(View view) {
                loadData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {

        showLoadLayout();
        CurriculumDetailRequestBean bean = new CurriculumDetailRequestBean();
        bean.setCourseId(cid);
        // Asks for the first page of both class hours and comments along with the course.
        bean.setClass_hour_page(PageDefultAPI.PAGE_DEFULT);
        bean.setComment_page(PageDefultAPI.PAGE_DEFULT);
        HttpApi.discover().curriculumDetail(this, bean, new HttpCallback<CurriculumDetailDataResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CurriculumDetailDataResponseBean data) {
                // The refresh spinner stops on both outcomes. A null body shows the empty view,
                // and a failed request shows the error view plus the error's message.
                refreshLayout.finishRefresh();
                cbean = data;
                if (cbean == null) {
                    showEmptyLayout();
                } else {
                    showSuccessLayout();
                    setView();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh();
                showErrorLayout();
                showFailToast(error.getErrMessage());

            }
        });
    }


    /**
     * Builds the page from cbean, so it must run after cbean is set and non-null. Missing course
     * info switches to the error layout and leaves the previous pages and texts untouched.
     */
    public void setView() {

        CourseInfoBean courseInfoBean = cbean.getCourseinfo();
        if (courseInfoBean == null) {
            showErrorLayout();
        } else {

            mFragments.clear();
            CatalogueFragment catalogueFragment = new CatalogueFragment(cid);

            catalogueFragment.setOnClickVideoItemListener(new OnClickVideoItemListener() {
                @Override
                public void OnClick(CatalogueInfoBean bean) {
                    // The cover is read from cbean at click time, so after a refresh it follows
                    // the newest response. Catalogue clicks always start playback at once.
                    playVideo(bean.getTitle(), cbean.getCourseinfo().getCover_img_src(), bean.getVideo_src(), true);
                }
            });

            mFragments.add(catalogueFragment);
            mFragments.add(new WebViewFragment(courseInfoBean.getContent()));
            mFragments.add(new CommentFragment(cid));
            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            tabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
            tabLayout.notifyDataSetChanged();
            // With three pages, a limit of 3 keeps every page alive while the user switches tabs.
            viewPager.setOffscreenPageLimit(3);

            titleText.setText(courseInfoBean.getTitle());
            // The hour count gets a suffix, e.g. 12 shows as "12课时".
            studyDate.setText(courseInfoBean.getClass_hour_num() + "课时");
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only an is_agio of 1 shows both prices, with the original price struck through, and
            // lets changeBtn decide the button. Any other value shows the plain price alone.
            if (courseInfoBean.getIs_agio() == 1) {
                originalPriceText.setVisibility(View.VISIBLE);
                priceTitle.setText("优惠价：");
                favourablePrices.setText(courseInfoBean.getPri_price());
                originalPriceText.setText("原价:￥" + courseInfoBean.getPrice());

                changeBtn(courseInfoBean.getPri_price());

            } else {
                priceTitle.setText("原价：");
                originalPriceText.setVisibility(View.GONE);
                favourablePrices.setText(courseInfoBean.getPrice());
            }
            introduceText.setText(courseInfoBean.getDescribe());

            // The first class hour is loaded into the player without starting, so the page opens
            // ready to play but silent. An empty or missing list leaves the player as it was.
            if(cbean.getClass_hour_list() != null && cbean.getClass_hour_list().size() > 0){
                CatalogueInfoBean firstVideo = cbean.getClass_hour_list().get(0);
                playVideo(firstVideo.getTitle(),cbean.getCourseinfo().getCover_img_src(),firstVideo.getVideo_src(),false);
            }
            // An is_collection of 1 shows the selected icon; any other value shows the normal one.
            setCollectView(cbean.getIs_collection() == 1 ? R.mipmap.curriculum_detail_collect_select_icon : R.mipmap.curriculum_detail_collect_normal_icon);
        }
    }


    /**
     * 根据优惠价是否为0（免费）修改按钮文字
     */


    public void changeBtn(String priPrice) {
        // The ￥ sign is stripped before parsing. For example "￥0.00" parses to 0.0, which shows
        // the claim text and sets isFree, while "￥99" parses to 99.0 and shows the consult text. A
        // null or unparsable price is caught and printed, leaving the text and isFree unchanged.
        try{
            if(Double.parseDouble(priPrice.replace("￥", "")) == 0){
                callServiceBtn.setText("立即领取");
                isFree = true;
            }else{
                callServiceBtn.setText("立即咨询");
                isFree = false;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 播放视频
     *
     * @param title     标题
     * @param cover_url 封面地址
     * @param url       视频地址
     */

    public void playVideo(String title, String cover_url, String url, boolean isStart) {
        // Each call builds a new controller that carries this clip's title and cover image.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        GlideImageLoader.loadImageView(this, cover_url, controller.imageView());
        videoPlayer.setController(controller);
        // Playback always starts from the beginning instead of a saved position.
        videoPlayer.continueFromLastPosition(false);
        // Whatever player the manager is tracking is released before the new source is set, so the
        // previous clip stops first.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        videoPlayer.setUp(url, null);
        // false only prepares the source; catalogue clicks pass true to start at once.
        if(isStart){
            videoPlayer.start();
        }
    }

    @Override
    public void onBackPressed() {
        // The player manager sees the back press first. The activity handles it only when the
        // manager returns false.
        if (NiceVideoPlayerManager.instance().onBackPressd())
            return;
        super.onBackPressed();
    }


    /**
     * 收藏课程
     */

    public void collect() {
        // The request sends the course id with type "1". The server decides the resulting state.
        CollectActiveRequestBean bean = new CollectActiveRequestBean();
        bean.setCId(cid);
        bean.setType("1");
        HttpApi.discover().activeCollect(this, bean, new HttpCallback<CollectResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CollectResultResponseBean data) {
                showSuccessLayout();


                // The icon follows the state the server reports in ctype, not a local toggle. A
                // save result other than success leaves the icon unchanged, but the message is
                // still shown.
                if (data.getSave() == CollectResultResponseBean.ACTIVE_RESULT_SUCCESS) {
                    setCollectView(data.getCtype() == CollectResultResponseBean.ACTIVE_TYPE_COLLECT ? R.mipmap.curriculum_detail_collect_select_icon : R.mipmap.curriculum_detail_collect_normal_icon);
                }
                showSuccessToast(message);
            }

            @Override
            public void onFailed(HttpError error) {
                // A failed collect replaces the whole page with the error layout.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @OnClick({R.id.callPhoneText, R.id.collecText, R.id.callServiceBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callPhoneText: {//拨打电话
                confirmDialog.setTitle("电话：4001234567");
                confirmDialog.setLeftBtnText("取消");
                confirmDialog.setRightText("拨打");
                confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
                        startActivity(dialIntent);
                    }
                });
                confirmDialog.show();
            }
            break;
            case R.id.collecText: { //收藏
                // isLogin gates the request; when it returns false, nothing is sent.
                if (UserCenter.instance().isLogin(CurriculumDetailActivity.this)) {
                    collect();
                }
            }
            break;
            case R.id.callServiceBtn: {//免费领取或咨询客服
                // isFree is true only after changeBtn saw a zero discounted price. Claiming needs
                // a login, but consulting customer service does not.
                if(isFree){
                    if (UserCenter.instance().isLogin(CurriculumDetailActivity.this)) {
                        getCurriculum();
                    }
                }else {
                    HttpApi.app().gotoService(this);
                }
            }
            break;
        }
    }


    /**
     * Puts the drawable above the text at its intrinsic size.
     */
    public void setCollectView(int res) {
        Drawable top = getResources().getDrawable(res);
        //必须设置图片大小，否则不显示
        collecText.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    /**
     * Claims the free course by id and title. It reads cbean, which is reached only through
     * isFree, and isFree is set only from setView after a load. A status of 1 shows the claim
     * dialog; any other reply shows the server's message.
     */
    public void getCurriculum(){
        GetCurriculumRequestBean bean = new GetCurriculumRequestBean();
        bean.setCid(cid);
        bean.setCtitle(cbean.getCourseinfo().getTitle());
        HttpApi.discover().getCurriculum(this, bean, new HttpCallback<GetCurriculumResponseBean>() {
            @Override
            public void onSuccess(int code, String message, GetCurriculumResponseBean data) {
                refreshLayout.finishRefresh();
                if(data != null && data.getStatus() == 1){
                    GetCourseDiaolg dialog = new GetCourseDiaolg(CurriculumDetailActivity.this);
                    dialog.show();
                }else{
                    showFailToast(message);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * Backed directly by mFragments and mTitles. setView installs a new instance on every
     * successful load.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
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


}
