/*
 * Shows a course's lesson list with pull-to-refresh and paging, fetched through the curriculum
 * detail request's lesson page field. initView restores the course id, attaches the adapter and
 * loads the first page. initListener then wires refresh, load-more, item taps and the status
 * layout's retry clicks, and every one of these calls getData. pageIndex is shared state: refresh
 * resets it, load-more increments it, and the response callbacks read it to decide between
 * replacing and appending rows.
 */
package com.drabera.japan.discover.curriculum.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CatalogueInfoBean;
import com.drabera.japan.http.entity.discover.CurriculumDetailDataResponseBean;
import com.drabera.japan.http.param.discover.CurriculumDetailRequestBean;
import com.drabera.japan.ui.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class CatalogueFragment extends BaseFragment {
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Created in initView; initListener registers its item-select callback, so initListener must
     * run after initView.
     */
    private  CatalogueAdapter  listViewAdapter;
    /**
     * PAGE_DEFULT marks the first page and selects the replace path in getData's callbacks.
     */
    private int pageIndex=PageDefultAPI.PAGE_DEFULT;
    private String cid;

    public CatalogueFragment() {
    }

    /**
     * The course id is kept in the arguments too, so a fragment the system recreates through the
     * no-argument constructor reads it back in initView.
     */
    @SuppressLint("ValidFragment")
    public CatalogueFragment(String cid) {
        this.cid=cid;
        Bundle args=new Bundle();
        args.putString("cid",cid);
        setArguments(args);
    }

    private OnClickVideoItemListener  onClickVideoItemListener;
    public void setOnClickVideoItemListener(OnClickVideoItemListener onClickVideoItemListener){
        this.onClickVideoItemListener=onClickVideoItemListener;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.curriculum_detail_catalogue_fragment_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (cid==null&&getArguments()!=null){
            cid=getArguments().getString("cid");
        }
        listViewAdapter= new CatalogueAdapter(this);
        listView.setAdapter(listViewAdapter);

        // Stays off until a response returns at least one lesson.
        refreshLayout.setEnableLoadMore(false);
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before getData so the request carries the next page, e.g.
                // PAGE_DEFULT+1 after the first.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });


        listViewAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<CatalogueInfoBean>() {
            @Override
            public void selected(CatalogueInfoBean bean,int pos) {
                // Only an is_preview of exactly 1 reaches the listener; any other value opens the
                // service screen and returns before the adapter is touched.
                if (bean.getIs_preview()!=1){
                    HttpApi.app().gotoService(CatalogueFragment.this);
                    return;
                }

                if(onClickVideoItemListener!=null){
                    onClickVideoItemListener.OnClick(bean);
                }

                // The adapter gets the tapped position only after the listener has been told.
                listViewAdapter.refresh(pos);
            }
        });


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
    protected void loadData() {


    }

    public void getData() {
        CurriculumDetailRequestBean bean=new CurriculumDetailRequestBean();
        bean.setCourseId(cid);
        bean.setClass_hour_page(pageIndex);
        HttpApi.discover().curriculumDetail(this, bean, new HttpCallback<CurriculumDetailDataResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CurriculumDetailDataResponseBean data) {

                // pageIndex is read when the response arrives: the first page ends the refresh
                // animation at once, and later pages end load-more after 500 ms.
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else {
                    refreshLayout.finishLoadMore(500);
                }

                // A missing body or lesson list shows the empty layout and leaves the adapter's
                // rows as they were.
                if (data==null||data.getClass_hour_list()==null){
                    showEmptyLayout();
                    return;
                }

                showSuccessLayout();

                // A page with 0 lessons turns load-more off, so no further page is requested until
                // a response with rows turns it back on.
                refreshLayout.setEnableLoadMore(data.getClass_hour_list().size()>0);
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    listViewAdapter.refresh(data.getClass_hour_list());
                }else{
                    listViewAdapter.append(data.getClass_hour_list());
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Ends the same animation as success, then shows the error layout; a retry calls
                // getData with pageIndex unchanged.
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else {
                    refreshLayout.finishLoadMore(500);
                }
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
