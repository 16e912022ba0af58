/*
 * Lists courses in pages, sorted by buyer count or by price in either direction. Every fetch goes
 * through getData, which sends the current order_field, order_value and pageIndex. Refresh and
 * sort taps reset pageIndex, load-more raises it, and retries reuse it. A reply for the first page
 * replaces the adapter's list and any later page is appended, while load-more stays enabled only
 * while pages come back full. isRenqi records which sort column is active, so a second tap on the
 * same column flips direction and a tap on the other column starts it descending.
 */
package com.drabera.japan.discover.curriculum;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CurriculumListResponseBean;
import com.drabera.japan.http.param.discover.CurriculumListRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 *     用途：课程列表
 */

public class CurriculumListActivity extends BaseActivity {
    public static final String CURRICULUM_ITEM_ID_KEY = "CURRICULUM_ITEM_ID_KEY";
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.serviceImg)
    ImageView serviceImg;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.renqiImg)
    ImageView renqiImg;
    @BindView(R.id.moneyImg)
    ImageView moneyImg;

    private ListViewAdapter listViewAdapter;
    /**
     * Page of the latest request, starting at the default first page.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    /**
     * The defaults match the popularity column sorted descending, so the first load sorts by buyer
     * count.
     */
    private String order_field = "buyers_num";
    private String order_value = "DESC";
    /**
     * True while the popularity column is the active sort and false while price is.
     */
    private boolean isRenqi = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_curriculum_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listViewAdapter = new ListViewAdapter(this);
        listView.setAdapter(listViewAdapter);
        // Load-more stays off until a full page arrives.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the callbacks can tell a
                // load-more from a refresh by the page the request asked for.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh goes back to the first page in the current sort order.
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });

        // Retries reuse the current pageIndex, so a failed load-more asks for the same page again.
        initDefultStatusLayout(refreshLayout, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                getData();
            }

            @Override
            public void onErrorChildClick(View view) {
                getData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                getData();
            }
        });
    }

    @Override
    public void loadData() {
        getData();
    }

    public void getData() {
        showLoadLayout();
        CurriculumListRequestBean bean = new CurriculumListRequestBean();
        bean.setOrder_field(order_field);
        bean.setOrder_value(order_value);
        bean.setPage(pageIndex);
        // The page this request asks for; a sort change may reset pageIndex before it answers.
        final int page = pageIndex;
        HttpApi.discover().curriculumList(this, bean, new HttpCallback<CurriculumListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CurriculumListResponseBean data) {
                // A first-page reply ends the refresh at once, and any other page ends load-more
                // after 500 ms. This happens even for replies about to be dropped.
                if(page == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else{
                    refreshLayout.finishLoadMore(500);
                }
                // A page of the order before a sort change is dropped; the new page 1 follows.
                if (page != pageIndex) {
                    return;
                }
                showSuccessLayout();
                if (data != null) {
                    // Load-more is enabled only while a page holds at least PAGE_SUM courses; a
                    // shorter page means the list has ended.
                    refreshLayout.setEnableLoadMore(data.getCourseList().size() >= PageDefultAPI.PAGE_SUM ? true : false);
                    // pageIndex equals page here because of the check above.
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        listViewAdapter.refresh(data.getCourseList());
                    } else {
                        listViewAdapter.append(data.getCourseList());
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                if(page == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else{
                    refreshLayout.finishLoadMore(500);
                }
                if (page != pageIndex) {
                    return;
                }
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @OnClick(R.id.serviceImg)
    public void onViewClicked() {
    }

    @OnClick({R.id.serviceImg, R.id.renqiLayout, R.id.moneyLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping popularity again flips between ASC and DESC. Tapping it while price is
            // active switches back to popularity descending and hides the price arrow.
            case R.id.renqiLayout://人气
                order_field = "buyers_num";
                if(isRenqi){
                    if(order_value.equals("ASC")){
                        order_value = "DESC";
                        renqiImg.setImageResource(R.mipmap.curriculum_sort_asc);
                    }else{
                        order_value = "ASC";
                        renqiImg.setImageResource(R.mipmap.curriculum_sort_desc);
                    }

                }else{
                    isRenqi = true;
                    order_value = "DESC";
                    renqiImg.setVisibility(View.VISIBLE);
                    renqiImg.setImageResource(R.mipmap.curriculum_sort_asc);
                    moneyImg.setVisibility(View.INVISIBLE);
                }
                // Any sort tap restarts at the first page. That also moves pageIndex away from
                // requests still pending in the old order, so their replies are dropped.
                this.pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
                break;
            case R.id.moneyLayout: //价钱
                // Mirrors the popularity branch: the first tap on price starts descending, and
                // later taps flip the direction.
                order_field = "price";
                if(isRenqi){
                    isRenqi = false;
                    order_value = "DESC";
                    renqiImg.setVisibility(View.INVISIBLE);
                    moneyImg.setVisibility(View.VISIBLE);
                    moneyImg.setImageResource(R.mipmap.curriculum_sort_asc);
                }else{
                    if(order_value.equals("ASC")){
                        order_value = "DESC";
                        moneyImg.setImageResource(R.mipmap.curriculum_sort_asc);
                    }else{
                        order_value = "ASC";
                        moneyImg.setImageResource(R.mipmap.curriculum_sort_desc);
                    }
                }
                this.pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
                break;
            case R.id.serviceImg:// 客服
                // Opens customer service directly, with no login check.
                HttpApi.app().gotoService(this);
                break;
        }
    }
}
