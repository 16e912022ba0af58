/*
 * Shows a four-option text question that is built afresh on each bind, with options titled 0 to 3
 * and tagged with their index. The first tap on any option locks the question and judges it at
 * once. Index 1 is right, and a wrong tap marks both the tapped option and option 1. A tap on the
 * option layout itself asks the listener to play a fixed sound once data is bound.
 */
package com.drabera.japan.my.wordbook.error;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.home.SubjectClickListener;
import com.drabera.japan.http.entity.my.ErrorSelectTextSubjectBean;
import com.drabera.japan.ui.ErrorSelectTextSubjectBorderItemView;

import java.util.ArrayList;
import java.util.List;

public class ErrorSelectTextSubjectHolder extends EasyViewHolder<View, ErrorSelectTextSubjectBean> {

    @BindView(R.id.subjectLayout)
    LinearLayout subjectLayout;
    /**
     * Set by the first option tap, so only one answer is judged per bind. setData clears it.
     */
    private boolean isClick=false;
    private List<ErrorSelectTextSubjectBorderItemView> subViewList = new ArrayList<>();

    public ErrorSelectTextSubjectHolder(Page page) {
        super(page, LayoutInflater.from(page.context()).inflate(R.layout.error_select_text_subject_view, null));
    }

    @Override
    public void setData(ErrorSelectTextSubjectBean data) {
        super.setData(data);
        // Clearing both the list and the layout keeps a reused holder from showing stale options
        // or marking an old view as the answer.
        subViewList.clear();
        subjectLayout.removeAllViews();
        isClick=false;
        for (int i = 0; i < 4; i++) {
            ErrorSelectTextSubjectBorderItemView view = new ErrorSelectTextSubjectBorderItemView(page.context());
            subViewList.add(view);
            view.setTitle(i+"");
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isClick){
                        isClick=true;
                        // The tag is the boxed option index set when the view was built.
                        int checkTag = (int) view.getTag();
                        if(checkTag==1){
                            ((ErrorSelectTextSubjectBorderItemView)view).setResult(true);
                            if(subjectClickListener!=null){
                                subjectClickListener.onRightListener();
                            }
                        }else{
                            ((ErrorSelectTextSubjectBorderItemView)view).setResult(false);
                            // subViewList follows build order, so get(1) is the right option.
                            subViewList.get(1).setResult(true);
                            if(subjectClickListener!=null){
                                subjectClickListener.onWrongListener("回答错误！！！");
                            }
                        }
                    }
                }
            });
            subjectLayout.addView(view);
        }
    }

    private SubjectClickListener subjectClickListener;

    public void setSubjectClickListener(SubjectClickListener subjectClickListener) {
        this.subjectClickListener = subjectClickListener;
    }

    @OnClick(R.id.subjectLayout)
    public void onViewClicked() {
        // No sound is requested before any data is bound.
        if(data!=null){
            if(subjectClickListener!=null){
                subjectClickListener.onPlaySoundListener("http://123.mp3");
            }
        }
    }








}
