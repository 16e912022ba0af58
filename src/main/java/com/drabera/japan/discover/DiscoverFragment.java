/*
 * Shows the discover screen: a header holder sits above a paged news list inside a pull-to-refresh
 * layout. Pull-to-refresh resets pageIndex to the first page and load-more moves it forward. Both
 * of these, the first load, and taps on the empty, error or custom status views all go through
 * getData. getData requests the discover index for pageIndex. Its callback ends the matching
 * refresh or load-more animation. On the first page it fills the header and replaces the list; on
 * later pages it appends to the list. Banner auto-play is started in onResume and stopped in
 * onStop, and tapping the search text opens the search screen.
 */
package com.drabera.japan.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.discover.search.SearchActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.DiscoverIndexResponseBean;
import com.drabera.japan.http.param.discover.DiscoverRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.searchText)
    TextView searchText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DisvocerHeaderHolder disvocerHeaderHolder;
    private ListViewAdapter listViewAdapter;

    /**
     * Shared by the refresh listeners and the request callback. The callback reads it to choose
     * between replacing and appending, so it must still hold the page that was requested when the
     * response arrives.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_discover_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        disvocerHeaderHolder = new DisvocerHeaderHolder(this);
        listViewAdapter = new ListViewAdapter(this);
        // The header is added before setAdapter, which is the order older ListView versions
        // require for header views.
        listView.addHeaderView(disvocerHeaderHolder.getRoot());
        listView.setAdapter(listViewAdapter);
        // Load-more stays off until a response shows a full page, so the first pull-up cannot
        // request page two before page one has arrived.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. The callback then sees a page other than PAGE_DEFULT and
                // appends the rows instead of replacing them.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the callback rebuild the header and replace
                // the whole list.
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

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        // Every call shows the loading state first, including load-more and retries from the
        // status views.
        showLoadLayout();
        DiscoverRequestBean bean = new DiscoverRequestBean();
        bean.setNews_page(pageIndex);
        HttpApi.discover().index(this, bean, new HttpCallback<DiscoverIndexResponseBean>() {
            @Override
            public void onSuccess(int code, String message, DiscoverIndexResponseBean data) {
                // The first page ends the refresh animation immediately; later pages end load-more
                // after a 500 ms delay.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                if (data != null) {
                    showSuccessLayout();
                    // Load-more stays enabled only when this page returned at least PAGE_SUM
                    // items. For example, if PAGE_SUM is 10, a page of 7 items turns it off,
                    // because a short page means there is nothing further to fetch.
                    refreshLayout.setEnableLoadMore(data.getNewsData().size() >= PageDefultAPI.PAGE_SUM);
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        // The header is only rebuilt from a first-page response; later pages only
                        // add news rows.
                        disvocerHeaderHolder.setData(data);
                        listViewAdapter.refresh(data.getNewsData());
                    } else {
                        listViewAdapter.append(data.getNewsData());
                    }
                } else {
                    // A null body shows the empty layout and leaves the list and the load-more
                    // state as they were.
                    showEmptyLayout();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                // Any failure switches to the error layout, whose retry tap calls getData again
                // with the current pageIndex.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        disvocerHeaderHolder.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also calls stopRecord so the recording view is released whenever the screen
        // leaves the foreground.
        disvocerHeaderHolder.stopAutoPlay();
        disvocerHeaderHolder.stopRecord();
    }

    @OnClick(R.id.searchText)
    public void onViewClicked() {
        Intent intent = new Intent(activity(), SearchActivity.class);
        startActivity(intent);
    }


}
