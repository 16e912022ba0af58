/*
 * Lists the user's saved entries of type "1" in a pull-to-refresh list, one page per request.
 * pageIndex is shared state: pull-down resets it to PAGE_DEFULT, pull-up increments it, and
 * getData sends whatever value it holds. The response is then judged to be a first page or a later
 * page by comparing pageIndex again. A first page replaces the adapter contents and turns on
 * load-more, while a later page appends, or switches load-more off when it brings nothing. The
 * status layout's empty, error and custom buttons all rerun the same request.
 */
package com.drabera.japan.my.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.discover.curriculum.ListViewAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CurriculumInfoBean;
import com.drabera.japan.http.param.my.CollectRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class CollectCurriculumFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ListViewAdapter listViewAdapter;
    /**
     * Page to request next; it starts at PAGE_DEFULT, so the first load counts as a refresh.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collect_curriculum_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listViewAdapter = new ListViewAdapter(this);
        listView.setAdapter(listViewAdapter);
        // Load-more stays off until a first page returns items, so an empty or failed first load
        // cannot start paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void loadData() {
        getData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: from PAGE_DEFULT a pull-up asks for PAGE_DEFULT + 1, and the response
                // callback then sees a later page and appends.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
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
    public void getData(){
        // Shown before every request; each callback path later replaces it with the success, empty
        // or error state.
        showLoadLayout();
        CollectRequestBean requestBean =  new CollectRequestBean();
        requestBean.setType("1");
        requestBean.setPage(pageIndex);
        HttpApi.my().collect(this, requestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Stops the indicator that matches the request: the first page closes at once, a
                // later page after a 500 ms delay.
                if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }
                else{
                    refreshLayout.finishLoadMore(500);
                }

                showSuccessLayout();
                // Blank, "[]" and "{}" bodies are treated as no data without being parsed.
                if(!StringUtil.isBlank(data) && !"[]".equals(data) && !"{}".equals(data)){
                    List<CurriculumInfoBean> resultList = ConvertUtil.toList(data, CurriculumInfoBean.class);
                    // Only a first page can show the empty state; a later page with no items falls
                    // through to the paging branch below.
                    if(resultList.size() == 0 && pageIndex == PageDefultAPI.PAGE_DEFULT){
                        showEmptyLayout();
                    }
                    else{
                        if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                            refreshLayout.setEnableLoadMore(true);
                            listViewAdapter.refresh(resultList);
                        }
                        else{
                            if(resultList.size() > 0){
                                listViewAdapter.append(resultList);
                            }
                            else{
                                // An empty later page marks the end of the list, so pull-up is
                                // switched off and the existing items stay.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                else{
                    // On a later page an empty body ends paging and keeps the items shown.
                    if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                        listViewAdapter.clear();
                        showEmptyLayout();
                    }
                    else{
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // On failure pageIndex is left as it was, so a retry from the error layout asks
                // for the same page again.
                if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }
                else{
                    refreshLayout.finishLoadMore(500);
                }

                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
