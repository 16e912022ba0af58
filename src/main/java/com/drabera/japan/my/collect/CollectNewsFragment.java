/*
 * Lists the user's saved entries of type "2" as NewsDataItem rows, with pull-to-refresh and
 * page-by-page loading. getData reads the shared pageIndex, which onRefresh resets and onLoadMore
 * advances. The callbacks compare it with PAGE_DEFULT to choose between replacing the list and
 * appending to it. Load-more is turned on only after a first page with items and turned off again
 * by an empty later page. A failure stops the spinner and shows the error layout and a toast;
 * tapping any status child retries.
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
import com.drabera.japan.discover.ListViewAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.http.param.my.CollectRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class CollectNewsFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ListViewAdapter listViewAdapter;
    /**
     * Shared by the listeners and the callbacks; the callbacks read it when the response arrives,
     * not when the request was sent.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_collect_new_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listViewAdapter = new ListViewAdapter(this);
        listView.setAdapter(listViewAdapter);
        // Paging stays off until a non-empty first page arrives.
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
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the next response replace the list instead of
                // appending to it.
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
        showLoadLayout();
        CollectRequestBean requestBean =  new CollectRequestBean();
        requestBean.setType("2");
        // The page number is taken at send time, while the response handler reads the field again.
        requestBean.setPage(pageIndex);
        HttpApi.my().collect(this, requestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }
                else{
                    refreshLayout.finishLoadMore(500);
                }

                showSuccessLayout();
                // A blank body or an empty JSON array or object skips parsing and goes to the
                // no-data branch.
                if(!StringUtil.isBlank(data) && !"[]".equals(data) && !"{}".equals(data)){
                    List<NewsDataItem> resultList = ConvertUtil.toList(data, NewsDataItem.class);
                    if(resultList.size() == 0 && pageIndex == PageDefultAPI.PAGE_DEFULT){
                        showEmptyLayout();
                    }
                    else{
                        if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                            // A non-empty first page turns paging back on, which an earlier empty
                            // page may have switched off.
                            refreshLayout.setEnableLoadMore(true);
                            listViewAdapter.refresh(resultList);
                        }
                        else{
                            if(resultList.size() > 0){
                                listViewAdapter.append(resultList);
                            }
                            else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                }
                else{
                    // A first page with no data clears the old rows and shows the empty state; a
                    // later page only stops paging.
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
                if(pageIndex == PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }
                else{
                    // The load-more indicator closes after 500 ms; refresh closes at once.
                    refreshLayout.finishLoadMore(500);
                }

                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
