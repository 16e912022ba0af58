/*
 * Builds a small level badge with a star image and a title read from XML attributes. The title is
 * written into two text views, and the textType attribute picks which of them is visible.
 * setStarLevel then swaps the image for a zero- to three-star picture.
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

/**
 * 等级小图标
 */
public class LevelItemOneView extends RelativeLayout {

    /**
     * Star levels handled by setStarLevel; any other value leaves the current image as it is.
     */
    public static final int LEVEL_STAR_NORMAL = 0;
    public static final int LEVEL_STAR_ONE = 1;
    public static final int LEVEL_STAR_TWO = 2;
    public static final int LEVEL_STAR_THREE = 3;

    /**
     * Values of the textType attribute; TYPE_ONE is used when the attribute is absent.
     */
    public static final int TYPE_ONE = 100;
    public static final int TYPE_TWO = 101;
    private TextView title,title1;
    private ImageView image;
    private CharSequence titleStr;
    private int textType;

    public LevelItemOneView(Context context) {
        this(context, null);
    }

    public LevelItemOneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelItemOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater factory = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.custom_level_item_one_layout, this,
                true);
        // Both values are read from the GameLevelItemView styleable, with defStyleAttr as the
        // default style, and the array is recycled once they are copied. They must be read before
        // initView, which uses them.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable
                .GameLevelItemView, defStyleAttr, 0);

        titleStr = attributesArray.getText(R.styleable.GameLevelItemView_itemTitle);
        textType = attributesArray.getInt(R.styleable.GameLevelItemView_textType,TYPE_ONE);
        attributesArray.recycle();
        initView();
    }

    private void initView() {
        image = (ImageView) findViewById(R.id.image);

        title = (TextView) findViewById(R.id.title);
        title1 = (TextView) findViewById(R.id.title1);

        // Both views get the same text, so switching which one shows needs no second assignment.
        this.title.setText(titleStr);
        this.title1.setText(titleStr);

        // Both titles start hidden, so a textType other than the two defined types shows neither.
        title.setVisibility(GONE);
        title1.setVisibility(GONE);

        switch (textType){
            case TYPE_ONE:
                title.setVisibility(VISIBLE);
                break;
            case TYPE_TWO:
                title1.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Each level loads its drawable through this view's own context.
     */
    public void setStarLevel(int level) {

        switch (level) {

            case LEVEL_STAR_NORMAL:
                image.setImageDrawable(ConvertUtil.getDrawable(this.getContext(),R.mipmap
                        .game_level_oneitem_normal_star));
                break;

            case LEVEL_STAR_ONE:
                image.setImageDrawable(ConvertUtil.getDrawable(this.getContext(),R.mipmap
                        .game_level_oneitem_one_star));
                break;
            case LEVEL_STAR_TWO:
                image.setImageDrawable(ConvertUtil.getDrawable(this.getContext(),R.mipmap
                        .game_level_oneitem_two_star));
                break;
            case LEVEL_STAR_THREE:
                image.setImageDrawable(ConvertUtil.getDrawable(this.getContext(),R.mipmap
                        .game_level_oneitem_three_star));
                break;
        }
    }

}
