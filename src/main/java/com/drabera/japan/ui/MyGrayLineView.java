package com.drabera.japan.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The matching lines of the wrong-word book: as MyLineView, with grey lines until the result.
 */
public class MyGrayLineView extends MyLineView {

    public MyGrayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = Color.parseColor("#999999");
    }
}
