/*
 * Shows a level title and three stars, and lights up as many stars as a given level count. The
 * constructor inflates the layout into this view and reads itemTitle from the GameLevelItemView
 * attributes. It then binds the child views and applies the title. setStarLevel later swaps each
 * star between its normal and selected drawable.
 */
package com.drabera.japan.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.util.ConvertUtil;
import com.drabera.japan.R;

public class LevelItemTwoView extends RelativeLayout {
    /**
     * Star counts that setStarLevel accepts. Levels are compared with >=, so each constant selects
     * every star up to its own.
     */
    public static final int LEVEL_STAR_NORMAL = 0;
    public static final int LEVEL_STAR_ONE = 1;
    public static final int LEVEL_STAR_TWO = 2;
    public static final int LEVEL_STAR_THREE = 3;

    private ImageView starImg1;
    private ImageView starImg2;
    private ImageView starImg3;

    private TextView title;

    private CharSequence titleStr;


    public LevelItemTwoView(Context context) {
        this(context, null);
    }

    public LevelItemTwoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelItemTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before initView, because findViewById finds the children only once
        // the layout is attached to this view.
        inflater.inflate(R.layout.custom_level_item_two_layout, this, true);

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.GameLevelItemView, defStyleAttr, 0);
        // getText returns null when the attribute is absent, and the title then shows no text.
        titleStr = attributesArray.getText(R.styleable.GameLevelItemView_itemTitle);
        attributesArray.recycle();

        initView();
    }

    private void initView() {
        starImg1 = (ImageView) findViewById(R.id.starImg1);
        starImg2 = (ImageView) findViewById(R.id.starImg2);
        starImg3 = (ImageView) findViewById(R.id.starImg3);

        title = (TextView) findViewById(R.id.title);

        title.setText(titleStr);
    }

    public void setStarLevel(int level) {
        // Every star is first reset to normal, so a lower level set after a higher one clears the
        // extra stars. The checks below then select stars cumulatively: for level 2, stars one and
        // two turn selected and star three stays normal. A level of 0 or any negative value leaves
        // all stars normal, and any level above 3 selects all three.
        starImg1.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_one_star_normal));
        starImg2.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_two_star_normal));
        starImg3.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_three_star_normal));

        if (level >= LEVEL_STAR_ONE) {
            starImg1.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_one_star_select));
        }

        if (level >= LEVEL_STAR_TWO) {
            starImg2.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_two_star_select));
        }

        if (level >= LEVEL_STAR_THREE) {
            starImg3.setImageDrawable(ConvertUtil.getDrawable(getContext(), R.mipmap.game_level_twoitem_three_star_select));
        }
    }
}
