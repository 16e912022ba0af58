/*
 * Shows a four-option text question whose answer is taken on the first tap. setData rebuilds
 * options titled and tagged 0 to 3. The first tap on any option sets isClick, marks the option
 * right when its tag is 1, and otherwise marks it wrong and the index-1 option right, then reports
 * the outcome to the listener. A separate play control asks the listener to play a fixed sound
 * once data is set.
 */
package com.drabera.japan.home.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SelectTextSubjectBean;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.ui.SelectTextSubjectItemView;

import java.util.ArrayList;
import java.util.List;

public class SelectTextSubjectHolder extends EasyViewHolder<View,SelectTextSubjectBean> {

    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;

    private SubjectClickListener subjectClickListener;
    private boolean isClick=false;
    private List<SelectTextSubjectItemView> subViewList=new ArrayList<>();

    @OnClick(R.id.playSoundLayout)
    public void onViewClicked() {
        //播放语音
        if (data!=null&&subjectClickListener!=null){
            subjectClickListener.onPlaySoundListener("http://123.mp3");
        }
    }

    public SelectTextSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.select_text_subject_view, null));
    }

    @Override
    public void setData(SelectTextSubjectBean data) {
        super.setData(data);
        // Clearing subViewList along with the layout keeps get(1) pointing at this question's
        // options, and resetting isClick lets the new question take a tap.
        subViewList.clear();
        subjectLayout.removeAllViews();
        isClick=false;
        for (int i = 0; i < 4; i++) {
            SelectTextSubjectItemView subView=new SelectTextSubjectItemView(page.context());
            subViewList.add(subView);
            subView.setTitle(i+"");
            subView.setTag(i);
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isClick){
                        // The lock is set before the result is shown, so any further tap on any
                        // option is ignored until setData.
                        isClick=true;
                        int type=(int)view.getTag();
                        if (type==1){
                            ((SelectTextSubjectItemView)view).setResult(true);
                            if (subjectClickListener!=null){
                                subjectClickListener.onRightListener();
                            }

                        }else {
                            ((SelectTextSubjectItemView)view).setResult(false);
                            //显示正确答案
                            subViewList.get(1).setResult(true);
                            if (subjectClickListener!=null){
                                subjectClickListener.onWrongListener("回答错误！！！");
                            }
                        }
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
