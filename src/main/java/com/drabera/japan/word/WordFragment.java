/*
 * Shows the user's word books in a pull-to-refresh list, fetched from the server each time the
 * fragment resumes while logged in, and again on a pull. Deleting a book goes through a confirm
 * dialog: the row leaves the adapter at once and a delete request follows, with a full reload only
 * if that request fails. resultList holds the books from the last successful fetch, and the dialog
 * reads a book's title from it by position, so a delete works only after getData has filled it.
 * Tapping the empty-state layout opens the add-book screen when logged in, otherwise the login
 * guide.
 */
package com.drabera.japan.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.word.WordBookInfoBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.word.DelWordRequestBean;
import com.drabera.japan.my.learningtarget.AddWordBookActivity;
import com.drabera.japan.start.LoginRegisGuideActivity;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.ui.delitem.SwipeDeleteManager;
import com.drabera.japan.user.UserCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 日语单词 首页 Fragment
 */

public class WordFragment extends BaseFragment {
    /**
     * Set only by a successful non-empty fetch in getData; the delete dialog reads the title at
     * the clicked position from here.
     */
    private List<WordBookInfoBean> resultList;
    private WordAdapter wordAdapter;
    @BindView(R.id.wordtitle)
    ToolBarTitleView title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noRecordLayout)
    RelativeLayout noRecordLayout;
    private ConfirmDialog confirmDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_word_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wordAdapter = new WordAdapter(this);
        listView.setAdapter(wordAdapter);
        noRecordLayout.setVisibility(View.GONE);
        // The whole list comes from one request, so only pull-to-refresh is used and load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
        confirmDialog = new ConfirmDialog(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (title != null) {
            title.setStausTextColor(true);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because load-more is disabled in initView.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        wordAdapter.setOnDelErrorWordListener(new OnDelErrorWordListener() {
            @Override
            public void onDelete(final String id, final int pos) {
                // The title comes from resultList at pos, so pos must index the list last fetched
                // by getData.
                confirmDialog.setTitle("您确定要删除《" + resultList.get(pos).getTitle() + "》吗");
                confirmDialog.setContentText("确认删除后，所有通关记录以及设置的学习目标将无法恢复！");
                confirmDialog.setLeftBtnText("狠心删除");
                confirmDialog.setRightText("我再想想");
                // The deletion runs from the dialog's cancel listener, and nothing is removed
                // until the user presses that button.
                confirmDialog.setCancleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed and the swipe closed before the request is sent,
                        // so the UI does not wait for the server; a failure is shown and the
                        // list reloaded, which brings the book back.
                        wordAdapter.remove(pos);
                        SwipeDeleteManager.getInstance().close();
                        DelWordRequestBean delWordRequestBean = new DelWordRequestBean();
                        delWordRequestBean.setBid(id);
                        HttpApi.word().delWord(WordFragment.this, delWordRequestBean, new HttpCallback<String>() {
                            // Nothing to do on success, since the row was already removed locally.
                            @Override
                            public void onSuccess(int code, String message, String data) {
                            }

                            @Override
                            public void onFailed(HttpError error) {
                                showFailToast(error.getErrMessage());
                                getData();
                            }
                        });
                        // Checked right after the request is sent, not in its callback, because
                        // the row is already gone; removing the last book shows the empty state at
                        // once.
                        if (wordAdapter.getDatas().size() == 0) {
                            noRecordLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                confirmDialog.show();

            }
        });
        noRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserCenter.instance().getLoginStatus()) {
                    Intent intent = new Intent(activity(), AddWordBookActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity(), LoginRegisGuideActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing login guide
                    // in the task, so that screen is brought back instead of stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Empty because loading happens in onResume, so every return to this fragment refetches.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user gets no request, only the empty-state layout.
        if (UserCenter.instance().getLoginStatus()) {
            getData();
        } else {
            noRecordLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 首页数据
     */
    public void getData() {
        // The loading layout is replaced in both callbacks, by the success layout or by the error
        // layout.
        showLoadLayout();
        HttpApi.word().wordIndex(this, new BaseRequestBean(), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // finishRefresh(0) ends the pull animation with no delay, whether the call came
                // from a pull or from onResume.
                refreshLayout.finishRefresh(0);
                showSuccessLayout();
                // A body of "{}" or an empty string counts as no books: the adapter is cleared and
                // the empty state shown.
                if ("{}".equals(data) || data.length() == 0) {
                    noRecordLayout.setVisibility(View.VISIBLE);
                    wordAdapter.clear();
                } else {
                    // Otherwise the body is parsed as a list; an empty list still refreshes the
                    // adapter so old rows disappear, and it also shows the empty state.
                    resultList = ConvertUtil.toList(data, WordBookInfoBean.class);
                    if (resultList.size() == 0) {
                        noRecordLayout.setVisibility(View.VISIBLE);
                        wordAdapter.refresh(resultList);
                    } else {
                        noRecordLayout.setVisibility(View.GONE);
                        wordAdapter.refresh(resultList);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // On failure the adapter keeps its previous rows; only the refresh ends and the
                // error layout and message appear.
                refreshLayout.finishRefresh(0);
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    /**
     * Both add buttons open the add-book screen without the login check used by the empty-state
     * tap.
     */
    @OnClick({R.id.addWordBtn, R.id.addWord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addWord:
            case R.id.addWordBtn:
                Intent intent = new Intent(activity(), AddWordBookActivity.class);
                startActivity(intent);
                break;

        }
    }


}
