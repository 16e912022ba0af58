/*
 * Shows news results for one keyword, with the same paging, refresh and status-layout flow as
 * SearchCurriculumFragment but reading the news list of the shared search response. The keyword
 * and pageIndex are the only state getData sends. Load-more and setData move or reset the page,
 * and the first page's response replaces the adapter rows while later pages are appended.
 * SearchResultActivity builds it as the first tab and forwards new keywords through setData.
 */
package com.drabera.japan.discover.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.discover.ListViewAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.http.entity.discover.SearchResultResponseBean;
import com.drabera.japan.http.param.discover.SearchResultRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class SearchNewsFragment extends BaseFragment {


    @BindView(R.id.resulText)
    TextView resulText;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ListViewAdapter listViewAdapter;
    /**
     * Next page to request; while it equals PAGE_DEFULT, responses replace rows and finish the
     * refresh animation.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    /**
     * Keyword from the constructor, or from arguments after the system recreates the fragment, or
     * from setData.
     */
    private String text;
    private List<NewsDataItem> list;

    public SearchNewsFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public SearchNewsFragment(String text) {
        this.text = text;
        // Kept in the arguments too, so a fragment the system recreates still has its query.
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_result_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the arguments only when the no-arg constructor was used.
        if (text == null && getArguments() != null) {
            text = getArguments().getString("text");
        }
        listViewAdapter = new ListViewAdapter(SearchNewsFragment.this);
        listView.setAdapter(listViewAdapter);
        // Disabled until a full page of news arrives.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented first, so the request fetches the following page and its items are
                // appended.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from the first page, which makes the response
                // replace the rows.
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });
        initDefultStatusLayout(refreshLayout, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View emptyChild) {
                getData();
            }

            @Override
            public void onErrorChildClick(View errorChild) {
                getData();
            }

            @Override
            public void onCustomerChildClick(View customerChild) {
                getData();
            }
        });
    }

    public void setData(String text) {
        // Skips reloading when the keyword is unchanged. Otherwise it stores the keyword in the
        // arguments for recreation and restarts from the first page.
        if (!this.text.equals(text)) {
            this.text = text;
            getArguments().putString("text", text);
            pageIndex = PageDefultAPI.PAGE_DEFULT;
            getData();
        }
    }

    public void getData() {
        showLoadLayout();
        SearchResultRequestBean bean = new SearchResultRequestBean();
        bean.setNew_page(pageIndex);
        bean.setTitle(text);
        // Course page size is sent as zero; only the news list of the response is used.
        bean.setCourse_page_sum(0);
        HttpApi.discover().searchResult(SearchNewsFragment.this, bean, new HttpCallback<SearchResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SearchResultResponseBean data) {
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                showSuccessLayout();
                if (null != data) {
                    // Load-more remains available only while pages come back at least PAGE_SUM
                    // long.
                    refreshLayout.setEnableLoadMore(data.getNewList().size()>=PageDefultAPI.PAGE_SUM? true:false);
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        // The label is set only on the first page and caps at "10+": 3 news items
                        // gives "3条结果", 15 gives "10+条结果".
                        resulText.setText(data.getNewList().size()>=10? "10+条结果":data.getNewList().size()+"条结果");
                        listViewAdapter.refresh(data.getNewList());
                        // No news on the first page switches to the empty layout, whose retry view
                        // reruns getData.
                        if (data.getNewList().isEmpty()){
                            showEmptyLayout();
                        }
                    } else {
                        listViewAdapter.append(data.getNewList());
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // The animation matching the current page is closed before the error layout and
                // the server message are shown.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
