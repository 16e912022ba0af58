/*
 * Builds one bordered answer option for an error-review listen-and-choose exercise from its
 * layout. It changes state by swapping the select icon and toggling the start, play, right and
 * wrong markers. It starts with play and wrong hidden and right invisible. setCheck marks the
 * option as chosen and shows play instead of start, reset returns it to normal, and setResult
 * shows the outcome. The start and play image views are returned so callers can work with them
 * directly.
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

/**
 * 错误集练习－听音选词－带边框
 */
public class ErrorSelectSoundSubjectBorderItemView extends LinearLayout {

    private TextView titleText;
    private ImageView selectImg;
    private ImageView startImg;
    private ImageView playImg;
    private ImageView rightImg;
    private ImageView wrongImg;


    /**
     * Both shorter constructors chain to the three-argument one, so every path inflates the layout
     * and binds the views.
     */
    public ErrorSelectSoundSubjectBorderItemView(Context context) {
        this(context,null);
    }

    public ErrorSelectSoundSubjectBorderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorSelectSoundSubjectBorderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater factory = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view itself, so the findViewById calls in initView find the children.
        factory.inflate(R.layout.custom_error_select_sound_subject_border_item_layout, this,
                        true);
        initView();
    }

    public void initView() {
        titleText = (TextView) findViewById(R.id.titleText);
        selectImg= (ImageView) findViewById(R.id.selectImg);
        startImg= (ImageView) findViewById(R.id.startImg);
        playImg= (ImageView) findViewById(R.id.playImg);
        playImg.setVisibility(GONE);
        rightImg= (ImageView) findViewById(R.id.rightImg);
        // INVISIBLE keeps the right marker's space in the row, while GONE on play and wrong takes
        // up none.
        rightImg.setVisibility(INVISIBLE);
        wrongImg= (ImageView) findViewById(R.id.wrongImg);
        wrongImg.setVisibility(GONE);
    }

    public void setTitle(String titleStr) {
        titleText.setText(titleStr);
    }

    /**
     * Restores the normal border and start marker; it does not hide the right or wrong markers
     * that setResult shows.
     */
    public void reset(){
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_border_normal_icon);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);
    }

    public void setCheck(){
        selectImg.setImageResource(R.mipmap.select_sound_selectbtn_border_check_icon);
        startImg.setVisibility(GONE);
        playImg.setVisibility(VISIBLE);
    }

    /**
     * Clears both markers first so only one shows, and puts start back in place of play. The
     * select icon then takes the right or wrong border to match.
     */
    public void setResult(boolean isRight) {
        rightImg.setVisibility(GONE);
        wrongImg.setVisibility(GONE);
        startImg.setVisibility(VISIBLE);
        playImg.setVisibility(GONE);
        if (isRight) {
            rightImg.setVisibility(VISIBLE);
        } else {
            wrongImg.setVisibility(VISIBLE);
        }
        selectImg.setImageResource(isRight ? R.mipmap.select_sound_selectbtn_border_rigth_icon : R.mipmap
                .select_sound_selectbtn_border_wrong_icon);
    }

    /**
     * true shows the play marker, false removes it from layout.
     */
    public void setPlayStatus(boolean play){
        playImg.setVisibility(play?VISIBLE:GONE);
    }

    /**
     * true shows the start marker, false removes it from layout.
     */
    public void setStartStatus(boolean play){
        startImg.setVisibility(play?VISIBLE:GONE);
    }

    public ImageView getStartImg() {
        return startImg;
    }
    public ImageView getPlayImg() {
        return playImg;
    }
}
