/*
 * Lists the user's earlier feedback entries with pull-to-refresh. getData fetches the list as a
 * string and parses it into TeaseItemBean objects. Depending on pageIndex, it either replaces the
 * adapter's rows or appends to them, and the same value picks which refresh indicator to close. An
 * empty first page shows both the status layout's empty view and noRecordLayout.
 */
package com.drabera.japan.my.tease;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.my.TeaseItemBean;
import com.drabera.japan.http.param.my.TeaseListRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class TeaseListActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TeaseListAdapter teaseListAdapter;
    /**
     * Starts at PAGE_DEFULT; a refresh resets it and a load more raises it by one. getData uses it
     * to choose between replace and append and to pick the indicator to finish.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    @BindView(R.id.noRecordLayout)
    LinearLayout noRecordLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tease_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.teaseListAdapter = new TeaseListAdapter(this);
        listView.setAdapter(teaseListAdapter);
        noRecordLayout.setVisibility(View.GONE);
        // Load more starts off; getData also turns it off when a later page comes back empty.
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
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the next result replace the list instead of
                // adding to it.
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });
        // Retry clicks reload with the current pageIndex, so after a failed load more, the retry
        // is again a load more.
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
        TeaseListRequestBean bean = new TeaseListRequestBean();
        HttpApi.my().teaseList(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Closes whichever indicator started this load: the refresh at once with a 0 ms
                // delay, the load more after 500 ms.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                showSuccessLayout();
                // A blank body or an empty JSON array or object counts as no records and is not
                // parsed.
                if (!StringUtil.isBlank(data) && !"[]".equals(data) && !"{}".equals(data)) {
                    noRecordLayout.setVisibility(View.GONE);
                    List<TeaseItemBean> resultList = ConvertUtil.toList(data, TeaseItemBean.class);
                    // An empty parsed list on the first page shows the empty state; on a later
                    // page it ends paging instead.
                    if (resultList.size() == 0 && pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        showEmptyLayout();
                        noRecordLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                            teaseListAdapter.refresh(resultList);
                        } else {
                            // An empty later page turns load more off; otherwise its rows go after
                            // the current ones.
                            if (resultList.size() <= 0) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                teaseListAdapter.append(resultList);
                            }
                        }
                    }
                } else {
                    // On a later page, an empty body leaves the rows as they were; only the first
                    // page clears the list and shows the empty state.
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        noRecordLayout.setVisibility(View.VISIBLE);
                        teaseListAdapter.clear();
                        showEmptyLayout();
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Failures also close the indicator so the spinner does not stay; pageIndex is not
                // rolled back, so a failed load more leaves it one page ahead.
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
