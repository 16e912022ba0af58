/*
 * Shows the available word books in a grid and lets the user add one or open the learning target
 * dialog for it. getData fetches the whole list in one request, so pull-down reloads it and
 * pull-up does nothing. Tapping a book that is not yet added posts an add request. Only after that
 * request succeeds is the book handed to the dialog and the grid reloaded so its added mark
 * appears. A book that is already added goes to the dialog straight away.
 */
package com.drabera.japan.my.learningtarget;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.dialog.SetLearningTagetDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.AddWordBookInfoBean;
import com.drabera.japan.http.entity.my.AddWordBookResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.my.AddWordBookRequestBean;
import com.drabera.japan.ui.RowGridView;
import com.drabera.japan.ui.ToolBarTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class AddWordBookActivity extends BaseActivity {

    @BindView(R.id.gridView)
    RowGridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    ToolBarTitleView title;

    private AddWordBookAdapter addWordBookAdapter;
    /**
     * One dialog instance that receives a new book through setData on each tap.
     */
    private SetLearningTagetDialog setLearningTagetDialog;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_word_book;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addWordBookAdapter = new AddWordBookAdapter(this);
        gridView.setAdapter(addWordBookAdapter);
        setLearningTagetDialog = new SetLearningTagetDialog(this);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addWordBookAdapter.setOnItemSelectEvent(new EasyAdapter.OnItemSelectEvent<AddWordBookInfoBean>() {
            @Override
            public void selected(AddWordBookInfoBean bean, int pos) {
                // isIs_add is the same flag the adapter uses to show the added label, so this
                // branch matches what the user sees.
                if(!bean.isIs_add()){
                    addWordBook(bean);
                }
                else{
                    setLearningTagetDialog.setData(bean);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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


    public void getData(){
        showLoadLayout();
        // Each call replaces the grid with the full result; the empty, error and custom status
        // buttons all come back here.
        HttpApi.my().getWordBookList(this, new BaseRequestBean(), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Only the refresh indicator is stopped, on success and on failure alike, since
                // this screen never starts a load-more.
                refreshLayout.finishRefresh(0);
                showSuccessLayout();
                List<AddWordBookInfoBean> resultList = ConvertUtil.toList(data, AddWordBookInfoBean.class);
                // An empty result shows the empty layout; only a non-empty result is passed to the
                // adapter.
                if(resultList.size() == 0){
                    showEmptyLayout();
                }
                else{
                    addWordBookAdapter.refresh(resultList);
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

    /**
     * Sends the tapped book's id as bid; the response body is not read by the success handler.
     */
    public void addWordBook(AddWordBookInfoBean bean){
        AddWordBookRequestBean addWordBookRequestBean = new AddWordBookRequestBean();
        addWordBookRequestBean.setBid(bean.getId());
        HttpApi.my().addWordBookList(this, addWordBookRequestBean, new HttpCallback<AddWordBookResponseBean>() {
            @Override
            public void onSuccess(int code, String message, AddWordBookResponseBean data) {
                showSuccessLayout();
                // The dialog gets the tapped bean, and the reload that follows refreshes the
                // grid's added marks from the server.
                setLearningTagetDialog.setData(bean);
                getData();
            }

            @Override
            public void onFailed(HttpError error) {
                // Shows the error layout over the grid; its retry buttons call getData and do not
                // repeat the add.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
