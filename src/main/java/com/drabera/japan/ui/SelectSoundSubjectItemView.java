/*
 * Renders one sound answer option without a border: a title, a selection icon, start and play
 * images, and right and wrong marks. initView sets the starting visibility, and callers drive the
 * option through reset, setCheck and setResult. It follows the same state flow as
 * SelectSoundSubjectBorderItemView, but uses the non-border normal, right and wrong icons and has
 * no public status toggles or getters.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.japan.R;

public class SelectSoundSubjectItemView extends LinearLayout {
    private TextView titleText;
    private ImageView selectImg;
    private ImageView startImg;
    private ImageView playImg;

    private ImageView rightImg;
    private ImageView wrongImg;

    public SelectSoundSubjectItemView(Context context) {
        this(context, null);
    }

    public SelectSoundSubjectItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectSoundSubjectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_select_sound_subject_item_layout, this, true);

        initView();
    }

    public void initView() {
        titleText = (TextView) findViewById(R.id.titleText);
        selectImg = (ImageView) findViewById(R.id.selectImg);
        startImg = (ImageView) findViewById(R.id.startImg);
        playImg = (ImageView) findViewById(R.id.playImg);
        playImg.setVisibility(GONE);

        rightImg = (ImageView) findViewById(R.id.rightImg);
        // INVISIBLE keeps the right mark's space in the layout, while wrongImg and playImg are set
        // GONE and take no space.
        rightImg.setVisibility(INVISIBLE);

        wrongImg = (ImageView) findViewById(R.id.wrongImg);
        wrongImg.setVisibility(GONE);
    }

    public void setTitle(String titleStr) {
        titleText.setText(titleStr);
    }

    public void reset() {
        // Only the icon and the start and play images change here, so any right or wrong mark from
        // setResult stays shown.
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_normal_icon);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);
    }

    public void setCheck() {
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_check_icon);
        startImg.setVisibility(GONE);
        playImg.setVisibility(VISIBLE);
    }

    public void setResult(boolean isRight) {
        // Clearing both marks first keeps exactly one visible after the branch. The start image
        // comes back and play is hidden, which undoes setCheck.
        rightImg.setVisibility(GONE);
        wrongImg.setVisibility(GONE);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);

        if (isRight) {
            rightImg.setVisibility(VISIBLE);
        } else {
            wrongImg.setVisibility(VISIBLE);
        }

        selectImg.setImageResource(isRight ? R.mipmap.select_sound_selectbtn_rigth_icon : R.mipmap.select_sound_selectbtn_wrong_icon);
    }
}
