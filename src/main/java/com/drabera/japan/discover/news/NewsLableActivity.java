/*
 * Lets the user reorder their liked news categories by long-press drag in a four-column grid, then
 * upload the new order. The category bean arrives as a serializable extra under LABEL_KEY. Its
 * user_like_class entries are copied into list, which the ItemTouchHelper reorders in place. The
 * toolbar's right action writes list back into the bean and sends it as JSON. When the server
 * answers save == 1, the updated bean is returned to the caller with RESULT_OK. If the extra is
 * missing or the list is empty, a toast is shown and the activity finishes.
 */
package com.drabera.japan.discover.news;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.ChangeNewsClassResponseBean;
import com.drabera.japan.http.entity.discover.NewClassItemResponseBean;
import com.drabera.japan.http.entity.discover.NewClassListResponseBean;
import com.drabera.japan.http.param.discover.ChangeNewClassRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsLableActivity extends BaseActivity {

    /**
     * Key for both the incoming bean and the bean returned in the result Intent.
     */
    public static final String LABEL_KEY = "LABEL_KEY";

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private NewClassListResponseBean newClassListResponseBean;
    private LableAdapter lableAdapter;
    /**
     * Working copy of the liked categories; drag moves reorder it and UploadLabel sends it.
     */
    private List<NewClassItemResponseBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_lable;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        newClassListResponseBean = (NewClassListResponseBean) getIntent().getSerializableExtra(LABEL_KEY);
        // size() is called on the liked list, so a non-null bean must also carry a non-null list.
        if (null != newClassListResponseBean && newClassListResponseBean.getUser_like_class().size() > 0) {
            list = new ArrayList<>();
            list.addAll(newClassListResponseBean.getUser_like_class());
            lableAdapter = new LableAdapter(this);
            lableAdapter.refresh(list);
            recycler.setLayoutManager(new GridLayoutManager(this, 4));
            recycler.setAdapter(lableAdapter);
            // helper is a field created at construction, so it already exists here; attaching it
            // turns on long-press drag.
            helper.attachToRecyclerView(recycler);
        } else {
            showFailToast("没有可用标签");
            finish();
        }
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadLabel();
            }
        });
    }

    @Override
    public void loadData() {

    }

    public void UploadLabel() {
        // The reordered list is written back before the request, so the bean returned on success
        // carries the new order.
        newClassListResponseBean.setUser_like_class(list);
        showLoadLayout();
        ChangeNewClassRequestBean bean = new ChangeNewClassRequestBean();
        // The text replace renames every "id" key in the JSON to "cid".
        bean.setJson_all(ConvertUtil.toJsonString(list).replaceAll("\"id\":", "\"cid\":"));
        HttpApi.discover().changeNewsClass(this, bean, new HttpCallback<ChangeNewsClassResponseBean>() {
            @Override
            public void onSuccess(int code, String message, ChangeNewsClassResponseBean data) {
                showSuccessLayout();
                // Only a save value of 1 counts as saved. Any other value keeps the screen open
                // and shows the server message.
                if (data.getSave() == 1) {
                    Intent i = new Intent();
                    i.putExtra(LABEL_KEY, newClassListResponseBean);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    showFailToast(message);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }

    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Any non-idle state greys the item and vibrates for 70 ms. clearView later sets
                // the background to 0, which is transparent.
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#EDEDED"));
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFrlg = 0;
            // GridLayoutManager extends LinearLayoutManager, so it must be checked first or grid
            // items would only move up and down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFrlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFrlg = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so items cannot be swiped and onSwiped can stay empty.
            return makeMovementFlags(dragFrlg, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Adjacent swaps shift each item between the two positions by one. Moving from 1 to 4
            // swaps (1,2), (2,3) and (3,4), which puts the dragged item at 4 and moves the old
            // items 2–4 up one place, matching notifyItemMoved.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            lableAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true tells the helper the move was applied to the data.
            return true;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });

}
