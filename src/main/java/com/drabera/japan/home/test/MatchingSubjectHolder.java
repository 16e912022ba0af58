/*
 * Shows a matching exercise of ten text items, where two taps in turn make a pair of item indices
 * and the pair is handed to myview to draw a line. Each tap goes through setValues, which fills
 * the pending pair in arr, and then setTextColor, which first lets setLine pass a complete pair to
 * myview and then highlights or clears the tapped items. Submitting gives myview a fixed list of
 * expected pairs, locks further taps through isClick and reports right or wrong to the listener.
 * setData resets the pending pair, the highlight, the lines and the lock each time the holder gets
 * new data.
 */
package com.drabera.japan.home.test;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.MatchingSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.MyLineView;

import java.util.ArrayList;
import java.util.List;

public class MatchingSubjectHolder extends EasyViewHolder<View,MatchingSubjectBean> {

    /**
     * Pending pair of item indices, filled left to right by setValues; -1 marks an empty slot, and
     * both slots go back to -1 once setLine passes the pair on.
     */
    int[] arr = {-1, -1};

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {

        // Until myview reports its canvas done, submitting only shows a fail toast and changes no
        // state, so the user can keep drawing.
        if(!myview.isCanvasFinsh()){
            page.showToast("请作答！！！",CustomToast.TOAST_ICON_STATUS_FAIL);
        }else {
            // expected pairs of item indices
            List<String> list = new ArrayList<>();
            // Each string joins two single-digit indices as the click switch assigns them, so "03"
            // pairs tv1 (index 0) with tv4 (index 3).
            list.add("03");
            list.add("12");
            list.add("45");
            list.add("69");
            list.add("78");
            myview.drawResultLine(list);
            // The lock is set and the button hidden before the listener runs, so later item taps
            // are ignored and the answer cannot be submitted twice.
            isClick=true;
            submitBtn.setVisibility(View.GONE);
            if (myview.isAnswerRigth()){
                if (subjectClickListener!=null){
                    subjectClickListener.onRightListener();
                }
            }else {
                if (subjectClickListener!=null){
                    subjectClickListener.onWrongListener("回答错误");
                }
            }
        }

    }

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.myview)
    MyLineView myview;


    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    private SubjectClickListener subjectClickListener;

    public MatchingSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.matching_subject_view, null));
    }

    @Override
    public void setData(MatchingSubjectBean data) {
        super.setData(data);
        // The holder is reused for new data. Clearing the pending pair and its highlight, the
        // lines, the button state and the lock keeps an earlier answer from carrying over.
        if (arr[0] != -1) {
            beforTextview.setBackgroundResource(R.drawable.matching_subject_btn_background_share);
            beforTextview.setTextColor(Color.parseColor("#333333"));
        }
        arr[0] = -1;
        arr[1] = -1;
        myview.clearList();
        submitBtn.setVisibility(View.VISIBLE);
        isClick=false;

    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }

    @OnClick({R.id.tv1, R.id.tv3, R.id.tv5, R.id.tv7, R.id.tv9, R.id.tv2, R.id.tv4, R.id.tv6,
            R.id.tv8, R.id.tv10})
    public void onViewClicked(View view) {
        if (!isClick){
            switch (view.getId()) {
                case R.id.tv1:
                    setValues(0);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv3:
                    setValues(2);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv5:
                    setValues(4);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv7:
                    setValues(6);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv9:
                    setValues(8);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv2:
                    setValues(1);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv4:
                    setValues(3);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv6:
                    setValues(5);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv8:
                    setValues(7);
                    setTextColor((TextView) view);
                    break;
                case R.id.tv10:
                    setValues(9);
                    setTextColor((TextView) view);
                    break;
                default:
                    break;
            }
        }

    }

    private void setLine() {
        boolean isCanDrawLine = (arr[0] != -1) & (arr[1] != -1);
        if (isCanDrawLine) {
            myview.setLine(arr[0], arr[1]);
            arr[0] = -1;
            arr[1] = -1;
        }
    }

    /**
     * Item highlighted as the first of the pending pair; it is only read after a first tap has set
     * it, and setData restores it when a pair is left half done.
     */
    private TextView beforTextview;

    private void setTextColor(TextView tv) {
        // setLine must run first: on the second tap it draws the line and resets arr, so the check
        // below sees both slots empty and clears both items. Example: tapping tv1 then tv4
        // highlights tv1, then draws 0 to 3 and gives both items the plain background again.
        setLine();
        if (arr[0] == -1 && arr[1] == -1) {
            beforTextview.setBackgroundResource(R.drawable.matching_subject_btn_background_share);
            tv.setBackgroundResource(R.drawable.matching_subject_btn_background_share);
            beforTextview.setTextColor(Color.parseColor("#333333"));
            tv.setTextColor(Color.parseColor("#333333"));
        } else {
            tv.setBackgroundResource(R.drawable.matching_subject_check_btn_background_share);
            tv.setTextColor(Color.parseColor("#FFB849"));
            beforTextview = tv;
        }

    }

    /**
     * Writes the index into the first empty slot; with both slots full it would drop the index,
     * but setLine empties the pair after every second tap.
     */
    private void setValues(int values) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == -1) {
                arr[i] = values;
                break;
            }
        }
    }

    /**
     * Lock set by submit and cleared by setData; while it is true, item taps do nothing.
     */
    private boolean isClick=false;

}
