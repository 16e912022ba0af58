/*
 * Base for canvas drawing tools: subclasses must implement draw, and touch handling defaults to
 * unhandled.
 */
package com.drabera.japan.ui.writepen;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class BasePen {

    public boolean onTouchEvent(MotionEvent event, Canvas canvas) {
        return false;
    }

    /**
     * 绘制元素
     *
     * @param canvas
     */
    public abstract void draw(Canvas canvas);
}
