/*
 * Shows the message list in a ListView backed by MessageAdapter, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. First load, refresh, load more and the retry taps on the
 * status views all end in getData. getData sends the message-list request, and its callback reads
 * the shared pageIndex field to choose one outcome: replace the list, append to it, show the empty
 * or error layout, or turn off load more. Callers must set pageIndex before calling getData,
 * because the callback reads it only when the reply arrives.
 */
package com.drabera.japan.my.message;

import android.os.Bundle;
import android.view.View;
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
import com.drabera.japan.http.entity.my.MessageItemBean;
import com.drabera.japan.http.param.my.MessageListRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Current page. PAGE_DEFULT marks the first page, and getData's callbacks compare against it
     * to tell a refresh reply from a load-more reply.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;
    private MessageAdapter messageAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        messageAdapter = new MessageAdapter(this);
        listView.setAdapter(messageAdapter);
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
                // Advances the page before fetching, so the reply takes the append path instead of
                // replacing the list.
                pageIndex++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page, so the reply replaces the list and an empty result
                // shows the empty layout.
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                getData();
            }
        });
        // The empty, error and custom status views all retry through getData at the current
        // pageIndex.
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
        MessageListRequestBean bean = new MessageListRequestBean();
        HttpApi.my().messageList(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Closes the spinner that matches the page the request was made for. Refresh
                // closes at once, and load more closes after a 500 ms delay.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh(0);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
                // Blank bodies and the literal empty JSON array or object count as no data and are
                // not parsed. On the first page this shows the empty layout; on later pages it
                // turns load more off.
                if (StringUtil.isBlank(data) || "[]".equals(data) || "{}".equals(data)) {
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        showEmptyLayout();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    showSuccessLayout();
                    List<MessageItemBean> resultList = ConvertUtil.toList(data, MessageItemBean.class);
                    // After parsing there are four cases. A first page with zero items shows the
                    // empty layout. A first page with items replaces the list and turns load more
                    // off. A later page with items appends. A later page with none turns load more
                    // off.
                    if (resultList.size() == 0 && pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        showEmptyLayout();
                    } else if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        refreshLayout.setEnableLoadMore(false);
                        messageAdapter.refresh(resultList);
                    } else if (resultList.size() > 0) {
                        messageAdapter.append(resultList);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Failure closes the same spinner as success, then shows the error layout (whose
                // retry tap calls getData) and toasts the server message.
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
