/*
 * Builds one bordered text option for an error-review exercise and marks it after an answer.
 * setTitle fills in the text; setResult colours it and shows one of the right or wrong markers,
 * both of which start hidden.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.japan.R;

/**
 * 错误集练习－文字选项－带边框
 */
public class ErrorSelectTextSubjectBorderItemView extends LinearLayout {

    private TextView title;
    private ImageView rightImg;
    private ImageView wrongImg;

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is always inflated
     * before initView runs.
     */
    public ErrorSelectTextSubjectBorderItemView(Context context) {
        this(context,null);
    }

    public ErrorSelectTextSubjectBorderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorSelectTextSubjectBorderItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {

        super(context, attrs, defStyleAttr);
        LayoutInflater factory = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view itself, so the lookups in initView find its children.
        factory.inflate(R.layout.custom_error_select_text_subject_border_item_layout, this,
                true);
        initView();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.contentText);
        rightImg= (ImageView) findViewById(R.id.rightImg);
        rightImg.setVisibility(GONE);
        wrongImg= (ImageView) findViewById(R.id.wrongImg);
        wrongImg.setVisibility(GONE);
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * Hides both markers first so a second call with the other result leaves only one shown. A
     * right answer turns the text #64C8D0 and shows the right marker; a wrong one turns it #FB4747
     * and shows the wrong marker.
     */
    public void setResult(boolean isRight){
        rightImg.setVisibility(GONE);
        wrongImg.setVisibility(GONE);
        if (isRight) {
            title.setTextColor(Color.parseColor("#64C8D0"));
            rightImg.setVisibility(VISIBLE);
        } else {
            title.setTextColor(Color.parseColor("#FB4747"));
            wrongImg.setVisibility(VISIBLE);
        }
    }

}
