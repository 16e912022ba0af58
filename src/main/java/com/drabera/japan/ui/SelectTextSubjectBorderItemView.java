/*
 * Displays one bordered text answer option whose text turns a right or wrong color and shows a
 * matching mark. initView hides both marks, setTitle fills the text, and setResult grades the
 * option.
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

public class SelectTextSubjectBorderItemView extends LinearLayout {
    private TextView title;

    private ImageView rightImg;
    private ImageView wrongImg;

    public SelectTextSubjectBorderItemView(Context context) {
        this(context, null);
    }

    public SelectTextSubjectBorderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTextSubjectBorderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_select_text_subject_border_item_layout, this, true);

        initView();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.contentText);

        rightImg = (ImageView) findViewById(R.id.rightImg);
        // Both marks start GONE and take no layout space until setResult shows one.
        rightImg.setVisibility(GONE);

        wrongImg = (ImageView) findViewById(R.id.wrongImg);
        wrongImg.setVisibility(GONE);
    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public void setResult(boolean isRight) {
        // Both marks are hidden before the branch, so only the mark for the latest result stays
        // visible. Nothing here resets the text color, so the title keeps the last result's color.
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
