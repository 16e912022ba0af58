/*
 * Runs word search. Each text change fires a paged fuzzy search whose results fill a refreshable
 * list, and a blank field shows the list of past search words instead. Tapping a history entry
 * runs an exact lookup through gotoSearch. Tapping a fuzzy result opens SearchResultActivity
 * directly with that result. Both paths save the word through SPApi and move it to the top of the
 * history list. Every toggle here leaves exactly one of the history, no-data and refresh panels
 * visible. pageIndex is shared by the text watcher, the refresh listener and the fuzzy-search
 * callback, which reads it on reply to choose between replacing and appending.
 */
package com.drabera.japan.my.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.my.SearchWordResultResponseBean;
import com.drabera.japan.http.param.my.SearchVagueWordRequestBean;
import com.drabera.japan.http.param.my.SearchWordRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 词条搜索
 */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.searchEd)
    EditText searchEd;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.notDataLayout)
    LinearLayout notDataLayout;
    private SearchHistoryListViewAdapter searchListAdapter;
    private ConfirmDialog confirmDialog;
    private SearchResultListViewAdapter searchResultListViewAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page for the fuzzy search. It is reset to PAGE_DEFULT on each text change and on refresh,
     * and incremented on load more.
     */
    private int pageIndex = PageDefultAPI.PAGE_DEFULT;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        searchListAdapter = new SearchHistoryListViewAdapter(this);
        listView.setAdapter(searchListAdapter);
        confirmDialog = new ConfirmDialog(this);
        // The history list starts from the search words saved in SPApi.
        searchListAdapter.refresh(SPApi.my().getSearchTextRecord());
        searchResultListViewAdapter = new SearchResultListViewAdapter(this);
        searchListView.setAdapter(searchResultListViewAdapter);
        // Load more stays off until a first-page fuzzy search returns at least one result.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                // Load more and refresh rerun the fuzzy search with the field's current text at
                // the updated page.
                gotoVagueSearch(searchEd.getText().toString());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = PageDefultAPI.PAGE_DEFULT;
                gotoVagueSearch(searchEd.getText().toString());
            }
        });
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Blank text brings back the history panel without a request. Any other text
                // resets to the first page and searches at once, so each change to the field sends
                // one request.
                if (StringUtil.isBlank(str)) {
                    historyLayout.setVisibility(View.VISIBLE);
                    notDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    historyLayout.setVisibility(View.GONE);
                    notDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    pageIndex = PageDefultAPI.PAGE_DEFULT;
                    gotoVagueSearch(str);
                }
            }
        });
        searchListAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<String>() {
            @Override
            public void selected(String data, int pos) {
                gotoSearch(data);
            }
        });
        confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears both the saved record and the adapter's in-memory copy, so the
                // list empties without reloading.
                SPApi.my().clearSearchTextRecotd();
                searchListAdapter.clear();
            }
        });
        searchResultListViewAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<SearchWordResultResponseBean>() {
            @Override
            public void selected(SearchWordResultResponseBean data, int pos) {
                // The chosen word is saved, then removed from the in-memory history and reinserted
                // at index 0. A repeated word therefore moves to the top instead of appearing
                // twice: history [a, b, c] becomes [c, a, b] when c is chosen.
                SPApi.my().setSearchTextRecord(data.getJa_word());
                searchListAdapter.getDatas().remove(data.getJa_word());
                searchListAdapter.getDatas().add(0, data.getJa_word());
                searchListAdapter.notifyDataSetChanged();
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                // The fuzzy result itself is passed as the extra, so no exact lookup is made for
                // it.
                intent.putExtra("search_word_result", data);
                startActivity(intent);
            }
        });
    }

    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEd.getWindowToken(), 0);
    }

    /**
     * Only the word and page go into the request. The reply is matched to state by reading
     * pageIndex when it arrives.
     */
    public void gotoVagueSearch(String text) {
        SearchVagueWordRequestBean bean = new SearchVagueWordRequestBean();
        bean.setJa_word(text);
        bean.setPage(pageIndex);
        HttpApi.my().vagueSearchWordDetail(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Closes whichever spinner matches pageIndex at reply time.
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // An empty reply on the first page shows the no-data panel and clears the old
                // results. On a later page it only turns load more off.
                if (StringUtil.isBlank(data) || "{}".equals(data) || "[]".equals(data)) {
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        historyLayout.setVisibility(View.GONE);
                        notDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        searchResultListViewAdapter.clear();
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    List<SearchWordResultResponseBean> list = ConvertUtil.toList(data, SearchWordResultResponseBean.class);
                    if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                        historyLayout.setVisibility(View.GONE);
                        notDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        searchResultListViewAdapter.refresh(list);
                        // A first page with items turns load more on, and one with none turns it
                        // off. Later pages append without changing it.
                        refreshLayout.setEnableLoadMore(list.size() < 1 ? false : true);
                    } else {
                        searchResultListViewAdapter.append(list);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Failure only toasts and closes the spinner; the panels and the list stay as they
                // were.
                showFailToast(error.getErrMessage());
                if (pageIndex == PageDefultAPI.PAGE_DEFULT) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Exact lookup of a history word. It hides the keyboard and shows the app-wide loading view,
     * which each callback hides again.
     */
    public void gotoSearch(final String text) {
        hideSoftInputFromWindow();
        MyApplication.loadingDefault(activity());
        SearchWordRequestBean bean = new SearchWordRequestBean();
        bean.setJa_word(text);
        HttpApi.my().searchWordDetail(this, bean, new HttpCallback<SearchWordResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SearchWordResultResponseBean data) {
                MyApplication.hideLoading();
                // A reply with no data or a blank id counts as not found and toasts the server
                // message. Only a found word opens the result screen and moves to the top of the
                // history, as in the fuzzy-result handler.
                if (data == null || StringUtil.isBlank(data.getId())) {
                    showFailToast(message);
                } else {
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("search_word_result", data);
                    startActivity(intent);
                    SPApi.my().setSearchTextRecord(text);
                    searchListAdapter.getDatas().remove(text);
                    searchListAdapter.getDatas().add(0, text);
                    searchListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the result list is showing returns to the history panel and empties the field
        // instead of closing. Emptying the field also fires afterTextChanged with blank text,
        // which sets the same panels. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if (refreshLayout.getVisibility()==View.VISIBLE){
                historyLayout.setVisibility(View.VISIBLE);
                notDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                searchEd.setText("");
            }else{
                finish();
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is handled in both branches, so it is consumed here.
        return true;
    }

    @OnClick({R.id.delImg, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delImg:
                // The clear-history dialog opens only when saved history is non-empty; otherwise a
                // toast says there is none.
                if (SPApi.my().getSearchTextRecord().isEmpty()){
                    showFailToast("当前没有历史记录哦");
                }else {
                    confirmDialog.show();
                }
                break;
            case R.id.cancle:
                finish();
                break;
        }
    }
}
