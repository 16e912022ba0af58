/*
 * Search entry screen: it shows saved search history as tappable tags, loads a sideways list of
 * searches from the server, and opens the results screen for a typed or tapped keyword. Both the
 * keyboard action and the history tags go through gotoSearch, which starts SearchResultActivity
 * with the keyword as an extra and then saves the keyword through SPApi. The field list is an
 * in-memory copy of the stored history. onResume reloads it from storage and rebuilds the tags, so
 * a keyword saved while the results screen was open appears on return.
 */
package com.drabera.japan.discover.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.EveryOneSearchItemBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.searchTipText)
    TextView searchTipText;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SearchListAdapter searchListAdapter;
    @BindView(R.id.searchEd)
    EditText searchEd;
    /**
     * Asks before wiping history; its confirm action is attached in initListener, which relies on
     * initView having created it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Keywords rendered by setHistory; refilled from SPApi on every resume and emptied when
     * history is cleared.
     */
    private List<String> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context());
        // The server search list scrolls horizontally rather than stacking rows.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        searchListAdapter = new SearchListAdapter(SearchActivity.this);
        recycler.setAdapter(searchListAdapter);
        confirmDialog = new ConfirmDialog(SearchActivity.this);
        list = new ArrayList<>();
    }

    @Override
    public void initListener() {
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so the default handling still runs. Blank input
                // keeps the keyboard open and shows a failure toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    //强制隐藏键盘

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String text = searchEd.getText().toString();
                    if (StringUtil.isBlank(text)) {
                        showToast("请输入关键词", CustomToast.TOAST_ICON_STATUS_FAIL);
                    } else {
                        imm.hideSoftInputFromWindow(searchEd.getWindowToken(), 0);
                        gotoSearch(text);
                    }
                    return true;
                }
                return false;
            }
        });
        confirmDialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage is cleared before the in-memory list; clearing only the list would let
                // the next onResume bring the tags back. setHistory then redraws an empty tag
                // area.
                SPApi.discover().clearSearchRecotd();
                list.clear();
                setHistory();
            }
        });
    }

    @Override
    public void loadData() {
        getData();
    }

    @OnClick({R.id.delImg, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.delImg:
                // Emptiness is checked against storage, not the in-memory list, before offering
                // the confirm dialog.
                if (SPApi.discover().getSearchRecord().isEmpty()) {
                    showFailToast("当前没有历史记录哦");
                } else {
                    confirmDialog.show();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from adding the same keywords again.
        list.clear();
        list.addAll(SPApi.discover().getSearchRecord());
        setHistory();
    }

    /**
     * Removes all existing tags first, so each call replaces the tags rather than adding to them.
     * One tag is inflated per list entry, in list order, with 10dp margins on the left, right and
     * bottom and none on top.
     */
    public void setHistory() {
        //设置search的历史记录
        flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView tv_tag = (TextView) LayoutInflater.from(context()).inflate(R.layout.searc_history_lable_item_layout, null);
            //设置间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ConvertUtil.dip2px(context(), 10), 0,
                    ConvertUtil.dip2px(context(), 10), ConvertUtil.dip2px(context(), 10));
            tv_tag.setLayoutParams(params);

            tv_tag.setText(list.get(i));
            flowLayout.addView(tv_tag);

            // The click reads the keyword back from the tag itself, so each tag searches for its
            // own text.
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击历史记录即搜索
                    gotoSearch(tv_tag.getText().toString());
                }
            });
        }
    }

    //获取网络数据
    public void getData() {
        // Sends an empty request bean. Only non-blank data reveals the tip text and list and
        // refreshes the adapter with the parsed items. Blank data or a failure leaves both views
        // as they were, with no error shown.
        HttpApi.discover().everyoneAllSearch(SearchActivity.this, new BaseRequestBean(), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if (!StringUtil.isBlank(data)) {
                    searchTipText.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);
                    List<EveryOneSearchItemBean> list = ConvertUtil.toList(data, EveryOneSearchItemBean.class);
                    searchListAdapter.refresh(list);
                }

            }

            @Override
            public void onFailed(HttpError error) {

            }
        });
    }

    //跳到搜索结果
    public void gotoSearch(String text) {
        //跳转到搜索结果页面并且请求数据
        Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.SEARCH_TEXT_KEY,text);
        startActivity(intent);
        // The keyword is saved after the results screen is started; that screen reads it from the
        // intent, not from storage.
        SPApi.discover().setSearchRecord(text);
    }
}
