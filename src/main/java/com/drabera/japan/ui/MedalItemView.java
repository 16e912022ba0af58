/*
 * Shows one medal image with a title, switching between a reached and an unreached look. The
 * constructor reads the title, both drawable ids and a threshold num from the MedalItemView
 * attributes, then starts in the unreached state. setLevel compares a level against num, while
 * setText sets the title and takes its color from an explicit flag instead.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabera.japan.R;

public class MedalItemView extends RelativeLayout {
    private ImageView image;

    private TextView title;

    private CharSequence titleStr;

    private int selectDrawable;
    private int unselectDrawable;

    /**
     * Threshold level from the num attribute. It is 0 when the attribute is absent, so by default
     * any level of 0 or more counts as reached.
     */
    private int num;

    public MedalItemView(Context context) {
        this(context, null);
    }

    public MedalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_medal_item_layout, this, true);

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.MedalItemView, defStyleAttr, 0);
        titleStr = attributesArray.getText(R.styleable.MedalItemView_medalTitle);
        // A missing drawable attribute gives id 0, which leaves the image empty.
        selectDrawable = attributesArray.getResourceId(R.styleable.MedalItemView_reachDrawable, 0);
        unselectDrawable = attributesArray.getResourceId(R.styleable.MedalItemView_unreachDrawable, 0);
        num = attributesArray.getInt(R.styleable.MedalItemView_num, 0);
        attributesArray.recycle();
        initView();
    }

    private void initView() {
        image = (ImageView) findViewById(R.id.image);

        title = (TextView) findViewById(R.id.title);

        title.setText(titleStr);

        image.setImageResource(unselectDrawable);
    }

    public void setLevel(int level) {
        // The medal counts as reached when level >= num. With num 5, level 4 shows
        // unselectDrawable with gray #999999 text, and level 5 shows selectDrawable with darker
        // #333333 text.
        image.setImageResource(level >= num ? selectDrawable : unselectDrawable);
        title.setTextColor(level >= num ? Color.parseColor("#333333") : Color.parseColor("#999999"));
    }

    public ImageView getImage() {
        return image;
    }

    public void setText(String text, int is_reach) {
        title.setText(text);
        // Only is_reach equal to 1 gives the reached color; any other value gives the gray.
        title.setTextColor(is_reach == 1 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
    }
}
