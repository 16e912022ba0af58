/*
 * Shows course results for one keyword in a list with pull-to-refresh and load-more. pageIndex and
 * text are the shared state. Refresh and a changed keyword reset pageIndex to the first page,
 * while load-more advances it. getData sends both to the search endpoint and replaces the rows for
 * the first page or appends them for later ones. SearchResultActivity creates it with the keyword
 * and calls setData when the user searches again.
 */
package com.drabera.japan.discover.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CurriculumInfoBean;
import com.drabera.japan.http.entity.discover.SearchResultResponseBean;
import com.drabera.japan.http.param.discover.SearchResultRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class SearchCurriculumFragment extends BaseFragment {

    @BindView(R.id.resulText)
    TextView resulText;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private SearchCurrListViewAdapter listViewAdapter;
    /**
     * Page the next getData asks for; equality with PAGE_DEFULT marks a first-page load, which
     * decides refresh versus append in both callbacks.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    /**
     * Current keyword, set by the keyword constructor, restored from arguments in initView, and
     * replaced by setData.
     */
    private String text;
    private List<CurriculumInfoBean> list;

    /**
     * Used when the system recreates the fragment; text stays null until initView reads it from
     * the arguments.
     */
    public SearchCurriculumFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public SearchCurriculumFragment(String text) {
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
        // The arguments are read only when no keyword came through the constructor, that is, after
        // a recreation.
        if (text == null && getArguments() != null) {
            text = getArguments().getString("text");
        }
        listViewAdapter = new SearchCurrListViewAdapter(SearchCurriculumFragment.this);
        listView.setAdapter(listViewAdapter);
        // Load-more stays off until a response shows a full page.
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
                // Advanced before the request, so getData asks for the next page and onSuccess,
                // seeing a page other than the first, appends.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });
        // Every retry view on the status layout reruns getData with the current page and keyword.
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
        // A repeated keyword does nothing, so searching the same text again does not reload. A new
        // keyword is also written to the arguments and resets to the first page, so its results
        // replace the old rows.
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
        bean.setCourse_page(pageIndex);
        // The news page size is sent as zero; only the course list of the response is read here.
        bean.setNew_page_sum(0);
        bean.setTitle(text);
        HttpApi.discover().searchResult(SearchCurriculumFragment.this, bean, new HttpCallback<SearchResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SearchResultResponseBean data) {
                // A first page ends the refresh animation at once; a later page ends the load-more
                // animation after 500 ms.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                showSuccessLayout();
                if (null != data) {
                    // A page shorter than PAGE_SUM is treated as the last, so load-more is
                    // disabled.
                    refreshLayout.setEnableLoadMore(data.getCourseList().size() >= PageDefultAPI.PAGE_SUM ? true : false);
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        // Only the first page sets the count label, capped at "10+": 7 courses
                        // gives "7条结果", 12 gives "10+条结果".
                        resulText.setText(data.getCourseList().size() >= 10 ? "10+条结果" : data.getCourseList().size() + "条结果");
                        listViewAdapter.refresh(data.getCourseList());
                        // An empty first page replaces the success layout just shown with the
                        // empty layout.
                        if (data.getCourseList().isEmpty()) {
                            showEmptyLayout();
                        }
                    } else {
                        listViewAdapter.append(data.getCourseList());
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // On failure the animation for the current load ends, the error layout with its
                // retry view shows, and the server's message is toasted.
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
