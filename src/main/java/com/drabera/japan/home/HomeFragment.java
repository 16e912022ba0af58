/*
 * Shows the home screen: fetches one home summary from the server and spreads it over a radar
 * chart of five sound categories, a progress text, a pager of per-subject progress pages, a game
 * grid and an optional advert image. initView registers with EventBus and builds the pager holder
 * and grid adapter. setView uses both, so it must not run before initView. loadData,
 * pull-to-refresh and a received HomeEvent all go through getData. Its success path stores the
 * response in bean and then calls setView. The advert click reads the same bean, and the EventBus
 * registration made in initView is released in onDestroyView.
 */
package com.drabera.japan.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.home.rule.StudyRuleOneActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.home.HomeResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.MyGridView;
import com.drabera.japan.ui.MyRadarChart;
import com.drabera.japan.ui.ResizableImageView;
import com.lib.image.loader.glide.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.myRadarChat)
    MyRadarChart myRadarChat;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.startStudyBtn)
    ImageView startStudyBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.home_advert_img)
    ResizableImageView advertImg;

    /**
     * Owns the ViewPager's pages; setView hands it the per-subject progress list.
     */
    private StudyProgressHolder studyProgressHolder;
    private HomeAdapter homeAdapter;
    /**
     * Last successful home response; it stays null until the first fetch returns data, which the
     * advert click checks.
     */
    private HomeResponseBean bean;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needed for onEventMainThread to receive HomeEvent; it is balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        studyProgressHolder = new StudyProgressHolder(this, viewPager);
        // Only pull-to-refresh is used, which is why onLoadMore below stays empty.
        refreshLayout.setEnableLoadMore(false);

        homeAdapter = new HomeAdapter(this);
        gridView.setAdapter(homeAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                getData();
            }
        });

        advertImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no response yet there is no advert link to open.
                if(bean == null){
                    return;
                }

                Intent intent = new Intent(activity(), WebViewActivity.class);
                // The advert link is passed through HttpApi.getUserTokenUrl before WebViewActivity
                // gets it as the "url" extra.
                intent.putExtra("url", HttpApi.getUserTokenUrl(bean.getAdvert().getLink()));
                intent.putExtra("reload", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        getData();
    }

    @OnClick(R.id.startStudyBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startStudyBtn:
                {
                    Intent intent;
                    // The stored flag picks the target: when set, the fifty-sounds list page opens
                    // full-screen in WebViewActivity; otherwise StudyRuleOneActivity opens.
                    if(SPApi.app().isOpenStudyRulePage()){
                        intent = new Intent(activity(), WebViewActivity.class);
                        intent.putExtra("url", HttpApi.getUserTokenUrl("https://api.example/v1/Fiftytones/fiftytonesList?class=1"));
                        intent.putExtra("full_screen", 1);
                        intent.putExtra("reload", true);
                    }else{
                        intent = new Intent(activity(), StudyRuleOneActivity.class);
                    }

                    startActivity(intent);
            }
            break;
        }
    }

    public void getData() {
        // Both callbacks stop the refresh animation and replace this loading layout with either
        // the success or the error layout.
        showLoadLayout();
        HttpApi.home().homeIndex(this, new BaseRequestBean(), new HttpCallback<HomeResponseBean>() {
            @Override
            public void onSuccess(int code, String errorMessage, HomeResponseBean data) {
                refreshLayout.finishRefresh();
                // A success callback without data is handled like a failure: the server message is
                // toasted and the error layout shown.
                if (data == null) {
                    showFailToast(errorMessage);
                    showErrorLayout();
                } else {
                    bean = data;
                    setView();
                    showSuccessLayout();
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

    public void setView() {
        // Five category scores in the same order as GameLevelActivity's tabs, each scaled by 10.0,
        // so a score of 3 is plotted as 30.0.
        LinkedList<Double> list = new LinkedList<>();
        list.add(bean.getSituation().getQingyin() * 10.0);
        list.add(bean.getSituation().getZhuoyin() * 10.0);
        list.add(bean.getSituation().getNiuyin() * 10.0);
        list.add(bean.getSituation().getChangyin() * 10.0);
        list.add(bean.getSituation().getCuyin() * 10.0);
        myRadarChat.setDataList(list);

        // Every '%' is removed, so "45%" is shown as "45".
        progressText.setText(bean.getKnowledge().replace("%", ""));

        // StudyProgressHolder ignores a null or empty list, so the previous pages remain in that
        // case.
        studyProgressHolder.setData(bean.getPlaysubject());

        homeAdapter.refresh(bean.getGame());

        // Hidden first so a refresh without an advert clears an earlier one; the image is shown
        // only when the link is non-null and not blank, and its picture comes from getImg.
        advertImg.setVisibility(View.GONE);
        if(bean.getAdvert()!=null && bean.getAdvert().getLink() != null && !StringUtil.isBlank(bean.getAdvert().getLink())){
            advertImg.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageView(this, bean.getAdvert().getImg(), advertImg);
        }
    }

    /**
     * By the EventBus naming convention, this method receives HomeEvent on the main thread, so it
     * can start the UI reload directly.
     */
    public void onEventMainThread(HomeEvent result) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
