/*
 * Shows one news category as a pull-to-refresh list whose header holds the first item of the first
 * page. loadData, refresh, load-more and every status-layout click all call getData. getData sends
 * the category id and the current pageIndex. The reply is handled by pageIndex: the first page
 * fills the header and replaces the list, and later pages are appended. Refresh resets pageIndex
 * and load-more increments it before the request. Load-more starts disabled and is enabled only
 * when a page returns at least PAGE_SUM items.
 */
package com.drabera.japan.discover.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.discover.ListViewAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.http.entity.discover.NewsListResponseBean;
import com.drabera.japan.http.param.discover.NewsListRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * The id given to the constructor is sent as the cid of every news list request. It is kept in the
 * arguments too, so a fragment the system recreates through the no-argument constructor reads it
 * back in initView.
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page sent with the next request; the callbacks also read it to choose between finishing a
     * refresh or a load-more, and between replacing or appending.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    private String id;

    private ListViewAdapter listViewAdapter;
    private NewsHeaderHolder newsHeaderHolder;

    public NewsFragment() {
    }

    public NewsFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
        }
        listViewAdapter = new ListViewAdapter(this);
        listView.setAdapter(listViewAdapter);
        newsHeaderHolder = new NewsHeaderHolder(this);
        // The header is added before any data arrives, so its views stay unfilled until a first
        // page succeeds.
        listView.addHeaderView(newsHeaderHolder.getRoot());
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
                // The increment happens before the request and stays after a failure, so a retry
                // from the error layout asks for the same failed page again.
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
                // All three status clicks reload with pageIndex unchanged.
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

    public void getData() {
        // The load layout is shown for every request, including pull-to-refresh and load-more.
        showLoadLayout();
        NewsListRequestBean bean = new NewsListRequestBean();
        bean.setCid(id);
        bean.setPage(pageIndex);
        HttpApi.discover().newsList(this, bean, new HttpCallback<NewsListResponseBean>() {

            @Override
            public void onSuccess(int code, String message, NewsListResponseBean data) {
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                // An empty first page has no item for the header and shows the empty layout.
                if(data != null && !(pageIndex == PageDefultAPI.PAGE_DEFULT && data.getNewsList().isEmpty())) {
                    showSuccessLayout();
                    // A page shorter than PAGE_SUM is taken as the last one. If PAGE_SUM were 10,
                    // a page of 10 items keeps load-more on and a page of 9 switches it off.
                    refreshLayout.setEnableLoadMore(data.getNewsList().size() >= PageDefultAPI.PAGE_SUM);
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        // The first item of the first page is shown in the header
                        newsHeaderHolder.setData(data.getNewsList().get(0));
                        // Removing the header item keeps it from appearing twice: a first page of
                        // 10 items gives one header and 9 rows. This changes the response list in
                        // place.
                        data.getNewsList().remove(0);
                        listViewAdapter.refresh(data.getNewsList());
                    } else {
                        // Later pages leave the header untouched. An empty later page still takes
                        // this success branch.
                        listViewAdapter.append(data.getNewsList());
                    }
                }else{
                    // Reached when data is null or when the first page is empty.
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
                // The error layout's click calls getData again.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

}
