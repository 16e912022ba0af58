/*
 * Shows a four-choice sound question: setData rebuilds option views A. to D., each tagged with its
 * index 0 to 3. Tapping an option asks the listener to play a sound named from its tag and makes
 * it the single checked option. Submitting compares the checked option's tag with 1 and reports
 * right or wrong; on a wrong answer it marks the chosen option wrong and the index-1 option right.
 * isClick then blocks taps until the next setData.
 */
package com.drabera.japan.home.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SelectSoundSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.SelectSoundSubjectItemView;

import java.util.ArrayList;
import java.util.List;

public class SelectSoundSubjectHolder extends EasyViewHolder<View,SelectSoundSubjectBean> {

    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submitBtn)
    TextView submitBtn;

    private SubjectClickListener subjectClickListener;
    /**
     * Option labels by position; setData reads indices 0 to 3, so the option count must not exceed
     * this array's length.
     */
    private String[] subNums={"A.","B.","C.","D."};
    private boolean isClick=false;
    private List<SelectSoundSubjectItemView> subViewList=new ArrayList<>();
    private SelectSoundSubjectItemView selectItem;

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        if (selectItem==null){
            page.showToast("请作答！！！",CustomToast.TOAST_ICON_STATUS_FAIL);
        }else {
            isClick=true;
            submitBtn.setVisibility(View.GONE);
            // The option tagged 1 is the one counted correct, which is why a wrong answer reveals
            // subViewList.get(1).
            if ((int)selectItem.getTag()==1){
                if (subjectClickListener!=null){
                    subjectClickListener.onRightListener();
                }
            }else {
                if (subjectClickListener!=null){
                    subjectClickListener.onWrongListener("回答错误");
                }
                selectItem.setResult(false);
                subViewList.get(1).setResult(true);
            }

        }

    }

    public SelectSoundSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.select_sound_subject_view, null));
    }

    @Override
    public void setData(SelectSoundSubjectBean data) {
        super.setData(data);
        // Old options leave both the list and the layout before four new ones are built, so get(1)
        // at submit refers to this question's second option.
        subViewList.clear();
        subjectLayout.removeAllViews();
        selectItem=null;
        isClick=false;
        submitBtn.setVisibility(View.VISIBLE);
        for (int i = 0; i < 4; i++) {
            SelectSoundSubjectItemView subView=new SelectSoundSubjectItemView(page.context());
            subViewList.add(subView);
            subView.setTitle(subNums[i]);
            subView.setTag(i);
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isClick){
                        if (subjectClickListener!=null){
                            // The request is the fixed prefix plus the tag, so tapping option B.
                            // sends the prefix followed by 1.
                            subjectClickListener.onPlaySoundListener("播放"+view.getTag());
                        }
                        // Only one option stays checked: the earlier one is reset before this one
                        // is checked and kept for submit.
                        if (selectItem!=null){
                            selectItem.reset();
                        }
                        subView.setCheck();
                        selectItem =subView;
                    }
                }
            });
            subjectLayout.addView(subView);
        }
    }

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }
}
