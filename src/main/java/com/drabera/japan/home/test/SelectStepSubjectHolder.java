/*
 * Runs a step-ordering question over eight item views v1..v8, held in list in that fixed order.
 * Each item reports a pick or a removal through its listener: a pick appends the item to
 * checkList, adds an overlay ImageView keyed by the item's index and calls setResut, and a removal
 * takes back the list entry and the overlay. Once three or more items are picked, setResut joins
 * their tags in pick order and compares the text with "015" to report right or wrong. setData
 * clears the picks and overlays, resets every item and tags it again.
 */
package com.drabera.japan.home.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.framework.util.LogUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SelectStepSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.SelectStepSubjectItemView;
import com.lib.image.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStepSubjectHolder extends EasyViewHolder<View, SelectStepSubjectBean> {

    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.v_1)
    SelectStepSubjectItemView v1;
    @BindView(R.id.v_2)
    SelectStepSubjectItemView v2;
    @BindView(R.id.v_3)
    SelectStepSubjectItemView v3;
    @BindView(R.id.v_4)
    SelectStepSubjectItemView v4;
    @BindView(R.id.v_5)
    SelectStepSubjectItemView v5;
    @BindView(R.id.v_6)
    SelectStepSubjectItemView v6;
    @BindView(R.id.v_7)
    SelectStepSubjectItemView v7;
    @BindView(R.id.v_8)
    SelectStepSubjectItemView v8;
    @BindView(R.id.addImageLayout)
    RelativeLayout addImageLayout;
    private SubjectClickListener subjectClickListener;

    /**
     * Number of currently picked items, kept in step with checkList by the pick and remove
     * callbacks.
     */
    private int checkSize = 0;
    /**
     * Items in layout order; a position in this list is the key for overlays in imgMap and the
     * offset in their view ids.
     */
    List<SelectStepSubjectItemView> list = new ArrayList<>(8);
    List<SelectStepSubjectItemView> checkList = new ArrayList<>();
    Map<Integer, ImageView> imgMap = new HashMap<>();
    private static final int IMAGE_VIEW_START_ID = 1000;

    public SelectStepSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.select_step_subject_view, null));
        // list must be filled before viewClick runs, because viewClick attaches listeners only to
        // the items list holds.
        list.add(v1);
        list.add(v2);
        list.add(v3);
        list.add(v4);
        list.add(v5);
        list.add(v6);
        list.add(v7);
        list.add(v8);
        viewClick();
    }

    @Override
    public void setData(SelectStepSubjectBean data) {
        super.setData(data);
        checkList.clear();
        checkSize = 0;
        imgMap.clear();
        addImageLayout.removeAllViews();
        // Items 0 to 5 get their index as tag and an image load; items 6 and 7 keep tag 0.
        // Example: picking the fourth, first and second items gives the result "301".
        for (int i = 0; i < list.size(); i++) {
            SelectStepSubjectItemView itemView = list.get(i);
            itemView.resetView();
            itemView.setTag(0);
            if (6 > i) {
                itemView.setTag(i);
                GlideImageLoader.loadImageView(page, gifImgUrl(), itemView.getImageView());
            }
        }
    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }

    public void viewClick() {

        for (int i = 0; i < list.size(); i++) {
            SelectStepSubjectItemView selectStepSubjectItemView = list.get(i);
            selectStepSubjectItemView.setOnItemSelectListener(new SelectStepSubjectItemView.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    LogUtil.Log("add-list", checkList.toString());
                    checkList.add(selectStepSubjectItemView);
                    LogUtil.Log("add-list", checkList.toString());
                    checkSize++;
                    addImage(list.indexOf(selectStepSubjectItemView));
                    setResut();
                }

                @Override
                public void onItemRemove() {
                    LogUtil.Log("rem-list", checkList.toString());
                    checkList.remove(selectStepSubjectItemView);
                    LogUtil.Log("rem-list", checkList.toString());
                    // The overlay is looked up by the item's index, the key addImage used. Tags
                    // repeat (the last two share tag 0 with the first), indexes do not.
                    addImageLayout.removeView(imgMap.get(list.indexOf(selectStepSubjectItemView)));
                    checkSize--;
                }
            });
        }
    }


    /**
     * Adds a full-size overlay to addImageLayout for the picked item and records it in imgMap
     * under the same index, so onItemRemove can find and remove it.
     */
    public void addImage(int index) {
        ImageView imageView = new ImageView(page.context());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(lp);

        // Id is the start id plus the item's index, so index 5 gives 1005.
        imageView.setId(IMAGE_VIEW_START_ID + index);
        addImageLayout.addView(imageView);
        imgMap.put(index, imageView);
    }

    public void setResut() {
        // Nothing is reported below three picks; every further pick at three or more evaluates the
        // answer and reports it again.
        if (checkSize >= 3) {
            String result = "";
            if (subjectClickListener != null) {
                for (int i = 0; i < checkList.size(); i++) {
                    SelectStepSubjectItemView itemView = this.checkList.get(i);
                    // Tags are appended as decimal text in pick order, so picking indices 0, 1 and
                    // 5 gives "015" and counts as right; a fourth pick makes the text longer, so
                    // it no longer matches.
                    result += (int) itemView.getTag();
                }

                if (result.equals("015")) {
                    //回答正确
                    if (subjectClickListener != null) {
                        subjectClickListener.onRightListener();
                    }
                } else {
                    //回答错误
                    if (subjectClickListener != null) {
                        subjectClickListener.onWrongListener("KEY_SELECT_STEP_ERROR_CODE");
                    }
                }
            }
        }
    }

    public String gifImgUrl() {
        return "";
    }
}
