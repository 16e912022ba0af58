/*
 * Lists the user's word books in a horizontal pager of three per page and loads the selected
 * book's study levels into a wheel, where a plan can be set, opened or closed. onResume resets the
 * selection and calls getData, which fills the pager and selects the first book. Taps, page
 * changes and deletions update clickPosition (the column, 0 to 2) and checkPosition (the index in
 * resultList), then call getTargetData. getTargetData refreshes mYResultList, planIndex and
 * isPlanStatus, which setPlan, openPlan and initStudyView then read for the current book.
 */
package com.drabera.japan.my.learningtarget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.LogUtil;
import com.framework.util.StringUtil;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.dialog.ConfirmDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.word.WordBookInfoBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.word.DelWordRequestBean;
import com.drabera.japan.http.param.word.OperationWordPlanRequestBean;
import com.drabera.japan.http.param.word.SetWordPlanRequestBean;
import com.drabera.japan.http.param.word.WordPlanRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class SetLearningTargetActivity extends BaseActivity implements PagerGridLayoutManager.PageListener {

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.leftArrwos)
    ImageView leftArrwos;
    @BindView(R.id.centerArrwos)
    ImageView centerArrwos;
    @BindView(R.id.rightArrwos)
    ImageView rightArrwos;
    @BindView(R.id.switchImg)
    ImageView switchImg;
    @BindView(R.id.my_wheelview)
    WheelView myWheelView;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.closeLayout)
    LinearLayout closeLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.openPlanBtn)
    TextView openPlanBtn;
    @BindView(R.id.startStudyBtn)
    TextView startStudyBtn;

    /**
     * One row of three columns, paged horizontally, so page p shows indexes 3p to 3p+2; its page
     * listener feeds onPageSelect.
     */
    private PagerGridLayoutManager layoutManager;
    private SetLearninigTargetListAdapter setLearninigTargetListAdapter;
    /**
     * Word books from getData, indexed by checkPosition; delWord removes entries from it as well
     * as from the adapter.
     */
    private List<WordBookInfoBean> resultList;
    /**
     * Levels of the selected book, shown in the wheel; setPlan sends the level at checkPlanIndex.
     */
    private List<MyData> mYResultList;
    /**
     * The selected book, whose id getTargetData, openPlan and setPlan send.
     */
    private WordBookInfoBean wordBookInfoBean;
    private ConfirmDialog confirmDialog;
    /**
     * Kept between 0 and 2 by the modulo in the item click and by initArrows.
     */
    private int clickPosition = 0; //点击位置层第X层
    private int checkPosition = 0; //选中item在集合里的index
    /**
     * Index of the level flagged is_plan by the server, or -1 when none is; the wheel listener
     * disables start while that row is selected.
     */
    private int planIndex = -1;
    private int checkPlanIndex = 0; //选中item在list里的index

    /**
     * True when any level has status "1" or after openPlan(1) succeeds; only together with an
     * active plan does it show closeLayout.
     */
    private boolean isPlanStatus = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_learning_target;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Rows and columns here must match the factor 3 used in the item click and onPageSelect.
        layoutManager = new PagerGridLayoutManager(1, 3, PagerGridLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setPageListener(this);
        // Scrolling settles on whole pages, so onPageSelect receives a page number.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recycler);
        setLearninigTargetListAdapter = new SetLearninigTargetListAdapter(this);
        recycler.setAdapter(setLearninigTargetListAdapter);
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setLeftBtnText("狠心删除");
        confirmDialog.setLeftTextColor("#666666");
        confirmDialog.setRightText("我再想想");
        confirmDialog.setRightTextColor("#FB7C76");
        confirmDialog.setContentText("确认删除后，所有通关记录以及设置的学习目标将无法恢复！");
        initWheelView();
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetLearningTargetActivity.this, AddWordBookActivity.class);
                startActivity(intent);
            }
        });
        setLearninigTargetListAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            void onClick(int position) {
                LogUtil.Log("position", "click:" + position);
                // The modulo gives the column on the current page, e.g. position 7 gives column 1
                // and shows the center arrow.
                clickPosition = position % 3;
                leftArrwos.setVisibility(clickPosition == 0 ? View.VISIBLE : View.INVISIBLE);
                centerArrwos.setVisibility(clickPosition == 1 ? View.VISIBLE : View.INVISIBLE);
                rightArrwos.setVisibility(clickPosition == 2 ? View.VISIBLE : View.INVISIBLE);
                checkPosition = position;
                wordBookInfoBean = resultList.get(checkPosition);
                getTargetData();
            }

            @Override
            void onLongClick(final int position) {
                // The position is captured when the long click happens, so the dialog deletes the
                // book that was pressed, not the selected one.
                confirmDialog.setTitle("您确定删除《" + resultList.get(position).getTitle() + "》吗？");
                confirmDialog.setCancleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener set through setCancleOnClickListener is the one that
                        // deletes.
                        delWord(position);
                    }
                });
                confirmDialog.show();
            }
        });

        // Retrying from the empty, error or custom status view reloads the book list.
        initDefultStatusLayout(dataLayout, new OnStatusChildClickListener() {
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

    /**
     * Loading happens in onResume instead, so the list is fetched again each time the activity
     * returns, e.g. after AddWordBookActivity.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 0 and column 0 before getData, to match getData selecting index 0 and
        // scrolling to page 0.
        initView();
        getData();
    }

    /**
     * Clears the selection and plan state and puts the arrow under the first column.
     */
    public void initView() {
        clickPosition = 0; //点击位置层第X层
        checkPosition = 0; //选中item在集合里的index
        planIndex = -1;
        checkPlanIndex = 0; //选中item在list里的index
        isPlanStatus = false;
        leftArrwos.setVisibility(View.VISIBLE);
        centerArrwos.setVisibility(View.INVISIBLE);
        rightArrwos.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets up the wheel with one placeholder level until getTargetData replaces its data with the
     * real levels.
     */
    public void initWheelView() {
        List<MyData> list = new ArrayList<>();
        MyData myData = new MyData();
        myData.setCompletion_times("1");
        myData.setIs_plan(false);
        myData.setLevel("1");
        myData.setWord_number("1");
        list.add(myData);
        myWheelView.setWheelAdapter(new MyWheelAdapter(context()));
        myWheelView.setWheelSize(7);
        myWheelView.setSkin(WheelView.Skin.Holo);
        myWheelView.setWheelData(list);
        myWheelView.setSelection(0);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.parseColor("#999999");
        style.selectedTextColor = Color.parseColor("#333333");
        style.holoBorderColor = Color.parseColor("#dddddd");
        myWheelView.setStyle(style);
        myWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Start is enabled only when a row other than the current plan is chosen, e.g.
                // with planIndex 2, picking row 2 disables it and row 3 enables it.
                startStudyBtn.setEnabled(planIndex != position);
                checkPlanIndex = position;
            }
        });
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    /**
     * Keeps the column and moves to the new page, e.g. page 1 column 2 gives index 5; initArrows
     * pulls that back if the page is short.
     */
    @Override
    public void onPageSelect(int page) {
        // Page events can arrive before any list has loaded; then nothing is selected.
        if (resultList != null) {
            checkPosition = page * 3 + clickPosition;
            initArrows();
        }
    }

    public void initArrows() {
        // The last page can hold fewer than three books, so the column steps back until the index
        // exists. Example: with 7 books, page 2 holds only index 6, so column 2 gives 8, then 7,
        // then 6 at column 0. Column 0 is out of range only when a deletion emptied the last page;
        // it then steps back to the last book, in column 2 of the full page before.
        if (clickPosition == 2 && checkPosition >= resultList.size()) { //选中当前页的第三层
            checkPosition--;
            clickPosition--;
            leftArrwos.setVisibility(View.INVISIBLE);
            centerArrwos.setVisibility(View.VISIBLE);
            rightArrwos.setVisibility(View.INVISIBLE);
            if (checkPosition >= resultList.size()) {
                checkPosition--;
                clickPosition--;
                leftArrwos.setVisibility(View.VISIBLE);
                centerArrwos.setVisibility(View.INVISIBLE);
                rightArrwos.setVisibility(View.INVISIBLE);
            }
        } else if (clickPosition == 1 && checkPosition >= resultList.size()) {
            checkPosition--;
            clickPosition--;
            leftArrwos.setVisibility(View.VISIBLE);
            centerArrwos.setVisibility(View.INVISIBLE);
            rightArrwos.setVisibility(View.INVISIBLE);
        } else if (clickPosition == 0 && checkPosition >= resultList.size()) {
            checkPosition--;
            clickPosition = 2;
            leftArrwos.setVisibility(View.INVISIBLE);
            centerArrwos.setVisibility(View.INVISIBLE);
            rightArrwos.setVisibility(View.VISIBLE);
        }
        LogUtil.Log("position", "checkPosition:" + checkPosition);
        // After clamping, the index exists, so the book's levels can be fetched.
        wordBookInfoBean = resultList.get(checkPosition);
        getTargetData();
    }


    //单词本列表
    public void getData() {
        showLoadLayout();
        HttpApi.word().wordIndex(this, new BaseRequestBean(), new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Empty data or "{}" counts as no books, just like an empty list.
                if (data.length() > 0 && !"{}".equals(data)) {
                    resultList = ConvertUtil.toList(data, WordBookInfoBean.class);
                    if (resultList.size() == 0) {
                        showEmptyLayout();
                    } else {
                        showSuccessLayout();
                        layoutManager.scrollToPage(0);
                        // The pager is filled before the first book is selected, so the arrows
                        // line up with visible items.
                        setLearninigTargetListAdapter.refresh(resultList);
                        wordBookInfoBean = resultList.get(0);
                        getTargetData();
                    }
                } else {
                    showEmptyLayout();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * 根据计划状态设置UI
     */
    public void initStudyView(boolean isOpenPlan) {
        // closeLayout appears only when a plan exists and is running; otherwise the content with
        // an enabled open button is shown.
        if (isOpenPlan && isPlanStatus) {
            closeLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            openPlanBtn.setEnabled(true);
        }
    }

    //计划信息
    public void getTargetData() {
        bookName.setText(wordBookInfoBean.getTitle());
        // Start stays off until this book's levels arrive.
        startStudyBtn.setEnabled(false);
        // The loading view stays up until the request succeeds or fails; on failure the wheel
        // keeps the previous book's levels.
        MyApplication.loadingDefault(activity());
        WordPlanRequestBean bean = new WordPlanRequestBean();
        bean.setBid(wordBookInfoBean.getBookId());
        HttpApi.word().getWordPlan(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                mYResultList = ConvertUtil.toList(data, MyData.class);

                boolean isOpenPlan = false;
                isPlanStatus = false;
                // Plan state is reset before each fetch so values from the previous book do not
                // carry over.
                planIndex = -1;

                if (mYResultList.size() != 0) {
                    for (int i = 0; i < mYResultList.size(); i++) {
                        if (mYResultList.get(i).is_plan) {
                            // If several levels were flagged, the last one would win as planIndex.
                            planIndex = i;
                            isOpenPlan = true;
                        }

                        if ("1".equals(mYResultList.get(i).getStatus())) {
                            isPlanStatus = true;
                        }

                        // The text is set on every pass, so the last level's status decides it:
                        // blank gives start, anything else gives continue.
                        startStudyBtn.setText(StringUtil.isBlank(mYResultList.get(i).getStatus()) ? "开始学习计划" : "继续学习计划");
                    }

                    // Without an active plan the wheel opens on the first level.
                    checkPlanIndex = planIndex == -1 ? 0 : planIndex;

                    myWheelView.setWheelData(mYResultList);
                    myWheelView.setSelection(checkPlanIndex);
                    // Start is enabled only when no level holds the plan; moving the wheel off
                    // planIndex can enable it later.
                    startStudyBtn.setEnabled(!isOpenPlan);
                    // isPlanStatus is already set by the loop, which initStudyView needs in order
                    // to show closeLayout.
                    initStudyView(isOpenPlan);
                } else {
                    // No levels: the wheel drops the previous book's levels and start stays off.
                    myWheelView.setWheelData(mYResultList);
                    closeLayout.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    openPlanBtn.setEnabled(false);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    //开启/关闭计划
    public void openPlan(final int status) {
        MyApplication.loadingDefault(activity());
        OperationWordPlanRequestBean bean = new OperationWordPlanRequestBean();
        bean.setBid(wordBookInfoBean.getBookId());
        bean.setStatus(status);
        HttpApi.word().operationPlan(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                // isPlanStatus must be set before initStudyView, which needs it to be true to show
                // closeLayout after opening.
                isPlanStatus = status == 1;
                initStudyView(status == 1);
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    //设置计划
    public void setPlan() {
        MyApplication.loadingDefault(activity());
        SetWordPlanRequestBean bean = new SetWordPlanRequestBean();
        bean.setBid(wordBookInfoBean.getBookId());
        bean.setLevel(mYResultList.get(checkPlanIndex).getLevel());
        HttpApi.word().setPlan(this, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                // The chosen level becomes the plan, and the activity then closes.
                planIndex = checkPlanIndex;
                startStudyBtn.setEnabled(false);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }


    /**
     * Deletes the book at the given index on the server, then drops it from the list and pager and
     * repairs the selection.
     */
    public void delWord(final int positon) {
        MyApplication.initLoadingView(activity());
        DelWordRequestBean delWordRequestBean = new DelWordRequestBean();
        delWordRequestBean.setBid(resultList.get(positon).getBookId());
        HttpApi.word().delWord(this, delWordRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MyApplication.hideLoading();
                resultList.remove(positon);
                setLearninigTargetListAdapter.remove(positon);
                // When the last book is gone, the empty view replaces the pager and nothing is
                // selected.
                if (setLearninigTargetListAdapter.getDatas().size() == 0) {
                    showEmptyLayout();
                    return;
                }
                // Only a deletion at or before the selection can leave checkPosition past the end
                // or on another book; checkPosition is not shifted, so it then names the book that
                // moved into that index. Example: with 4 books and index 3 selected on page 1
                // column 0, deleting index 3 leaves size 3, so initArrows moves to index 2 in
                // column 2.
                if (checkPosition >= positon)
                    initArrows();
            }

            @Override
            public void onFailed(HttpError error) {
                MyApplication.hideLoading();
                showFailToast(error.getErrMessage());
            }
        });
    }

    /**
     * The switch closes the plan, the open button opens it, and start saves the wheel's level as
     * the plan.
     */
    @OnClick({R.id.switchImg, R.id.startStudyBtn, R.id.openPlanBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchImg:
                openPlan(0);
                break;
            case R.id.startStudyBtn:
                setPlan();
                break;
            case R.id.openPlanBtn:
                openPlan(1);
                break;
        }
    }

}
