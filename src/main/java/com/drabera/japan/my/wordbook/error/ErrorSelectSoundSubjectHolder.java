/*
 * Shows a four-option sound question. Each bind rebuilds option views labelled A. to D. A tap on
 * an option asks the listener to play that option's sound and moves the single checked mark to it,
 * and the submit button judges the checked option. Option index 1 is counted as right. On a wrong
 * answer, both the picked option and option 1 show their results. isClick locks option taps after
 * submit until the next setData.
 */
package com.drabera.japan.my.wordbook.error;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.ErrorSelectSoundSubjectBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ErrorSelectSoundSubjectBorderItemView;

import java.util.ArrayList;
import java.util.List;

public class ErrorSelectSoundSubjectHolder extends EasyViewHolder<View, ErrorSelectSoundSubjectBean> {

    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Labels for the four options. setData builds exactly four, matching this array's length.
     */
    private String[] subNums = new String[]{"A.", "B.", "C.", "D."};
    private boolean isClick=false;
    /**
     * The currently checked option, or null before the first pick. Submit reads it.
     */
    private ErrorSelectSoundSubjectBorderItemView selectItem;
    /**
     * Option views in index order, so get(1) reaches the right answer when a wrong pick is marked.
     */
    private List<ErrorSelectSoundSubjectBorderItemView> subViewList = new ArrayList<>();

    public ErrorSelectSoundSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.error_select_sound_subject_view, null));

    }

    @Override
    public void setData(ErrorSelectSoundSubjectBean data) {
        super.setData(data);

        // The options are rebuilt on every bind. Without clearing, a reused holder would stack up
        // extra option views, and a pick on the old ones would count as an answer.
        subViewList.clear();
        subjectLayout.removeAllViews();
        isClick=false;
        selectItem=null;
        submitBtn.setVisibility(View.VISIBLE);
        for (int i = 0; i < 4; i++) {
            final ErrorSelectSoundSubjectBorderItemView selectSoundSubjectItemView = new ErrorSelectSoundSubjectBorderItemView(page.context());
            subViewList.add(selectSoundSubjectItemView);
            selectSoundSubjectItemView.setTitle(subNums[i]);
            // The tag is the option index. It is used both in the play request and in the answer
            // check on submit.
            selectSoundSubjectItemView.setTag(i);
            selectSoundSubjectItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isClick){
                        if(subjectClickListener!=null){
                            // The sound request is a fixed prefix followed by the option index, so
                            // index 2 gives the prefix plus "2".
                            subjectClickListener.onPlaySoundListener("播放"+view.getTag());
                        }
                        // Resetting the previous pick first keeps at most one option checked.
                        if(selectItem!=null){
                            selectItem.reset();
                        }
                        selectSoundSubjectItemView.setCheck();
                        selectItem=selectSoundSubjectItemView;
                    }

                }
            });
            subjectLayout.addView(selectSoundSubjectItemView);
        }
    }

    private SubjectClickListener subjectClickListener;
    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }


    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // With no pick yet, only a failure toast is shown and the question stays open.
        if (selectItem == null) {
            page.showToast("请作答！！！", CustomToast.TOAST_ICON_STATUS_FAIL);
        } else {
            isClick=true;
            submitBtn.setVisibility(View.GONE);
            // The tag holds a boxed Integer, so the cast unboxes it. Index 1 is the right option.
            if((int)selectItem.getTag() == 1){
                //答案正确
                if(subjectClickListener!=null){
                    subjectClickListener.onRightListener();
                }
            }else{
                if(subjectClickListener!=null){
                    subjectClickListener.onWrongListener("回答错误");
                }
                selectItem.setResult(false);
                subViewList.get(1).setResult(true);
            }

        }
    }








}
