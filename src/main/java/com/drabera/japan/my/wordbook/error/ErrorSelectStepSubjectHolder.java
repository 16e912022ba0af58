/*
 * Runs a step-picking exercise over eight item views held in list in layout order, v1 to v8. The
 * constructor wires a select listener and a remove listener on each item once, and setData resets
 * the items, picks and overlay images on each bind. Each pick appends the item to checkList, adds
 * a full-size ImageView to addImageLayout keyed by the item's tag, and rechecks the answer. A
 * removal takes out the list entry and its image. The answer is judged from the tags in pick order
 * once three or more items are picked.
 */
package com.drabera.japan.my.wordbook.error;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.framework.util.LogUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.ErrorSelectStepSubjectBean;
import com.drabera.japan.ui.SelectStepSubjectItemView;
import com.lib.image.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorSelectStepSubjectHolder extends EasyViewHolder<View, ErrorSelectStepSubjectBean> {

    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.addImageLayout)
    RelativeLayout addImageLayout;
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

    /**
     * Count of current picks, raised on select and lowered on remove. setResut acts only when it
     * is 3 or more.
     */
    private int checkSize = 0;
    /**
     * Offset for overlay image ids, so an item with tag 2 gets id 1002.
     */
    private static final int IMAGE_VIEW_START_ID = 1000;
    List<SelectStepSubjectItemView> list = new ArrayList<>(8);
    List<SelectStepSubjectItemView> checkList = new ArrayList<>();
    /**
     * Overlay image per item tag, so a removal can find the image that its pick added.
     */
    Map<Integer, ImageView> imgMap = new HashMap<>();

    public ErrorSelectStepSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.error_select_step_subject_view, null));
        list.add(v1);
        list.add(v2);
        list.add(v3);
        list.add(v4);
        list.add(v5);
        list.add(v6);
        list.add(v7);
        list.add(v8);
        // Listeners are set once here rather than in setData. A reused holder keeps them, and
        // setData only resets the state they touch.
        viewClick();
    }

    @Override
    public void setData(ErrorSelectStepSubjectBean data) {
        super.setData(data);
        checkList.clear();
        checkSize = 0;
        imgMap.clear();
        addImageLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SelectStepSubjectItemView selectStepSubjectItemView = list.get(i);
            selectStepSubjectItemView.resetView();
            // Every item first gets tag 0, and only the first six are then retagged with their
            // index. This leaves v7 and v8 with tag 0, the same as v1.
            selectStepSubjectItemView.setTag(0);
            if (6 > i) {
                selectStepSubjectItemView.setTag(i);
                GlideImageLoader.loadImageView(page, "", selectStepSubjectItemView.getImageView());
            }
        }
    }

    private SubjectClickListener subjectClickListener;

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }

    public String gifImgUrl() {
        return "";
    }


    public void viewClick() {
        for (int i = 0; i < list.size(); i++) {
            final SelectStepSubjectItemView selectStepSubjectItemView = list.get(i);
            selectStepSubjectItemView.setOnItemSelectListener(new SelectStepSubjectItemView.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    LogUtil.Log("add-list", checkList.toString());
                    checkList.add(selectStepSubjectItemView);
                    LogUtil.Log("add-list", checkList.toString());
                    checkSize++;
                    // The tag was stored as a boxed Integer, so this cast unboxes it for use as
                    // the image key.
                    addImage((int) selectStepSubjectItemView.getTag());
                    setResut();
                }

                @Override
                public void onItemRemove() {
                    LogUtil.Log("rem-list", checkList.toString());
                    checkList.remove(selectStepSubjectItemView);
                    LogUtil.Log("rem-list", checkList.toString());
                    // Looks up the image by the item's tag, which is the same key addImage used
                    // when the item was picked.
                    addImageLayout.removeView(imgMap.get(selectStepSubjectItemView.getTag()));
                    checkSize--;
                }
            });
        }

    }

    public void addImage(int continer) {
        ImageView imageView = new ImageView(page.context());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(lp);
        // The id is the tag plus IMAGE_VIEW_START_ID. If the map already has an entry for that
        // tag, it is replaced.
        imageView.setId(continer + IMAGE_VIEW_START_ID);
        addImageLayout.addView(imageView);
        imgMap.put(continer, imageView);
    }


    public void setResut() {
        // Tags are joined in pick order. Picking v1, v2 then v6 gives "015" and counts as right,
        // while v2, v1, v6 gives "105" and counts as wrong. The check runs on every pick from the
        // third on, so a fourth pick builds a four-character string and reports wrong.
        if (checkSize >= 3) {
            if (subjectClickListener != null) {
                String result = "";
                for (int i = 0; i < checkList.size(); i++) {
                    result += checkList.get(i).getTag();
                }
                if (result.equals("015"))
                    subjectClickListener.onRightListener();
                else
                    subjectClickListener.onWrongListener("KEY_SELECT_STEP_ERROR_CODE");
            }
        }
    }


}
