/*
 * Lists the user's prizes in a ListView inside a pull-to-refresh layout. getData shows the loading
 * state, requests the whole list with an empty base request, and hands it to PrizeListAdapter. It
 * then switches the status layout to success, empty or error. The initial load, pull-to-refresh
 * and every retry button of the status layout all go through getData, and every outcome ends the
 * refresh animation.
 */
package com.drabera.japan.discover.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.PrizeListResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PrizeListActivity extends BaseActivity {


    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PrizeListAdapter prizeListAdapter;

    /**
     * Page counter, reset to PAGE_DEFULT on refresh and advanced on load-more.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        prizeListAdapter = new PrizeListAdapter(this);
        listView.setAdapter(prizeListAdapter);
        // Load-more is switched off, so the refresh gesture is the only one this layout answers.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
    public void loadData() {

        getData();
    }

    public void getData() {
        showLoadLayout();
        HttpApi.discover().prizeList(this, new BaseRequestBean(), new HttpCallback<PrizeListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, PrizeListResponseBean data) {
                // A null body, a null draw list and an empty draw list all show the empty layout;
                // finishRefresh(0) ends the header at once here and in the other branches, so the
                // spinner never outlasts a response.
                if (data == null || data.getDraw_list() == null || data.getDraw_list().size() <= 0) {
                    refreshLayout.finishRefresh(0);
                    showEmptyLayout();
                    return;
                }
                refreshLayout.finishRefresh(0);
                // Each successful response passes its whole draw list to the adapter.
                prizeListAdapter.refresh(data.getDraw_list());
                showSuccessLayout();
            }

            @Override
            public void onFailed(HttpError error) {
                // A failure also ends the refresh before showing the error layout and the server's
                // message.
                refreshLayout.finishRefresh(0);
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
