/*
 * Renders one bordered sound answer option: a title, a selection icon, start and play images, and
 * right and wrong marks. initView sets the starting state, and callers then move the option
 * through three methods. reset shows it unselected with start visible, setCheck shows it selected
 * with play visible, and setResult grades it, shows one mark and brings start back. setPlayStatus
 * and setStartStatus toggle the two images on their own, and the getters hand those images to
 * callers.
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

public class SelectSoundSubjectBorderItemView extends LinearLayout {
    private TextView titleText;
    private ImageView selectImg;
    private ImageView startImg;
    private ImageView playImg;

    private ImageView rightImg;
    private ImageView wrongImg;

    public SelectSoundSubjectBorderItemView(Context context) {
        this(context, null);
    }

    public SelectSoundSubjectBorderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectSoundSubjectBorderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_select_sound_subject_border_item_layout, this, true);

        initView();
    }

    public void initView() {
        titleText = (TextView) findViewById(R.id.titleText);
        selectImg = (ImageView) findViewById(R.id.selectImg);
        startImg = (ImageView) findViewById(R.id.startImg);
        playImg = (ImageView) findViewById(R.id.playImg);
        playImg.setVisibility(GONE);

        rightImg = (ImageView) findViewById(R.id.rightImg);
        // INVISIBLE, unlike the GONE used for the other images, keeps the right mark's space
        // reserved in the layout from the start.
        rightImg.setVisibility(INVISIBLE);

        wrongImg = (ImageView) findViewById(R.id.wrongImg);
        wrongImg.setVisibility(GONE);
    }

    public void setTitle(String titleStr) {
        titleText.setText(titleStr);
    }

    /**
     * Leaves rightImg and wrongImg as they are, so a mark shown by setResult stays visible after
     * reset.
     */
    public void reset() {
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_border_normal_icon);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);
    }

    public void setCheck() {
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_check_icon);
        startImg.setVisibility(GONE);
        playImg.setVisibility(VISIBLE);
    }

    public void setResult(boolean isRight) {
        // Both marks are hidden first so that exactly one is visible after the branch, even when
        // setResult is called again with a different answer.
        rightImg.setVisibility(GONE);
        wrongImg.setVisibility(GONE);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);

        if (isRight) {
            rightImg.setVisibility(VISIBLE);
        } else {
            wrongImg.setVisibility(VISIBLE);
        }

        // The border icon becomes the right or wrong variant; reset restores the normal border
        // icon.
        selectImg.setImageResource(isRight ? R.mipmap.select_sound_selectbtn_border_rigth_icon : R.mipmap.select_sound_selectbtn_border_wrong_icon);
    }

    public void setPlayStatus(boolean play) {
        playImg.setVisibility(play ? VISIBLE : GONE);
    }

    public void setStartStatus(boolean play) {
        startImg.setVisibility(play ? VISIBLE : GONE);
    }

    public ImageView getStartImg() {
        return startImg;
    }

    public ImageView getPlayImg() {
        return playImg;
    }
}
