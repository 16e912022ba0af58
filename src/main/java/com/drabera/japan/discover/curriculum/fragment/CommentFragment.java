/*
 * Lists a course's comments below a fixed header row. It pages through the same curriculum detail
 * request as the lesson tab, but uses its comment page field. initView restores the course id,
 * attaches the adapter and header, and loads page one. initListener wires refresh, load-more and
 * the status layout's retry clicks to getData. pageIndex is reset by refresh, incremented by
 * load-more and read in the callbacks to choose between replacing and appending comments.
 */
package com.drabera.japan.discover.curriculum.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.PageDefultAPI;
import com.drabera.japan.http.entity.discover.CurriculumDetailDataResponseBean;
import com.drabera.japan.http.param.discover.CurriculumDetailRequestBean;
import com.drabera.japan.ui.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;


    private CommentAdapter listViewAdapter;
    private int pageIndex=PageDefultAPI.PAGE_DEFULT;
    /**
     * Set by the one-argument constructor, or restored from the "cid" argument in initView after
     * the system rebuilds the fragment.
     */
    private String cid;

    public CommentFragment() {
    }
    /**
     * The course id is kept in the arguments too, so a fragment the system recreates through the
     * no-argument constructor reads it back in initView.
     */
    @SuppressLint("ValidFragment")
    public CommentFragment(String cid) {
        this.cid=cid;
        Bundle args=new Bundle();
        args.putString("cid",cid);
        setArguments(args);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.curriculum_detail_comment_fragment;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        if (cid==null&&getArguments()!=null){
            cid=getArguments().getString("cid");
        }
        listViewAdapter= new CommentAdapter(this);
        listView.setAdapter(listViewAdapter);

        // Inflated with no parent, so the layout root's own layout parameters are not applied;
        // addHeaderView puts the row above every comment.
        View headerView= LayoutInflater.from(context()).inflate(R.layout.curriculum_detail_comment_header_item,null,false);
        listView.addHeaderView(headerView);

        // Off until a page arrives with at least one comment.
        refreshLayout.setEnableLoadMore(false);


        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Moves to the next comment page before the request is built, e.g. from
                // PAGE_DEFULT to PAGE_DEFULT+1.
                pageIndex++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=PageDefultAPI.PAGE_DEFULT;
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
    protected void loadData() {


    }

    public void getData() {
        CurriculumDetailRequestBean bean=new CurriculumDetailRequestBean();
        bean.setCourseId(cid);
        // Only the comment page is set, and only the response's comment list is read.
        bean.setComment_page(pageIndex);
        HttpApi.discover().curriculumDetail(this, bean, new HttpCallback<CurriculumDetailDataResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CurriculumDetailDataResponseBean data) {

                // The first page ends the refresh animation at once; later pages end load-more
                // after 500 ms.
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else {
                    refreshLayout.finishLoadMore(500);
                }

                // With no body or no comment list, the empty layout replaces the list and the
                // adapter keeps its current rows.
                if (data==null||data.getComment_list()==null){
                    showEmptyLayout();
                    return;
                }

                showSuccessLayout();

                // A page of zero comments stops load-more until a later response with comments
                // enables it again.
                refreshLayout.setEnableLoadMore(data.getComment_list().size()>0);
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    listViewAdapter.refresh(data.getComment_list());
                }else{
                    listViewAdapter.append(data.getComment_list());
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Ends whichever animation is running, then shows the error layout and the
                // server's message; a retry resends the same pageIndex.
                if (pageIndex==PageDefultAPI.PAGE_DEFULT){
                    refreshLayout.finishRefresh(0);
                }else {
                    refreshLayout.finishLoadMore(500);
                }
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}
