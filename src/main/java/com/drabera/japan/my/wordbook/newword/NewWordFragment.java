/*
 * Shows the user's new-word list (request type "1") in a pull-to-refresh list, and passes a tapped
 * word to an optional OnShowExplainListener. getData is the only loader. It runs on first load, on
 * pull-to-refresh, and on any empty, error or custom status-layout click. Each successful response
 * clears the adapter, then either fills it or shows the empty layout, and records the result in
 * isEmpty. The study button reads isEmpty to refuse when there is nothing to review; otherwise it
 * opens NewWordStudyActivity.
 */
package com.drabera.japan.my.wordbook.newword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.param.my.NewWordRequestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class NewWordFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewWordAdapter newWordAdapter;
    private OnShowExplainListener onShowExplainListener;

    /**
     * Set only inside a successful response, so it stays false before the first reply and after a
     * failed request, and the study button still opens the study screen in those cases.
     */
    private boolean isEmpty = false;

    public void setOnShowExplainListener(OnShowExplainListener onShowExplainListener) {
        this.onShowExplainListener = onShowExplainListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.new_word_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        newWordAdapter = new NewWordAdapter(this);
        listView.setAdapter(newWordAdapter);
        // Load-more is off because the whole list arrives in one response, which is why onLoadMore
        // is left empty.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        newWordAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<String>() {
            @Override
            public void selected(String s, int position) {
                // The listener is optional; without it a tap on a word does nothing.
                if (onShowExplainListener != null) {
                    onShowExplainListener.onShow(s);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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

    public void getData() {
        showLoadLayout();
        NewWordRequestBean newWordRequestBean = new NewWordRequestBean();
        // Type "1" is the same value NewWordStudyActivity sends for its first pass; that screen
        // switches to "2" for review.
        newWordRequestBean.setType("1");

        HttpApi.my().getNewWordBookList(this, newWordRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // finishRefresh(0) stops the pull indicator with no delay; it is called on both
                // success and failure so a pull never stays spinning.
                refreshLayout.finishRefresh(0);
                showSuccessLayout();
                // The adapter is cleared before the blank check, so a refresh that returns nothing
                // leaves no stale words on screen.
                newWordAdapter.clear();
                if (StringUtil.isBlank(data)) {
                    showEmptyLayout();
                    isEmpty = true;
                    return;
                }
                // A blank body skips parsing entirely; a parsed result that is null or has no
                // items also falls through to the empty layout.
                List<String> lists = ConvertUtil.toList(data, String.class);
                if (lists != null && lists.size() > 0) {
                    newWordAdapter.append(lists);
                    isEmpty = false;
                } else {
                    showEmptyLayout();
                    isEmpty = true;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                refreshLayout.finishRefresh(0);
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    @OnClick(R.id.studyBtn)
    public void onViewClicked() {
               // Blocks the study screen only after a successful load came back empty.
               if (isEmpty) {
                   showFailToast("沒有可以复习的生词");
        return;
            }
        Intent intent = new Intent(activity(), NewWordStudyActivity.class);
        startActivity(intent);
    }
}
