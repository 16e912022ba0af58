/*
 * Draws one selectable cell with optional edge lines, an image, and a background layer that a tap
 * toggles. The constructor reads a check type and four line flags from the SelectStepItemView
 * attributes. It then binds the children, resets the cell, and picks the background drawable for
 * the check type. Each tap flips isCheck; when a listener is set, it also reports onItemClick or
 * onItemRemove and shows or hides the background layer.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabera.japan.R;

public class SelectStepSubjectItemView extends LinearLayout {

    /**
     * Callback for tap toggles: onItemClick when the cell becomes checked, onItemRemove when it
     * becomes unchecked.
     */
    public interface OnItemClickListener {
        void onItemClick();

        void onItemRemove();
    }

    /**
     * Values of the step5CheckType attribute that choose the background drawable in setBackground.
     * TYPE_CENETR is also the default when the attribute is absent.
     */
    private static final int TYPE_CENETR = 100;
    private static final int TYPE_LEFTTOP = 101;
    private static final int TYPE_RIGHTTOP = 102;
    private static final int TYPE_LEFTBOTTOM = 103;
    private static final int TYPE_RIGHTBOTTOM = 104;

    private LinearLayout bgLayout;
    private View leftLineView;
    private View rightLineView;
    private View topLineView;
    private View bottomLineView;
    private ImageView imageView;

    private boolean leftLine;
    private boolean rightLine;
    private boolean topLine;
    private boolean bottomLine;
    private int checkType;


    private boolean isCheck;
    private int id;

    private OnItemClickListener listener;

    public SelectStepSubjectItemView(Context context) {
        this(context, null);
    }

    public SelectStepSubjectItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectStepSubjectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_select_step_subject_item_layout, this, true);

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.SelectStepItemView, defStyleAttr, 0);
        // Line flags default to false, which makes the matching line INVISIBLE while it still
        // takes its space.
        checkType = attributesArray.getInt(R.styleable.SelectStepItemView_step5CheckType, TYPE_CENETR);
        leftLine = attributesArray.getBoolean(R.styleable.SelectStepItemView_step1LeftLine, false);
        rightLine = attributesArray.getBoolean(R.styleable.SelectStepItemView_step2RightLine, false);
        topLine = attributesArray.getBoolean(R.styleable.SelectStepItemView_step3TopLine, false);
        bottomLine = attributesArray.getBoolean(R.styleable.SelectStepItemView_step4BottomLine, false);
        attributesArray.recycle();

        initView();
        // setBackground uses bgLayout, which initView binds, so it must run after initView.
        setBackground();
    }

    private void initView() {
        leftLineView = findViewById(R.id.leftLine);
        leftLineView.setVisibility(leftLine ? VISIBLE : INVISIBLE);


        rightLineView = findViewById(R.id.rightLine);
        rightLineView.setVisibility(rightLine ? VISIBLE : INVISIBLE);

        topLineView = findViewById(R.id.topLine);
        topLineView.setVisibility(topLine ? VISIBLE : INVISIBLE);

        bottomLineView = findViewById(R.id.bottomLine);
        bottomLineView.setVisibility(bottomLine ? VISIBLE : INVISIBLE);

        imageView = (ImageView) findViewById(R.id.imageView);
        bgLayout = (LinearLayout) findViewById(R.id.bgLayout);

        resetView();

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCheck flips even without a listener, but the background layer is shown or
                // hidden only when a listener is set.
                isCheck = !isCheck;

                if (listener != null) {
                    if (isCheck) {
                        listener.onItemClick();
                        bgLayout.setVisibility(VISIBLE);
                    } else {
                        listener.onItemRemove();
                        // Unchecking uses INVISIBLE, while resetView uses GONE, which also frees
                        // the layer's layout space.
                        bgLayout.setVisibility(INVISIBLE);
                    }
                }
            }
        });
    }

    public void resetView() {
        bgLayout.setVisibility(GONE);
        isCheck = false;
        // Resource id 0 clears the image; callers can set a new one through getImageView.
        imageView.setImageResource(0);
    }

    private void setBackground() {
        // For checkType 102 the right-top drawable is chosen. An unknown value such as 0 falls
        // through to default and keeps resId 0, which removes the background.
        int resId = 0;

        switch (checkType) {
            case TYPE_LEFTTOP:
                resId = R.drawable.select_step_subject_left_top_share;
                break;
            case TYPE_RIGHTTOP:
                resId = R.drawable.select_step_subject_right_top_share;
                break;
            case TYPE_LEFTBOTTOM:
                resId = R.drawable.select_step_subject_left_bottom_share;
                break;
            case TYPE_RIGHTBOTTOM:
                resId = R.drawable.select_step_subject_right_bottom_share;
                break;
            case TYPE_CENETR:
                resId = R.drawable.select_step_subject_center_check_share;
                break;
            default:
                break;
        }

        bgLayout.setBackgroundResource(resId);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setOnItemSelectListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
