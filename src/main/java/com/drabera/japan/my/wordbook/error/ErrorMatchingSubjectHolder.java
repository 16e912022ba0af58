/*
 * Runs a matching exercise with ten tappable option labels. Two taps in a row join those two
 * options with a line on the MyGrayLineView, and the submit button asks that view to draw its
 * answer lines and judge the result. The tap state lives in arr and beforTextview.
 * onViewClicked(View), setValues, setLine and setTextColor update that state together on each tap,
 * and setData clears it for a reused holder. Once the answer is submitted, isClick blocks further
 * taps and the outcome goes to the SubjectClickListener, if one is set.
 */
package com.drabera.japan.my.wordbook.error;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.ErrorMatchingSubjectBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.MyGrayLineView;

import java.util.ArrayList;
import java.util.List;

public class ErrorMatchingSubjectHolder extends EasyViewHolder<View, ErrorMatchingSubjectBean> {


    @BindView(R.id.myview)
    MyGrayLineView myview;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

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

    @BindView(R.id.tipsText)
    TextView tipsText;

    /**
     * Holds the option indices of the pending pair, with -1 meaning empty. Slot 0 fills first, and
     * both slots go back to -1 as soon as a line is drawn.
     */
    int[] arr = new int[]{-1, -1};               //记录选择的选项
    /**
     * The label highlighted by the first tap of a pending pair, kept so it can be unhighlighted
     * when the pair completes or the holder is rebound.
     */
    private TextView beforTextview;
    /**
     * Set on submit so further option taps are ignored until setData clears it.
     */
    private boolean isClick=false;
    private SubjectClickListener subjectClickListener;

    public ErrorMatchingSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.error_matching_subject_view, null));

    }

    /**
     * A reused holder must start blank, so this clears the pending picks and their colours, the
     * drawn lines, the submit button and the tap lock.
     */
    @Override
    public void setData(ErrorMatchingSubjectBean data) {
        super.setData(data);
        // A filled arr[0] means a first pick is still highlighted, and beforTextview points at
        // that label.
        if (arr[0] != -1) {
            beforTextview.setBackgroundResource(R.drawable.matching_subject_btn_border_background_share);
            beforTextview.setTextColor(Color.parseColor("#333333"));
        }
        arr[0]=-1;
        arr[1]=-1;
        myview.clearList();
        submitBtn.setVisibility(View.VISIBLE);
        isClick=false;
    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }


    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // If the drawing on the line view is not finished, only a failure toast is shown and
        // nothing is locked.
        if (!myview.isCanvasFinsh()) {
            page.showToast("请作答！！！", CustomToast.TOAST_ICON_STATUS_FAIL);
        } else {
            // These fixed pairs go to the line view, which draws them as the result. The
            // right-or-wrong check is then asked of the view itself rather than worked out here.
            List<String> list = new ArrayList<>();
            list.add("03");
            list.add("12");
            list.add("45");
            list.add("69");
            list.add("78");
            myview.drawResultLine(list);

            // Locking before the listener is called keeps taps from adding lines after the answer
            // is judged.
            isClick=true;
            submitBtn.setVisibility(View.GONE);

            if(myview.isAnswerRigth()){
                if(subjectClickListener!=null){
                    subjectClickListener.onRightListener();
                }
            }else{
                if(subjectClickListener!=null){
                    subjectClickListener.onWrongListener("回答错误");
                }
            }

        }
    }

    /**
     * Each label maps to its zero-based index, so tv1 is 0 and tv10 is 9. setValues must run
     * before setTextColor, because the colour step reads the slots that setValues fills.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10})
    public void onViewClicked(View view) {
        if(!isClick){
            switch (view.getId()) {
                case R.id.tv1:
                    setValues(0);
                    setTextColor(tv1);
                    break;
                case R.id.tv2:
                    setValues(1);
                    setTextColor(tv2);
                    break;
                case R.id.tv3:
                    setValues(2);
                    setTextColor(tv3);
                    break;
                case R.id.tv4:
                    setValues(3);
                    setTextColor(tv4);
                    break;
                case R.id.tv5:
                    setValues(4);
                    setTextColor(tv5);
                    break;
                case R.id.tv6:
                    setValues(5);
                    setTextColor(tv6);
                    break;
                case R.id.tv7:
                    setValues(6);
                    setTextColor(tv7);
                    break;
                case R.id.tv8:
                    setValues(7);
                    setTextColor(tv8);
                    break;
                case R.id.tv9:
                    setValues(8);
                    setTextColor(tv9);
                    break;
                case R.id.tv10:
                    setValues(9);
                    setTextColor(tv10);
                    break;
            }
        }
    }

    private void setLine() {
        // Both slots filled means a pair is complete. For example, taps on tv1 then tv6 give arr
        // {0, 5}, so setLine(0, 5) is drawn and the slots empty for the next pair.
        if ((arr[0] != -1) & (arr[1] != -1)) {
            myview.setLine(arr[0], arr[1]);
            arr[0] = -1;
            arr[1] = -1;
        }

    }


    /**
     * setLine runs first, so the branch below sees the state after any line was drawn. Empty slots
     * mean this tap just closed a pair, and both of its labels return to the plain style.
     * Otherwise the tap was a first pick, which is highlighted and remembered in beforTextview.
     */
    private void setTextColor(TextView tv) {
        setLine();
        if (arr[0] == -1 && arr[1] == -1) {
            beforTextview.setBackgroundResource(R.drawable.matching_subject_btn_border_background_share);
            tv.setBackgroundResource(R.drawable.matching_subject_btn_border_background_share);
            beforTextview.setTextColor(Color.parseColor("#333333"));
            tv.setTextColor(Color.parseColor("#333333"));
        } else {
            tv.setBackgroundResource(R.drawable.matching_subject_check_btn_background_share);
            tv.setTextColor(Color.parseColor("#FFB849"));
            beforTextview = tv;
        }
    }

    /**
     * Writes the index into the first empty slot, and changes nothing if both slots are full.
     * setLine empties the slots after each second pick.
     */
    private void setValues(int values) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == -1) {
                arr[i] = values;
                break;
            }
        }
    }
}
